/*
 * inputWithRegex: a React text input that accepts only text matching its pattern (props: value, pattern,
 * placeholder, onChange(value)).
 */
(function (window) {
    var e = window.React.createElement;

    window.inputWithRegex = function (props) {
        return e("input", {
            type: "text",
            className: "input-with-regex",
            value: props.value,
            placeholder: props.placeholder,
            onChange: function (event) {
                var value = event.target.value;
                if (!props.pattern || new RegExp(props.pattern).test(value)) {
                    props.onChange(value);
                }
            }
        });
    };
    (window.props = window.props || {}).inputWithRegex = true;
})(window);
