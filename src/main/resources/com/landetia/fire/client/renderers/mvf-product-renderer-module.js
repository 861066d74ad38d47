/*
 * mvfProductRendererModule.addMvfGraph: draws a motion vector field (u and v components in knots, one grid
 * cell per array element, row 0 at the top) as arrows into the target rectangle of a canvas context; only
 * the part inside the canvas is drawn and cells without a value (NaN) are skipped.
 */
(function (window) {
    var module = window.mvfProductRendererModule = window.mvfProductRendererModule || {};

    var MIN_CELL_PIXELS = 24;

    function arrow(ctx, x, y, dx, dy) {
        var length = Math.sqrt(dx * dx + dy * dy);
        if (length < 1) {
            return;
        }
        var angle = Math.atan2(dy, dx), head = Math.min(6, length / 2);
        ctx.moveTo(x - dx / 2, y - dy / 2);
        ctx.lineTo(x + dx / 2, y + dy / 2);
        ctx.lineTo(x + dx / 2 - head * Math.cos(angle - Math.PI / 6), y + dy / 2 - head * Math.sin(angle - Math.PI / 6));
        ctx.moveTo(x + dx / 2, y + dy / 2);
        ctx.lineTo(x + dx / 2 - head * Math.cos(angle + Math.PI / 6), y + dy / 2 - head * Math.sin(angle + Math.PI / 6));
    }

    module.addMvfGraph = function (ctx, u, v, startX, startY, width, height, canvasWidth, canvasHeight) {
        var rows = u.length, cols = rows ? u[0].length : 0;
        if (!rows || !cols) {
            return;
        }
        var cellW = width / cols, cellH = height / rows;
        // draw every n-th cell so that arrows stay apart when zoomed out
        var step = Math.max(1, Math.ceil(MIN_CELL_PIXELS / Math.min(cellW, cellH)));
        var maxSpeed = 0;
        for (var r = 0; r < rows; r++) {
            for (var c = 0; c < cols; c++) {
                var s = Math.sqrt(u[r][c] * u[r][c] + v[r][c] * v[r][c]);
                if (s > maxSpeed) { maxSpeed = s; }
            }
        }
        if (!(maxSpeed > 0)) {
            return;
        }
        var scale = 0.9 * step * Math.min(cellW, cellH) / maxSpeed;
        ctx.save();
        ctx.strokeStyle = "rgba(20, 20, 20, 0.85)";
        ctx.lineWidth = 1.5;
        ctx.beginPath();
        for (var row = 0; row < rows; row += step) {
            for (var col = 0; col < cols; col += step) {
                var x = startX + (col + 0.5) * cellW, y = startY + (row + 0.5) * cellH;
                if (x < 0 || y < 0 || x > canvasWidth || y > canvasHeight || isNaN(u[row][col]) || isNaN(v[row][col])) {
                    continue;
                }
                // v points north, canvas y grows downwards
                arrow(ctx, x, y, u[row][col] * scale, -v[row][col] * scale);
            }
        }
        ctx.stroke();
        ctx.restore();
    };

    (window.props = window.props || {}).mvfProductRendererModule = true;
})(window);
