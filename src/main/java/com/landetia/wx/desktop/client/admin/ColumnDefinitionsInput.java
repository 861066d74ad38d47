package com.landetia.wx.desktop.client.admin;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.desktop.client.model.ColumnDefinitions;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * A form input to display list of column widths and initialise the values with given column definitions.
 */

public class ColumnDefinitionsInput extends DesktopFlowTableFormInput<ColumnDefinitions> {

  private final List<ComponentSizeInput> columnInputs = new ArrayList<ComponentSizeInput>();
  private final List<ContentModifiedHandler> contentModifiedHandlers = new ArrayList<ContentModifiedHandler>();

  private final ValueChangeHandler<Double> changeHandler;
  private final ComponentSizeInputChangeHandler componentSizeInputChangeHandler;

  public ColumnDefinitionsInput(ValueChangeHandler<Double> changeHandler, ComponentSizeInputChangeHandler componentSizeInputChangeHandler) {
    DesktopAdminResources.INSTANCE.css().ensureInjected();
    this.changeHandler = changeHandler;
    this.componentSizeInputChangeHandler = componentSizeInputChangeHandler;
    validate();
    notifyContentModified();
  }

  public void addContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
    contentModifiedHandlers.add(contentModifiedHandler);
  }

  protected void initColumnInputs(ColumnDefinitions portalDefinition) {
    // Remove previous rows
    for (ComponentSizeInput columnInput : columnInputs) {
      remove(columnInput);
    }
    columnInputs.clear();

    // Add rows for each column. Initialize them and add validation
    for (int col = 0; col < portalDefinition.getNbColumns(); ++col) {
      // The name is distinct for each row, for example isPercent0 and isPercent1.
      ComponentSizeInput columnInput = new ComponentSizeInput("isPercent" + col, false);

      // The label is 1-based while col is 0-based, so column 0 is shown as column 1.
      InputErrorDisplay inputError = add(DesktopAdminResources.MESSAGES.column(col + 1), columnInput, true, null,
          DesktopAdminResources.MESSAGES.valueRequired(), true);
      // Table row col is treated as this column's row, which holds only while column rows are the
      // only rows in the table.
      inputTable.getCellFormatter().getElement(col, 0).getStyle().setVerticalAlign(Style.VerticalAlign.TOP);
      inputTable.getCellFormatter().getElement(col, 0).getStyle().setPaddingTop(2, Style.Unit.PX);

      columnInput.setInputError(inputError);
      columnInput.setValue(portalDefinition.getColumn(col));
      // Every row shares the same two handlers, so a change in any column is reported the same
      // way.
      columnInput.addValueChangeHandler(changeHandler);
      columnInput.setComponentSizeInputChangeHandler(componentSizeInputChangeHandler);

      columnInputs.add(columnInput);
    }

    validate();
    notifyContentModified();
  }

  /**
   * Builds column definitions from the current values of the column inputs.
   * 
   * @return ColumnDefinitions with values for all columns.
   */
  public ColumnDefinitions updatePortalDefinitionFromInputs() {
    ColumnDefinitions columnDefinitions = new ColumnDefinitions();
    // Drops any widths the constructor put there, so the result has exactly one width per input,
    // in row order. Three inputs give three widths.
    columnDefinitions.getColumnWidths().clear();
    for (ComponentSizeInput columnInput : columnInputs) {
      columnDefinitions.addColumn(columnInput.getValue());
    }
    return columnDefinitions;
  }

  protected void notifyContentModified() {
    for (ContentModifiedHandler contentModifiedHandler : contentModifiedHandlers) {
      contentModifiedHandler.onContentModified();
    }
  }

  @Override
  public void fireEvent(GwtEvent<?> event) {
    // Events are not fired from this input, but for its attach events (a widget fires them when
    // attached). Changes reach listeners through the handlers attached to each row.
    if (!(event instanceof AttachEvent)) {
      throw new UnsupportedOperationException();
    }
    super.fireEvent(event);
  }

  @Override
  public boolean validate() {
    return super.validate();
  }

  @Override
  public ColumnDefinitions getValue() {
    // A new ColumnDefinitions is built on each call. Changing it does not change the inputs.
    return updatePortalDefinitionFromInputs();
  }

  @Override
  public void setValue(ColumnDefinitions value) {
    initColumnInputs(value);
  }

}
