/*
 * cssParserModule.parse(cssText): the rules of a style sheet as { selector: { property: value } }, read with the css.js
 * library (cssjs). The Alerts tab takes the colours of the areas it draws on the map from its style sheet this way.
 */
(function (window) {
    var module = window.cssParserModule = window.cssParserModule || {};

    module.parse = function (cssText) {
        var parser = new window.cssjs(), result = {};
        parser.parseCSS(parser.stripComments(cssText || "")).forEach(function (rule) {
            var values = result[rule.selector] = result[rule.selector] || {};
            rule.rules.forEach(function (r) { values[r.directive] = r.value; });
        });
        return result;
    };
    (window.props = window.props || {}).cssParserModule = true;
})(window);
