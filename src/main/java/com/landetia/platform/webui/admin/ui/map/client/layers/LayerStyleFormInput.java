/*
 * Edits a layer's legend settings (MapLegend): an SLD URL, names, a flag to append the SLD to
 * requests, and three sizes limited to 0–500. Turning the append flag on makes URL and name
 * required, so changing it re-runs validation. validate reports the result to the validation
 * observer, while validateWithoutNotify runs every check so that each error display is updated.
 * updateValue writes the inputs onto an existing legend and creates a legend source only when a
 * URL or name was entered; empty sizes are stored as 0.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapLegend;
import com.landetia.platform.webui.mapviewcontext.api.resource.OnlineResourceType;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.UrlValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

public class LayerStyleFormInput extends FormInputPanel<MapLegend>
{
    protected static final AdminMapStrings MESSAGES =
            GWT.create(AdminMapStrings.class);

    private AdminStringInput url;
    private AdminStringInput name;
    private AdminBooleanInput append = new AdminBooleanInput();
    private AdminIntegerInput requestWidth;
    private AdminIntegerInput requestHeight;
    private AdminIntegerInput displayHeight;
    private InputErrorDisplay urlInputError;
    private InputErrorDisplay nameInputError;
 
    public LayerStyleFormInput()
    {
        add(MESSAGES.appendSldToRequest(), append, false, null);
        // Re-validates when the flag changes, because the URL and name checks depend on it.
        append.addValueChangeHandler( new ValueChangeHandler<Boolean>()
        {
            @Override
            public void onValueChange( ValueChangeEvent<Boolean> event )
            {
                validate();
            }
        } );
        url = new AdminStringInput(TextInputBase.Type.MULTILINE, new UrlValidator(true, false));
        urlInputError = add(MESSAGES.sldUrl(), url, false, 
                SafeHtmlUtils.fromSafeConstant(MESSAGES.relativeUrlInfoHtml()), MESSAGES.invalidUrl(),true);
        name = new AdminStringInput();
        nameInputError = add(MESSAGES.name(), name, false, 
              SafeHtmlUtils.fromSafeConstant(MESSAGES.canUseMultipleCommaSeparatedNames()), "dummy");
        name.setWidthPx( 500 );
        // Accepts integers from 0 to 500; the bounds match the error message below.
        requestWidth = new AdminIntegerInput(new IntegerRangeValidator(0,500), true);
        add(MESSAGES.requestWidth(), requestWidth, false, 
                SafeHtmlUtils.fromSafeConstant(MESSAGES.requestWidthDescription()),
                MESSAGES.valueMustBeIntegerBetween("0", "500"));
        requestHeight = new AdminIntegerInput(new IntegerRangeValidator(0,500), true);
        add(MESSAGES.requestHeight(), requestHeight, false, 
                SafeHtmlUtils.fromSafeConstant(MESSAGES.requestHeightDescription()),
                MESSAGES.valueMustBeIntegerBetween("0", "500"));
        displayHeight = new AdminIntegerInput(new IntegerRangeValidator(0,500), true);
        add(MESSAGES.displayHeight(), displayHeight, false, 
                SafeHtmlUtils.fromSafeConstant(MESSAGES.displayHeightDescription()),
                MESSAGES.valueMustBeIntegerBetween("0", "500"));
        // Runs once so the error displays and the observer reflect the empty form.
        validate();
    }

    public MapLegend updateValue(MapLegend mapLegend)
    {
        String href = url.getValue();
        String title = name.getValue();
        // An existing legend source is always overwritten, even with empty values; otherwise one
        // is created only if the URL or the name is non-empty.
        if(mapLegend.getLegendSource() != null)
        {
            mapLegend.getLegendSource().setHref(href);
            mapLegend.getLegendSource().setTitle(title);
        }
        else if((href != null && !href.isEmpty()) || (title != null && !title.isEmpty()))
        {
            mapLegend.setLegendSource(new OnlineResourceType());
            mapLegend.getLegendSource().setHref(href);
            mapLegend.getLegendSource().setTitle(title);
        }
        mapLegend.setAppendSLDToRequest(append.getValue());
        // An empty integer field is stored as 0.
        mapLegend.setRequestWidth(requestWidth.getValue() == null ? 0 : requestWidth.getValue());
        mapLegend.setRequestHeight(requestHeight.getValue() == null ? 0 : requestHeight.getValue());
        mapLegend.setDisplayHeight(displayHeight.getValue() == null ? 0 : displayHeight.getValue());
        
        return mapLegend;
    }
    
    @Override
    public MapLegend getValue()
    {
        MapLegend mapLegend = new MapLegend();
        return updateValue(mapLegend);
    }

    @Override
    public void setValue( MapLegend mapLegend )
    {
        // Without a legend source, URL and name are shown as empty strings.
        url.setValue( 
                mapLegend.getLegendSource() != null ? mapLegend.getLegendSource().getHref() : "");
        name.setValue( 
                mapLegend.getLegendSource() != null ? mapLegend.getLegendSource().getTitle() : "");
        append.setValue(mapLegend.getAppendSLDToRequest());
        requestWidth.setValue(mapLegend.getRequestWidth());
        requestHeight.setValue(mapLegend.getRequestHeight());
        displayHeight.setValue(mapLegend.getDisplayHeight());
    }
    
    @Override
    public boolean validate() {
        boolean isValid = validateWithoutNotify();
        notifyValidationObserver( isValid );
        return isValid;
    }
    
    @Override
    public boolean validateWithoutNotify() {
        boolean ret = validateUrl();
        // &= rather than && so every later check still runs and updates its error display after an
        // earlier one fails.
        ret &= validateName();
        ret &= requestWidth.validate();
        ret &= requestHeight.validate();
        ret &= displayHeight.validate();
        return ret;
    }

    private boolean validateUrl()
    {
        if(url.validate())
        {
            // A URL that passes the format check still fails when append is on and the field is
            // empty: append true with url "" shows valueRequired and returns false.
            if(append.getValue() && (url.getValue() == null || url.getValue().isEmpty()))
            {
                urlInputError.show( MESSAGES.valueRequired() );
                return false;
            }
            urlInputError.hide();
            return true;
        }
        // A format failure shows the display without a specific message.
        urlInputError.show();
        return false;
        
    }
    
    private boolean validateName()
    {
        if(name.validate())
        {
            // Same rule as the URL: with append on, an empty name fails with valueRequired.
            if(append.getValue() && (name.getValue() == null || name.getValue().isEmpty()))
            {
                nameInputError.show( MESSAGES.valueRequired() );
                return false;
            }
            nameInputError.hide();
            return true;
        }
        nameInputError.show();
        return false;
    }
}
