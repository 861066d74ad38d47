/*
 * warningPanelEditWarningsPopup: the React form of a warning (event criteria) (props: draft, dispatch, server): name,
 * symbol, icon, the area (km²) and minutes it must hold over, and its criteria. Save checks the form
 * (validationModule) and hands the warning to AlertPage's saveWarning or updateWarning; Delete to deleteWarning.
 */
(function (window) {
    function e() { return window.React.createElement.apply(null, arguments); }
    function text(key) { return window.localizationModule.getString(window.CONSTANTS.ALERT_STRINGS, key); }

    window.warningPanelEditWarningsPopup = function (props) {
        var W = window.WARNING_ACTIONS, MESSAGE = window.CONSTANTS.MESSAGE_TYPE, data = window.warningDataModule;
        var draft = props.draft, server = props.server, invalid = draft.invalid || [];

        function change(changes) { props.dispatch(W.changeWarning(changes)); }

        function field(label, key, unit) {
            return e("label", null, e("span", null, label), e("input", {
                type: "text", name: key, value: draft[key], className: invalid.indexOf(key) !== -1 ? "invalid" : "",
                onChange: function (event) { var changes = {}; changes[key] = event.target.value; change(changes); }
            }), unit ? " " + unit : null);
        }

        function save() {
            var wrong = window.validationModule.validateWarning(draft);
            if (wrong.length > 0) {
                change({ invalid: wrong });
                return;
            }
            var w = data.toSaved(draft), criteria = data.toJavaCriteria(w.criterias, w.id, server);
            var ok = function (saved) {
                props.dispatch(W.warningSaved(draft.id, data.fromServer(saved)));
                server.addMessage(text("saveEventCriteriaSuccess"), MESSAGE.SUCCESS);
            };
            var fail = function () { server.addMessage(text("saveFail"), MESSAGE.ERROR); };
            if (draft.id) {
                server.updateWarning(draft.id, w.name, String(w.areaSqKm), w.symbol, w.icon, String(w.timeInterval), criteria, ok, fail);
            } else {
                server.saveWarning(w.name, String(w.areaSqKm), w.symbol, w.icon, String(w.timeInterval), criteria, ok, fail);
            }
        }

        function remove() {
            server.deleteWarning(draft.id, function () {
                props.dispatch(W.warningDeleted(draft.id));
                server.addMessage(text("warningDeleteSuccess"), MESSAGE.SUCCESS);
            }, function () { server.addMessage(text("deleteFail"), MESSAGE.ERROR); });
        }

        var icons = window.ICONS.WARNING.some(function (i) { return i[0] === draft.icon; }) ? window.ICONS.WARNING
            : [[draft.icon, draft.icon]].concat(window.ICONS.WARNING);
        return e("div", { className: "warning-popup" },
            e("h3", null, text("editEventCriteria")),
            field(text("name"), "name"),
            invalid.indexOf("name") !== -1 ? e("div", { className: "aoi-error" }, text("nameTooltip")) : null,
            field(text("symbol"), "symbol"),
            e("label", null, e("span", null, text("icon")), e("select", {
                value: draft.icon, onChange: function (event) { change({ icon: event.target.value }); }
            }, icons.map(function (i) { return e("option", { key: i[0], value: i[0] }, text(i[1])); }))),
            field(text("overAnAreaOf"), "areaSqKm", "km\u00b2"),
            field(text("forMoreThan"), "timeInterval", text("minutes")),
            window.criteriaItems({
                criterias: draft.criterias, invalid: invalid,
                onChange: function (criterias) { change({ criterias: criterias }); }
            }),
            e("div", { className: "aoi-buttons" },
                e("button", { onClick: save }, text("save")),
                draft.id ? e("button", { onClick: remove }, text("delete")) : null,
                e("button", { onClick: function () { props.dispatch(W.editWarning(null)); } }, text("back"))));
    };
    (window.props = window.props || {}).warningPanelEditWarningsPopupModule = true;
})(window);
