/*
 * tableWithExpandableRows: a React table of rows with sub-rows (props: rows, columns [{key, title}],
 * filter); clicking a row opens or closes it.
 */
(function (window) {
    var e = window.React.createElement;

    window.tableWithExpandableRows = function (props) {
        var state = window.React.useState({});
        var expanded = state[0], setExpanded = state[1];
        var rows = props.rows.filter(function (row) {
            return window.utils.matches(props.columns.map(function (c) { return row[c.key]; }).join(" "), props.filter);
        });
        return e("table", { className: "table-with-expandable-rows" },
            e("thead", null, e("tr", null, props.columns.map(function (c) { return e("th", { key: c.key }, c.title); }))),
            e("tbody", null, rows.map(function (row) {
                return window.expandableTableRow({
                    row: row, columns: props.columns, expanded: !!expanded[row.id],
                    onToggle: function () {
                        var next = Object.assign({}, expanded);
                        next[row.id] = !expanded[row.id];
                        setExpanded(next);
                    }
                });
            })));
    };
    (window.props = window.props || {}).tableWithExpandableRows = true;
})(window);
