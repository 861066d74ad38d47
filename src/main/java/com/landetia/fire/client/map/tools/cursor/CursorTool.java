package com.landetia.fire.client.map.tools.cursor;

import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.lightning.LightningAttributes;
import com.landetia.fire.client.lightning.NetworkHealthAttributes;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.MapView;
import com.landetia.fire.client.map.SitesProductsTimestamp;
import com.landetia.fire.client.map.WmsUrlUtils;
import com.landetia.fire.client.map.mapapi.EventAttributes;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.LightningNetworkHealthLayerKey;
import com.landetia.fire.shared.dto.LightningTimeSpanLayerKey;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKeySerialization;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.WmsLayerProductImageKey;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.dto.featureinfo.LayerFeatures;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.RequestUtils;
import com.landetia.wx.webcomp.common.SimpleRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Displays cursor (mouse) position and value of the layer at that position.
 * 
 */
public class CursorTool {
    /**
     * A marker string that indicates the layer type was unknown.
     */
    private static final String UNKNOWN_LAYER_NAME = "unknown-layer";
    /**
     * A marker string that indicates no product is available for the layer.
     */
    private static final String NO_PRODUCT_LAYER_NAME = "no-product-layer";
    /**
     * A marker string that indicates the layer name will be for a wms layer.
     */
    private static final String WMS_PRODUCT_LAYER_NAME = "wms-product-layer";
    /**
     * A key string that indicates that the value is for key name.
     */
    private static final String VALUE_KEY_NAME = "value";

    /**
     * Width to use for cursor info popup if not available otherwise. This is only a guess.
     */
    private static final int MAX_POPUP_WIDTH = 222;
    /**
     * Height to use for cursor info popup if not available otherwise. This is only a guess.
     */
    private static final int MAX_POPUP_HEIGHT = 72;

    /**
     * The internationalization strings.
     */
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);

    /*
     * The following PIXEL_OFFSETs try to provide enough room for the cursor.
     */
    /**
     * Amount to offset the popup from the cursor's x coordinate.
     */
    private static final int POPUP_X_OFFSET = -10;
    /**
     * Amount to offset the popup from the cursor's y coordinate.
     */
    private static final int POPUP_Y_OFFSET = 25;

    /**
     * Popup panel to display the value flow result.
     */
    private final PopupPanel popupPanel = CursorToolViewUtils.makePopup();

    /** Wrapper for label displaying the value info. */
    private final FlowPanel valueFlow = new FlowPanel();

    /**
     * Indicates if the tiled (side-by-side) view is on.
     */
    private final HasValue<Boolean> tiledStore;

    /**
     * The map view containing the map object.
     */
    private MapView currentMapView;
    /**
     * The map view index or layer position if side-by-side.
     */
    private int mapViewIndex;
    /**
     * All map views containing a map object.
     */
    private List<MapView> allMapViews;
    /**
     * The current product image keys.
     */
    private List<ProductImageKey> productImageKeys;
    /**
     * Most recent pixel sent by the mouse moved callback.
     */
    private Pixel lastPixel;
    /**
     * Most recent cursor location sent by the mouse moved callback.
     */
    private Pixel lastCursorLocation;
    /**
     * Pixel reported for most recent display.
     */
    private Pixel havePixel;

    /**
     * Indicates the cursor tool display is visible and active.
     */
    private boolean visibility;

    /**
     * True iff the cursor is currently over the side bar (Layer Cards).
     */
    private boolean cursorOnSideBar;

    /**
     * List of possible supported layers from the database.
     */
    private final List<Layer> databaseLayers;

    /**
     * Number of outstanding WMS requests that needed to be done in order to populate the value table.
     */
    private int numOutstandingWmsRequests;
    /**
     * Number of received WMS requests.
     */
    private int numReceivedWmsRequests;
    /**
     * One slot per requested key, in key order; it is rebuilt on every fetch.
     */
    private List<LayerFeatures> allFeaturesList;
    /**
     * Key list of the current fetch; answers carrying any other list belong to an earlier fetch.
     */
    private List<ProductImageKey> fetchProductKeys;

    /**
     * Only handed on to the lightning value label.
     */
    private final FireModule fr;

    /**
     * Returns if map view and map are initialized before any fetch attempts.
     */
    private boolean mapNotReady() {
        // currentMapView must be set before any timer or fetch runs.
        MapApi map = currentMapView.getMap();
        return map == null || !map.isValid();
    }

    /**
     * Timer to highlight weather events, requests pixel, highlights attributes for pixel or hides highlighting.
     */
    private final Timer alertHighlighter = new Timer() {
        @Override
        public void run() {
            Pixel requestPixel = getPixel();
            if (requestPixel == null || mapNotReady()) {
                return;
            }

            EventAttributes eventAttributes = getAttributesForEventAtPixel(requestPixel);
            MapState mapState = FireState.getInstance().getMapState();
            // This should result in Warning & Watch highlighting if the current cursor pixel (requestPixel)
            // is inside of a tile or layer event card that specifies the pixel.
            if (eventAttributes != null) {
                // The second argument fires change events. A null id clears any highlighting.
                mapState.getWeatherEventHoverOnMapStore().setValue(eventAttributes.getId(), true);
            } else {
                mapState.getWeatherEventHoverOnMapStore().setValue(null, true);
            }
        }
    };

    /**
     * Timer to highlight lightning events, requests pixel, highlights attributes for pixel or hides highlighting.
     */
    private final Timer lightningHighlighter = new Timer() {
        @Override
        public void run() {
            Pixel requestPixel = getPixel();
            if (requestPixel == null || mapNotReady()) {
                return;
            }

            LightningAttributes lightningAttributes = getAttributesForLightningTimeSpanAtPixel(requestPixel);
            NetworkHealthAttributes nhAttributes = getAttributesForLightningNetworkHealthAtPixel(requestPixel);
            MapState mapState = FireState.getInstance().getMapState();
            // This should result in highlighting of the lightning alert cards that contain current cursor pixel.
            if (lightningAttributes != null) {
                // Network health attributes are published only when a lightning time-span
                // attribute was found at the pixel; otherwise both hovers are cleared.
                mapState.getLightningEventHoverOnMapStore().setValue(lightningAttributes, true);
                mapState.getNetworkHealthHoverOnMapStore().setValue(nhAttributes, true);
            } else {
                mapState.getLightningEventHoverOnMapStore().setValue(null, true);
                mapState.getNetworkHealthHoverOnMapStore().setValue(null, true);
            }
        }
    };

    /**
     * Debounced fetch of all layer values at the last pixel. It sends per-layer WMS requests,
     * fills lightning entries, and sends one server request for the remaining layers.
     */
    private final Timer valueFetcher = new Timer() {
        @Override
        public void run() {
            // The pixel and other details can only be set once, even if updates from a drag are being processed.
            final Pixel requestPixel = lastPixel;
            final Pixel requestCursorLocation = lastCursorLocation;

            // Counters and the result list are reset for every fetch, even one that stops early
            // below.
            numOutstandingWmsRequests = 0;
            numReceivedWmsRequests = 0;
            allFeaturesList = new ArrayList<>();
            fetchProductKeys = null;

            // Check that a pixel has been provided to the tool.
            if (productImageKeys == null || requestPixel == null || requestCursorLocation == null) {
                return;
            }
            // If no map has been created, the cursor value tool is not available.
            if (mapNotReady()) {
                return;
            }

            // Get the product image keys.
            final List<ProductImageKey> productKeys = getProductImageKeys();
            // Nothing to request, e.g. on the side bar with a pregenerated max product.
            if (productKeys == null) {
                return;
            }
            // A new list for every fetch, since getProductImageKeys usually hands back the same
            // list; answers of an earlier fetch then fail the identity check.
            final List<ProductImageKey> requestProductKeys = new ArrayList<>(productKeys);
            fetchProductKeys = requestProductKeys;

            final String url = createPointValueUrl(requestProductKeys, requestPixel);

            // WMS requests are sent before the lightning entries are filled, so their count is
            // known first. Lightning entries are filled synchronously inside the next call and
            // count as received without being counted as outstanding. The popup can therefore
            // appear before the remaining responses arrive, and it is redrawn as each one lands.
            numOutstandingWmsRequests = requestWmsFeatureInfoIfNecessary(requestProductKeys, requestPixel,
                requestCursorLocation);
            requestLightningFeatureInfoIfNecessary(requestProductKeys, requestPixel, requestCursorLocation);

            // If there is a non-wms layer, request it.
            if (url != null && nonWmsLayerExists(requestProductKeys)) {
                // Counted after the WMS requests. The response is asynchronous, so the count is
                // complete before it can arrive.
                ++numOutstandingWmsRequests;
                // Get the value from the server.
                RequestUtils.sendGetRequest(url, new SimpleRequestCallback() {
                    @Override
                    public void onResponseReceived(final Request request, final Response response) {
                        // Filter out responses that arrive after the cursor tool is hidden.
                        if (!visibility) {
                            return;
                        }

                        List<LayerFeatures> allFeatures = FeatureInfoMapper.INSTANCE.read(response.getText());

                        // The index is unused for the server response, which covers all layers.
                        updateLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, allFeatures, true,
                            -1);
                    }
                });
            }
        }
    };


    /**
     * Constructor.
     * 
     * @param tiledStore True iff tiled view is on.
     * @param databaseLayers
     * @param fr
     */
    public CursorTool(final HasValue<Boolean> tiledStore, final List<Layer> databaseLayers, FireModule fr) {
        this.tiledStore = tiledStore;
        this.databaseLayers = databaseLayers;
        this.fr = fr;
        // The popup content is set once; valueFlow is cleared and rebuilt on every display.
        popupPanel.setWidget(valueFlow);
        popupPanel.ensureDebugId("cursor-tool-popup");
    }

    /**
     * Gets the current pixel.
     * 
     * @return The current pixel or null if pixel is unavailable.
     */
    private Pixel getPixel() {
        Pixel requestPixel = lastPixel;
        Pixel requestCursorLocation = lastCursorLocation;

        if (requestPixel == null || requestCursorLocation == null) {
            return null;
        }
        if (mapNotReady()) {
            return null;
        }

        return requestPixel;
    }

    /**
     * Sets current map view.
     * 
     * @param currentMapView new map view
     */
    public void setCurrentMapView(final MapView currentMapView) {
        this.currentMapView = currentMapView;
    }

    /**
     * Sets map view index. The index always references the layer position even if side-by-side is on.
     * 
     * @param mapViewIndex The index of the map view.
     */
    public void setMapViewIndex(final int mapViewIndex) {
        this.mapViewIndex = mapViewIndex;
    }

    /**
     * Sets the visibility of the cursor popup.
     * 
     * @param visibility True when the cursor tool widget should be visible.
     */
    public void setVisibility(final boolean visibility) {
        this.visibility = visibility;

        // Clearing lastPixel and havePixel makes every in-flight response fail the pixel check.
        // allMapViews must be set before the tool is hidden.
        if (!visibility) {
            lastPixel = null;
            havePixel = null;
            popupPanel.hide();

            clearMousePositionIndicators();
        }
    }

    /**
     * Clear the map indication of the most recent mouse position from all map views.
     */
    private void clearMousePositionIndicators() {
        for (MapView mapView : allMapViews) {
            mapView.clearMousePosition();
        }
    }

    /**
     * Sets all the map views currently in the map store.
     * 
     * @param allMapViews All map views currently in the map store.
     */
    public void setAllMapViews(final List<MapView> allMapViews) {
        this.allMapViews = allMapViews;
    }

    /**
     * Tells the cursor tool that the mouse position has changed and fires off requests for data.
     * 
     * @param pixel The pixel coordinates where the mouse is.
     * @param cursorLocation The cursor location used for popup location.
     * @param cursorOnSideBar True if the cursor is currently over the side bar (Layer Cards).
     */
    public void mouseMoved(final Pixel pixel, final Pixel cursorLocation, final boolean cursorOnSideBar) {
        lastPixel = pixel;
        lastCursorLocation = cursorLocation;
        this.cursorOnSideBar = cursorOnSideBar;

        // Cursor tool is enabled, make sure it is visible.
        setVisibility(true);

        // Don't immediately update value for small cursor movements.
        if (havePixel != null && havePixel.isNear(lastPixel, 4.0)) {
            return;
        }

        // Hide cursor tool, it will be made visible again when the new data is received.
        havePixel = null;
        popupPanel.hide();
        if (!isSiteSelectionModeOn() && !isRulerToolModeOn()) {
            // GWT Timer.schedule cancels a pending run, so a stream of moves fetches only once the
            // cursor has rested for 250 ms. The highlighters run right after the current event.
            valueFetcher.schedule(250);
        }
        alertHighlighter.schedule(0);
        lightningHighlighter.schedule(0);
    }

    /**
     * Creates the url for cursor tool info.
     * 
     * @param requestProductKeys The current list of product image keys.
     * @param requestPixel The pixel coordinates of the cursor.
     * @return The url to use for connecting to the server.
     */
    private String createPointValueUrl(final List<ProductImageKey> requestProductKeys, Pixel requestPixel) {
        MapState mapState = FireState.getInstance().getMapState();
        BoundingBox boundingBox = currentMapView.getMap().getViewExtent();
        Srs srs = mapState.getSrsStore().getValue();
        RasterSize size = currentMapView.getMap().getSize();
        List<String> layers = new ArrayList<>();

        // One entry per key, in key order, so the server response can be matched to the keys by
        // position. Null and lightning keys become placeholders to hold their place. WMS keys fall
        // through to UNKNOWN_LAYER_NAME, and their own GetFeatureInfo result later replaces that
        // slot.
        for (ProductImageKey pik : requestProductKeys) {
            if (pik instanceof PregenProductImageKey) {
                PregenProductKey pk = ((PregenProductImageKey) pik).getProductKey();
                layers.add(ProductImageKeySerialization.writePregenProductKey(pk));
            } else if (pik instanceof LiveRasterProductImageKey) {
                layers.add(
                    ProductImageKeySerialization.writeLiveRasterProductImageKey((LiveRasterProductImageKey) pik));
            } else if (pik instanceof LightningTimeSpanLayerKey || pik instanceof LightningNetworkHealthLayerKey) {
                layers.add(NO_PRODUCT_LAYER_NAME);
            } else {
                if (pik == null) {
                    layers.add(NO_PRODUCT_LAYER_NAME);
                } else {
                    layers.add(UNKNOWN_LAYER_NAME);
                }
            }
        }

        // Returns null when there are no keys or the map size is unknown; then no server request
        // is made.
        if (!layers.isEmpty() && size != null) {
            String layerString = SharedUtil.join(layers, ",");

            // Pixel coordinates are truncated to whole pixels.
            return WmsUrlUtils.makeWmsGetFeatureUrl("focus-webapp/api/v2/wms?", layerString, srs, boundingBox, size,
                (int) requestPixel.getX(), (int) requestPixel.getY(), SitesProductsTimestamp.get());
        }

        return null;
    }

    /**
     * Determine if any of the layers are non-wms based.
     * 
     * @param requestProductKeys A list of the active layer keys.
     * @return True if any of them are non-wms based.
     */
    private boolean nonWmsLayerExists(final List<ProductImageKey> requestProductKeys) {
        for (ProductImageKey pik : requestProductKeys) {
            if (!(pik instanceof WmsLayerProductImageKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Kick off {GetFeatureInfo} WMS requests for all queryable layers if conditions warrant.
     * 
     * @param requestProductKeys A list of the active layer keys.
     * @param requestPixel The position of the request as a pixel reference.
     * @param requestCursorLocation The position of the request for display purposes.
     * @return The number of {GetFeatureInfo} WMS requests that were made.
     */
    private int requestWmsFeatureInfoIfNecessary(final List<ProductImageKey> requestProductKeys,
            final Pixel requestPixel, final Pixel requestCursorLocation) {
        int numRequests = 0;

        int featureIndex = 0;
        for (ProductImageKey pik : requestProductKeys) {
            if (pik instanceof WmsLayerProductImageKey) {
                WmsLayerProductImageKey wmsKey = (WmsLayerProductImageKey) pik;
                WmsLayerProductSelection selection = wmsKey.getProductSelection();
                Layer layer = MapUtils.getLayerByName(databaseLayers, selection.getLayerName());

                // Don't request feature info unless the layer is queryable.
                if (layer.isQueryable()) {
                    String wmsUrl = layer.getServer().getOnlineResource().getHref();

                    makeWmsFeatureInfoCall(wmsKey, requestPixel, requestCursorLocation, requestProductKeys,
                        selection.getLayerName(), wmsUrl, featureIndex);

                    ++numRequests;
                }
            }
            // Advances for every key so featureIndex equals the key's position in the list.
            ++featureIndex;
        }
        return numRequests;
    }

    /**
     * Fills each lightning slot synchronously from the map, by the key's position in the list.
     */
    private void requestLightningFeatureInfoIfNecessary(final List<ProductImageKey> requestProductKeys,
            final Pixel requestPixel, final Pixel requestCursorLocation) {
        // Lightning and network health attributes are found via the map's getAttributes functions
        // rather than through a GetFeatureInfo request.
        int featureIndex = 0;
        for (ProductImageKey imageKey : requestProductKeys) {
            if (imageKey instanceof LightningTimeSpanLayerKey) {
                LightningAttributes lightningAttributes = getAttributesForLightningTimeSpanAtPixel(requestPixel);
                updateLightningTimeSpanLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys,
                    lightningAttributes, featureIndex);
            } else if (imageKey instanceof LightningNetworkHealthLayerKey) {
                NetworkHealthAttributes nhAttributes = getAttributesForLightningNetworkHealthAtPixel(requestPixel);
                updateLightningNetworkHealthLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys,
                    nhAttributes, featureIndex);
            }
            ++featureIndex;
        }
    }

    /**
     * Perform a {GetFeatureInfo} WMS request for the given layer.
     * 
     * @param key A layer key, ultimately used to bring about the {GetFeatureInfo} callout.
     * @param requestPixel The position of the request as a pixel reference.
     * @param requestCursorLocation The position of the request for display purposes.
     * @param requestProductKeys A list of the active layer keys.
     * @param layerName The name of the WMS layer, required param for the GetFeatureInfo call.
     * @param wmsUrl The URL of the WMS server used for the GetFeatureInfo call.
     * @param featureIndex The index that this layer will be represented as in the features returned list.
     */
    private void makeWmsFeatureInfoCall(final WmsLayerProductImageKey key, final Pixel requestPixel,
            final Pixel requestCursorLocation, final List<ProductImageKey> requestProductKeys, final String layerName,
            final String wmsUrl, final int featureIndex) {
        BoundingBox boundingBox = currentMapView.getMap().getViewExtent();
        RasterSize size = currentMapView.getMap().getSize();
        RasterShape rs = WmsUrlUtils.getRasterShapeForWmsUrl(key);

        String url = WmsUrlUtils.makeWmsGetFeatureUrl(wmsUrl, layerName, rs.getSrs(), boundingBox, size,
            requestPixel.getXInt(), requestPixel.getYInt(), key.getTime());

        RequestBuilder builder = new RequestBuilder(RequestBuilder.GET, url);
        try {
            builder.sendRequest(null, new RequestCallback() {
                @Override
                public void onError(final Request xhrRequest, final Throwable exception) {
                    // If onError is called it means the request was not sent or never received a response.
                    // In this case, we will be setting the cursor value to a specific message.
                    updateWmsLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys,
                        STRINGS.cursorToolError(), featureIndex);
                }

                @Override
                public void onResponseReceived(final Request xhrRequest, final Response response) {
                    // Only status 200 counts as success. A 200 body that mentions an error is
                    // still shown as the error message.
                    if (200 == response.getStatusCode()) {
                        if (filterForErrors(response.getText())) {
                            updateWmsLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys,
                                STRINGS.cursorToolError(), featureIndex);
                        } else {
                            String dataString = response.getText();
                            updateWmsLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, dataString,
                                featureIndex);
                        }
                    } else {
                        // The status text is appended directly to the localized error prefix.
                        String errorString = STRINGS.cursorToolError() + response.getStatusText();
                        updateWmsLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, errorString,
                            featureIndex);
                    }
                }
            });
        } catch (RequestException e) {
            String errorString = STRINGS.cursorToolException();
            ClientLog.error(errorString, e);
            updateWmsLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, errorString, featureIndex);
        }
    }

    /**
     * Determines whether or not a string contains simple text indications of an error.
     * 
     * @param stringToFilter the string to filter for error values
     * @return True or False depending on the absence or presence of the error values.
     */
    private boolean filterForErrors(final String stringToFilter) {
        // This is a case-insensitive substring test. Any body containing "error" or "exception"
        // anywhere, even inside a value, is treated as an error.
        String stringToFilterLower = stringToFilter.toLowerCase();

        // if contains 'error' or contains 'exception'
        return stringToFilterLower.contains("error") || stringToFilterLower.contains("exception");
    }

    private void updateLightningTimeSpanLayerFeatures(final Pixel requestPixel, final Pixel requestCursorLocation,
            final List<ProductImageKey> requestProductKeys, final LightningAttributes lightningAttributes,
            final int featureIndex) {
        Map<String, String> dataMap = LightningAttributes.asMap(lightningAttributes);
        updateLightningLayerFeaturesWithMap(requestPixel, requestCursorLocation, requestProductKeys, featureIndex,
            dataMap, "LightningTimeSpanLayer");
    }

    private void updateLightningNetworkHealthLayerFeatures(final Pixel requestPixel,
            final Pixel requestCursorLocation, final List<ProductImageKey> requestProductKeys,
            final NetworkHealthAttributes nhAttributes, final int featureIndex) {
        Map<String, String> dataMap = NetworkHealthAttributes.asMap(nhAttributes);
        updateLightningLayerFeaturesWithMap(requestPixel, requestCursorLocation, requestProductKeys, featureIndex,
            dataMap, "LightningNetworkHealthLayer");
    }

    /**
     * The layer name must match one of the names createValueTable checks, or the entry is drawn as
     * a radar value.
     */
    private void updateLightningLayerFeaturesWithMap(final Pixel requestPixel, final Pixel requestCursorLocation,
            final List<ProductImageKey> requestProductKeys, final int featureIndex,
            final Map<String, String> dataMap, final String layerName) {
        List<Map<String, String>> dataMapList = new ArrayList<>();
        dataMapList.add(dataMap);

        LayerFeatures features = new LayerFeatures(layerName, dataMapList);
        List<LayerFeatures> featuresList = new ArrayList<>();
        featuresList.add(features);

        updateLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, featuresList, false, featureIndex);
    }

    /**
     * Sets the value display to a string, indicating that the information about a layer is custom and cannot be parsed
     * into displayable content.
     * 
     * @param requestPixel The position of the request as a pixel reference.
     * @param requestCursorLocation The position of the request for display purposes.
     * @param requestProductKeys A list of the active layer keys.
     * @param dataString The response or error text for the WMS layer.
     * @param featureIndex The index of a given feature in the tool.
     */
    private void updateWmsLayerFeatures(final Pixel requestPixel, final Pixel requestCursorLocation,
            final List<ProductImageKey> requestProductKeys, final String dataString, final int featureIndex) {
        // The text is stored under VALUE_KEY_NAME, which createValueTable reads back for WMS
        // entries.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(VALUE_KEY_NAME, dataString);
        List<Map<String, String>> dataMapList = new ArrayList<>();
        dataMapList.add(dataMap);

        LayerFeatures features = new LayerFeatures(WMS_PRODUCT_LAYER_NAME, dataMapList);
        List<LayerFeatures> featuresList = new ArrayList<>();
        featuresList.add(features);

        updateLayerFeatures(requestPixel, requestCursorLocation, requestProductKeys, featuresList, false, featureIndex);
    }

    /**
     * Updates the display if all of the request have been received and the cursor location is still valid (pixel is
     * still the same).
     * 
     * @param requestPixel The position of the request as a pixel reference.
     * @param requestCursorLocation The position of the request for display purposes.
     * @param requestProductKeys A list of the active layer keys.
     * @param featuresList
     * @param isMainRequest Whether server features list or a specific features for a given layer is passed
     * @param featureIndex
     */
    private void updateLayerFeatures(final Pixel requestPixel, final Pixel requestCursorLocation,
            final List<ProductImageKey> requestProductKeys, final List<LayerFeatures> featuresList,
            final boolean isMainRequest, final int featureIndex) {
        // Make sure that the answer is for the current fetch and the pixel is still the same or is
        // the one displayed.
        if (requestProductKeys != fetchProductKeys
            || !(requestPixel.equals(lastPixel) || requestPixel.equals(havePixel))) {
            return;
        }

        // The first arrival decides the shape of allFeaturesList. The server list is used as is,
        // so it must hold one entry per requested key, in request order, or the later per-index
        // set calls will not line up.
        if (numReceivedWmsRequests == 0) {
            // First call definitely replaces all layer features.
            if (isMainRequest) {
                // The overall server response is a complete list of layer features.
                allFeaturesList = featuresList;
            } else {
                // A single layer response only holds one layer features object, so it is placed
                // by its index into a list sized for all layers.
                allFeaturesList = new ArrayList<>(Collections.nCopies(requestProductKeys.size(), null));
                // The list is sized to the key count and filled with nulls, so each per-layer
                // result can be placed at its own index.
                allFeaturesList.set(featureIndex, featuresList.get(0));
            }
        } else // All other calls are merges: main features fill empty slots,
        // single layer features are placed by their index.
        if (isMainRequest) {
            mergeMainFeaturesListIntoAllFeaturesList(featuresList);
        } else {
            allFeaturesList.set(featureIndex, featuresList.get(0));
        }

        // The display is built only once the received count reaches the outstanding count.
        ++numReceivedWmsRequests;
        if (numReceivedWmsRequests < numOutstandingWmsRequests) {
            return;
        }

        // Recorded for the 4 px nearness check in mouseMoved.
        havePixel = requestPixel;
        popupPanel.show();
        EventAttributes eventAttributes = getAttributesForEventAtPixel(requestPixel);
        recreateValueFlow(allFeaturesList, requestProductKeys, requestPixel, eventAttributes);
        moveWidget(requestCursorLocation.getXInt(), requestCursorLocation.getYInt());
    }

    private void mergeMainFeaturesListIntoAllFeaturesList(final List<LayerFeatures> mainFeaturesList) {
        // Here another for-loop is essential, since there could be null elements in allFeaturesList already,
        // previously saved from WMS GetFeatureInfo calls.
        for (int i = 0; i < mainFeaturesList.size(); i++) {
            // Only empty slots are filled. A WMS or lightning entry already stored for a layer
            // wins over the server's placeholder for that layer, in either arrival order.
            if (allFeaturesList.get(i) == null) {
                allFeaturesList.set(i, mainFeaturesList.get(i));
            }
        }
    }

    private void recreateValueFlow(final List<LayerFeatures> allFeatures, final List<ProductImageKey> requestProductKeys,
            final Pixel requestPixel, final EventAttributes eventAttributes) {
        valueFlow.clear();

        valueFlow.add(createValueTable(allFeatures, requestProductKeys));

        if (!cursorOnSideBar) {
            if (eventAttributes != null) {
                valueFlow.add(CursorToolViewUtils.makeEventLabel(eventAttributes.getEventName()));
                valueFlow.add(CursorToolViewUtils.makeEventLabel(eventAttributes.getCondition()));
            }

            // Without a geographic point, the coordinates are left out but the table and event
            // labels are kept.
            LonLat lonLat = currentMapView.getGeoPointForPixel(requestPixel);
            if (lonLat == null) {
                return;
            }
            valueFlow.add(CursorToolViewUtils.createLonLatPanel(lonLat));
        }
    }

    private EventAttributes getAttributesForEventAtPixel(final Pixel pixel) {
        // Side by side, the first map view with a hit wins; otherwise the current map is queried.
        if (tiledStore.getValue()) {
            for (MapView mapView : allMapViews) {
                MapApi mapApi = mapView.getMap();
                if (mapApi == null) {
                    continue;
                }
                EventAttributes eventAttributes =
                    mapApi.getEventAttributes(pixel.getX(), pixel.getY(), "EventLayer");
                if (eventAttributes != null) {
                    return eventAttributes;
                }
            }
        }
        return currentMapView.getMap().getEventAttributes(pixel.getX(), pixel.getY(), "EventLayer");
    }

    private LightningAttributes getAttributesForLightningTimeSpanAtPixel(final Pixel pixel) {
        if (tiledStore.getValue()) {
            for (MapView mapView : allMapViews) {
                MapApi mapApi = mapView.getMap();
                if (mapApi == null) {
                    continue;
                }
                LightningAttributes lightningAttributes =
                    mapApi.getLightningAttributes(pixel.getX(), pixel.getY(), "LightningTimeSpanLayer");
                if (lightningAttributes != null) {
                    return lightningAttributes;
                }
            }
        }
        return currentMapView.getMap().getLightningAttributes(pixel.getX(), pixel.getY(),
                                                              "LightningTimeSpanLayer");
    }

    private NetworkHealthAttributes getAttributesForLightningNetworkHealthAtPixel(final Pixel pixel) {
        if (tiledStore.getValue()) {
            for (MapView mapView : allMapViews) {
                MapApi mapApi = mapView.getMap();
                if (mapApi == null) {
                    continue;
                }
                NetworkHealthAttributes nhAttributes =
                    mapApi.getNetworkHealthAttributes(pixel.getX(), pixel.getY(), "LightningNetworkHealthLayer");
                if (nhAttributes != null) {
                    return nhAttributes;
                }
            }
        }
        return currentMapView.getMap()
                .getNetworkHealthAttributes(pixel.getX(), pixel.getY(), "LightningNetworkHealthLayer");
    }

    /**
     * Creates a value table filled with data provided by the required value parameters.
     * 
     * @param allFeatures A list of features to display.
     * @param requestProductKeys
     * @return The flex table containing the provided data.
     */
    private FlexTable createValueTable(final List<LayerFeatures> allFeatures,
            final List<ProductImageKey> requestProductKeys) {
        FlexTable valueTable = new FlexTable();
        valueTable.setCellPadding(0);
        valueTable.setCellSpacing(0);

        boolean tiled = tiledStore.getValue();

        int layerCount = requestProductKeys.size();
        int row = 0;
        int column = 0;
        int ix = 0;

        List<LayerFeatures> featureCopy = new ArrayList<>(allFeatures);
        for (LayerFeatures layerFeatures : featureCopy) {
            // Highlighting is used only side-by-side with more than one entry, on the entry at
            // mapViewIndex.
            boolean active = tiled && allFeatures.size() > 1 && mapViewIndex == ix;
            String indexText = Integer.toString(ix + 1);

            Widget valueLabel;

            // Null slots get no cell, so the table has no gap. ix still advances, so the index
            // text and debug id keep the layer's position.
            if (layerFeatures == null) {
                ix++;
                continue;
            } else if (NO_PRODUCT_LAYER_NAME.equals(layerFeatures.getLayer())) {
                valueLabel = CursorToolViewUtils.makeEmptyValueLabel(indexText, STRINGS.noProductAvailable(), active);
            } else if (UNKNOWN_LAYER_NAME.equals(layerFeatures.getLayer())) {
                valueLabel = CursorToolViewUtils.makeEmptyValueLabel(indexText, STRINGS.valueUnknown(), active);
            } else if (WMS_PRODUCT_LAYER_NAME.equals(layerFeatures.getLayer())) {
                valueLabel = CursorToolViewUtils.makeCustomValueLabel(indexText,
                    layerFeatures.getFeatures().get(0).get(VALUE_KEY_NAME), active);
            } else if ("LightningTimeSpanLayer".equals(layerFeatures.getLayer())) {
                valueLabel = CursorToolViewUtils.makeLightningValueLabel(indexText, layerFeatures, active, fr);
            } else if ("LightningNetworkHealthLayer".equals(layerFeatures.getLayer())) {
                valueLabel = CursorToolViewUtils.makeNetworkHealthValueLabel(indexText, layerFeatures, active);
            } else {
                if (!GlobalClientSessionState.sessionHasRadarCursorTool()) {
                    // Radar cursor values are not available in this session.
                    valueLabel = CursorToolViewUtils.makeEmptyValueLabel(indexText, "-", active);
                } else {
                    List<Map<String, String>> features = layerFeatures.getFeatures();
                    // An empty feature list is parsed as an empty map.
                    Map<String, String> featureData = features.isEmpty() ? Collections.emptyMap() : features.get(0);
                    ProductDataValue pdv = CursorToolViewUtils.parseProductDataValue(featureData);
                    // On the side bar only one value is shown, so no index text is used.
                    if (cursorOnSideBar) {
                        valueLabel = CursorToolViewUtils.makeValueLabel(null, pdv, active);
                    } else {
                        valueLabel = CursorToolViewUtils.makeValueLabel(indexText, pdv, active);
                    }
                }
            }
            valueLabel.ensureDebugId("cursor-tool-value-" + ix);
            valueTable.setWidget(row, column, valueLabel);

            if (tiled) {
                // Layout in the column so left to right if side-by-side is on.
                ++column;
                // Grid pattern depends how many layers are available.
                if (layerCount == 4 && column >= 2) {
                    column = 0;
                    ++row;
                }
            } else {
                // Layout in row to avoid interference with map if side-by-side is off.
                ++row;
            }
            ix++;
        }

        return valueTable;
    }

    /**
     * Move the cursor tool widget to current cursor location or stay under the mouse.
     * 
     * @param x The x position of the cursor.
     * @param y The y position of the cursor.
     */
    private void moveWidget(int x, int y) {
        x += xOffset(x);
        y += yOffset(y);

        popupPanel.setPopupPosition(x, y);
    }

    /**
     * Determine x offset for cursor tool widget.
     * 
     * @param x x position of the cursor.
     * @return x offset for cursor tool widget.
     */
    private int xOffset(final int x) {
        /*
         * The x offset will ensure the popup's top left corner isn't obscured by the cursor.
         */

        // Occasionally the offset width reported is very small. Use a large default width.
        int offsetWidth = popupPanel.getOffsetWidth();
        // The fallback width is used when the popup has not been laid out yet.
        if (offsetWidth < 10) {
            offsetWidth = MAX_POPUP_WIDTH;
        }

        // Shift popup to left of the cursor if the popup will be off screen.
        final int clientWidth = Window.getClientWidth();
        // For example, with a client width of 1000, x 800 and width 222: 800+222-10 = 1012 > 1000.
        // The popup moves 222 left, so its right edge sits at the cursor.
        if (x + offsetWidth + POPUP_X_OFFSET > clientWidth) {
            return -offsetWidth;
        }

        return POPUP_X_OFFSET;
    }

    /**
     * Determine y offset for cursor tool widget.
     * 
     * @param y y position of the cursor.
     * @return y offset for cursor tool widget.
     */
    private int yOffset(final int y) {
        int offsetHeight = popupPanel.getOffsetHeight();
        if (offsetHeight < 10) {
            offsetHeight = MAX_POPUP_HEIGHT;
        }

        // Move popup above cursor if popup will be partially off screen.
        final int clientHeight = Window.getClientHeight();
        // For example, with a client height of 800, y 720 and height 72: 720+72+25 = 817 > 800.
        // The popup moves up 72, so its bottom sits at the cursor.
        if (y + offsetHeight + POPUP_Y_OFFSET > clientHeight) {
            return -offsetHeight;
        }

        // Typical default used when above checks don't do anything.
        return POPUP_Y_OFFSET;
    }

    /**
     * Produce the correct product image keys to use, based on location and channel modes.
     * 
     * @return A list of product image keys to use.
     */
    private List<ProductImageKey> getProductImageKeys() {
        // If on the side bar, use the max product. There are no value requests for a pregenerated max.
        if (cursorOnSideBar) {
            // Scans from the last key back. A live raster key with MaxOptions is returned alone. A
            // pregenerated MAX product stops the fetch with null. If neither is found, the full
            // key list is used.
            for (int i = productImageKeys.size() - 1; i >= 0; i--) {
                ProductImageKey productImageKey = productImageKeys.get(i);
                if (productImageKey instanceof LiveRasterProductImageKey) {
                    if (((LiveRasterProductImageKey) productImageKey).getOptions() instanceof MaxOptions) {
                        return ImmutableList.of(productImageKey);
                    }
                } else if (productImageKey instanceof PregenProductImageKey) {
                    if (((PregenProductImageKey) productImageKey).getProductKey().getType().getValue().equals("MAX")) {
                        return null;
                    }
                }
            }
        } else if (tiledStore != null && tiledStore.getValue() && isSideBarInTheWay()) {
            // If the cursor is off the side bar but the side bar is in the way...
            // For side by side tool, if cursor not over side bar, but the mouse
            // position lies behind a visible side bar, then do not show the cursor value info for that layer,
            // but show it for the all other layers ( that are not behind the side bar ).
            List<ProductImageKey> requestProductKeys = new ArrayList<>();
            for (MapView mapView : allMapViews) {
                // check each map if its side bar is visible
                if (mapView.isAnySideBarVisible()) {
                    // A null key keeps that view's position. It becomes NO_PRODUCT_LAYER_NAME in
                    // the request, so that view shows "no product available".
                    requestProductKeys.add(null);
                } else {
                    // allMapViews and productImageKeys must be aligned by position. indexOf
                    // returns the first match, so each view must appear only once.
                    requestProductKeys.add(productImageKeys.get(allMapViews.indexOf(mapView)));
                }
            }
            return requestProductKeys;
        }

        return productImageKeys;
    }

    /**
     * Check if cursor is over the side bar.
     * 
     * @return True if current mouse position is over any side bar, false if it's below it or side bar is not visible.
     */
    private boolean isSideBarInTheWay() {
        // Uses lastPixel, which must be non-null when this is called.
        if (cursorOnSideBar) {
            return false;
        }

        if (tiledStore != null && tiledStore.getValue()) {
            for (MapView mapView : allMapViews) {
                if (mapView.isAnySideBarVisible()) {
                    if (mapView.areMapCoordinatesOnSideBar(lastPixel.getXInt(), lastPixel.getYInt())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Updates the product image keys currently used by the cursor tool.
     * 
     * @param productImageKeys The updated product image keys.
     */
    public void updateProductKeys(final List<ProductImageKey> productImageKeys) {
        // List equality compares elements, so equal contents, or two nulls, cause no refetch.
        if (Objects.equals(productImageKeys, this.productImageKeys)) {
            // Scheduling another fetch here would make an extra request
            // for keys that are already in sync.
            return;
        }
        this.productImageKeys = productImageKeys;
        // A zero delay replaces any pending 250 ms fetch from mouseMoved.
        valueFetcher.schedule(0);
        alertHighlighter.schedule(0);
        lightningHighlighter.schedule(0);
    }

    /**
     * Mapper to parse the layer features returned by the feature info request.
     */
    public interface FeatureInfoMapper extends ObjectMapper<List<LayerFeatures>> {
        /**
         * The instance of this interface that can be used to do the actual parsing of a feature info response.
         */
        FeatureInfoMapper INSTANCE = GWT.create(FeatureInfoMapper.class);
    }

    private boolean isSiteSelectionModeOn() {
        MapState mapState = FireState.getInstance().getMapState();
        return mapState.getSiteSelectionModeStore().getValue();
    }

    private boolean isRulerToolModeOn() {
        MapState mapState = FireState.getInstance().getMapState();
        return mapState.getRulerToolModeStore().getValue();
    }
}
