/*
 * GWT ClientBundle that exposes the application's own script files as text resources, with one
 * accessor per file. Each @Source path resolves relative to this interface's package, so
 * subfolders such as dataflow, map, redux, ui and warning must sit beneath it. GWT embeds the file
 * contents at compile time, and an accessor's text is read through TextResource.getText.
 */
package com.landetia.fire.client.js;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

public interface JavascriptResources extends ClientBundle {
    /**
     * Shared bundle instance produced by GWT deferred binding. It is obtained through the shared
     * GWT class rather than the client one.
     */
    JavascriptResources INSTANCE = GWT.create(JavascriptResources.class);

    @Source("polyfills.js")
    TextResource polyfills();

    @Source("constants.js")
    TextResource constants();

    @Source("css-parser.js")
    TextResource cssParser();

    @Source("products.js")
    TextResource products();

    @Source("inputWithRegex.js")
    TextResource inputWithRegex();

    @Source("localization.js")
    TextResource localization();

    @Source("utils.js")
    TextResource utils();

    @Source("validation.js")
    TextResource validation();

    /**
     * Paths with a folder prefix point into subdirectories of this package's resource folder.
     */
    @Source("dataflow/site-tasks.js")
    TextResource siteTasks();

    @Source("map/map.js")
    TextResource map();

    @Source("map/range-rings.js")
    TextResource rangeRings();

    @Source("map/shapes.js")
    TextResource shapes();

    /**
     * The Redux scripts are split into actions, reducers and state, each with its own accessor.
     */
    @Source("redux/actions/aoi-actions.js")
    TextResource reduxAoiActions();

    @Source("redux/actions/warning-actions.js")
    TextResource reduxWarningActions();

    @Source("redux/reducers/reducers.js")
    TextResource reduxReducer();

    @Source("redux/reducers/warning-reducers.js")
    TextResource reduxWarningReducer();

    @Source("redux/state/aoi-state.js")
    TextResource reduxAoiState();

    @Source("redux/state/warning-state.js")
    TextResource reduxWarningState();

    @Source("ui/expandable-table-row.js")
    TextResource expandableTableRow();

    @Source("ui/table.js")
    TextResource table();

    @Source("ui/icons.js")
    TextResource icons();

    @Source("warning/warning-data.js")
    TextResource warningDataObj();

    @Source("warning/criteria-items.js")
    TextResource criteriaItems();

    @Source("warning/criteria-validation.js")
    TextResource criteriaValidation();

    @Source("warning/warning-items.js")
    TextResource warningItems();

    @Source("warning/warning-panel-selected-warnings-aoi.js")
    TextResource warningPanelSelectedWarningsAOI();

    @Source("warning/warning-panel-edit-warnings-popup.js")
    TextResource warningPanelEditWarningsPopup();

    @Source("warning/warning-panel-select-warnings-popup.js")
    TextResource warningPanelSelectWarningsPopup();

}
