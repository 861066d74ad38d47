/*
 * colorScaleModule: the colour legend of a product. new colorScaleModule(scaleJson).init({container}) draws
 * the scale into the container: a gradient (joints) or a row of classes (map) with the values under it.
 */
(function (window) {
    function ColorScale(scale) {
        this.scale = scale;
    }

    ColorScale.prototype.init = function (options) {
        var container = options.container, scale = this.scale, doc = container.ownerDocument;
        container.innerHTML = "";
        var bar = doc.createElement("div");
        bar.className = "color-scale-bar";
        var labels = doc.createElement("div");
        labels.className = "color-scale-labels";
        if (scale.map) {
            scale.map.forEach(function (m) {
                var cell = doc.createElement("span");
                cell.className = "color-scale-class";
                cell.style.backgroundColor = m.color;
                cell.title = m.value;
                bar.appendChild(cell);
                var label = doc.createElement("span");
                label.className = "color-scale-class-label";
                label.textContent = m.value;
                labels.appendChild(label);
            });
        } else {
            var joints = scale.joints || [], stops = [];
            var min = joints.length ? joints[0].value : 0, span = joints.length > 1 ? joints[joints.length - 1].value - min : 1;
            joints.forEach(function (j) {
                // A joint ends the band before it and starts the one after it, as colorScaleTransformerModule colours.
                [j.colorBefore || j.color, j.colorAfter || j.color].forEach(function (c) {
                    if (c) { stops.push(c + " " + (100 * (j.value - min) / span) + "%"); }
                });
                var label = doc.createElement("span");
                label.className = "color-scale-value";
                label.style.left = (100 * (j.value - min) / span) + "%";
                label.textContent = Math.round(j.value * 10) / 10;
                labels.appendChild(label);
            });
            bar.style.background = stops.length > 1 ? "linear-gradient(to right, " + stops.join(", ") + ")" : "#ffffff";
        }
        container.appendChild(bar);
        container.appendChild(labels);
    };

    ColorScale.prototype.colorFor = function (value) {
        return window.colorScaleTransformerModule.colorFor(this.scale, value);
    };

    window.colorScaleModule = ColorScale;
    (window.props = window.props || {}).colorScaleModule = true;
})(window);
