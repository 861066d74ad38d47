/*
 * criteriaItems: the React editor of a warning's criteria (props: criterias, invalid, onChange(criterias)). Each row
 * takes the product (PRODUCTS), the threshold sign and value and the product's settings; rows can be added and
 * deleted.
 */
(function (window) {
    function e() { return window.React.createElement.apply(null, arguments); }
    function text(key) { return window.localizationModule.getString(window.CONSTANTS.ALERT_STRINGS, key); }

    window.criteriaItems = function (props) {
        var products = window.PRODUCTS;

        function change(index, changes) {
            props.onChange(props.criterias.map(function (c, i) { return i === index ? Object.assign({}, c, changes) : c; }));
        }

        function row(criterion, index) {
            var product = products.find(criterion);
            var invalid = window.criteriaValidationModule.validate(criterion);
            var shown = props.invalid.indexOf("criterion" + index) !== -1;
            function input(field, value, onValue) {
                return e("input", {
                    type: "text", size: 5, value: value, className: shown && invalid.indexOf(field) !== -1 ? "invalid" : "",
                    onChange: function (event) { onValue(event.target.value); }
                });
            }
            return e("li", { key: index, className: "criteria-item" },
                e("select", {
                    value: product ? products.list.indexOf(product) : "",
                    onChange: function (event) {
                        var fresh = window.warningDataModule.newCriterion(products.list[event.target.value]);
                        change(index, {
                            productType: fresh.productType, productValue: fresh.productValue, dataType: fresh.dataType,
                            productSettings: fresh.productSettings
                        });
                    }
                }, (product ? [] : [e("option", { key: "", value: "" }, window.warningDataModule.describeCriterion(criterion))])
                    .concat(products.list.map(function (p, i) { return e("option", { key: i, value: i }, p.label); }))),
                e("select", {
                    value: criterion.thresholdSign,
                    onChange: function (event) { change(index, { thresholdSign: event.target.value }); }
                }, e("option", { value: "GREATER" }, ">"), e("option", { value: "SMALLER" }, "<")),
                input("thresholdValue", criterion.thresholdValue, function (v) { change(index, { thresholdValue: v }); }),
                e("span", null, product ? text(product.unit) : ""),
                Object.keys(criterion.productSettings || {}).map(function (key) {
                    var label = products.settingLabels[key] || [key, ""];
                    return e("span", { key: key, className: "criteria-setting" }, text(label[0]) + " ",
                        input(key, criterion.productSettings[key], function (v) {
                            var settings = Object.assign({}, criterion.productSettings);
                            settings[key] = v;
                            change(index, { productSettings: settings });
                        }), " " + text(label[1]));
                }),
                e("button", {
                    onClick: function () { props.onChange(props.criterias.filter(function (c, i) { return i !== index; })); }
                }, text("delete")));
        }

        return e("div", { className: "criteria-items" },
            e("ul", null, props.criterias.map(row)),
            e("button", {
                onClick: function () { props.onChange(props.criterias.concat([window.warningDataModule.newCriterion()])); }
            }, text("addCriterion")));
    };
    (window.props = window.props || {}).criteriaItemsModule = true;
})(window);
