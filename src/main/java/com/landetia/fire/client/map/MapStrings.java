/*
 * Declares the map page's user-visible text as a localizable bundle. Each method returns one
 * message, and its @Default annotation gives the wording used when no translation replaces it.
 * Placeholders such as {0} and {1} are filled from the method's arguments by position, so every
 * translation must keep the same numbering. MapViewBase gets an implementation through GWT.create,
 * and MapUtils.makeWmsLayer puts osmCopyright inside the attribution link of base layers.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

public interface MapStrings extends StringBundle {

    // Lightning
    @Default("Online")
    String lightningNetworkOnline();

    /**
     * Pairs with lightningNetworkOnline above; the caller picks one of the two by the network
     * state, and lightningNetworkLoading covers the time before that state is known.
     */
    @Default("Offline")
    String lightningNetworkOffline();

    @Default("Loading...")
    String lightningNetworkLoading();

    @Default("Lightning Network")
    String lightningNetworkTitle();

    @Default("Radar Site")
    String radarTitle();

    /**
     * The default text reads as an action label ("Change Site") rather than a title; radarTitle
     * holds the heading wording.
     */
    @Default("Change Site")
    String radar();

    @Default("Base Map")
    String baseMap();

    @Default("Map Features")
    String mapFeatures();

    /**
     * The argument is an int, so the caller passes a whole percentage, e.g. 75 gives "Opacity:
     * 75%".
     */
    @Default("Opacity: {0}%")
    String opacity(int value);

    @Default("Height: {0}")
    String height(String value);

    /**
     * Argument order matters: lowerHeight fills {0} and upperHeight fills {1}, e.g. "2 km" and "5
     * km" give "Height: 2 km - 5 km".
     */
    @Default("Height: {0} - {1}")
    String heightInterval(String lowerHeight, String upperHeight);

    /**
     * Takes a String, so the caller formats the number; only the unit "dBZ" is part of the
     * message.
     */
    @Default("Threshold: {0} dBZ")
    String dbz(String value);

    @Default("Smoothing: {0}")
    String smoothing(int value);

    @Default("Product Type")
    String productType();

    @Default("Map Detail")
    String detailFeatures();

    @Default("Radar")
    String radarFeatures();

    @Default("Lightning")
    String lightningFeatures();

    @Default("Floating time label")
    String floatingTimeLabel();

    @Default("Radar names")
    String radarNames();

    @Default("Range rings")
    String rangeRings();

    @Default("Lat/lon grid")
    String graticule();

    @Default("Loading products, please wait...")
    String loadingMetadata();

    @Default("Loading a product, please wait...")
    String loadingProduct();

    @Default("Requested product could not be found. It is possible that it has been removed or archived.")
    String errorProductNotFound();

    @Default("Cannot display the selected radar product")
    String errorGetProduct();

    @Default("The IRIS Analysis server is unavailable. Please check the connection.")
    String errorGetMetadata();

    /**
     * The siteId argument is inserted as given, e.g. a site id "ABC" yields "No displayable
     * products found in ABC.".
     */
    @Default("No displayable products found in {0}.")
    String errorEmptySite(String siteId);

    /**
     * imageError1 and imageError2 are two separate words ("Image", "Error"), so a caller can show
     * them on separate lines or in separate elements.
     */
    @Default("Image")
    String imageError1();

    @Default("Error")
    String imageError2();

    /**
     * Only the text is localized; MapUtils.makeWmsLayer wraps it in the attribution link markup
     * itself.
     */
    @Default("© OpenStreetMap contributors")
    String osmCopyright();

    @Default("No current products")
    String noProductsAvailable();

    @Default("No current product")
    String noProductAvailable();

    @Default("No legend available")
    String noLegendAvailable();

    @Default("Please select a weather layer")
    String pleaseSelectLayer();

    @Default("Weather Products")
    String weatherProducts();

    @Default("Tracking Tool")
    String trackingTool();

    @Default("Ruler Tool")
    String rulerTool();

    /**
     * Singular and plural forms are separate messages (hour/hours, minute/minutes); the caller
     * picks one by the count, since the bundle takes no number here.
     */
    @Default("hour")
    String hour();

    @Default("hours")
    String hours();

    @Default("minute")
    String minute();

    @Default("minutes")
    String minutes();

    @Default("Lon: {0}")
    String lon(String val);

    @Default("Lat: {0}")
    String lat(String val);

    @Default("Alt: {0}")
    String alt(String val);

    @Default("Not scanned")
    String valueNotScanned();

    @Default("Unknown value")
    String valueUnknown();

    @Default("N/A")
    String valueNotAvailable();

    /**
     * Has the same default "None" as vvpUnderlayNone, but is a separate key so translations can
     * differ by context.
     */
    @Default("None")
    String noFeatures();

    @Default("View Mode")
    String viewMode();

    @Default("Layers")
    String viewModeLayers();

    @Default("Tiles")
    String viewModeTiles();

    @Default("Synchronize tiles")
    String syncTiles();

    @Default("Add Product +")
    String addProduct();

    @Default("Pseudo CAPPI")
    String pseudoCappi();

    @Default("Datatype")
    String datatype();

    @Default("Task {0}")
    String task(String taskNumber);

    /**
     * name fills {0} and product fills {1}, giving "name - product" on the choice button.
     */
    @Default("{0} - {1}")
    String productChoiceButtonText(String name, String product);

    @Default("Cross Section")
    String crossSection();

    @Default("Graphs")
    String vvpGraphs();

    @Default("Time/Height")
    String vvpTimeHeight();

    @Default("Underlay")
    String vvpUnderlayTitle();

    @Default("None")
    String vvpUnderlayNone();

    @Default("Reflectivity")
    String vvpUnderlayReflectivity();

    @Default("RhoHV")
    String vvpUnderlayRhoHv();

    /**
     * Takes an int height in whole kilometres; the unit "km" is fixed in the message.
     */
    @Default("Height: {0} km")
    String vvpHeight(int height);

    /**
     * The velocity is an int in m/s, so fractional values must be rounded by the caller.
     */
    @Default("Max velocity: {0} m/s")
    String vadMaxVelocity(int vel);

    @Default("Thresholds")
    String vvpThresholds();

    @Default("Max Wind Std")
    String vvpMaxWindStd();

    @Default("Min Wind Speed")
    String vvpMinWindSpeed();

    @Default("Max Wind Speed")
    String vvpMaxWindSpeed();

    @Default("Max Vert Velocity")
    String vvpMaxVertVelocity();

    @Default("Max Reflectivity")
    String vvpMaxReflectivity();

    @Default("Minimum Wind Samples")
    String vvpMinWindSamples();

    /**
     * Unit labels stand alone so other labels can append them separately from the numeric value.
     */
    @Default("m/s")
    String unitMps();

    @Default("dBZ")
    String unitDbz();

    @Default("Wind Speed")
    String vvpWindSpeed();

    @Default("Wind Dir")
    String vvpWindDir();

    @Default("RhoHV")
    String vvpRhoHv();

    @Default("Reflectivity")
    String vvpReflectivity();

    @Default("Vert Velocity")
    String vvpVertVelocity();

    /**
     * toggleOff and toggleOn are the two labels of an on/off switch.
     */
    @Default("Off")
    String toggleOff();

    @Default("On")
    String toggleOn();

    @Default("Elevation: {0}")
    String elevation(String elev);

    @Default("Tools")
    String tools();

    @Default("Timestamp")
    String timestamp();

    @Default("No data")
    String noData();

    @Default("Height")
    String pregenCappiHeightSliderName();

    @Default("Alerts")
    String alerts();

    @Default("Enabled places of interest")
    String protectedAreas();

    @Default("Composite Method")
    String algorithmType();

    @Default("Not enough sites with live products")
    String siteSelectionErrorNoLiveSites();

    @Default("Dynamic composite")
    String tempCompositeName();

    // Cursor tool

    @Default("Cursor tool request error.")
    String cursorToolError();

    @Default("Cursor tool request exception.")
    String cursorToolException();

    /**
     * Two values give "Precision: x X y"; ellipseNA below is the one-value form of the same label.
     */
    @Default("Precision: {0} X {1}")
    String ellipse(String x, String y);

    @Default("Precision: {0}")
    String ellipseNA(String value);

    @Default("Detection Efficiency")
    String detectionEfficiency();

    @Default("Degrees of Freedom")
    String degreesOfFreedom();

    /**
     * pct fills {0} and thresh fills {1}, showing the value together with the threshold it is
     * compared against.
     */
    @Default("Efficiency: {0} (> {1})")
    String efficiency(String pct, String thresh);

    @Default("DOF: {0} (> {1})")
    String degreesOfFreedomCursor(String dof, String degree);

    @Default("Type: {0}")
    String ltgType(String type);

    @Default("Time: {0}")
    String time(String time);

    @Default("Date: {0}")
    String date(String time);

}
