/*
 * Builds a form for a map extent's name, longitude, latitude and zoom, each checked by its own
 * validator. The constructor adds the four inputs with localized labels and error messages, then
 * validates once. getValue and setValue convert between the inputs and a MapExtent.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.DoubleRangeValidator;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminDoubleInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;

/**
 * Form group panel for name, location and zoom input of map extent.
 */
public class ExtentFormInput extends FormInputPanel<MapExtent> {

    protected static final AdminMapStrings MESSAGES = (AdminMapStrings) GWT.create(AdminMapStrings.class);
    private AdminStringInput name;
    private AdminDoubleInput longitude;
    private AdminDoubleInput latitude;
    private AdminIntegerInput zoom;

    /**
     * Constructor.
     */
    public ExtentFormInput() {
        showRequiredIndicator = false;

        //
        // Name
        //
        name = new AdminStringInput(new DefinedStringValidator());
        add(MESSAGES.name(), name, true, null, MESSAGES.valueRequired());

        //
        // Longitude
        //
        longitude = new AdminDoubleInput(new DoubleRangeValidator(-180.0, 180.0), false, 6);
        // The numeric bounds in the validator and the text bounds in the message are separate, so
        // a range change must update both. For example, a longitude of 200 lies outside -180 to
        // 180 and fails.
        add(MESSAGES.longitude(), longitude, true, null, MESSAGES.valueMustBeNumberBetween("-180", "+180"));

        //
        // Latitude
        //
        latitude = new AdminDoubleInput(new DoubleRangeValidator(-90.0, 90.0), false, 6);
        add(MESSAGES.latitude(), latitude, true, null, MESSAGES.valueMustBeNumberBetween("-90", "+90"));

        //
        // Zoom
        //
        zoom = new AdminIntegerInput(new IntegerRangeValidator(0, 32), false);
        // Zoom accepts whole numbers from 0 to 32; the same bounds appear again as text in the
        // message.
        add(MESSAGES.zoom(), zoom, true, null, MESSAGES.valueMustBeIntegerBetween("0", "32"));

        // Runs once all four inputs exist, so the initial state reflects every field.
        validate();
    }

    /**
     * Copies the form values into the given map extent.
     */
    public MapExtent updateValue(MapExtent resource) {
        // Writes into the caller's extent and returns that same object, which lets the dialog
        // update its subject in place.
        resource.setName(name.getValue());
        resource.setLon(longitude.getValue());
        resource.setLat(latitude.getValue());
        resource.setZoom(zoom.getValue());
        return resource;
    }

    @Override
    public MapExtent getValue() {
        MapExtent resource = new MapExtent();
        return updateValue(resource);
    }

    @Override
    public void setValue(MapExtent value) {
        name.setValue(value.getName());
        latitude.setValue(value.getLat());
        longitude.setValue(value.getLon());
        zoom.setValue(value.getZoom());
    }
}
