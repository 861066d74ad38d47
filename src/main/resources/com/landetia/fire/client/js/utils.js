/*
 * utils: helpers of the page scripts (class names, text filters, sorting by a field).
 */
(function (window) {
    window.utils = {
        classNames: function () {
            return Array.prototype.filter.call(arguments, function (c) { return !!c; }).join(" ");
        },
        matches: function (text, filter) {
            return !filter || String(text).toLowerCase().indexOf(String(filter).toLowerCase()) !== -1;
        },
        sortBy: function (rows, field) {
            return rows.slice().sort(function (a, b) {
                return String(a[field]).localeCompare(String(b[field]));
            });
        }
    };
    // The data flow page looks the script up as utils, the Alerts tab as utilsModule.
    (window.props = window.props || {}).utils = true;
    window.props.utilsModule = true;
})(window);
