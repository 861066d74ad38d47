/*
 * CONSTANTS: values shared by the page scripts (message types of the toaster, the string bundle of the
 * data flow page, key codes).
 */
(function (window) {
    window.CONSTANTS = {
        MESSAGE_TYPE: { INFO: "INFO", SUCCESS: "SUCCESS", WARNING: "WARNING", ERROR: "ERROR" },
        DATAFLOW_STRINGS: "com.landetia.fire.client.desktop.productconfig.ProductConfigurationStrings",
        KEY: { ENTER: 13, ESCAPE: 27 }
    };
    (window.props = window.props || {}).CONSTANTS = true;
})(window);
