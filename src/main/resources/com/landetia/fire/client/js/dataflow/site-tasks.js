/*
 * js.renderTasks(page, element, sitesTasks, moduleBaseUrl): the data flow page's table of the radar sites
 * and their tasks ({id, siteName, subRows: [{id, siteName, taskName}]}), with a filter above it.
 */
(function (window) {
    var e = window.React.createElement;

    function text(key, fallback) {
        return window.localizationModule.getString(window.CONSTANTS.DATAFLOW_STRINGS, key, fallback);
    }

    function SiteTasks(props) {
        var state = window.React.useState("");
        var filter = state[0], setFilter = state[1];
        return e("div", { className: "site-tasks" },
            e("div", { className: "site-tasks-filter" },
                e("label", null, text("filter", "Filter") + " "),
                window.inputWithRegex({ value: filter, onChange: setFilter, placeholder: text("siteOrTask", "Site or task") })),
            e(window.tableWithExpandableRows, {
                rows: window.utils.sortBy(props.sitesTasks, "siteName"),
                columns: [{ key: "siteName", title: text("site", "Site") }, { key: "taskName", title: text("task", "Task") }],
                filter: filter
            }));
    }

    window.js = window.js || {};
    window.js.renderTasks = function (page, element, sitesTasks, moduleBaseUrl) {
        window.ReactDOM.render(e(SiteTasks, { sitesTasks: Array.prototype.slice.call(sitesTasks) }), element);
        return element;
    };
    (window.props = window.props || {}).siteTasksModule = true;
})(window);
