/*
 * warnItems: a React list of warnings (props: warnings, and optionally checked(warning) with onCheck(warning,
 * checked) for a check box on each, onEdit(warning) for an Edit button on each). Each row shows the warning's name,
 * icon and criteria.
 */
(function (window) {
    function e() { return window.React.createElement.apply(null, arguments); }
    function text(key) { return window.localizationModule.getString(window.CONSTANTS.ALERT_STRINGS, key); }

    function iconLabel(name) {
        var icon = window.ICONS.WARNING.filter(function (i) { return i[0] === name; })[0];
        return icon ? text(icon[1]) : name;
    }

    window.warnItems = function (props) {
        return e("ul", { className: "warning-items" }, props.warnings.map(function (warning) {
            return e("li", { key: warning.id, className: "warning-item" },
                props.checked ? e("input", {
                    type: "checkbox", checked: props.checked(warning),
                    onChange: function (event) { props.onCheck(warning, event.target.checked); }
                }) : null,
                e("span", { className: "warning-item-name" }, warning.name),
                e("span", { className: "warning-item-icon" }, iconLabel(warning.icon)),
                props.onEdit ? e("button", { onClick: function () { props.onEdit(warning); } }, text("edit")) : null,
                e("div", { className: "warning-item-criteria" },
                    warning.criterias.map(window.warningDataModule.describeCriterion).join(", ")));
        }));
    };
    (window.props = window.props || {}).warnItemsModule = true;
})(window);
