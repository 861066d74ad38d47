/*
 * Assembles the query section of the layer edit dialog from three parts: the queryable option
 * panel, the parameter grid and the parameter input. The constructor links grid and input to each
 * other before either is used, since the grid forwards selections and deletions to the input.
 * Loading, saving, validation and observer setup are each forwarded to the parts.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormPanelImpl;
import com.landetia.platform.webui.admin.ui.map.client.layers.LayerEditDialogController;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;

/**
 * The panel that contains Query info.
 * This panel is being used with in Layers edit dialog.
 */
public class QueryPanel extends FormPanelImpl  {

    QueryOptionsPanel queryOptionsPanel;
    QueryGridPanel queryGridPanel;
    QueryParametersInput queryParametersInput;

    public QueryPanel() {
        queryGridPanel = GWT.create(QueryGridPanel.class);
        queryGridPanel.setHeight("210px");
        queryParametersInput = GWT.create(QueryParametersInput.class);
        queryOptionsPanel = GWT.create(QueryOptionsPanel.class);
        // Two-way link: the input gets the grid to act on, and the grid sends selected rows and
        // removals to the input.
        queryParametersInput.setGrid(queryGridPanel);
        queryGridPanel.setInput(queryParametersInput);
        add(queryOptionsPanel);
        add(queryGridPanel);
        add(queryParametersInput);
    }

    public void initialize(Layer subject) {
        getQueryOptionsPanel().initialize(subject);
        // The input is not initialized here; it receives rows as the grid's selection changes.
        getQueryGridPanel().initialize(subject);
    }

    public void setValidationObserver(LayerEditDialogController observer) {
        getQueryOptionsPanel().setValidationObserver(observer);
        getQueryGridPanel().setValidationObserver(observer);
        getQueryParametersInput().setValidationObserver(observer);
    }

    public void updateValue(Layer subject) {
        getQueryOptionsPanel().updateValue(subject);
        // Both parts write into the same layer: the queryable flag and the parameter string.
        getQueryGridPanel().updateValue(subject);
    }

    @Override
    public boolean validateWithoutNotify() {
        // Evaluation short-circuits, so once the grid fails, the input and options are not
        // validated and their error displays stay as they were.
        return getQueryGridPanel().validateWithoutNotify() && getQueryParametersInput().validateWithoutNotify() &&
                getQueryOptionsPanel().validateWithoutNotify();
    }

    @Override
    public boolean isModified() {
        // Also short-circuits: the first modified part ends the check.
        return getQueryGridPanel().isModified() || getQueryParametersInput().isModified()
               || getQueryOptionsPanel().isModified();
    }

    protected QueryOptionsPanel getQueryOptionsPanel() {
        return queryOptionsPanel;
    }

    protected QueryGridPanel getQueryGridPanel() {
        return queryGridPanel;
    }

    protected QueryParametersInput getQueryParametersInput() {
        return queryParametersInput;
    }

}
