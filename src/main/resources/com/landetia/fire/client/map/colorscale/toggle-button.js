/*
 * toggleButtonModule.create(label, pressed, onToggle): a button that keeps a pressed state and reports it.
 */
(function (window) {
    var module = window.toggleButtonModule = window.toggleButtonModule || {};

    module.create = function (doc, label, pressed, onToggle) {
        var b = doc.createElement("button");
        b.className = "toggle-button" + (pressed ? " toggle-button-pressed" : "");
        b.textContent = label;
        b.addEventListener("click", function () {
            pressed = !pressed;
            b.classList.toggle("toggle-button-pressed", pressed);
            onToggle(pressed);
        });
        return b;
    };

    (window.props = window.props || {}).toggleButtonModule = true;
})(window);
