/*
 * Reads client settings from named JavaScript dictionaries on the host page and turns them into
 * typed values with built-in defaults. Each dictionary is looked up once during static
 * initialization; a missing one is logged and kept as null, so every later lookup against it falls
 * back to its default. The typed getters all go through getStringNoFailure and then parse the
 * text. The specific getters below fix the dictionary, key and default for each setting, and
 * getSockjsConfig and getStompConfig combine several settings into config objects.
 */
package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.Dictionary;
import com.landetia.wx.common.client.config.SockJsConfig;
import com.landetia.wx.common.client.config.StompConfig;
import com.landetia.wx.openlayers.client.OpenLayersResources;

import java.util.MissingResourceException;
import java.util.logging.Logger;

/**
 * This class provides convenient methods to access all values from client
 * ini-config dictionaries.
 */
public class ClientIniConfigurationAccess {

    /**
     * Declared before the dictionary fields because static initializers run in textual order and
     * getDictionary logs through this logger; declared below them, a missing dictionary would hit
     * a null logger during class loading.
     */
    private static final Logger log = Logger.getLogger(ClientIniConfigurationAccess.class.getName());


    /**
     * Each field is resolved once when the class loads and is never re-read; null means the
     * dictionary was absent from the host page.
     */
    private static Dictionary clientTexts = getDictionary("clientTexts");
    private static Dictionary chartDisplay = getDictionary("chartDisplay");
    private static Dictionary layout = getDictionary("layout");
    private static Dictionary openLayerMap = getDictionary("openLayerMap");
    private static Dictionary userManagement = getDictionary("userManagement");
    private static Dictionary observationCacheSettings = getDictionary("observationCacheSettings");
    private static Dictionary sockjsSettings = getDictionary("sockjsSettings");
    private static Dictionary stompSettings = getDictionary("stompSettings");
    private static Dictionary componentSettings = getDictionary("componentSettings");

    /**
     * Turns GWT's MissingResourceException for an absent dictionary into a logged warning and a
     * null result, so class loading does not fail.
     */
    private static Dictionary getDictionary(String name) {
        try {
            return Dictionary.getDictionary(name);
        }catch(MissingResourceException e) {
            log.warning("Dictionary name " + name + " is missing: " + e.getMessage());
            return null;
        }
    }

    /** Generic methods for retrieving typed values from dictionaries */

    public static String getStringNoFailure(Dictionary dictionary, String key, String defaultValue) {
        // Null stays the marker for "not found" so the final line can substitute the default in
        // one place.
        String value = null;
        try {
            // A null dictionary, meaning one that was missing at load time, skips the lookup and
            // yields the default without logging anything.
            if(dictionary != null) {
                value = dictionary.get(key);
            }
        } catch (MissingResourceException e) {
            log.info(key + " is missing in dictionary: " + e.getMessage());
            value = null;
        }
        // A key present with an empty value returns the empty string, not the default; the int,
        // double and boolean getters treat that case differently.
        return value == null ? defaultValue : value;
    }

    public static int getIntNoFailure(Dictionary dictionary, String key, int defaultValue) throws NumberFormatException {
        // The empty-string default lets one isEmpty check cover a null dictionary, a missing key
        // and a key set to empty text, and all three return defaultValue.
        String value = getStringNoFailure(dictionary, key, "");
        if (!value.isEmpty()) {
            // Only absent or empty values fall back; text such as "30s" reaches parseInt and
            // throws NumberFormatException to the caller.
            return Integer.parseInt(value);
        }
        else {
            return defaultValue;
        }
    }

    public static double getDoubleNoFailure(Dictionary dictionary, String key, double defaultValue) throws NumberFormatException {
        String value = getStringNoFailure(dictionary, key, "");
        if (!value.isEmpty()) {
            // As with ints, non-numeric text throws instead of falling back; for example "1e3"
            // parses to 1000.0.
            return Double.parseDouble(value);
        }
        else {
            return defaultValue;
        }
    }

    public static boolean getBooleanNoFailure(Dictionary dictionary, String key, boolean defaultValue) throws NumberFormatException {
        String value = getStringNoFailure(dictionary, key, "");
        if (!value.isEmpty()) {
            // parseBoolean never throws: "true" in any letter case gives true, and any other text,
            // such as "yes" or "1", gives false rather than the default.
            return Boolean.parseBoolean(value);
        }
        else {
            return defaultValue;
        }
    }

    /** Public methods for retrieving specific values */

    //From the clientTexts dictionary
    public static String getMissingDataIndicator() {
        return getStringNoFailure(clientTexts, "missingdataindicator", "///");
    }

    //From the chartDisplay dictionary
    public static String getChartSelectorParamMatcher() {
        return getStringNoFailure(chartDisplay, "selectorParamMatcher", ".*");
    }

    //From the layout dictionary
    public static int getFooterHeight(int defaultHeight) {
        // The caller supplies the fallback here, unlike isShowLabelForSingleViewContext, which
        // fixes its own.
        return getIntNoFailure(layout, "footerHeight", defaultHeight);
    }

    public static boolean isShowLabelForSingleViewContext() {
        return getBooleanNoFailure(layout, "showLabelForSingleViewContext", false);
    }

    //From the openLayerMap dictionary
    public static String getOpenLayerMarkerImageUp() {
        return getStringNoFailure(openLayerMap, "olMarkerImageUp", OpenLayersResources.MARKER_IMAGE_UP_URL);
    }

    public static String getOpenLayerMarkerImageDown() {
        return getStringNoFailure(openLayerMap, "olMarkerImageDown", OpenLayersResources.MARKER_IMAGE_DOWN_URL);
    }

    public static String getOpenLayerMarkerImageUnknown() {
        return getStringNoFailure(openLayerMap, "olMarkerImageUnknown", OpenLayersResources.MARKER_IMAGE_UNKWNOWN_URL);
    }

    public static String getOpenLayerMarkerImageWarning() {
        return getStringNoFailure(openLayerMap, "olMarkerImageWarning", OpenLayersResources.MARKER_IMAGE_WARNING_URL);
    }

    /**
     * Defaults apply per key, so an openLayerMap dictionary that sets only some keys still gets
     * these values for the rest.
     */
    public static int getOpenLayerNumberOfZoomLevels() {
        return getIntNoFailure(openLayerMap, "olNumberOfZoomLevels", 16);
    }

    public static int getOpenLayerPositionPopupWidth() {
        return getIntNoFailure(openLayerMap, "olPositionPopupWidth", 300);
    }

    public static int getOpenLayerPositionPopupHeight() {
        return getIntNoFailure(openLayerMap, "olPositionPopupHeight", 100);
    }

    public static int getOpenLayerDataPopupWidth() {
        return getIntNoFailure(openLayerMap, "olDataPopupWidth", 300);
    }

    public static int getOpenLayerDataPopupHeight() {
        return getIntNoFailure(openLayerMap, "olDataPopupHeight", 90);
    }

    public static int getOpenLayerMarkerWidth() {
        return getIntNoFailure(openLayerMap, "olMarkerWidth", 26);
    }

    public static int getOpenLayerMarkerHeight() {
        return getIntNoFailure(openLayerMap, "olMarkerHeight", 26);
    }

    public static int getOpenLayerMapWidgetHeight() {
        return getIntNoFailure(openLayerMap, "olMapWidgetHeight", 350);
    }

    public static boolean getOpenLayerIsZoomBarEnabled() {
        return getBooleanNoFailure( openLayerMap, "olZoomBarEnabled", true );
    }

    public static boolean getOpenLayerIsMousePositionEnabled() {
        return getBooleanNoFailure( openLayerMap, "olMousePositionEnabled", true );
    }

    public static boolean getOpenLayerIsScaleEnabled() {
        return getBooleanNoFailure( openLayerMap, "olScaleEnabled", true );
    }

    public static boolean getOpenLayerIsNavToolBarEnabled() {
        return getBooleanNoFailure( openLayerMap, "olNavToolBarEnabled", true );
    }

    public static boolean getOpenLayerIsLayerSwitcherEnabled() {
        return getBooleanNoFailure( openLayerMap, "olLayerSwitcherEnabled", false );
    }

    public static boolean getOpenLayerDateLineSupportEnabled() {
        return getBooleanNoFailure( openLayerMap, "olDateLineSupportEnabled", false );
    }

    public static boolean getOpenLayerNavigationAlwaysEnabled() {
        return getBooleanNoFailure(openLayerMap, "olNavigationAlwaysEnabled", false);
    }

    //From the userManagement dictionary
    public static boolean getAuthenticationMonitorEnabled(){
        // If the userManagement dictionary is absent, the monitor is enabled with the defaults
        // below: a 30000 polling interval and 4 successive failures.
        return getBooleanNoFailure(userManagement, "umAuthMonPollEnabled", true);
    }

    public static int getAuthenticationMonitorPollingInterval() {
        return getIntNoFailure(userManagement, "umAuthMonPollInterval", 30000);
    }
    public static int getAuthenticationMonitorNumberOfSuccessiveFailures() {
        return getIntNoFailure(userManagement, "umAuthMonNumSuccessiveFailures", 4);
    }
    public static String getAuthenticationMonitorAfterFailureUrl() {
        return getStringNoFailure(userManagement, "umAuthMonAfterFailureUrl", "login");
    }
    public static String getAuthenticationMonitorErrorUrl() {
        return getStringNoFailure(userManagement, "umAuthMonErrorUrl", "error");
    }
    public static String getAuthenticationMonitorErrorCauseParam() {
        return getStringNoFailure(userManagement, "umAuthMonErrorCauseParam", "cause");
    }


    //From the observationCacheSettings dictionary
    public static boolean getClientCacheEnabled() {
        return getBooleanNoFailure(observationCacheSettings, "clientObservationCacheEnabled", true);
    }

    public static int getClientCacheTimeGranularity() {
        return getIntNoFailure(observationCacheSettings, "latestObservationCacheTimeGranularity", 20);
    }

    public static int getClientCacheTimespan() {
        return getIntNoFailure(observationCacheSettings, "observationsCacheTimeSpan", 120);
    }

    public static int getClientCacheStationBatchSize() {
        return getIntNoFailure(observationCacheSettings, "requesterStationBatchSize", 5);
    }

    public static int getClientCacheRangeRequesterTimeBatchSize() {
        // The default is 60 * 60 = 3600.
        return getIntNoFailure(observationCacheSettings, "rangeRequesterTimeBatchSize", 60 * 60);
    }

    public static int getClientCacheRangeRequesterPollingRate() {
        return getIntNoFailure(observationCacheSettings, "rangeRequesterPollingRate", 20);
    }

    public static int getStationAndParameterPollRate() {
        return getIntNoFailure(observationCacheSettings, "stationAndParameterPollRate", 600);
    }

    public static boolean getDisplayFullCapabilityName() {
        return getBooleanNoFailure(observationCacheSettings, "displayFullCapabilityName", false);
    }


    //From the sockjsSettings dictionary
    public static SockJsConfig getSockjsConfig() {
        // The value is split on commas without trimming, so "xhr-polling, jsonp-polling" keeps a
        // leading space on the second entry; the default splits into four names.
        String[] transports = getStringNoFailure(sockjsSettings, "sockjsTransports", "jsonp-polling,xdr-polling,iframe-xhr-polling,xhr-polling").split(",");
        // The default is built on each call from the host page base URL, so a base ending in
        // "app/" gives "app/messaging/stomp" under that same location.
        String connectionUrl = getStringNoFailure(sockjsSettings, "sockjsConnectionUrl", GWT.getHostPageBaseURL()+"messaging/stomp");
        return new SockJsConfig(transports, connectionUrl);
    }

    //From the stompSettings dictionary
    public static StompConfig getStompConfig() {
        String username = getStringNoFailure(stompSettings, "stompUsername", "login");
        String password = getStringNoFailure(stompSettings, "stompPassword", "passcode");
        // Both heartbeats default to 30000 independently; non-numeric text in either one throws
        // NumberFormatException before any StompConfig is built.
        int incomingHeartbeat = getIntNoFailure(stompSettings, "incomingHeartbeat", 30000);
        int outgoingHeartbeat = getIntNoFailure(stompSettings, "outgoingHeartbeat", 30000);
        return new StompConfig(username, password, incomingHeartbeat, outgoingHeartbeat);
    }

    public static Boolean getConfirmationOnClose() {
        // The primitive result is autoboxed, so this never returns null.
        return getBooleanNoFailure(componentSettings, "confirmationOnClose", false);
    }
}
