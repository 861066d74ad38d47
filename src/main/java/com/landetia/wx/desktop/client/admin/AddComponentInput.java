/*
 * Builds a four-row form for a new grid component: a component selector, a height input starting
 * at 1.0, and column and column-span selectors that each offer 1 to nbColumns and start at 1.
 * getValue assembles a fresh PortalComponent from the current selections and turns the 1-based
 * column into a 0-based one. setValue refuses to load an existing component, so the form always
 * starts from these defaults. The constructor validates once at the end, and later height changes
 * validate again.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.user.client.ui.ListBox;
import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.desktop.client.model.PortalComponent;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub class of DesktopFlowTableFormInput determines what values/selections are displayed for adding a new component to the grid.
 *  This shows the list of available components and the values of their properties for new components.
 */
public class AddComponentInput extends DesktopFlowTableFormInput<PortalComponent> {

  protected AdminSingleChoiceInput<String> componentSelector;
  protected ComponentSizeInput componentSizeInput;
  protected AdminSingleChoiceInput<Integer> columnInput;
  protected AdminSingleChoiceInput<Integer> columnSpanInput;
  protected InputErrorDisplay componentSelectorError;
  protected final List<String> availableComponents;

  public AddComponentInput(List<String> availableComponents, int nbColumns) {
    this.availableComponents = availableComponents;
    DesktopAdminResources.INSTANCE.css().ensureInjected();
    List<SelectElement<String>> componentSelectorList = new ArrayList<SelectElement<String>>();
    // Every entry passes the component name as both constructor arguments, so the selector's value
    // is the name itself. An empty list gives a selector with no choices.
    for (String type : availableComponents) {
      componentSelectorList.add(new SelectElement<String>(type, type));
    }

    componentSelector = new AdminSingleChoiceInput<String>(componentSelectorList);
    // add places the selector in a new table row and returns that row's error display, which is
    // then handed back to the selector.
    componentSelectorError = add(DesktopAdminResources.MESSAGES.pageTitle(), componentSelector, true, null,
        DesktopAdminResources.MESSAGES.valueRequired());
    componentSelector.setInputError(componentSelectorError);
    componentSelector.getWidget().ensureDebugId("AddComponentInput-componentSelector");
    componentSelectorError.getErrorMessageLabel().ensureDebugId("AddComponentInput-componentSelector");

    componentSizeInput = new ComponentSizeInput(true);
    InputErrorDisplay inputError = add(DesktopAdminResources.MESSAGES.componentHeight(), componentSizeInput, true, null,
        DesktopAdminResources.MESSAGES.valueRequired(), true);
    componentSizeInput.setInputError(inputError);
    componentSizeInput.setValue(1.0);
    // Row 1 is the height row, the second one added after the selector at row 0. Its label cell is
    // top-aligned with 2px padding, the same styling ColumnDefinitionsInput gives its size rows.
    inputTable.getCellFormatter().getElement(1, 0).getStyle().setVerticalAlign(Style.VerticalAlign.TOP);
    inputTable.getCellFormatter().getElement(1, 0).getStyle().setPaddingTop(2, Style.Unit.PX);
    // A height change re-runs validation so the error displays follow the new size at once.
    componentSizeInput.setComponentSizeInputChangeHandler(new ComponentSizeInputChangeHandler() {

      @Override
      public void onValueChange(ValueChangeEvent event) {
        validate();
      }
    });

    // initialize column selector
    NumberFormatter singleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnFormatSingle());
    NumberFormatter multipleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnFormatMultiple());
    // Choices run from 1 to nbColumns. For example, nbColumns 3 offers 1, 2 and 3, each labelled
    // through one of the two formatters.
    columnInput = createAdminSingleChoiceIntegerInput(singleFmt, multipleFmt, 1, nbColumns);
    inputError = add(DesktopAdminResources.MESSAGES.componentColumn(), columnInput, true, null,
        DesktopAdminResources.MESSAGES.valueRequired());
    columnInput.setWidthPx(100); // narrow
    columnInput.setInputError(inputError);
    columnInput.setValue(1);
    columnInput.getWidget().ensureDebugId("AddComponentInput-columnInput");

    // initialize column span selector
    singleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnSpanFormatSingle());
    multipleFmt = new NumberFormatter(DesktopAdminResources.MESSAGES.componentColumnSpanFormatMultiple());
    // The span choices do not depend on the selected column. Both lists always run from 1 to
    // nbColumns.
    columnSpanInput = createAdminSingleChoiceIntegerInput(singleFmt, multipleFmt, 1, nbColumns);
    inputError = add(DesktopAdminResources.MESSAGES.componentColumnSpan(), columnSpanInput, true, null,
        DesktopAdminResources.MESSAGES.valueRequired());
    columnSpanInput.setWidthPx(100); // narrow
    columnSpanInput.setValue(1);
    columnSpanInput.setInputError(inputError);
    columnSpanInput.getWidget().ensureDebugId("AddComponentInput-columnSpanInput");

    // This runs before AddComponentDialogController can set a validation observer, which is why
    // the controller makes its own first check.
    validate();
  }

  @Override
  public PortalComponent getValue() {
    // A new object is built on every call from whatever is selected at that moment.
    PortalComponent portalComponent = new PortalComponent();
    portalComponent.setComponentName(componentSelector.getValue());
    // the selector is 1-based, the model column is 0-based
    portalComponent.setColumn(columnInput.getValue() - 1);
    // The span is stored as chosen with no offset. For example, column choice 2 with span 2 gives
    // column 1 and span 2. If the column selector returned null, the subtraction above would unbox
    // null and throw NullPointerException.
    portalComponent.setColumnSpan(columnSpanInput.getValue());
    portalComponent.setHeight(componentSizeInput.getValue());
    return portalComponent;
  }

  @Override
  public void setValue(PortalComponent value) {
    // Because this always throws, AddComponentPanel.initDefinition, which forwards here, always
    // throws too.
    throw new UnsupportedOperationException("We don't allow to edit existing components here. Use the portlet mediator instead.");
  }

}
