/*
 * initColorScaleEditor(element, scaleJson, save, modify, remove, productColorsUrl, options): the fire colour
 * scale editor dialog body: name, the joint editor, and Save as new / Save / Delete / Cancel buttons. save(json, cb)
 * calls cb({status, message}) on an error; modify(json) and remove(id) answer with a JSON status at once.
 * options: colorScaleId, canModify, canDelete, name.
 */
(function (window) {
    function status(element, answer) {
        var result = (typeof answer === "string") ? JSON.parse(answer) : answer;
        var message = element.querySelector(".fire-color-scale-editor-message");
        message.textContent = (result && result.status === "error") ? (result.message || "") : "";
    }

    window.initColorScaleEditor = function (element, scaleJson, save, modify, remove, productColorsUrl, options) {
        var doc = element.ownerDocument, scale = JSON.parse(scaleJson);
        var text = function (key, fallback) {
            return window.localizationModule ? window.localizationModule.getString(
                "com.landetia.fire.client.map.colorscale.ColorScaleStrings", key, fallback) : fallback;
        };
        element.innerHTML = "";
        element.className += " fire-color-scale-editor";

        var name = doc.createElement("input");
        name.className = "fire-color-scale-editor-name";
        name.value = scale.name || options.name || "";
        element.appendChild(name);

        var body = doc.createElement("div");
        element.appendChild(body);
        var editor = new window.colorScaleEditorModule.Editor(body, scale, false);

        var message = doc.createElement("div");
        message.className = "fire-color-scale-editor-message";
        element.appendChild(message);

        var buttons = doc.createElement("div");
        buttons.className = "fire-color-scale-editor-buttons";
        function button(label, onClick) {
            var b = doc.createElement("button");
            b.className = "landetia-button";
            b.textContent = label;
            b.addEventListener("click", onClick);
            buttons.appendChild(b);
            return b;
        }
        function edited() {
            var s = editor.getScale();
            s.name = name.value;
            return JSON.stringify(s);
        }
        button(text("saveAsNew", "Save as new"), function () {
            save(edited(), function (answer) { status(element, answer); });
        });
        if (options.canModify) {
            button(text("save", "Save"), function () { status(element, modify(edited())); });
        }
        if (options.canDelete) {
            button(text("delete", "Delete"), function () { status(element, remove(String(options.name))); });
        }
        // The dialog (WxDialogBox) closes on a click on an element of class wx-dialog-close: nothing is saved.
        button(text("cancel", "Cancel"), function () {}).className += " wx-dialog-close";
        element.appendChild(buttons);
    };

    (window.props = window.props || {}).fireColorScaleEditorModule = true;
})(window);
