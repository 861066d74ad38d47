/*
 * Hosts a React-based alerts page inside a GWT layout panel and connects that JavaScript UI to the
 * server's protected-area and warning services. The constructor loads the page's scripts and
 * styles and builds a polling timer. onAttach fetches every protected area, turns each one and its
 * warnings into plain JavaScript objects, and calls initReact, which passes map settings, layers,
 * the areas and bound Java callbacks to a window-level render function. The React side then calls
 * the private save, update, delete and create methods, which build immutable DTOs, call a service
 * and report back by invoking the JavaScript success or failure function it supplied. onLoad
 * starts polling the map until it reports it has rendered, which sets the shared loading state;
 * onDetach unmounts the React tree and onUnload stops the timer.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.desktop.FireDesktop;
import com.landetia.fire.client.desktop.toaster.MessageType;
import com.landetia.fire.client.desktop.toaster.NotificationToaster;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.js.JavascriptResources;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.mapapi.JsLayer;
import com.landetia.fire.client.map.mapapi.OpenLayersApi;
import com.landetia.fire.client.projections.FireClientCoordinateTransformer;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.react.ReactResources;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.eventsandalerts.Access;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteria;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableTimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarning;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutableCircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.rpc.ClientProtectedAreaService;
import com.landetia.fire.shared.rpc.ClientProtectedAreaServiceImpl;
import com.landetia.fire.shared.rpc.ClientWarningService;
import com.landetia.fire.shared.rpc.ClientWarningServiceImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.CoordinateTransformerUtils;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wrapped LayoutPanel's DOM element is the container that the React tree is rendered into in
 * onAttach and unmounted from in onDetach.
 */
public class AlertPage extends ResizeComposite {

	/**
	 * Supplies the cssjs script and the area-of-interest and warning-panel stylesheets; the area
	 * stylesheet text is both injected into the page and handed to the React side as a string.
	 */
	private static final AlertPageResources RES = GWT.create(AlertPageResources.class);
	private static final MapPageResources.Css MAP_PAGE_CSS = MapPageResources.INSTANCE.css();
	private static final ReactResources REACT_RESOURCES = ReactResources.INSTANCE;
	private static final MapStrings MAP_STRINGS = GWT.create(MapStrings.class);
	private static final JavascriptResources JS_RES = JavascriptResources.INSTANCE;
	private static final LibraryResources LIB_RES = LibraryResources.INSTANCE;
	/**
	 * Every area built by the save and update methods starts with this severity. On update,
	 * updateKeepingStored replaces it with the stored area's severity, so it only lasts for newly
	 * saved areas.
	 */
	private static final int DEFAULT_SEVERITY = 0;

	/**
	 * Read from the radar flag of the configuration bundle when the page is constructed.
	 */
	private final boolean alertsSupported;
	private final LayoutPanel panel = new LayoutPanel();
	/**
	 * Computed once in the constructor from the configured map view context; onAttach keeps only
	 * the base and feature layers from this list.
	 */
	private final List<Layer> layers;
	private final MapState mapState = FireState.getInstance().getMapState();
	private final ClientProtectedAreaService protectedAreaService = new ClientProtectedAreaServiceImpl();
	private final ClientWarningService warningService = new ClientWarningServiceImpl();
	/**
	 * Shared load flag; the load timer sets it to true once the map reports it has rendered, or
	 * after one minute of failed checks.
	 */
	private final HasValue<Boolean> loadingState = FireState.getInstance().getLoadStore();
	/**
	 * Re-schedules itself every 200 ms until the map has rendered or the time limit passes; onLoad
	 * starts it and onUnload cancels it.
	 */
	private final Timer loadTimer;
	/**
	 * Set in onLoad just before the first check and used by the timer to measure how long it has
	 * been waiting.
	 */
	private long loadTimerStart;

	public AlertPage(FireModule fm) {
		// Runs first so the window-level functions that the native methods call are loaded before
		// onAttach or the timer can use them.
		injectLibraries();
		alertsSupported = fm.getConfigurationBundle().isRadarEnabled();
		MAP_PAGE_CSS.ensureInjected();
		// The layer list is resolved here, not on attach, so later changes to the configuration
		// bundle's map view context do not reach an existing page.
		layers = FireDesktop.getLayersForMapViewContext(fm.getConfigurationBundle().getMapViewContext());
		panel.ensureDebugId("alerts-page");
		// initWidget must run before the composite is used; the panel becomes both the widget's
		// root and the React mount point.
		initWidget(panel);
		this.loadTimer = new Timer() {
			@Override
			public void run() {
				// Asks the JavaScript map whether it has finished rendering; a false result keeps
				// the polling loop going.
				boolean loaded = mapPostRender();
				// Does nothing when the map has not loaded, so the loading state is only set on
				// success here or on timeout below.
				allMapsLoaded(loaded);
				// If the map hasn't loaded, we'll continue checking for up to
				// one minute
				if (!loaded) {
					// Elapsed time is measured from the start time recorded in onLoad. For
					// example, a check 12,400 ms after onLoad gives 12,400 and schedules another
					// check.
					long elapsedTimeMilli = System.currentTimeMillis() - loadTimerStart;
					// The comparison is strict, so a check at exactly 60,000 ms still reschedules;
					// the first check past that point ends the loop.
					if (elapsedTimeMilli > 60000) {
						// The second argument fires change events, so listeners of the load store
						// react even though the map never reported it was ready.
						loadingState.setValue(true, true);
						ClientLog.warn("Map in Alert page failed to load in one minute");
					} else {
						// Each check schedules the next one only after it has run, so checks never
						// overlap; roughly 300 checks fit in the one-minute window.
						loadTimer.schedule(200);
					}
				} 
			}
		};
	}

	/**
	 * Loads every script and stylesheet the React alerts UI needs. The native methods below call
	 * window functions such as readWktEpsg4326, getAreaOfInterestArea, mapPostRender,
	 * renderReactComponent and unmountReactComponent, and this method is the only place in this
	 * class that loads scripts. Each inject call gets a resource and a name string.
	 */
	private void injectLibraries() {
		DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.react(), "React");
		DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.reactDom(), "ReactDOM");
		DuplicateAvoidingScriptInjector.inject(RES.cssJs(), "cssjs");
		DuplicateAvoidingScriptInjector.inject(JS_RES.polyfills(), "polyfills");
		DuplicateAvoidingScriptInjector.inject(JS_RES.localization(), "localizationModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.constants(), "CONSTANTS");
		DuplicateAvoidingScriptInjector.inject(JS_RES.products(), "PRODUCTS");
		DuplicateAvoidingScriptInjector.inject(JS_RES.icons(), "ICONS");
		DuplicateAvoidingScriptInjector.inject(JS_RES.utils(), "utilsModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.validation(), "validationModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.criteriaValidation(), "criteriaValidationModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.cssParser(), "cssParserModule");
		//redux stuff
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxAoiActions(), "AOI_ACTIONS");
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxWarningActions(), "WARNING_ACTIONS");
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxReducer(), "reduxReducerModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxWarningReducer(), "WARNING_REDUCER");
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxWarningState(), "WARNING_INITIAL_STATE");
		DuplicateAvoidingScriptInjector.inject(JS_RES.reduxAoiState(), "AOI_INITIAL_STATE");
		DuplicateAvoidingScriptInjector.inject(JS_RES.shapes(), "shapeModule");
		// The two stylesheets are injected as raw text through GWT's StyleInjector, in the middle
		// of the script sequence.
		StyleInjector.inject(RES.areaOfInterestCss().getText());
		StyleInjector.inject(RES.warningPanelCss().getText());
		DuplicateAvoidingScriptInjector.inject(JS_RES.map(), "mapModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.warningDataObj(), "warningDataModule");
		//warning panel stuff
		DuplicateAvoidingScriptInjector.inject(JS_RES.warningPanelSelectedWarningsAOI(), "warningPanelSelectedWarningsAOIModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.warningPanelSelectWarningsPopup(), "warningPanelSelectWarningsPopupModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.warningPanelEditWarningsPopup(), "warningPanelEditWarningsPopupModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.warningItems(),"warnItemsModule");
		DuplicateAvoidingScriptInjector.inject(JS_RES.criteriaItems(), "criteriaItemsModule");
		//range ring
		OpenLayersApi.initialize();
		DuplicateAvoidingScriptInjector.inject(LIB_RES.redux(),"Redux");
		DuplicateAvoidingScriptInjector.inject(LIB_RES.geographicLib(),"GeographicLib");
		DuplicateAvoidingScriptInjector.inject(JS_RES.rangeRings(), "rangeRingsModule");
	}

	/**
	 * Uses the map state's current spatial reference system, falling back to Web Mercator when
	 * none is stored, so onAttach always has a projection to build the map with.
	 */
	private Srs getSrs() {
		Srs srs = mapState.getSrsStore().getValue();
		if (srs == null) {
			srs = Srs.WEB_MERCATOR;
		}

		return srs;
	}
	
	private SessionUserData getGlobalSession() {
		return GlobalClientSessionState.getSessionUserData();
	}
	
	/**
	 * Reads the user name through the shared session data; the save and update methods below read
	 * the session directly instead.
	 */
	private String getUsernameFromGlobalSession() {
		return getGlobalSession().getUsername();
	}

	private boolean isPowerUser() {
		return GlobalClientSessionState.isPowerUser();
	}

	/**
	 * Creates an empty raw JavaScript array that the conversion methods fill with push.
	 */
	private static native JsArray jsArray()/*-{
		return [];
	}-*/;

	/**
	 * The area field is computed here as π times the radius squared, in the squared unit of the
	 * radius. For example, a radius of 2 gives about 12.566.
	 */
	private static native JavaScriptObject toCircularJsArea(String id, String name, String type, double lon, double lat, double radius, boolean showConcentricCircles, boolean enabled, boolean showLabel, JsArray warnings)/*-{
		return { center: { lon: lon, lat: lat }, name: name, area: Math.PI * radius * radius, type: type, id: id, showConcentricCircles: showConcentricCircles, enabled: enabled, showLabel: showLabel, warnings: warnings};
	}-*/;
	
	/**
	 * Same shape as the circular object but with no radius and no area field, since a point marker
	 * has only a location.
	 */
	private static native JavaScriptObject toPointJsArea(String id, String name, String type, double lon, double lat, boolean showConcentricCircles, boolean enabled, boolean showLabel, JsArray warnings)/*-{
		return { center: { lon: lon, lat: lat }, name: name, type: type, id: id, showConcentricCircles: showConcentricCircles, enabled: enabled, showLabel: showLabel, warnings: warnings};
	}-*/;

	/**
	 * Polygon objects carry two geometries. The first WKT string is read with the EPSG:4326 reader
	 * and the second with the 3857 reader, and the area is computed last from the object once both
	 * geometry fields are filled in.
	 */
	private static native JavaScriptObject toJsArea(String id, String name, String geometry, String mapGeometry, String type, boolean enabled, boolean showLabel, JsArray warnings)/*-{
		var result = { geometry: [], mapGeometry: [], name: name, type: type, id: id, enabled: enabled, showLabel: showLabel, warnings: warnings };
		result.geometry = $wnd.readWktEpsg4326(geometry);
		result.mapGeometry = $wnd.readWkt3857(mapGeometry);
		result.area = $wnd.getAreaOfInterestArea(result);
		return result;
	}-*/;
	
	/**
	 * Converts each criterion in order and then flattens the warning into a plain object. The icon
	 * is sent as its enum constant name, and only the minutes field of the time interval is passed
	 * on.
	 */
	private static JavaScriptObject toWarningByObject(Warning warning) {
		JsArray criteria = jsArray();
		
		for (Criteria criterion : warning.getCriterias()) {
			JavaScriptObject newCriteria = toCriteronByObject(criterion); 
			criteria.push(newCriteria);
		}
		
		return toWarning(warning.getId(), warning.getName(), warning.getSymbol(), warning.getIcon().name(), criteria, warning.getAreaSqKm(), warning.getTimeInterval().getMinutes(), warning.getCreatedBy());
	}
	
	private static native JavaScriptObject toWarning(String id, String name, String symbol, String icon, JsArray criteria, Double areaSqKm, Integer minutes, String user) /*-{
		var warning = {
			id: id,
			name: name,
			symbol: symbol,
			icon: icon,
			criterias: criteria,
			areaSqKm: areaSqKm,
			timeInterval: minutes,
			user: user
		};
		
		return warning;
	}-*/;
	
	/**
	 * Product settings go through createJSFromMap, so each settings value must be valid JSON text.
	 * The threshold sign is sent as its enum constant name.
	 */
	private static JavaScriptObject toCriteronByObject(Criteria criterion) {
		JavaScriptObject productSettings = createJSFromMap(criterion.getProductSettings());
		return toCriterion(criterion.getId(),
				criterion.getProductType(),
				criterion.getProductValue(), 
				productSettings, 
				criterion.getDataType(), 
				criterion.getThresholdSign().name(), 
				criterion.getThresholdValue());
	}
	
	private static native JavaScriptObject toCriterion(String id, String productType, String productValue, JavaScriptObject productSettings, String dataType, String thresholdSign, Double thresholdValue) /*-{
		var criterion = {
			id: id, 
			productType : productType,
			productValue : productValue,
			productSettings : productSettings,
			dataType : dataType,
			thresholdSign : thresholdSign,
			thresholdValue : thresholdValue
		};
		
		return criterion;
	}-*/;
	
	/**
	 * Keeps the list order; an empty list yields an empty JavaScript array, which is what areas
	 * without warnings receive.
	 */
	private JsArray buildWarningsJsArray(List<Warning> warnings) {
		JsArray warningsArray = jsArray();
		
		for (Warning warning : warnings) { 
			JavaScriptObject newWarning = toWarningByObject(warning);
			warningsArray.push(newWarning);
		}
		
		return warningsArray;
	}
	
	/**
	 * Each map value is parsed strictly as JSON, so its text decides its JavaScript type. A value
	 * of 5 becomes the number 5, a value written as "abc" in quotes becomes the string abc, and
	 * unquoted abc makes parseStrict throw. createMapFromJS produces values in this quoted form.
	 */
	private static JavaScriptObject createJSFromMap(Map<String, String> productSettingsMap) {
		JSONObject jsonObject = new JSONObject();
		
		for (String key : productSettingsMap.keySet()) {
			jsonObject.put(key, JSONParser.parseStrict(productSettingsMap.get(key).toString()));
		}
		
		return jsonObject.getJavaScriptObject();
	}

	/**
	 * Bridges a JavaScript request to the warning service. On success the JavaScript callback
	 * receives a plain array built by buildWarningsJsArray; on failure the fail callback is called
	 * with no arguments.
	 */
	private void getAllWarningsUserCanUse(JavaScriptObject onSuccessFunction, JavaScriptObject onFailFunction) {
		warningService.getAllWarningsUserCanUse(new SimpleAsyncCallback<List<Warning>>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFailFunction);
			}

			@Override
			public void onSuccess(List<Warning> result) {
				executeJsFunction(onSuccessFunction, buildWarningsJsArray(result));
			}
		});
	}
	
	/**
	 * Azimuthal equidistant projections and the EPSG code checked below get a minimum zoom of 2;
	 * every other projection gets 1. maxZoom tests the same condition.
	 */
	private int minZoom(SrsDefinition srsDef) {
		Srs srs = srsDef.getSrs();

		if (srsDef.isAzimuthalEquidistant() || srs.getValue().equalsIgnoreCase("EPSG:27493")) {
			return 2;
		}
		
		return 1;
	}
	
	/**
	 * With the same test as minZoom, the special projections allow zooming in only to 7 and all
	 * others to 9. An azimuthal equidistant map therefore spans zoom 2 to 7, and a Web Mercator
	 * map 1 to 9.
	 */
	private int maxZoom(SrsDefinition srsDef) {
		Srs srs = srsDef.getSrs();

		if (srsDef.isAzimuthalEquidistant() || srs.getValue().equalsIgnoreCase("EPSG:27493")) {
			return 7;
		}
		
		return 9;
	}

	/**
	 * The map settings are computed on each attach, but the React tree is only rendered once the
	 * protected areas arrive from the server. The values computed here are captured by the
	 * callback below and used when it runs.
	 */
	@Override
	protected void onAttach() {
		super.onAttach();
		Srs srs = getSrs();
		// The starting centre and zoom come from the first map view in the map state, so the
		// alerts map opens where that view currently is.
		MapPosition mapPosition = new MapViewState(mapState.getMapViews().getRef(0)).getMapPositionStore().getValue();
		SrsDefinition srsDef = FireClientProjections.getSrsDefinition(srs);
		int minZoomLevel = minZoom(srsDef);
		int maxZoomLevel = maxZoom(srsDef);
		// The lon/lat transformer is used only to derive the projection's extent in map units.
		LonLatCoordinateTransformer ct = CoordinateTransformerUtils.getLonLatTransformer(FireClientCoordinateTransformer.getFactory(), srs);
		BoundingBox bounds = MapUtils.getProjectionExtent(srsDef, ct);
		// Date-line wrapping is switched off only for azimuthal equidistant projections and passed
		// to every WMS layer built below.
		boolean wrapDateLine = !srsDef.isAzimuthalEquidistant();
		// A null extent is passed on to the React side as is when no projection extent could be
		// derived.
		JavaScriptObject extent = bounds != null ? OpenLayersApi.makeBounds(bounds) : null;
		JsArray<JsLayer> jsLayers = JsArray.createArray().cast();

		// Layers that are neither base layers nor feature layers are left out of the alerts map.
		for (Layer layer : layers) {
			if (layer.isBaseLayer() || MapUtils.isFeatureLayer(layer)) {
				jsLayers.push(MapUtils.makeWmsLayer(srsDef, layer, wrapDateLine, bounds, MAP_STRINGS, layer.isBaseLayer()));
			}
		}

		// Each protected area is turned into the JavaScript shape its type needs, and initReact
		// runs only inside this success callback, so nothing is rendered until the list arrives.
		// An empty list still renders the map, with no areas.
		protectedAreaService.getAll(new SimpleAsyncCallback<List<ProtectedArea>>() {
			@Override
			public void onSuccess(List<ProtectedArea> result) {
				JsArray geometries = jsArray();
				for (ProtectedArea protectedArea : result) {
					JavaScriptObject jsArea;
					// Type checks decide the shape: circles carry centre, radius and area, point
					// markers carry only a location, and anything else is treated as a polygon
					// built from its two WKT geometries.
					if (protectedArea instanceof CircularProtectedArea) {
						CircularProtectedArea circularProtectedArea = (CircularProtectedArea) protectedArea;
						jsArea = toCircularJsArea(protectedArea.getId().toString(),
								protectedArea.getName(),
								ProtectedAreaType.CIRCLE.name(),
								circularProtectedArea.getCenter().getLongitude(),
								circularProtectedArea.getCenter().getLatitude(),
								circularProtectedArea.getRadius(),
								circularProtectedArea.showConcentricCircles(),
								circularProtectedArea.isEnabled(),
								circularProtectedArea.showLabel(),
								buildWarningsJsArray(protectedArea.getWarnings()));
					} else if (protectedArea instanceof PointMarker) {
						PointMarker pointMarker = (PointMarker) protectedArea;
						jsArea = toPointJsArea(protectedArea.getId().toString(),
								protectedArea.getName(),
								ProtectedAreaType.POINT.name(),
								pointMarker.getLocation().getLongitude(),
								pointMarker.getLocation().getLatitude(),
								pointMarker.showConcentricCircles(),
								pointMarker.isEnabled(),
								pointMarker.showLabel(),
								buildWarningsJsArray(protectedArea.getWarnings()));
					} else {
						// Reached by every area that is neither circular nor a point marker; such
						// areas must provide both a geometry and a map geometry.
						jsArea = toJsArea(protectedArea.getId().toString(),
								protectedArea.getName(),
								protectedArea.getGeometry().getValue(),
								protectedArea.getMapGeometry().getValue(),
								ProtectedAreaType.POLYGON.name(),
								protectedArea.isEnabled(),
								protectedArea.showLabel(),
								buildWarningsJsArray(protectedArea.getWarnings()));
					}
					
					geometries.push(jsArea);
				}
				
				// Passes the area list, the CSS text, the image folder under the module base URL
				// and a WMS tile size of 180 pixels. initReact binds the save, update, delete and
				// create methods to this page with $entry and hands them to the window render
				// function by position. If a bridged method's parameters change, both its JSNI
				// signature string and the argument order expected by that function must be
				// updated.
				initReact(
						panel.getElement(),
						mapPosition.getCenter().getLatitude(),
						mapPosition.getCenter().getLongitude(),
						mapPosition.getZoomLevel(),
						srsDef.getMaxResolution(),
						srs.getValue(),
						srsDef.getUnits(),
						minZoomLevel,
						maxZoomLevel,
						extent,
						jsLayers,
						AlertPage.this,
						geometries,
						RES.areaOfInterestCss().getText(), 
						com.google.gwt.core.client.GWT.getModuleBaseURL() + "img",
						180);
			}
		});
	}

	@Override
	protected void onLoad() {
		// The timer's start time is reset on every load, so each attach gets a fresh one-minute
		// window; a delay of 0 runs the first check as soon as the current event finishes.
		loadTimerStart = System.currentTimeMillis();
		loadTimer.schedule(0);
	}
	
	@Override
	protected void onDetach() {
		// After the widget is detached, the React tree mounted on the panel element is torn down;
		// the panel element itself is kept and reused by the next onAttach.
		super.onDetach();
		unmountReactComponent(panel.getElement());
	}

	private static native void unmountReactComponent(Element element)/*-{
		$wnd.unmountReactComponent(element);
	}-*/;

	// METHODS FOR PROXYING REACT TO THE SERVER
	@SuppressWarnings("unused")
	private void updateCircle(double lon, double lat, double radius, String name, boolean showConcentricCircles,
			String areaId, boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		// Called from the React side through the bound updateShape function. A non-numeric area id
		// makes parseLong throw here, before any request is sent, so neither JavaScript callback
		// runs. The default severity and showOnMap values set below are replaced by the stored
		// area's values before the update is sent.
		Long id = Long.parseLong(areaId.trim());
		LonLat center = new LonLat(lon, lat);
		ProtectedArea protectedArea = ImmutableCircularProtectedArea.builder()
				.id(id)
				.center(center)
				.radius(radius)
				.name(name)
				.showConcentricCircles(showConcentricCircles)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();

		updateKeepingStored(protectedArea, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail);
			}

			@Override
			public void onSuccess(Void result) {
				executeJsFunction(onSuccess);
			}
		});
	}
	
	/**
	 * The editor shows neither an area's severity nor whether it is shown on the map, nor a pin's icon: a new
	 * area gets the table's defaults (severity 0, shown, a plain pin) and an update keeps those of the stored
	 * area. The area is one of the immutable types the update methods build.
	 */
	private void updateKeepingStored(ProtectedArea area, AsyncCallback<Void> callback) {
		// The update needs two requests: the stored area is fetched first and the edited one is
		// sent only after that. If the fetch fails, the callback's failure runs and no update is
		// sent.
		protectedAreaService.getById(area.getId(), new AsyncCallback<ProtectedArea>() {
			@Override
			public void onFailure(Throwable caught) {
				callback.onFailure(caught);
			}

			@Override
			public void onSuccess(ProtectedArea stored) {
				ProtectedArea kept;
				// Chooses which stored values to copy by the edited area's concrete type. The
				// point branch also casts the stored area to a point marker, so the stored record
				// must be of the same kind as the edit. Any type other than circle or point is
				// cast as a polygon.
				if (area instanceof ImmutableCircularProtectedArea) {
					kept = ((ImmutableCircularProtectedArea) area).withSeverity(stored.getSeverity()).withShowOnMap(stored.showOnMap());
				} else if (area instanceof ImmutablePointMarker) {
					kept = ((ImmutablePointMarker) area).withSeverity(stored.getSeverity()).withShowOnMap(stored.showOnMap())
							.withIcon(((PointMarker) stored).getIcon());
				} else {
					kept = ((ImmutablePolygonProtectedArea) area).withSeverity(stored.getSeverity()).withShowOnMap(stored.showOnMap());
				}
				protectedAreaService.update(kept, callback);
			}
		});
	}

	/**
	 * Same flow as updateCircle for point markers: the pin icon set here is only a placeholder,
	 * because updateKeepingStored replaces it with the stored marker's icon.
	 */
	@SuppressWarnings("unused")
	private void updatePoint(double lon, double lat, String name, boolean showConcentricCircles,
			String markerId, boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		
		ProtectedArea pointMarker = ImmutablePointMarker.builder()
				.icon(Icon.PIN)
				.id(Long.parseLong(markerId.trim()))
				.location(new LonLat(lon, lat))
				.name(name)
				.showConcentricCircles(showConcentricCircles)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();
		
		updateKeepingStored(pointMarker, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail);
			}
			
			@Override
			public void onSuccess(Void result) {
				executeJsFunction(onSuccess);
			}
		});
	}

	/**
	 * Polygon update called from JavaScript. The first WKT string becomes the geometry and the
	 * second the map geometry, in the same order toJsArea reads them.
	 */
	@SuppressWarnings("unused")
	private void updatePolygon(String polygonId, String name, String wktString, String mapWktString, boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		Long id = Long.parseLong(polygonId.trim());

		ImmutablePolygonProtectedArea area = ImmutablePolygonProtectedArea.builder()
				.id(id)
				.geometry(new WellKnownTextType(wktString))
				.mapGeometry(new WellKnownTextType(mapWktString))
				.name(name)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();

		updateKeepingStored(area, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail);
			}

			@Override
			public void onSuccess(Void result) {
				executeJsFunction(onSuccess);
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void updateWarning(String warningId, String name, String sqKm, String symbol, String icon, String minutes, Criteria[] criteria, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		// The JavaScript side sends the interval as a minute count in a string. Hours and seconds
		// are fixed at 0, so a value of "90" is stored as 90 minutes, and non-numeric text throws
		// before the request is sent.
		TimeInterval timeInterval = ImmutableTimeInterval.builder()
				.seconds(0)
				.hours(0)
				.minutes(Integer.parseInt(minutes))
				.build();
		// Power users create public warnings and all other users private ones, and the current
		// user is recorded as the creator. Unlike saveWarning, no creation time is set here.
		Access access = GlobalClientSessionState.isPowerUser() ? Access.PUBLIC : Access.PRIVATE;
		
		Warning warning = ImmutableWarning.builder()
				.id(warningId)
				.name(name)
				.createdBy(GlobalClientSessionState.getSessionUserData().getUsername())
				.areaSqKm(Double.parseDouble(sqKm))
				.symbol(symbol)
				.icon(Icon.valueOf(icon))
				.access(access)
				.criterias(Arrays.asList(criteria))
				.timeInterval(timeInterval)
				.build();
		
		// On success the JavaScript callback receives the server's returned warning converted to a
		// plain object; on failure it receives the warning name so the UI can say which one
		// failed.
		warningService.updateWarningAndPreconfs(warning, new AsyncCallback<Warning>() {
			
			@Override
			public void onSuccess(Warning result) {
				executeJsFunction(onSuccess, toWarningByObject(result));
			}
			
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail, name);
			}
		});
	}

	/**
	 * Creates a new circular area with no id and sends it in WGS84. On success the JavaScript
	 * callback receives the new id as a string; on failure it receives the area name.
	 */
	@SuppressWarnings("unused")
	private void saveCircle(double lon, double lat, double radius, String name, boolean showConcentricCircles,
			boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		LonLat center = new LonLat(lon, lat);
		ImmutableCircularProtectedArea protectedArea = ImmutableCircularProtectedArea.builder()
				.center(center)
				.radius(radius)
				.name(name)
				.showConcentricCircles(showConcentricCircles)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();

		// The coordinates are sent as WGS84 longitude and latitude, the same order the LonLat
		// centre was built with.
		protectedAreaService.save(protectedArea, Srs.WGS84, new AsyncCallback<Long>() {
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail, name);
			}

			@Override
			public void onSuccess(Long result) {
				executeJsFunction(onSuccess, result.toString());
			}
		});
	}
	
	/**
	 * New point markers always get the pin icon, the default severity and showOnMap set to true,
	 * and are saved through the service's separate savePoint call in WGS84.
	 */
	@SuppressWarnings("unused")
	private void savePoint(double lon, double lat, String name, boolean showConcentricCircles,
			boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		
		PointMarker protectedArea = ImmutablePointMarker.builder()
				.icon(Icon.PIN)
				.location(new LonLat(lon, lat))
				.name(name)
				.showConcentricCircles(showConcentricCircles)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();
		
		protectedAreaService.savePoint(protectedArea, Srs.WGS84, new AsyncCallback<Long>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail, name);
			}
			
			@Override
			public void onSuccess(Long result) {
				executeJsFunction(onSuccess, result.toString());
			}
		});
	}

	/**
	 * New polygons are saved in WGS84 like circles. Unlike saveCircle and savePoint, a failure
	 * calls the JavaScript function with no argument.
	 */
	@SuppressWarnings("unused")
	private void savePolygon(String name, String wktString, String mapWktString, boolean enabled, boolean showLabel, Warning[] warnings, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		ImmutablePolygonProtectedArea area = ImmutablePolygonProtectedArea.builder()
				.geometry(new WellKnownTextType(wktString))
				.mapGeometry(new WellKnownTextType(mapWktString))
				.name(name)
				.isEnabled(enabled)
				.showLabel(showLabel)
				.warnings(Arrays.asList(warnings))
				.severity(DEFAULT_SEVERITY)
				.showOnMap(true)
				.build();

		protectedAreaService.save(area, Srs.WGS84, new AsyncCallback<Long>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail);
			}
			
			@Override
			public void onSuccess(Long result) {
				executeJsFunction(onSuccess, result.toString());
			}
		});
	}
	
	/**
	 * Builds a new warning with no id, stamped with the current user and time. Access follows the
	 * same power-user rule as updateWarning, and the interval is a minute count with hours and
	 * seconds set to 0.
	 */
	@SuppressWarnings("unused")
	private void saveWarning(String name, String sqKm, String symbol, String icon,
			String minutes, Criteria[] criteria, JavaScriptObject onSuccess, JavaScriptObject onFail) {
		TimeInterval timeInterval = ImmutableTimeInterval.builder()
				.seconds(0)
				.hours(0)
				.minutes(Integer.parseInt(minutes))
				.build();
		Access access = GlobalClientSessionState.isPowerUser() ? Access.PUBLIC : Access.PRIVATE;
		
		// Icon.valueOf requires the exact enum constant name and throws on anything else; the area
		// in square kilometres is parsed from a decimal string.
		Warning warning = ImmutableWarning.builder()
				.name(name)
				.createdBy(GlobalClientSessionState.getSessionUserData().getUsername())
				.createdTime(JxDateTimeBuilder.fromNow())
				.areaSqKm(Double.parseDouble(sqKm))
				.symbol(symbol)
				.icon(Icon.valueOf(icon))
				.access(access)
				.timeInterval(timeInterval)
				.criterias(Arrays.asList(criteria))
				.build();

		warningService.saveWarning(warning, new AsyncCallback<Warning>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFail);
			}
			
			@Override
			public void onSuccess(Warning result) {
				executeJsFunction(onSuccess, toWarningByObject((result)));
			}
		});
	}
	
	/**
	 * Removes an area by id. Both JavaScript callbacks receive the original id string, so the UI
	 * can tell which deletion finished.
	 */
	@SuppressWarnings("unused")
	private void deleteArea(String id, JavaScriptObject onSuccess, JavaScriptObject onFailure) {
		// The id is parsed without trimming, unlike the update methods, so surrounding spaces make
		// parseLong throw before the request.
		long areaId = Long.parseLong(id);

		protectedAreaService.remove(areaId, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFailure, id);
			}

			@Override
			public void onSuccess(Void result) {
				executeJsFunction(onSuccess, id);
			}
		});
	}

	/**
	 * Warnings are removed by their string id, with no parsing. Both outcomes echo the id back to
	 * the JavaScript side.
	 */
	@SuppressWarnings("unused")
	private void deleteWarning(String id, JavaScriptObject onSuccess, JavaScriptObject onFailure) {
		warningService.removeWarningAndPreconfs(id, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				executeJsFunction(onFailure, id);
			}
		
			@Override
			public void onSuccess(Void result) {
				executeJsFunction(onSuccess, id);
			}
		});
	}

	/**
	 * Overloads chosen by the static Java type of the argument; each calls the JavaScript function
	 * with no this and at most one argument, and its return value is discarded.
	 */
	private static native void executeJsFunction(JavaScriptObject callback)/*-{
        callback();
    }-*/;

	private static native void executeJsFunction(JavaScriptObject callback, String value)/*-{
		callback(value);
	}-*/;

	private static native void executeJsFunction(JavaScriptObject callback, JsArray value)/*-{
		callback(value);
	}-*/;

	private static native void executeJsFunction(JavaScriptObject callback, JavaScriptObject value)/*-{
		callback(value);
	}-*/;
	
	/**
	 * Passes any Java object straight to the browser console.
	 */
	private static native void logToConsole(Object message)/*-{
		console.log(message);
	}-*/;
	
	/**
	 * Lets the React side show toaster notifications. The type string must match a MessageType
	 * constant name exactly, including case, or valueOf throws.
	 */
	@SuppressWarnings("unused")
	private void addToasterMessage(String message, String messageType) {
		NotificationToaster.INSTANCE.addMessage(message, MessageType.valueOf(messageType));
	}
	
	/**
	 * Builds a warning DTO without saving it, for the React side to use when assembling the
	 * warnings array it passes to the save and update methods. The interval uses the same
	 * minutes-only rule as saveWarning.
	 */
	@SuppressWarnings("unused")
	private Warning createWarningFromJS(String id, String name, String symbol,
			String icon, Criteria[] criteria, String areaSqKm, String timeInterval) {
		
		TimeInterval immutableTimeInterval = ImmutableTimeInterval.builder()
				.seconds(0)
				.hours(0)
				.minutes(Integer.parseInt(timeInterval))
				.build();
		
		// Access here depends on the session check in this line, not on the power-user rule used
		// by saveWarning and updateWarning.
		Access access = (GlobalClientSessionState.loggedInUserIsFocusRadarUser() ? Access.PRIVATE : Access.PUBLIC);
		
		return ImmutableWarning.builder()
				.id(id)
				.name(name)
				.symbol(symbol)
				.icon(Icon.valueOf(icon))
				.createdBy(GlobalClientSessionState.getSessionUserData().getUsername())
				.createdTime(JxDateTimeBuilder.fromNow())
				.areaSqKm(Double.parseDouble(areaSqKm))
				.timeInterval(immutableTimeInterval)
				.access(access)
				.criterias(Arrays.asList(criteria))
				.build();
	}
	
	@SuppressWarnings("unused")
	private Criteria createCriteriaFromJS(String id, String warningId, String productType, String productValue,
			Map<String, String> productSettings, String dataType, String thresholdSign, String thresholdValue) {
		
		// Any sign other than the name of SMALLER, compared ignoring case, becomes GREATER. For
		// example, "smaller" gives SMALLER, while "greater", "LESS" or an empty string all give
		// GREATER.
		CriteriaThresholdSign sign;
		
		// compareToIgnoreCase returns 0 if they are the same
		if (thresholdSign.compareToIgnoreCase(CriteriaThresholdSign.SMALLER.name()) == 0) {
			sign = CriteriaThresholdSign.SMALLER;
		} else {
			sign = CriteriaThresholdSign.GREATER;
		}
			
		return ImmutableCriteria.builder()
				.id(id)
				.productType(productType)
				.productValue(productValue)
				.productSettings(productSettings)
				.warningId(warningId)
				.createdBy(GlobalClientSessionState.getSessionUserData().getUsername())
				.createdTime(JxDateTimeBuilder.fromNow())
				.thresholdSign(sign)
				.thresholdValue(Double.parseDouble(thresholdValue))
				.dataType(dataType)
				.build();
	}
	
	/**
	 * Turns a JavaScript object into a map whose values are JSON text rather than plain strings.
	 * For example, {color: "red", level: 3} becomes color holding the quoted text "red" and level
	 * holding 3, which createJSFromMap parses back to the original values.
	 */
	private Map<String, String> createMapFromJS(JavaScriptObject jsObject) {
		JSONObject jsonObject = new JSONObject(jsObject);
		
		Map<String, String> mapToReturn = new HashMap<>();
		
		for (String key : jsonObject.keySet()) {
			mapToReturn.put(key, jsonObject.get(key).toString());
		}
		
		return mapToReturn;
	}
	
	/**
	 * Returns the window function's answer; the load timer keeps polling while it is false.
	 */
	private native boolean mapPostRender() /*-{
		return $wnd.mapPostRender();
	}-*/;
	
    /**
     * A successful load only sets the loading state while the current tab is "alerts", so a load
     * that finishes in the background leaves the flag as it was.
     */
    private void allMapsLoaded(boolean loaded) {
        if (loaded && FireState.getInstance().getTabStore().getValue().equals("alerts")) {
            loadingState.setValue(true, true);
        }
    }
	
	/**
	 * Cancelling here stops the polling loop when the page is unloaded, even before a successful
	 * load or the time limit ends it; onLoad starts a fresh loop on the next load.
	 */
	@Override
	protected void onUnload() {
		loadTimer.cancel();
	}
	/**
	 * Initialize React for alert page
	 * 
	 * @param element
	 *            - Container element this should fill out.
	 * @param lat
	 *            - Center latitude
	 * @param lon
	 *            - Center longitude
	 * @param zoomLevel
	 *            - Zoom level
	 * @param maxResolution
	 *            - Maximum map resolution
	 * @param srsValue
	 *            - Coordinate reference system string
	 * @param units
	 *            - Units
	 * @param layers
	 *            - Layers
	 * @param minZoom
	 *            - MinZoom
	 * @param maxZoom
	 *            - MaxZoom
	 * @param geometries
	 *            - Loaded protected areas from the backend.
	 * @param cssText
	 *            - Style sheet for areas
	 * @param moduleBaseUrl
	 * 				- module base url
	 * @param tileSize
	 *            - Size of WMS tiles in pixels			
	 */
	private static native JavaScriptObject initReact(Element element,
			double lat,
			double lon,
			int zoomLevel,
			double maxResolution,
			String srsValue,
			String units,
			int minZoom,
			int maxZoom,
			JavaScriptObject extent,
			JsArray<JsLayer> layers,
			AlertPage page,
			JsArray geometries,
			String cssText,
			String moduleBaseUrl,
			int tileSize) /*-{

		var resolutions = [];
		var projectionCode = srsValue;
		var projection = $wnd.ol.proj.get(projectionCode);

		var writeWkt = $wnd.writeWkt;
		var writeWkt3857 = $wnd.writeWkt3857;
		var writeWktEpsg2163 = $wnd.getWktEpsg2163;
		var makeArea = $wnd.makeCircularPolygon;
		var getArea = $wnd.getAreaOfInterestArea;
		var getExtent = $wnd.makeAreaOfInterestExtent;
		var max = $wnd.getTotalMaxMinutes;
		var getIcon = $wnd.getAoiIcon;
		var getStyle = $wnd.getProtectedAreaPolygonStyle;
		var getFeature = $wnd.getMarkerFeature;
		var setOlFormatWriteFrom3021AsObject = $wnd.setOlFormatWriteFrom3021AsObject;

		var getPopupListeners = $wnd.calculatePopupImagePanning;
		var updateShape = $entry(page.@com.landetia.fire.client.alerts.AlertPage::updateCircle(DDDLjava/lang/String;ZLjava/lang/String;ZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var updatePoint = $entry(page.@com.landetia.fire.client.alerts.AlertPage::updatePoint(DDLjava/lang/String;ZLjava/lang/String;ZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var updatePolygon = $entry(page.@com.landetia.fire.client.alerts.AlertPage::updatePolygon(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var updateWarning = $entry(page.@com.landetia.fire.client.alerts.AlertPage::updateWarning(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Lcom/landetia/fire/shared/dto/eventsandalerts/Criteria;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var saveCircle = $entry(page.@com.landetia.fire.client.alerts.AlertPage::saveCircle(DDDLjava/lang/String;ZZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var savePoint = $entry(page.@com.landetia.fire.client.alerts.AlertPage::savePoint(DDLjava/lang/String;ZZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var savePolygon = $entry(page.@com.landetia.fire.client.alerts.AlertPage::savePolygon(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ[Lcom/landetia/fire/shared/dto/eventsandalerts/Warning;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var saveWarning = $entry(page.@com.landetia.fire.client.alerts.AlertPage::saveWarning(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Lcom/landetia/fire/shared/dto/eventsandalerts/Criteria;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var deleteArea = $entry(page.@com.landetia.fire.client.alerts.AlertPage::deleteArea(Ljava/lang/String;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var deleteWarning = $entry(page.@com.landetia.fire.client.alerts.AlertPage::deleteWarning(Ljava/lang/String;Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var successFunction = null;
		var failFunction = null;
		var getAllWarnings = $entry(page.@com.landetia.fire.client.alerts.AlertPage::getAllWarningsUserCanUse(Lcom/google/gwt/core/client/JavaScriptObject;Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		var addMessage = $entry(page.@com.landetia.fire.client.alerts.AlertPage::addToasterMessage(Ljava/lang/String;Ljava/lang/String;)).bind(page);
		var createCriterionFromJs = $entry(page.@com.landetia.fire.client.alerts.AlertPage::createCriteriaFromJS(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)).bind(page);
		var createWarningFromJs = $entry(page.@com.landetia.fire.client.alerts.AlertPage::createWarningFromJS(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Lcom/landetia/fire/shared/dto/eventsandalerts/Criteria;Ljava/lang/String;Ljava/lang/String;)).bind(page);
		var javaUtilStringToMap = $entry(page.@com.landetia.fire.client.alerts.AlertPage::createMapFromJS(Lcom/google/gwt/core/client/JavaScriptObject;)).bind(page);
		 
		var renderReactComponent = $wnd.renderReactComponent;
		renderReactComponent(element,
				lat,
				lon,
				zoomLevel,
				maxResolution,
				resolutions,
				srsValue,
				projection,
				units,
				minZoom,
				maxZoom,
				extent,
				layers,
				writeWkt,
				writeWkt3857,
				writeWktEpsg2163,
				makeArea,
				getArea,
				getExtent,
				max,
				getIcon,
				getStyle,
				getFeature,
				getPopupListeners,
				geometries,
				updateShape,
				updatePoint,
				updatePolygon,
				saveCircle,
				savePoint,
				savePolygon,
				deleteArea, 
				cssText,
				moduleBaseUrl,
				updateWarning,
				saveWarning,
				deleteWarning,
				successFunction,
				failFunction, 
				getAllWarnings, 
				addMessage, 
				createCriterionFromJs,
				createWarningFromJs,
				javaUtilStringToMap,
				setOlFormatWriteFrom3021AsObject,
				writeWkt3857,
				tileSize);
	}-*/;
}
