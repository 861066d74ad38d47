/*
 * CONSTANTS: values shared by the page scripts (message types of the toaster, the string bundles of the
 * data flow page and the Alerts tab, key codes).
 */
(function (window) {
    window.CONSTANTS = {
        MESSAGE_TYPE: { INFO: "INFO", SUCCESS: "SUCCESS", WARNING: "WARNING", ERROR: "ERROR" },
        DATAFLOW_STRINGS: "com.landetia.fire.client.desktop.productconfig.ProductConfigurationStrings",
        ALERT_STRINGS: "com.landetia.fire.client.alerts.AlertPageStrings",
        KEY: { ENTER: 13, ESCAPE: 27 }
    };
    (window.props = window.props || {}).CONSTANTS = true;
})(window);
