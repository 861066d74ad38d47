/*
 * colorScaleEditorModule.Editor: edits the joints of a colour scale (value and colour, added, removed and
 * reordered) with a live preview; getScale() returns the edited scale JSON.
 */
(function (window) {
    var module = window.colorScaleEditorModule = window.colorScaleEditorModule || {};

    function Editor(container, scale, readOnly) {
        this.container = container;
        this.scale = JSON.parse(JSON.stringify(scale));
        this.readOnly = readOnly;
        this.render();
    }

    Editor.prototype.render = function () {
        var self = this, doc = this.container.ownerDocument, scale = this.scale;
        this.container.innerHTML = "";
        var preview = doc.createElement("div");
        preview.className = "color-scale-editor-preview";
        this.container.appendChild(preview);
        new window.colorScaleModule(scale).init({ container: preview });
        if (!scale.joints) {
            return;
        }
        var list = doc.createElement("div");
        list.className = "color-scale-editor-joints";
        scale.joints.forEach(function (joint, index) {
            var row = doc.createElement("div");
            row.className = "color-scale-editor-joint";
            var value = doc.createElement("input");
            value.type = "number";
            value.step = "any";
            value.value = joint.value;
            value.disabled = self.readOnly;
            value.addEventListener("change", function () {
                joint.value = parseFloat(value.value);
                scale.joints.sort(function (a, b) { return a.value - b.value; });
                self.render();
            });
            var color = doc.createElement("input");
            color.className = "color-scale-editor-color";
            color.value = joint.color || joint.colorAfter || joint.colorBefore || "#ffffff";
            color.disabled = self.readOnly;
            if (window.jscolor && !self.readOnly) {
                new window.jscolor(color, { onChange: function () { joint.color = this.toHEXString(); } });
            } else {
                color.addEventListener("change", function () { joint.color = color.value; });
            }
            color.addEventListener("change", function () { self.render(); });
            row.appendChild(value);
            row.appendChild(color);
            if (!self.readOnly) {
                var remove = doc.createElement("button");
                remove.className = "color-scale-editor-remove";
                remove.textContent = "\u00d7";
                remove.addEventListener("click", function () {
                    scale.joints.splice(index, 1);
                    self.render();
                });
                row.appendChild(remove);
            }
            list.appendChild(row);
        });
        this.container.appendChild(list);
        if (!this.readOnly) {
            window.dragAndDropModule.makeSortable(list, function (from, to) {
                var colors = scale.joints.map(function (j) { return j.color; });
                colors.splice(to, 0, colors.splice(from, 1)[0]);
                scale.joints.forEach(function (j, i) { j.color = colors[i]; });
                self.render();
            });
            var add = doc.createElement("button");
            add.className = "color-scale-editor-add";
            add.textContent = "+";
            add.addEventListener("click", function () {
                var last = scale.joints[scale.joints.length - 1];
                scale.joints.push({ value: last ? last.value + 1 : 0, color: last ? last.color : "#ffffff" });
                self.render();
            });
            this.container.appendChild(add);
        }
    };

    Editor.prototype.getScale = function () {
        return this.scale;
    };

    module.Editor = Editor;
    (window.props = window.props || {}).colorScaleEditorModule = true;
})(window);
