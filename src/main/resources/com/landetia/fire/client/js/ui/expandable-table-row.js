/*
 * expandableTableRow: a React table row that shows its sub-rows when clicked (props: row, columns, expanded,
 * onToggle).
 */
(function (window) {
    var e = window.React.createElement;

    window.expandableTableRow = function (props) {
        var row = props.row, hasSubRows = row.subRows && row.subRows.length > 0;
        var cells = props.columns.map(function (column, index) {
            var marker = (index === 0 && hasSubRows) ? (props.expanded ? "\u25be " : "\u25b8 ") : "";
            return e("td", { key: column.key }, marker + (row[column.key] === undefined ? "" : row[column.key]));
        });
        var rows = [e("tr", { key: row.id, className: hasSubRows ? "expandable-row" : "", onClick: props.onToggle }, cells)];
        if (props.expanded && hasSubRows) {
            row.subRows.forEach(function (sub) {
                rows.push(e("tr", { key: sub.id, className: "expandable-sub-row" }, props.columns.map(function (column) {
                    return e("td", { key: column.key }, sub[column.key] === undefined ? "" : sub[column.key]);
                })));
            });
        }
        return rows;
    };
    (window.props = window.props || {}).expandableTableRow = true;
})(window);
