/*
 * Form for a map view context's title and number of zoom levels. The title must be filled and must
 * not appear in the given title list. The zoom level must be an integer from 0 to 32 and defaults
 * to 16. A valid zoom level is pushed to the single registered handler when it is set and when the
 * field loses focus.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminUniqueStringInput;

import java.util.List;

public class TitleFormInput extends FormInputPanel<MapViewContext> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    private AdminUniqueStringInput titleInput;
    private AdminIntegerInput zoomLevelInput;
    private ZoomLevelChangeHandler zoomLevelChangeHandler;
    private List<String> titleList;

    /**
     * The list is kept by reference, not copied, so the removal in setValue also changes the
     * caller's list.
     */
    public TitleFormInput(List<String> titles) {
        titleList = titles;

        titleInput = new AdminUniqueStringInput(new DefinedStringValidator(), titleList, MESSAGES.titleNotUnique());
        titleInput.setInputError(add(MESSAGES.title(), titleInput, true, null, MESSAGES.valueRequired()));

        zoomLevelInput = new AdminIntegerInput(new IntegerRangeValidator(0, 32), false); // TODO: maximum value?
        // The bounds 0 and 32 in the message are written separately from the validator's bounds,
        // so changing the range means changing both.
        add(MESSAGES.zoomLevels(), zoomLevelInput, true, null, MESSAGES.valueMustBeIntegerBetween("0", "32"));
        zoomLevelInput.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                fireZoomLevelChange();
                validate();
            }
        });
        setDefaultValues();
        validate();
    }

    /**
     * Notifies only when the current input passes validation and a handler is set; an entry such
     * as 40 is not forwarded.
     */
    private void fireZoomLevelChange() {
        if (zoomLevelInput.validate() && zoomLevelChangeHandler != null) {
            zoomLevelChangeHandler.onZoomLevelChange(zoomLevelInput.getValue());
        }
    }

    /**
     * Only one handler is kept, and it replaces any earlier one. It fires at once so the handler
     * learns the current value, which is 16 on a fresh form.
     */
    public void addZoomLevelChangeHandler(ZoomLevelChangeHandler zoomLevelChangeHandler) {
        this.zoomLevelChangeHandler = zoomLevelChangeHandler;
        fireZoomLevelChange();
    }

    private void setDefaultValues() {
        zoomLevelInput.setValue(16);
    }

    public MapViewContext updateValue(MapViewContext value) {
        value.setName(titleInput.getValue());

        // The target's general section must be non-null; getValue creates one before calling this.
        value.getGeneral().setNumberOfZoomLevels(zoomLevelInput.getValue());

        return value;
    }

    @Override
    public MapViewContext getValue() {
        MapViewContext value = new MapViewContext();
        value.setGeneral(new MapViewGeneral());
        return updateValue(value);
    }

    @Override
    public void setValue(MapViewContext value) {
        // The context's own name is dropped from the uniqueness list first, so reloading an
        // existing context does not flag its title as a duplicate.
        titleList.remove(value.getName());
        titleInput.setValue(value.getName());

        zoomLevelInput.setValue(value.getGeneral().getNumberOfZoomLevels());
        fireZoomLevelChange();
    }
}
