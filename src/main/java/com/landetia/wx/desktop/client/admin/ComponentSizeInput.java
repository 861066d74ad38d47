/*
 * A form input that edits one component size as a Double, picked by radio button as a percentage,
 * a pixel count or, if enabled, the content's own size. The mode is encoded in the value's range:
 * a fraction in (0,1] means percent, 0.0 means content size, and anything else is a pixel count.
 * Only one integer field, percent or pixels, sits under the radio panel at a time, and swapInputs
 * exchanges them. Field blurs and mode-changing radio clicks validate, call onModified when valid
 * and notify the optional ComponentSizeInputChangeHandler; a percent value change only notifies.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.forminput.client.FormInputBase;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.FormInputCss;
import com.landetia.wx.forminput.client.admin.FormInputResources;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.widgets.WxSimpleRadioButton;

public class ComponentSizeInput extends FormInputBase<Double, VerticalPanel>
{
    protected static final FormInputCss CSS = FormInputResources.INSTANCE.css();

    protected final VerticalPanel radioButtonsPanel = GWT.create(VerticalPanel.class);
    /**
     * Percent field accepts 1 to 100 and is the one shown at start; the pixels field accepts 20 to
     * 10000 and enters the panel only through swapInputs.
     */
    protected final AdminIntegerInput percentInput = new AdminIntegerInput(new IntegerRangeValidator(1, 100));
    protected final AdminIntegerInput pixelsInput = new AdminIntegerInput(new IntegerRangeValidator(20, 10000));
    /**
     * All three radio buttons are always created, but the content-size one is only added to the
     * panel when the constructor flag asks for it.
     */
    protected final WxSimpleRadioButton percentRadioButton = GWT.create(WxSimpleRadioButton.class);
    protected final WxSimpleRadioButton pixelsRadioButton = GWT.create(WxSimpleRadioButton.class);
    protected final WxSimpleRadioButton contentSizeRadioButton = GWT.create(WxSimpleRadioButton.class);
    /**
     * May stay null, in which case validate still returns its result but shows nothing.
     */
    private InputErrorDisplay inputError;
    protected ComponentSizeInputChangeHandler componentSizeInputChangeHandler;
    
    public ComponentSizeInput(boolean hasContentSizeRadio)
    {
        // Uses "isPercent" as the name given to every radio button and appended to each debug id.
        this("isPercent", hasContentSizeRadio);
    }
    
    public ComponentSizeInput(String name, boolean hasContentSizeRadio)
    {
        container.addStyleName(CSS.container());
        radioButtonsPanel.setSpacing(3);
        
        this.percentRadioButton.setName(name);
        final Label percentLabel = GWT.create(Label.class);
        percentLabel.setText(DesktopAdminResources.MESSAGES.percent());
        percentLabel.getElement().getStyle().setMarginRight(10, Style.Unit.PX);
        // Percent starts selected, matching percentInput being the field added to the main panel
        // below.
        this.percentRadioButton.setValue(true);
        percentRadioButton.addClickHandler(createPercentRadioHandler());
        this.percentRadioButton.ensureDebugId("ComponentSizeInput-percentRadioButton-" + name);
        HorizontalPanel buttonAndLabel = new HorizontalPanel();
        buttonAndLabel.add(this.percentRadioButton);
        buttonAndLabel.add(percentLabel);
        radioButtonsPanel.add(buttonAndLabel);
        
        this.pixelsRadioButton.setName(name);
        final Label pixelsLabel = GWT.create(Label.class);
        pixelsLabel.setText(DesktopAdminResources.MESSAGES.pixels());
        pixelsLabel.getElement().getStyle().setMarginRight(10, Style.Unit.PX);
        pixelsRadioButton.addClickHandler(createPixelsRadioHandler());
        this.pixelsRadioButton.ensureDebugId("ComponentSizeInput-pixelsRadioButton-" + name);
        buttonAndLabel = new HorizontalPanel();
        buttonAndLabel.add(this.pixelsRadioButton);
        buttonAndLabel.add(pixelsLabel);
        radioButtonsPanel.add(buttonAndLabel);
        
        if (hasContentSizeRadio)
        {
            this.contentSizeRadioButton.setName(name);
            final Label contentSizeLabel = GWT.create(Label.class);
            contentSizeLabel.setText(DesktopAdminResources.MESSAGES.contentSize());
            contentSizeLabel.getElement().getStyle().setMarginRight(10, Style.Unit.PX);
            contentSizeRadioButton.addClickHandler(createContentSizeRadioHandler());
            this.contentSizeRadioButton.ensureDebugId("ComponentSizeInput-contentSizeRadioButton-" + name);
            buttonAndLabel = new HorizontalPanel();
            buttonAndLabel.add(this.contentSizeRadioButton);
            buttonAndLabel.add(contentSizeLabel);
            radioButtonsPanel.add(buttonAndLabel);
        }
        
        final VerticalPanel mainPanel = GWT.create(VerticalPanel.class);
        mainPanel.add(radioButtonsPanel);
        // The main panel holds the radio panel first and then the single active field; swapInputs
        // appends the new field after the radio panel.
        mainPanel.add(percentInput);
        
        // One blur handler instance serves both fields.
        BlurHandler inputChangeHandler = createBlurHandler();
        pixelsInput.addBlurHandler(inputChangeHandler);
        pixelsInput.ensureDebugId("ComponentSizeInput-pixelsInput-" + name);
        percentInput.addBlurHandler(inputChangeHandler);
        // Only the percent field reports value changes; the pixels field reports through blur
        // alone, and this path notifies without validating.
        percentInput.addValueChangeHandler(new ValueChangeHandler<Integer>() {
            public void onValueChange(ValueChangeEvent<Integer> event) {
                onComponentSizeInputChange();
            };
        });
        percentInput.ensureDebugId("ComponentSizeInput-percentInput-" + name);
        
        highlightModified = false;
        // swapInputs and validate cast getWidget() to VerticalPanel, which relies on this main
        // panel being the widget.
        setWidget(mainPanel);
    }

    protected ClickHandler createPixelsRadioHandler()
    {
        return new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                // swapInputs returns false when pixels was already shown, so a repeated click
                // skips validation and onModified, unless content-size mode had disabled the
                // field, but still notifies the change handler.
                final boolean wasDisabled = !pixelsInput.isEnabled() || !((TextBoxBase)pixelsInput.getWidget()).isEnabled();
                if (swapInputs(percentInput, pixelsInput) || wasDisabled)
                {
                    if (validate())
                    {
                        onModified();
                    }
                }
                onComponentSizeInputChange();
            }
        };
    }

    protected boolean swapInputs(AdminIntegerInput currentInput, AdminIntegerInput newInput)
    {
        // remove returns false when currentInput isn't in the panel, meaning newInput is already
        // the one shown, so nothing is added.
        final boolean res = ((VerticalPanel)getWidget()).remove(currentInput);
        if(res)
        {
            ((VerticalPanel)getWidget()).add(newInput);
        }
        // Runs even when no swap happened, so clicking a size radio re-enables a wrapper that the
        // content-size click disabled.
        newInput.setEnabled(true);
        return res;
    }

    protected ClickHandler createPercentRadioHandler()
    {
        return new ClickHandler()
        {
            // Same flow as the pixels handler with the fields reversed.
            public void onClick(ClickEvent event)
            {
                // Both the wrapper and its inner text box are checked because setValue(0.0)
                // disables only the text box, while a content-size click disables only the
                // wrapper.
                final boolean wasDisabled = !percentInput.isEnabled() || !((TextBoxBase)percentInput.getWidget()).isEnabled();
                if (swapInputs(pixelsInput, percentInput) || wasDisabled)
                {
                    if (validate())
                    {
                        onModified();
                    }
                }
                onComponentSizeInputChange();
            }
        };
    }
    
    protected ClickHandler createContentSizeRadioHandler()
    {
        return new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                // Acts only while a field is enabled, so a repeated content-size click validates
                // nothing and sends no notification.
                if (pixelsInput.isEnabled() || percentInput.isEnabled())
                {
                    // Disables both wrappers; in this mode getValue returns 0.0 without reading
                    // either field.
                    setWidgetEnabled(false);
                    
                    if (validate())
                    {
                        onModified();
                    }
                    onComponentSizeInputChange();
                }
            }
        };
    }

    /**
     * Validates and notifies on every blur, even when validation fails.
     */
    private BlurHandler createBlurHandler()
    {
        return new BlurHandler()
        {
            public void onBlur(BlurEvent event)
            {
                if (validate())
                {
                    onModified();
                }
                onComponentSizeInputChange();
            }
        };
    }

    protected void setWidgetEnabled(boolean enabled)
    {
        percentInput.setEnabled(enabled);
        pixelsInput.setEnabled(enabled);
    }

    /**
     * Resets to percent mode at 100, so getValue then returns 1.0; it neither validates nor
     * notifies the change handler.
     */
    public void setDefault()
    {
        swapInputs(pixelsInput, percentInput);
        this.percentInput.setValue(100);
        this.percentRadioButton.setValue(true);
        this.pixelsRadioButton.setValue(false);
        this.contentSizeRadioButton.setValue(false);
        this.pixelsInput.getWidget().setText("");
    }

    @Override
    public Double getValue()
    {
        // Radio state decides the result: percent 75 gives 0.75, content size gives 0.0, pixels
        // 300 gives 300.0.
        if (percentRadioButton.getValue())
        {
            return (percentInput.getValue() / 100.0);
        }
        else if (contentSizeRadioButton.getValue())
        {
            return 0.0;
        }
        else
        {
            return (double)pixelsInput.getValue();
        }
    }

    @Override
    public void setValue(Double value, boolean fireEvents)
    {
        // Examples: 0.5 selects percent with 50, 1.0 selects percent with 100, 0.0 selects content
        // size, and 250.0 selects pixels with 250.
        if(value > 0.0 && value <= 1.0)
        {
            percentRadioButton.setValue(true);
            pixelsRadioButton.setValue(false);
            contentSizeRadioButton.setValue(false);

            swapInputs(pixelsInput, percentInput);
            // Rounds to the nearest whole percent, so 0.333 becomes 33.
            percentInput.setValue((int)Math.round(value * 100));
        }
        else if(SharedUtil.equalsDoubleFast(value, 0.0))
        {
            // No swap here: whichever field is showing stays, but its inner text box is disabled.
            contentSizeRadioButton.setValue(true);
            percentRadioButton.setValue(false);
            pixelsRadioButton.setValue(false);
            
            ((TextBoxBase)pixelsInput.getWidget()).setEnabled(false);
            ((TextBoxBase)percentInput.getWidget()).setEnabled(false);
        }
        else
        {
            pixelsRadioButton.setValue(true);
            percentRadioButton.setValue(false);
            contentSizeRadioButton.setValue(false);
            
            swapInputs(percentInput, pixelsInput);
            // Rounds to whole pixels, so 250.6 becomes 251.
            pixelsInput.setValue((int)Math.round(value));
        }
    }
    
    public void setInputError(InputErrorDisplay inputError)
    {
        // The display must not be null, since it is hidden at once.
        this.inputError = inputError;
        this.inputError.hide();
    }

    public InputErrorDisplay getInputError()
    {
        return inputError;
    }
    
    public boolean validate()
    {
        boolean valid = false;
        try
        {
            // When the input is disabled it counts as valid without reading any field.
            if(isEnabled())
            {
                // The result is discarded; only whether reading it throws matters.
                getValue();
            }
            valid = true;
            if (this.inputError != null)
            {
                this.inputError.hide();
            }
        }
        catch (RuntimeException e)
        {
            if (inputError != null)
            {
                // The message follows the selected mode: an empty field gets the display's default
                // message, while non-empty text that fails gets the percent or pixels validation
                // message.
                if (percentRadioButton.getValue())
                {
                    if (percentInput.getWidget().getText().isEmpty())
                    {
                        inputError.show();
                    }
                    else
                    {
                        inputError.show(DesktopAdminResources.MESSAGES.percentValidationError());
                    }
                }
                else
                {
                    // Effectively the pixels case, since content-size mode returns 0.0 from
                    // getValue without throwing.
                    if (pixelsInput.getWidget().getText().isEmpty())
                    {
                        inputError.show();
                    }
                    else
                    {
                        inputError.show(DesktopAdminResources.MESSAGES.pixelsValidationError());
                    }
                }
            }
        }
        return valid;
    }
    
    protected void onComponentSizeInputChange()
    {
        if(componentSizeInputChangeHandler != null)
        {
            // The handler always receives a null event, so it must not read from it.
            componentSizeInputChangeHandler.onValueChange(null);
        }
    }
    
    public void setComponentSizeInputChangeHandler(ComponentSizeInputChangeHandler componentSizeInputChangeHandler)
    {
        this.componentSizeInputChangeHandler = componentSizeInputChangeHandler;
    }
}
