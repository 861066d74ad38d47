/*
 * Fetches WMS GetFeatureInfo data for the cursor tool and hands the parsed results to the
 * CursorToolWidget. setLayers fills a map from OpenLayers layer id to layer usage. For each cursor
 * update, doFetchData sends one asynchronous GET per visible, queryable layer whose bounds, time
 * or refresh interval has changed, as tracked per layer in lastData. Each response becomes a
 * FeatureInfo, built either from the layer's configured query parameters or, when none are
 * configured, from the property keys of the first returned feature. A change in the set of visible
 * queryable layers clears the widget before any new request is sent.
 */
package com.landetia.wx.geo.query.client.service;

import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.common.client.util.DynamicProxyUrlBuilder;
import com.landetia.wx.common.client.util.JsUtils;
import com.landetia.wx.geo.query.client.GeoQueryServiceMessages;
import com.landetia.wx.geo.query.client.dto.QueryParameter;
import com.landetia.wx.geo.query.client.dto.QueryParameters;
import com.landetia.wx.geo.query.client.dto.QueryParametersMapper;
import com.landetia.wx.openlayers.client.cursor.CursorToolWidget;
import com.landetia.wx.openlayers.client.cursor.FeatureInfo;
import com.landetia.wx.openlayers.client.cursor.FeatureInfoElement;
import com.landetia.wx.openlayers.client.cursor.FeatureInfoHandler;
import com.landetia.wx.openlayers.client.cursor.GetFeatureInfoBounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import name.pehl.totoe.json.client.JsonPath;

public class CursorDataService implements FeatureInfoHandler {

  private static final Logger logger = Logger.getLogger(CursorDataService.class.getName());
  protected static final GeoQueryServiceMessages MESSAGES = GWT.create(GeoQueryServiceMessages.class);
  /**
   * Fixed WMS 1.1.1 parameters asking for JSON results and at most 50 features; they are appended
   * before the per-request parameters.
   */
  protected static final String GET_FEATURE_INFO_STATIC_PARAMETERS = "REQUEST=GetFeatureInfo&EXCEPTIONS=application/json&SERVICE=WMS&" + "info_format=application/json&"
      + "FEATURE_COUNT=50&" + "format=image%2Fpng&styles=&version=1.1.1";
  /**
   * Compared with the text form of a JSON value, so that JSON null is shown as an empty string.
   */
  protected static final String NULL = "null";
  /**
   * Used both to select the first feature's properties and as the prefix of the per-key paths
   * built when a layer has no configured parameters.
   */
  protected static final String PROPERTIES_JSONPATH = "$.features[0].properties";
  CursorToolWidget cursorToolWidget;
  /**
   * Keyed by OpenLayers layer id; setLayers only adds or overwrites entries, so layers from
   * earlier calls stay.
   */
  Map<String, LayerUsage> layers = new HashMap<String, LayerUsage>();
  /**
   * Starts empty, so the first call that sees any queryable layer reports a change and clears the
   * widget.
   */
  Set<String> visibleAndQueryableLayers = new HashSet<String>();
  QueryParametersMapper queryParameterMapper = GWT.create(QueryParametersMapper.class);

  protected LayerLastData lastData = new LayerLastData();

  public CursorDataService(CursorToolWidget cursorToolWidget) {
    this.cursorToolWidget = cursorToolWidget;
  }

  /**
   * A later layer with the same OpenLayers id replaces the earlier one.
   */
  public void setLayers(List<LayerUsage> layers) {
    logger.fine("Setting " + layers.size() + " layers to CursorDataService");
    for (LayerUsage layer : layers) {
      this.layers.put(layer.getOlLayerId(), layer);
    }
  }

  public void doFetchData(GetFeatureInfoBounds bounds) {
    // This runs before the loop, so the widget is cleared before new requests go out.
    if (visibleLayersHaveChanged(bounds.getVisibleLayers())) {
      cursorToolWidget.triggerClear();
    }
    for (String layerId : bounds.getVisibleLayers()) {
      // Ids with no registered layer give null, which checkIfLayerIsQueryable rejects.
      LayerUsage layerUsage = layers.get(layerId);
      if (checkIfLayerIsQueryable(layerUsage)) {
        // thereAreChanges records the new state and request time for the layer, so it is only
        // reached for queryable layers that will be sent a request.
        if (lastData.thereAreChanges(layerId, bounds)) {
          buildAndSendFeatureInfoRequest(layerUsage, bounds);
        }
      }
    }
  }

  protected boolean visibleLayersHaveChanged(Set<String> currentlyVisibleLayers) {
    Set<String> newVisibleAndQueryableLayers = new HashSet<String>();
    for (String layerId : currentlyVisibleLayers) {
      LayerUsage layerUsage = layers.get(layerId);
      if (checkIfLayerIsQueryable(layerUsage)) {
        newVisibleAndQueryableLayers.add(layerId);
      }
    }
    // Set equality ignores order, so the same layers visible in a different order count as no
    // change.
    if (newVisibleAndQueryableLayers.equals(visibleAndQueryableLayers)) {
      return false;
    }
    // The stored set is replaced only when it differs, so a repeated call with the same layers
    // returns false.
    visibleAndQueryableLayers = newVisibleAndQueryableLayers;
    return true;
  }


  protected void buildAndSendFeatureInfoRequest(LayerUsage mapLayer, GetFeatureInfoBounds bounds) {
    Layer layer = mapLayer.getLayer();
    String url = createRequestUrl(mapLayer.getOlLayerId(), layer, bounds);
    RequestBuilder requestBuilder = getGetRequestBuilder(url);
    requestBuilder.setCallback(getCallback(layer));
    try {
      // The send is asynchronous; if it throws, the failure is only logged and the widget gets no
      // entry for this layer.
      requestBuilder.send();
    } catch (RequestException e) {
      logger.log(Level.SEVERE, "Error fetching data for layer" + layer.getName() + " " + e.getLocalizedMessage());
    }
  }

  protected String createRequestUrl(String layerId, Layer layer, GetFeatureInfoBounds bounds) {
    // The href is non-null here because only layers that pass checkIfLayerIsQueryable are sent
    // requests.
    String layerUrl = layer.getServer().getOnlineResource().getHref();
    // The request goes through a proxy URL built from the server href and the layer id. The static
    // parameters are appended first, then the cursor-specific ones.
    String url = DynamicProxyUrlBuilder.get(layerUrl, Long.toString(layer.getId())).build();
    url = JsUtils.appendQueryParametersToUrl(url, GET_FEATURE_INFO_STATIC_PARAMETERS);
    url = JsUtils.appendQueryParametersToUrl(url, computeParamsToRequestUrl(layerId, layer.getName(), bounds));
    return url;
  }

  protected RequestCallback getCallback(final Layer layer) {
    return new RequestCallback() {
      @Override
      public void onResponseReceived(Request request, Response response) {
        // Only status 200 is parsed. Any other status shows the error element for the layer, while
        // onError only logs and leaves the widget without an entry.
        if (response.getStatusCode() == 200) {
          cursorToolWidget.updateData(parseResponseAndCreateFeatureInfo(layer, response));
        } else {
          logger.log(Level.SEVERE, "Response not 200 when fetching data for layer" + layer.getName() + " statusCode:" + response.getStatusCode() + " statusText:"
              + response.getStatusText());
          cursorToolWidget.updateData(errorElement(layer));
        }
      }

      @Override
      public void onError(Request request, Throwable exception) {
        logger.log(Level.SEVERE, "Received error when fetching data for layer" + layer.getName() + " " + exception.getLocalizedMessage());
      }};
  }

  /**
   * Hides the actual initialization of the builder
   */
  protected RequestBuilder getGetRequestBuilder(String url) {
    // Kept protected and separate so that subclasses can supply a different builder.
    return new RequestBuilder(RequestBuilder.GET, url);
  }

  /**
   * Returns a featureInfo with an error element containing a message saying the layer can't be queried
   */  
  protected FeatureInfo errorElement(Layer layer) {
    FeatureInfo featureInfo = new FeatureInfo();
    featureInfo.setName(layer.getTitle());
    // The element name is the error text, the value is the unable-to-query text, and the unit is
    // empty.
    featureInfo.getFeatureInfoElements().add(new FeatureInfoElement(MESSAGES.error(), MESSAGES.unableToQueryThisLayer(), ""));
    return featureInfo;
  }

  protected FeatureInfo parseResponseAndCreateFeatureInfo(Layer layer, Response response) {
    FeatureInfo featureInfo = new FeatureInfo();
    featureInfo.setName(layer.getTitle());
    JSONValue jsonValue = parseTextToJson(response.getText());

    // The layer's parameter string is read into the list of parameters that decides which branch
    // below is taken.
    List<QueryParameter> parameterList = parseList(layer.getQueryParametersString());

    if (parameterList.isEmpty()) {
      // isObject gives null when the response is not a JSON object.
      JSONValue propsValue = getJsonValue(PROPERTIES_JSONPATH,jsonValue.isObject());
      JSONObject propsObject = propsValue != null ? propsValue.isObject() : null;
      if (propsObject == null) {
        return featureInfo;
      }
      for (String key : propsObject.keySet()) {
        String pathToKeyValue = key;
        // Keys containing a space use bracket form. For example, "wind speed" gives
        // $.features[0].properties['wind speed'], while "temp" gives
        // $.features[0].properties.temp. The element value is this path string, not the property
        // value.
        if (pathToKeyValue.contains(" ")) {
          pathToKeyValue = "['" + pathToKeyValue + "']";
        } else {
          pathToKeyValue = "." + pathToKeyValue;
        }
        featureInfo.getFeatureInfoElements().add(new FeatureInfoElement(key, PROPERTIES_JSONPATH + pathToKeyValue, ""));
      }
      return featureInfo;
    }
    // Sorts the list from the mapper in place, in ascending order of each parameter's order value.
    parameterList.sort((o1, o2) -> {
      if (o1.getOrder() > o2.getOrder()) {
        return 1;
      } else if (o1.getOrder() < o2.getOrder()) {
        return -1;
      }
      return 0;
    });

    for (QueryParameter param : parameterList) {
      String name = param.getName();
      // getValueFrom gives "" rather than null for missing or null values. formatDoubleValue then
      // fails to parse "" and leaves it unchanged.
      String value = getValueFrom(param.getValuePath(), jsonValue.isObject());
      // A null or negative precision leaves the value as returned.
      if (param.getPrecision()!= null && param.getPrecision().intValue() >= 0 && value != null) {
        value = formatDoubleValue(value, param.getPrecision());
      }
      String unit = param.getUnit();
      if (unit == null) {
        unit = "";
      }
      featureInfo.getFeatureInfoElements().add(new FeatureInfoElement(name, value, unit));
    }

    return featureInfo;
  }


  /**
   * Formats the value with the given precision.
   */
  String formatDoubleValue(String value, int precision) {
    String formattedValue = value;
    try {
      double valueAsDouble = Double.parseDouble(value);
      StringBuilder formatString = new StringBuilder("0");
      for (int i = 0; i < precision; i++) {
        if (i == 0) {
          formatString.append('.');
        }
        formatString.append('0');
      }
      NumberFormatter numberFormat = new NumberFormatter(formatString.toString());
      formattedValue = numberFormat.getFormattedValue(valueAsDouble);
    } catch (NumberFormatException nfe) {
      logger.log(Level.FINE,"Error parsing " + value + " to double");
    }
    return formattedValue;
  }

  /**
   * Wrapper for static method call
   */
  protected JSONValue parseTextToJson(String jsonString) {
    // Lenient parsing is used for the response body, unlike strict JSON parsing.
    return JSONParser.parseLenient(jsonString);
  }

  protected List<QueryParameter> parseList(String queryParametersString) {
    // The list returned is the mapper result's own list object, so sorting it in the caller
    // changes that list.
    QueryParameters queryParameters = queryParameterMapper.read(queryParametersString);
    List<QueryParameter> parameterList = queryParameters.getParameterList();
    return parameterList;
  }

  protected String getValueFrom(String jsonPath, JSONObject json) {
    JSONValue value = getJsonValue(jsonPath, json);
    if (value != null) {
      // String values are returned without quotes, so "abc" becomes abc. Other values use their
      // JSON text, so a number 12.5 becomes "12.5".
      if (value.isString() != null) {
        return value.isString().stringValue();
      }
      if (value.toString() != null && !value.toString().equals(NULL)) {
        return value.toString();
      }
    }
    // Missing paths and JSON null both end here as an empty string.
    return "";
  }

  /**
   * Wrapper to static method call
   */
  protected JSONValue getJsonValue(String jsonPath, JSONObject json) {
    return JsonPath.select(json, jsonPath);
  }

  protected boolean checkIfLayerIsQueryable(LayerUsage layer) {
    // Every link down to the href must be non-null, because createRequestUrl dereferences the
    // whole chain.
    return layer != null && layer.getLayer() != null && layer.getLayer().isQueryable() && layer.getLayer().getServer() != null && layer.getLayer().getServer().getOnlineResource() != null
        && layer.getLayer().getServer().getOnlineResource().getHref() != null;
  }

  /**
   * Builds, for example, width=W&SRS=P&height=H&x=X&y=Y&BBOX=B, then &TIME and &DIM_REFERENCE_TIME
   * only when the bounds give a non-null value for this layer. The layer name is used for both
   * QUERY_LAYERS and LAYERS. Values are appended exactly as the bounds return them.
   */
  protected String computeParamsToRequestUrl(String layerId, String layerName, GetFeatureInfoBounds bounds) {
    StringBuilder queryParams = new StringBuilder(100);
    queryParams.append("width=");
    queryParams.append(bounds.getWidth());
    queryParams.append("&SRS=");
    queryParams.append(bounds.getProjection());
    queryParams.append("&height=");
    queryParams.append(bounds.getHeight());
    queryParams.append("&x=");
    queryParams.append(bounds.getX());
    queryParams.append("&y=");
    queryParams.append(bounds.getY());
    queryParams.append("&BBOX=");
    queryParams.append(bounds.getBBOx());
    if (bounds.getTime(layerId) != null) {
      queryParams.append("&TIME=");
      queryParams.append(bounds.getTime(layerId));
    }
    if (bounds.getReferenceTime(layerId) != null) {
      queryParams.append("&DIM_REFERENCE_TIME=");
      queryParams.append(bounds.getReferenceTime(layerId));
    }
    queryParams.append("&QUERY_LAYERS=");
    queryParams.append(layerName);
    queryParams.append("&LAYERS=");
    queryParams.append(layerName);
    return queryParams.toString();
  }
}
