/*
 * WARNING_ACTIONS: the Redux actions of the warnings (event criteria) and their creators.
 */
(function (window) {
    var W = window.WARNING_ACTIONS = {
        SET_WARNINGS: "WARNING_SET_WARNINGS",
        WARNING_SAVED: "WARNING_SAVED",
        WARNING_DELETED: "WARNING_DELETED",
        EDIT_WARNING: "WARNING_EDIT",
        CHANGE_WARNING: "WARNING_CHANGE",
        SELECT_WARNINGS: "WARNING_SELECT"
    };
    W.setWarnings = function (warnings) { return { type: W.SET_WARNINGS, warnings: warnings }; };
    /** The server keeps warnings as versions: an updated warning comes back under a new id, replacing oldId. */
    W.warningSaved = function (oldId, warning) { return { type: W.WARNING_SAVED, oldId: oldId, warning: warning }; };
    W.warningDeleted = function (id) { return { type: W.WARNING_DELETED, id: id }; };
    /** Opens the warning form on a draft (null closes it). */
    W.editWarning = function (draft) { return { type: W.EDIT_WARNING, draft: draft }; };
    W.changeWarning = function (changes) { return { type: W.CHANGE_WARNING, changes: changes }; };
    /** Opens or closes the list of warnings. */
    W.selectWarnings = function (open) { return { type: W.SELECT_WARNINGS, open: open }; };
    (window.props = window.props || {}).WARNING_ACTIONS = true;
})(window);
