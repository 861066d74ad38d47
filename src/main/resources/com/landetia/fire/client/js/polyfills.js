/*
 * polyfills: the few newer Array and Object functions the page scripts use, for browsers that lack them.
 */
(function (window) {
    if (!Array.prototype.find) {
        Array.prototype.find = function (predicate) {
            for (var i = 0; i < this.length; i++) {
                if (predicate(this[i], i, this)) { return this[i]; }
            }
            return undefined;
        };
    }
    if (!Array.prototype.includes) {
        Array.prototype.includes = function (item) {
            return this.indexOf(item) !== -1;
        };
    }
    if (!Object.assign) {
        Object.assign = function (target) {
            for (var i = 1; i < arguments.length; i++) {
                for (var key in arguments[i]) {
                    if (Object.prototype.hasOwnProperty.call(arguments[i], key)) { target[key] = arguments[i][key]; }
                }
            }
            return target;
        };
    }
    (window.props = window.props || {}).polyfills = true;
})(window);
