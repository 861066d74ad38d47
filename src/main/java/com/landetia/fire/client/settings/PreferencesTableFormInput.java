/*
 * Builds a three-column form table for the preferences page: a label, an input and an optional
 * help cell. The constructor injects the page stylesheet and tags each column with a default
 * class. Each add call appends one row at the current end of the table, and the form-input
 * overloads pass the input to addInput before placing it. A help cell can be any widget, or a
 * panel built from text plus a tooltip icon.
 */
package com.landetia.fire.client.settings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.ObjectTableFormInput;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltip;

/**
 * Custom {@link ObjectTableFormInput} class to be used in the
 * {@link UserPreferencesPage} user interface. The main purpose of this class
 * is to provide styling for the form-like table rows within the preferences
 * page.
 */
public class PreferencesTableFormInput extends ObjectTableFormInput
{
    private static final UserPreferencesPageResources UPP_RES = GWT.create(UserPreferencesPageResources.class);
    private static final UserPreferencesPageResources.Css UPP_CSS = UPP_RES.css();

    /**
     * Injects the shared stylesheet and applies the default column classes, so a new form is
     * styled without further calls.
     */
    public PreferencesTableFormInput()
    {
        UPP_CSS.ensureInjected();
        applyAllDefaultStyles();
    }

    /**
     * Column 0 holds labels, column 1 inputs and column 2 help. Each setter adds a class to its
     * column and keeps any class added earlier.
     */
    public void setLabelStyle(String labelStyle)
    {
        inputTable.getColumnFormatter().addStyleName(0, labelStyle);
    }

    public void setInputStyle(String inputStyle)
    {
        inputTable.getColumnFormatter().addStyleName(1, inputStyle);
    }

    public void setHelpStyle(String helpStyle)
    {
        inputTable.getColumnFormatter().addStyleName(2, helpStyle);
    }

    /**
     * The input is passed to addInput and then laid out by this class's own row helpers.
     */
    @Override
    public void add(String label, FormInput<?> formInput)
    {
        addInput(formInput);
        addWidgetRow(label, formInput);
    }

    public void add(String label, FormInput<?> formInput, IsWidget helpWidget)
    {
        addInput(formInput);
        addWidgetRow(label, formInput, helpWidget);
    }

    /**
     * Same as the help-widget overload, but the help cell is built from the text and a tooltip
     * icon that carries the given HTML and debug id.
     */
    public void add(String label, FormInput<?> formInput, SafeHtml helpHtml, String helpText, String debugId)
    {
        addInput(formInput);
        addWidgetRow(label, formInput, getHelpWidget(helpHtml, helpText, debugId));
    }

    /**
     * Adds a row without a help cell and without passing the widget to addInput; the page's locale
     * and unit radio buttons use this path.
     */
    public void addWidgetRow(String label, IsWidget formInput)
    {
        int row = addRowInternal(label);
        inputTable.setWidget(row, 1, formInput);
    }

    public void addWidgetRow(String label, IsWidget widget, IsWidget helpWidget)
    {
        int row = addRowInternal(label, helpWidget);
        inputTable.setWidget(row, 1, widget);
    }

    //
    // Private helpers
    //

    private int addRowInternal(String label)
    {
        // The new row index equals the current row count, so each call appends below the existing
        // rows; for an empty table it is 0.
        int row = inputTable.getRowCount();
        Label labelWidget = new Label(label);
        // The 20 px left padding indents every label by the same amount.
        labelWidget.getElement().getStyle().setPaddingLeft(20.0, Style.Unit.PX);
        inputTable.setWidget(row, 0, labelWidget);
        return row;
    }

    private int addRowInternal(String label, IsWidget helpWidget)
    {
        int row = addRowInternal(label);
        inputTable.setWidget(row, 2, helpWidget);
        return row;
    }

    /**
     * The help text label comes first and the icon follows with a 4 px left margin. Hovering the
     * icon shows the HTML tooltip.
     */
    private HorizontalPanel getHelpWidget(SafeHtml hooverHelpHtml, String helpText, String debugId)
    {
        HorizontalPanel horizontalPanel = new HorizontalPanel();
        Image helpIcon = new Image(RES.helpButton());
        // Add tooltip upon that icon
        new GenericTooltip(hooverHelpHtml).registerForWidget(helpIcon);

        // The debug id goes on the icon, the element the tooltip is bound to.
        helpIcon.ensureDebugId(debugId);

        helpIcon.getElement().getStyle().setMarginLeft(4.0, Style.Unit.PX);
        horizontalPanel.add(new Label(helpText));
        horizontalPanel.add(helpIcon);
        return horizontalPanel;
    }

    private void applyAllDefaultStyles()
    {
        setLabelStyle(UPP_CSS.formLabel());
        setInputStyle(UPP_CSS.formInput());
        setHelpStyle(UPP_CSS.formHelp());
    }
}
