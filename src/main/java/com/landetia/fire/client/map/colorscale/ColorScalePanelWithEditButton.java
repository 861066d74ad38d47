/*
 * Combines a DefaultColorScalePanel that draws the scale, an edit button and a
 * ColorScaleSelectorPanel. Each ColorScalePanel call is forwarded to the inner panels. The button
 * opens a ColorScaleEditorPanel on the scale the inner panel currently holds. A saved result is
 * cached as ACTIVE and fed back through update, so both inner panels refresh. The button is shown
 * only while the current scale has a version above zero, checked when the data type name changes
 * or the panel is cleared.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.fire.client.map.colorscale.selector.ColorScaleSelectorPanel;
import com.landetia.fire.colorscale.shared.dto.ColorScaleStatus;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithIdAndStatus;
import com.landetia.wx.dialog.client.DialogCss;
import com.landetia.wx.dialog.client.DialogResources;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

/**
 * ColorScalePanel which includes edit button for changing color scale table (color limits etc.)
 */
public class ColorScalePanelWithEditButton extends Composite implements ColorScalePanel {

    private static final ColorScaleResources RES = GWT.create(ColorScaleResources.class);
    private static final ColorScaleResources.Css CSS = RES.css();

    private static final ColorScaleStrings STRINGS = GWT.create(ColorScaleStrings.class);

    private static final String DEBUGID_COLORSCALE_EDIT = "color-scale-edit-button";
    private static final DialogCss DIALOG_CSS = DialogResources.INSTANCE.css();

    /**
     * Holds the current scale. getDataType, the editor and the visibility check all read from it.
     */
    private final DefaultColorScalePanel defaultColorScalePanel = new DefaultColorScalePanel();
    private final ColorScaleSelectorPanel selectorPanel = new ColorScaleSelectorPanel();
    /**
     * Its visibility is recomputed only in updateDataTypeName and clearPanel, not in update or
     * setDataType.
     */
    private final Button editButton;

    public ColorScalePanelWithEditButton() {
        CSS.ensureInjected();
        DIALOG_CSS.ensureInjected();
        FlowPanel container = new FlowPanel();
        editButton = new Button(STRINGS.edit());
        editButton.addStyleName(CSS.editButton());
        editButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                openColorScaleEditor();
            }
        });
        editButton.ensureDebugId(DEBUGID_COLORSCALE_EDIT);
        container.add(defaultColorScalePanel);
        container.add(editButton);
        container.add(selectorPanel);
        initWidget(container);
    }

    @Override
    public void update(ColorScaleWithId colorScale) {
        // Both inner panels get the same scale. The edit button's visibility is not re-evaluated
        // here.
        defaultColorScalePanel.update(colorScale);
        selectorPanel.update(colorScale);
    }

    @Override
    public void updateDataTypeName(String dataTypeName) {
        defaultColorScalePanel.updateDataTypeName(dataTypeName);
        updateVisibility();
    }

    @Override
    public void setDataType(DataType dataType) {
        defaultColorScalePanel.setDataType(dataType);
        // The selector is also told the data type, so it stays in step with the drawn panel.
        selectorPanel.update(dataType);
    }

    @Override
    public DataType getDataType() {
        return defaultColorScalePanel.getDataType();
    }

    @Override
    public void clearPanel() {
        defaultColorScalePanel.clearPanel();
        updateVisibility();
    }

    /**
     * Creates a new dialog on each click, positioned from the current window size.
     */
    private void openColorScaleEditor() {
        ColorScaleEditorPanel colorScaleEditorPanel = new ColorScaleEditorPanel(
                defaultColorScalePanel.getColorScale(), new SimpleAsyncCallback<ColorScaleWithId>() {
                    @Override
                    public void onSuccess(ColorScaleWithId result) {
                        // Caches the result, then redraws both inner panels with it.
                        ColorScaleCache.INSTANCE.put(ImmutableColorScaleWithIdAndStatus.builder()
                                .colorScale(result).status(ColorScaleStatus.ACTIVE).build());
                        update(result);
                    }
                });

        // Non-modal dialog, but with the glass panel dimming the background.
        colorScaleEditorPanel.setModal(false);
        colorScaleEditorPanel.setGlassEnabled(true);
        colorScaleEditorPanel.setGlassStyleName(CSS.glassPanel());

        // Centers the popup horizontally. For example, a 1200 px window and a 800 px popup give
        // left = 200, and top is 90 for a 900 px high window. A window narrower than the popup
        // gives a negative left.
        int left = (Window.getClientWidth() - CSS.editorPopupWidth()) / 2;
        int top = Window.getClientHeight() / 10; // leave 1/10 top margin

        // Set the position of the popup
        colorScaleEditorPanel.setPopupPosition(left, top);
        colorScaleEditorPanel.show();
    }

    private void updateVisibility() {
        ColorScaleWithId colorScale = defaultColorScalePanel.getColorScale();
        // A null scale hides the button, as does a version of zero or below.
        editButton.setVisible(colorScale != null && colorScale.getColorScale().getVersion() > 0);
    }

}
