/*
 * Form panel for the layer's queryable flag, holding one labelled boolean input with help text.
 * setValue copies the flag from a layer into the input, and updateValue copies it back onto a
 * given layer. getValue applies it to a fresh Layer, which carries only that flag as set here.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;

/**
 * Options panel for a Query.
 * This panel is being used with in Layers edit dialog.
 */
public class QueryOptionsPanel extends FormInputPanel<Layer> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    private AdminBooleanInput queryableLayer;

    public QueryOptionsPanel() {
        queryableLayer = new AdminBooleanInput();

        // The true argument is passed through to FormInputPanel.add; the help text is wrapped as a
        // constant without escaping.
        add(
                MESSAGES.queryable(),
                queryableLayer,
                true,
                SafeHtmlUtils.fromSafeConstant(MESSAGES.queryableHelp())
        );
    }

    @Override
    public Layer getValue() {
        Layer layer = new Layer();
        // Goes through updateValue so both paths set the flag the same way.
        return updateValue(layer);
    }

    @Override
    public void setValue(Layer layer) {
        getQueryableLayer().setValue(layer.isQueryable());
    }

    public Layer updateValue(Layer layer) {
        layer.setQueryable(getQueryableLayer().getValue());
        return layer;
    }

    @Override
    public boolean isModified() {
        // Only the boolean input's own modified state counts.
        return getQueryableLayer().isModified();
    }

    protected AdminBooleanInput getQueryableLayer()
    {
        return queryableLayer;
    }

}
