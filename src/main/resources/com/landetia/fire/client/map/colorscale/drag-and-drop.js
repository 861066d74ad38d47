/*
 * dragAndDropModule.makeSortable(list, onMove): rows of a list element can be dragged to a new place; onMove
 * is called with the old and the new index.
 */
(function (window) {
    var module = window.dragAndDropModule = window.dragAndDropModule || {};

    module.makeSortable = function (list, onMove) {
        var dragged = null;
        Array.prototype.forEach.call(list.children, function (row) {
            row.draggable = true;
            row.addEventListener("dragstart", function () { dragged = row; row.classList.add("dragging"); });
            row.addEventListener("dragend", function () { row.classList.remove("dragging"); dragged = null; });
            row.addEventListener("dragover", function (e) { e.preventDefault(); });
            row.addEventListener("drop", function (e) {
                e.preventDefault();
                if (!dragged || dragged === row) {
                    return;
                }
                var rows = Array.prototype.slice.call(list.children);
                var from = rows.indexOf(dragged), to = rows.indexOf(row);
                list.insertBefore(dragged, from < to ? row.nextSibling : row);
                onMove(from, to);
            });
        });
    };

    (window.props = window.props || {}).dragAndDropModule = true;
})(window);
