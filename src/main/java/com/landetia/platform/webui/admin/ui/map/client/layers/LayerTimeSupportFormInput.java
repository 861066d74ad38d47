/*
 * Edits a layer's time support: the time parameter mode, a real-time offset of 0–3600 and a
 * refresh rate of 0 or 10–86400. validate first enables the offset only for EVERY_REQUEST and then
 * checks both numbers, and any change of mode runs validate again. An empty refresh field and a
 * stored rate of 0 map to each other in setValue and updateValue. isModified looks at the three
 * inputs only.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerTimeSupport;
import com.landetia.platform.webui.mapviewcontext.api.resource.TimeParameter;
import com.landetia.wx.forminput.client.IntegerValidator;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

public class LayerTimeSupportFormInput extends FormInputPanel<LayerTimeSupport> 
{
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    
    AdminSingleChoiceInput<TimeParameter> supportsTime;
    AdminIntegerInput refreshRate;
    AdminIntegerInput realTimeOffset;
    InputErrorDisplay refreshRateInputError;
    InputErrorDisplay realTimeOffsetInputError;
    
    public LayerTimeSupportFormInput()
    {
        ValueChangeHandler<TimeParameter> supportsTimeHandler = new ValueChangeHandler<TimeParameter>()
        {
            @Override
            public void onValueChange( ValueChangeEvent<TimeParameter> event )
            {
                validate();
            }
        };
        List<SelectElement<TimeParameter>> supportsTimeLst = new ArrayList<>();
        supportsTimeLst.add(new SelectElement<>(MESSAGES.timeParamSupportNone(), TimeParameter.NONE));
        supportsTimeLst.add(new SelectElement<>(MESSAGES.timeParamSupportEveryRequest(), TimeParameter.EVERY_REQUEST));
        supportsTimeLst.add(new SelectElement<>(MESSAGES.timeParamSupportAnimationArchive(), TimeParameter.ANIMATION_ARCHIVE));
        supportsTime = new AdminSingleChoiceInput<TimeParameter>(supportsTimeLst);
        add(MESSAGES.appendTimeToRequest(), supportsTime, false, MESSAGES.timeHelp());
        // The mode decides whether the offset is enabled and whether a refresh rate is required,
        // so a change re-validates.
        supportsTime.addValueChangeHandler(supportsTimeHandler);
        realTimeOffset = new AdminIntegerInput(new IntegerValidator(){
            public boolean isValid( int value )
            {
                // Both ends are allowed: 0 and 3600 pass, 3601 fails.
                return value >=0 && value <=3600;
            } 
        }, true);
        realTimeOffsetInputError = add(MESSAGES.timeParamRealTimeOffset(), realTimeOffset, MESSAGES.timeParamRealTimeOffsetUnit(), false, 
                MESSAGES.timeParamRealTimeOffsetHelp(),
                MESSAGES.valueMustBeIntegerBetween("0", "3600"));
        refreshRate = new AdminIntegerInput(new IntegerValidator(){
            public boolean isValid( int value )
            {
               // 0 or 10–86400: 0 and 10 pass, 5 fails.
               return value == 0 || (value >= 10 && value <= 86400);
            }
        }, true);
        refreshRateInputError = add(MESSAGES.refreshRate(), refreshRate, MESSAGES.refreshRateUnit(), false, 
                MESSAGES.refreshRateHelp(), MESSAGES.refreshPeriodValidRange("10", "86400"));
        validate();
    }
    
    public LayerTimeSupport updateValue(LayerTimeSupport timeSupport)
    {
        timeSupport.setTimeParameter(supportsTime.getValue());
        // An empty field is stored as 0.
        Integer value = refreshRate.getValue(null);
        timeSupport.setRefreshRate(value == null ? 0 : value.intValue());
        value = realTimeOffset.getValue(null);
        timeSupport.setRealTimeOffset(value == null ? 0 : value.intValue());
        return timeSupport;
    }
    
    @Override
    public LayerTimeSupport getValue()
    {
        LayerTimeSupport timeSupport = new LayerTimeSupport();
        return updateValue(timeSupport);
    }
    
    @Override
    public void setValue(LayerTimeSupport timeSupport)
    {
        supportsTime.setValue(timeSupport.getTimeParameter());
        // A stored rate of 0 appears as an empty field.
        refreshRate.setValue(timeSupport.getRefreshRate() == 0 ? null : timeSupport.getRefreshRate());
        realTimeOffset.setValue(timeSupport.getRealTimeOffset());
    }
    
    @Override
    public boolean validate()
    {
        // The offset must be enabled or disabled before validating, because validateRealTimeOffset
        // skips a disabled input.
        realTimeOffset.setEnabled(supportsTime.getValue() == TimeParameter.EVERY_REQUEST);
        boolean isValid = validateWithoutNotify();
        notifyValidationObserver(isValid);
        return isValid;
    }

    @Override
    public boolean validateWithoutNotify()
    {
        // && short-circuits: while the offset is invalid, the refresh rate is not checked and its
        // error display is not updated.
        return validateRealTimeOffset() && validateRefreshRate();
    }

    private boolean validateRealTimeOffset()
    {
        if(realTimeOffset.isEnabled())
        {
            if(realTimeOffset.validate())
            {
                realTimeOffsetInputError.hide();
                return true;
            }
            realTimeOffsetInputError.show();
            return false;
        }
        // A disabled offset counts as valid and its error is hidden.
        realTimeOffsetInputError.hide();
        return true;
    }
    
    private boolean validateRefreshRate()
    {
        if(refreshRate.validate())
        {
            // Accepted when the rate is not 0 or the selected mode is not supported; a rate of 0
            // with a supported mode falls through to show() and fails.
            if(Integer.valueOf( 0 ).equals( refreshRate.getValue() ) == false 
                    || supportsTime.getValue().isSupported() == false)
            {
                // With a supported mode an empty rate fails with valueRequired; for example, a
                // supported mode with rate 30 passes, and with no rate it fails.
                if(supportsTime.getValue().isSupported() && refreshRate.getValue() == null)
                {
                    refreshRateInputError.show(MESSAGES.valueRequired());
                    return false;
                }
                refreshRateInputError.hide(); 
                return true;
            }
        }
        refreshRateInputError.show();
        return false;
    }
    
    @Override
    public boolean isModified()
    {
        // Only these three inputs count as changes to this form.
        return realTimeOffset.isModified() || refreshRate.isModified() || supportsTime.isModified();
    }
}
