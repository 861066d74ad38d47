package com.landetia.platform.webui.admin.ui.common.client;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.forminput.client.DoubleRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminDoubleInput;

/**
 * Form group for an area given by its minimum and maximum latitude and longitude.
 * Subclasses call addLatLonInputs and map the four inputs to their value type.
 */
public abstract class LatLonFormInput<T> extends FormInputPanel<T> {

    protected static final AdminCommonMessages COMMON_MESSAGES = GWT.create(AdminCommonMessages.class);

    protected AdminDoubleInput minLatInput;
    protected AdminDoubleInput maxLatInput;
    protected AdminDoubleInput minLonInput;
    protected AdminDoubleInput maxLonInput;

    /** Adds the four inputs, latitudes limited to -90..90 and longitudes to -180..180. */
    protected void addLatLonInputs() {
        String latError = COMMON_MESSAGES.valueMustBeNumberBetween("-90", "+90");
        String lonError = COMMON_MESSAGES.valueMustBeNumberBetween("-180", "+180");

        minLatInput = new AdminDoubleInput(new DoubleRangeValidator(-90.0, 90.0), false, 6);
        add(COMMON_MESSAGES.minLatitude(), minLatInput, true, null, latError);

        maxLatInput = new AdminDoubleInput(new DoubleRangeValidator(-90.0, 90.0), false, 6);
        add(COMMON_MESSAGES.maxLatitude(), maxLatInput, true, null, latError);

        minLonInput = new AdminDoubleInput(new DoubleRangeValidator(-180.0, 180.0), false, 6);
        add(COMMON_MESSAGES.minLongitude(), minLonInput, true, null, lonError);

        maxLonInput = new AdminDoubleInput(new DoubleRangeValidator(-180.0, 180.0), false, 6);
        add(COMMON_MESSAGES.maxLongitude(), maxLonInput, true, null, lonError);
    }
}
