/*
 * landetiaUiCommonModule: small DOM helpers shared by the page scripts.
 */
(function (window) {
    var module = window.landetiaUiCommonModule = window.landetiaUiCommonModule || {};

    module.element = function (doc, tag, className, textContent) {
        var e = doc.createElement(tag);
        if (className) { e.className = className; }
        if (textContent !== undefined) { e.textContent = textContent; }
        return e;
    };

    module.clear = function (element) {
        while (element.firstChild) {
            element.removeChild(element.firstChild);
        }
    };

    (window.props = window.props || {}).landetiaUiCommonModule = true;
})(window);
