/*
 * Edits the settings of one layer usage row chosen in the list panel: group, second level group,
 * visibility, opacity, zoom range and z level. The list panel passes the chosen row to
 * setValue(LayerUsageRowData), which fills the inputs from the row's layer usage, applies defaults
 * for new rows and validates. Each input's change or blur handler writes back into that row and
 * then asks the list panel to redraw and revalidate, so setLayerUsageListPanel must be called
 * before any input event. Zoom and z level values are written only when the whole form validates;
 * otherwise the raw texts are kept on the row so they reappear when it is selected again.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.ViewContextData;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminFlowTableFormInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer specific configuration input form
 *
 */
public class LayerUsageFormInput extends AdminFlowTableFormInput<LayerUsage> {

    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();

    /**
     * Shown in the shared max zoom error display when either zoom input fails its 0 to 32 range
     * check, replacing the order message below.
     */
    private static final String ZOOM_LEVEL_RANGE_ERROR =
        MESSAGES.valueMustBeIntegerBetween("0", "32");
    /**
     * Shown instead when both zoom values are in range but max is below min, for example min 10
     * and max 5.
     */
    private static final String MAX_ZOOM_LEVEL_ERROR =
        MESSAGES.maxZoomLevelCannotBeSmallerThanMinZoomLevel();

    private Label selectedLayer;
    private AdminSingleChoiceInput<MapMenuItem> layerGroup;
    private AdminSingleChoiceInput<MapMenuItem> secondLevelGroup;
    private AdminBooleanInput visible;
    private AdminSingleChoiceInput<Integer> opacity;
    private AdminIntegerInput minZoomLevel;
    private AdminIntegerInput maxZoomLevel;
    private AdminIntegerInput zLevel;

    /**
     * Max zoom put into the form for new rows and when nothing is selected; it stays null until
     * setDefaultMaxZoomLevel is called.
     */
    private Integer defaultMaxZoomLevel;

    /**
     * Kept as a field, unlike the other error displays, because validateZoomLevels switches its
     * text between the range and the order message.
     */
    protected InputErrorDisplay maxZoomLevelInputError;

    /**
     * The row being edited; it is null before the first selection and after a deselection, and the
     * form is disabled in both cases. Every input handler writes into it.
     */
    private LayerUsageRowData layerUsageRowData;
    /**
     * Target for redraw and list validation callbacks; the list panel's constructor sets it.
     */
    private LayerUsageListPanel layerUsageListPanel;

    /** default location for new layer */
    private MapMenuItem defaultMenuLocation;

    /**
     * Constructor.
     *
     * @param viewContextData
     */
    public LayerUsageFormInput(ViewContextData viewContextData) {

        // Each helper creates one input, hooks its handler and adds it with its label to the form.
        addSelectedLayerLabel();
        addLayerGroupInput(viewContextData);
        addSecondLevelLayerGroupInput(viewContextData);
        addVisibleInput();
        addOpacityInput();
        addMinZoomLevelInput();
        addMaxZoomLevelInput();
        addZLevelInput();

        // Disabled until a layer usage is selected
        setEnabled(false);
    }

    /**
     * Only affects later setValue calls; it is not pushed into the max zoom input when set.
     */
    public void setDefaultMaxZoomLevel(Integer defaultMaxZoomLevel) {
        this.defaultMaxZoomLevel = defaultMaxZoomLevel;
    }

    private void addSelectedLayerLabel() {
        selectedLayer = GWT.create(Label.class);
        selectedLayer.addStyleName(CSS.selectedLayerLabel());

        // Read-only row; it shows the layer title, or is emptied when no layer usage is set.
        add(MESSAGES.selectedLayer(), selectedLayer, null);
    }

    /**
     * Add layer group (1st level) input element. Uses a list of layer groups
     * {@link ViewContextData#getMapMenuItemList()} for populating the
     * {@link AdminSingleChoiceInput}
     *
     * @param viewContextData
     *            used for populating the layerGroup input
     */
    private void addLayerGroupInput(ViewContextData viewContextData) {

        // Populate the select elements
        List<SelectElement<MapMenuItem>> layerGroupSelectList = new ArrayList<SelectElement<MapMenuItem>>();
        // Each menu item is listed under its title and carries the item itself as the choice
        // value.
        for (MapMenuItem menuItem : viewContextData.getMapMenuItemList()) {
            layerGroupSelectList.add(new SelectElement<MapMenuItem>(menuItem.getMenuItemTitle(), menuItem));
        }

        layerGroup = new AdminSingleChoiceInput<MapMenuItem>(layerGroupSelectList);
        // Picking a group updates the row's menu item at once, then the grid is redrawn to show
        // the new group and list validity is rechecked.
        layerGroup.addValueChangeHandler(new ValueChangeHandler<MapMenuItem>() {
            @Override
            public void onValueChange(ValueChangeEvent<MapMenuItem> event) {
                // Update grid
                layerUsageRowData.setMenuItem(event.getValue());
                layerUsageListPanel.redrawGrid();
                layerUsageListPanel.validate();
            }
        });

        add(MESSAGES.layerGroup(), layerGroup, true, null, null);

        // The first menu item becomes the group given to rows that have none; with an empty list
        // it stays null and such rows are left without a group.
        if (!viewContextData.getMapMenuItemList().isEmpty()) {
            // resolve default for new layers
            defaultMenuLocation = viewContextData.getMapMenuItemList().get(0);
        }

    }

    /**
     * Add second level layer group input element. Uses a list of layer groups
     * {@link ViewContextData#getSecondLevelMapMenuItemList()} for populating
     * the {@link AdminSingleChoiceInput}
     *
     * @param viewContextData
     *            used for populating the secondLevelGroup input
     */
    private void addSecondLevelLayerGroupInput(ViewContextData viewContextData) {

        // Populate the select elements
        List<SelectElement<MapMenuItem>> layerGroupSelectList = new ArrayList<SelectElement<MapMenuItem>>();
        for (MapMenuItem menuItem : viewContextData.getSecondLevelMapMenuItemList()) {
            layerGroupSelectList.add(new SelectElement<MapMenuItem>(menuItem.getMenuItemTitle(), menuItem));
        }

        secondLevelGroup = new AdminSingleChoiceInput<MapMenuItem>(layerGroupSelectList, true);
        secondLevelGroup.addValueChangeHandler(new ValueChangeHandler<MapMenuItem>() {
            @Override
            public void onValueChange(ValueChangeEvent<MapMenuItem> event) {
                // Same path as the first level group, but for the second level menu item.
                layerUsageRowData.setSecondLevelMenuItem(event.getValue());
                layerUsageListPanel.redrawGrid();
                layerUsageListPanel.validate();
            }
        });

        // The help text is wrapped with fromSafeConstant, so it is rendered as HTML without
        // escaping.
        add(MESSAGES.secondLevelLayerGroup(), secondLevelGroup, true,
            SafeHtmlUtils.fromSafeConstant(MESSAGES.secondLevelLayerGroupHelpInfo()), null);
    }

    private void addVisibleInput() {

        visible = new AdminBooleanInput();
        visible.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
            @Override
            public void onValueChange(ValueChangeEvent<Boolean> event) {
                // Visibility changes are written to the row at once and the grid redrawn, as for
                // the groups.
                layerUsageRowData.setVisible(event.getValue());
                layerUsageListPanel.redrawGrid();
                layerUsageListPanel.validate();
            }
        });

        add(MESSAGES.visible(), visible, false, null, null);
    }

    /**
     * Adds opacity input box that is implemented as single choice input. Range is 10-100%.
     */
    private void addOpacityInput() {
        // Ten fixed steps; the chosen value is a percentage, stored on the layer usage as a
        // fraction.
        Integer[] opacityValues = new Integer[] { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 };
        List<SelectElement<Integer>> opacitySelectList = new ArrayList<SelectElement<Integer>>();
        for (Integer opacityValue : opacityValues) {
            opacitySelectList.add(new SelectElement<Integer>(opacityValue + " %", opacityValue));
        }

        opacity = new AdminSingleChoiceInput<Integer>(opacitySelectList);
        opacity.addValueChangeHandler(new ValueChangeHandler<Integer>() {
            @Override
            public void onValueChange(ValueChangeEvent<Integer> event) {
                // Converts the percentage to a fraction, for example 30 becomes 0.3f.
                layerUsageRowData.getSubject().setLayerOpacity(
                    (float) (opacity.getValue().doubleValue() / 100.0));
                layerUsageListPanel.validate();
            }
        });

        opacity.setWidthPx(100);
        add(MESSAGES.opacity(), opacity, true, null, null);
        // Index 9 is the last step, so 100 % is preselected; setValue reapplies this for new rows.
        opacity.setDefaultSelectionIndex(9);
    }

    private void addMinZoomLevelInput() {
        // The 0 to 32 range of the validator matches the message passed to add below.
        minZoomLevel = new AdminIntegerInput(
            new IntegerRangeValidator(0, 32), false);
        // On blur the whole form is validated; the min zoom reaches the layer usage only if every
        // field is valid, so an out of range or out of order value is never stored there. List
        // validity is rechecked either way.
        minZoomLevel.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // Update grid
                if (validate()) {
                    layerUsageRowData.getSubject().setMinZoomLevel(minZoomLevel.getValue());
                }
                layerUsageListPanel.validate();
            }
        });

        // add returns the display for this row's error, which the input needs to show its own
        // range failures.
        InputErrorDisplay inputError = add(MESSAGES.minZoomLevel(), minZoomLevel, true, null,
            MESSAGES.valueMustBeIntegerBetween("0",
                "32"));
        minZoomLevel.setInputError(inputError);
    }

    private void addMaxZoomLevelInput() {
        maxZoomLevel = new AdminIntegerInput(
            new IntegerRangeValidator(0, 32), false);
        // Same blur path as min zoom, writing the max zoom only when the whole form is valid.
        maxZoomLevel.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // Update grid
                if (validate()) {
                    layerUsageRowData.getSubject().setMaxZoomLevel(maxZoomLevel.getValue());
                }
                layerUsageListPanel.validate();
            }
        });

        maxZoomLevelInputError = add(
            MESSAGES.maxZoomLevel(),
            maxZoomLevel,
            true,
            null,
            MESSAGES.valueMustBeIntegerBetween("0",
                "32"));
        maxZoomLevel.setInputError(maxZoomLevelInputError);
    }

    private void addZLevelInput() {
        // Z level allows a wider range, 0 to 1000, and sets the layer order used when the list
        // re-sorts.
        zLevel = new AdminIntegerInput(
            new IntegerRangeValidator(0, 1000), false);
        zLevel.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // update list and regrid so that layer sort order may be
                // changed
                if (validate()) {
                    // The new z level can move the row, so the list is re-sorted and scrolled to
                    // keep the edited row in view rather than just redrawn.
                    layerUsageRowData.setZLevel(zLevel.getValue());
                    layerUsageListPanel.redrawGridAndScrollToSelected(layerUsageRowData);
                }
                layerUsageListPanel.validate();
            }
        });

        InputErrorDisplay inputError = add(MESSAGES.zLevel(), zLevel, true, null, MESSAGES.valueMustBeIntegerBetween(
            "0", "1000"));
        zLevel.setInputError(inputError);
    }

    public void setLayerUsageListPanel(LayerUsageListPanel layerUsageListPanel) {
        this.layerUsageListPanel = layerUsageListPanel;
    }

    /**
     * First menu item from the view context data, or null when there is none; used for rows
     * without a group.
     */
    public MapMenuItem getDefaultMenuLocation() {
        return defaultMenuLocation;
    }

    /**
     * Shows the given row data in the form and validates the form fields.
     * A null row data disables the form.
     */
    public void setValue(LayerUsageRowData layerUsageRowData) {

        // Stored first because validate() at the end and every input handler work on this field.
        this.layerUsageRowData = layerUsageRowData;
        setEnabled(layerUsageRowData != null);

        // Loads the inputs from the row's layer usage, or only clears the layer label when the row
        // is null.
        setValue(layerUsageRowData != null ? layerUsageRowData.getSubject() : null);

        // Apply defaults when nothing is selected or the layer is new
        if (layerUsageRowData == null || layerUsageRowData.isNew()) {
            opacity.setDefaultSelectionIndex(9);
            maxZoomLevel.setValue(defaultMaxZoomLevel);
        }

        if (layerUsageRowData != null) {
            // ensure a menu is selected for the layer
            if (layerUsageRowData.getSubject().getMenuItem() == null
                && defaultMenuLocation != null) {
                // The default group is written into the row itself, not just the input, so the
                // grid needs a redraw to show it.
                layerUsageRowData.setMenuItem(defaultMenuLocation);
                layerUsageListPanel.redrawGrid();
            }

            // An invalid row's layer usage still holds its last valid values, because the blur
            // handlers store only valid input; the raw texts saved by validate() are put back so
            // the user sees what they typed.
            if (!layerUsageRowData.isValid()) {
                minZoomLevel.getWidget().setText(layerUsageRowData.getInvalidMinZoomLevel());
                maxZoomLevel.getWidget().setText(layerUsageRowData.getInvalidMaxZoomLevel());
                zLevel.getWidget().setText(String.valueOf(layerUsageRowData.getInvalidZLevel()));
            }
        }

        // Validate the selected layerUsage form field values
        validate();
    }

    /**
     * Copies every input into the given layer usage and returns it; opacity goes back from percent
     * to fraction, for example 70 to 0.7f.
     */
    public LayerUsage updateValue(LayerUsage layerUsage) {
        layerUsage.setMenuItem(layerGroup.getValue());
        layerUsage.setSecondLevelMenuItem(secondLevelGroup.getValue());
        layerUsage.setVisible(visible.getValue());
        layerUsage.setLayerOpacity((float) (opacity.getValue() / 100.0));
        layerUsage.setMinZoomLevel(minZoomLevel.getValue());
        layerUsage.setMaxZoomLevel(maxZoomLevel.getValue());
        layerUsage.setZLevel(zLevel.getValue());

        return layerUsage;
    }

    @Override
    public LayerUsage getValue() {
        // Writes the inputs into the selected row's own layer usage, so a row must be selected.
        return updateValue(layerUsageRowData.getSubject());
    };

    @Override
    public void setValue(LayerUsage layerUsage) {
        if (layerUsage != null) {
            selectedLayer.setText(layerUsage.getLayer().getTitle());
            layerGroup.setValue(layerUsage.getMenuItem());
            secondLevelGroup.setValue(layerUsage.getSecondLevelMenuItem());
            visible.setValue(layerUsage.isVisible());
            // select opacity to closest 10 % step, Math.round returns a
            // long here so the result is cast to int
            opacity.setValue((int) (Math.round(layerUsage.getLayerOpacity() * 10.0) * 10L));
            minZoomLevel.setValue(layerUsage.getMinZoomLevel());
            maxZoomLevel.setValue(layerUsage.getMaxZoomLevel());
            zLevel.setValue(layerUsage.getZLevel());

        } else {
            // With no layer usage only the label is cleared; the other inputs keep their previous
            // contents.
            selectedLayer.setText("");
        }
    }

    /**
     * Checks opacity, both zoom levels and z level, and records the result on the current row. On
     * failure the raw texts of the three numeric inputs are saved on the row, since its layer
     * usage keeps only valid values; setValue puts them back on reselection.
     */
    public boolean validate() {
        boolean isValid = true;

        // Non-short-circuit &= so that every field is validated

        isValid &= opacity.validate();
        isValid &= validateZoomLevels();
        isValid &= zLevel.validate();

        if (layerUsageRowData != null) {
            layerUsageRowData.setValid(isValid);
            if (!isValid) {
                layerUsageRowData.setInvalidMinZoomLevel(minZoomLevel.getWidget().getText());
                layerUsageRowData.setInvalidMaxZoomLevel(maxZoomLevel.getWidget().getText());
                layerUsageRowData.setInvalidZLevel(zLevel.getWidget().getText());
            }
        }

        // The observer is told the result even when no row is selected.
        notifyValidationObserver(isValid);

        return isValid;
    }

    /**
     * Each zoom input is checked against its range first; the order is compared only when both
     * pass, so getValue is read only from valid inputs.
     */
    private boolean validateZoomLevels() {
        boolean isValid = true;

        // Non-short-circuit &= so that both fields are validated

        isValid &= minZoomLevel.validate();
        isValid &= maxZoomLevel.validate();

        if (isValid) {
            // Equal values pass: min 10 with max 10 is accepted, max 5 is not.
            if (maxZoomLevel.getValue() < minZoomLevel.getValue()) {
                maxZoomLevelInputError.setText(MAX_ZOOM_LEVEL_ERROR);
                maxZoomLevelInputError.show();
                isValid = false;
            } else {
                maxZoomLevelInputError.hide();
            }
        } else {
            // Restores the range message, which an earlier order failure may have replaced in the
            // shared display.
            maxZoomLevelInputError.setText(ZOOM_LEVEL_RANGE_ERROR);
        }

        return isValid;
    }


}
