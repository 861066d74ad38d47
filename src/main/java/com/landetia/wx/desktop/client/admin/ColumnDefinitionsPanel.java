/*
 * Shows a header, one panel-wide error icon and a ColumnDefinitionsInput, all hidden until
 * initDefinition or initNbColumns supplies definitions. Validation has two stages: the rows are
 * checked first, and only if they pass is the ColumnDefinitions built from them checked as a
 * whole. The panel error shows only when the rows pass but the whole fails. With the no-argument
 * constructor, a row value change informs content-modified handlers only when the result is valid,
 * while other size-input changes only revalidate. validate reports to the optional observer;
 * validateWithoutNotify does not.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.desktop.client.model.ColumnDefinitions;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel for editing column definitions. Initializes the column inputs and validates their values.
 */
public class ColumnDefinitionsPanel {

  protected final FlowPanel panel = GWT.create(FlowPanel.class);
  protected final Label headerLabel = GWT.create(Label.class);
  protected final ColumnDefinitionsInput columnDefinitionsInput;
  private final List<ContentModifiedHandler> contentModifiedHandlers = new ArrayList<ContentModifiedHandler>();
  protected InputErrorDisplay inputError;
  /**
   * Holds at most one observer. While it is null, validation results reach no one.
   */
  protected ValidationObserver validationObserver;

  public ColumnDefinitionsPanel() {
    // ColumnDefinitionsInput attaches these two handlers to every row it creates, so edits in any
    // column come back to this panel.
    columnDefinitionsInput = new ColumnDefinitionsInput(new ValueChangeHandler<Double>() {

      @Override
      public void onValueChange(ValueChangeEvent<Double> event) {
        if (validate()) {
          notifyContentModified();
        }
      }
    }, new ComponentSizeInputChangeHandler() {

      @Override
      public void onValueChange(ValueChangeEvent event) {
        validate();
      }
    });
    initPanel();
  }

  public void addContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
    contentModifiedHandlers.add(contentModifiedHandler);
  }

  /**
   * These handlers are separate from ColumnDefinitionsInput's own list. They are called only from
   * the value-change handler built by the no-argument constructor.
   */
  protected void notifyContentModified() {
    for (ContentModifiedHandler contentModifiedHandler : contentModifiedHandlers) {
      contentModifiedHandler.onContentModified();
    }
  }

  /**
   * The supplied input keeps whatever row handlers it was built with. This constructor wires none
   * to the panel.
   */
  public ColumnDefinitionsPanel(ColumnDefinitionsInput columnDefinitionsInput) {
    this.columnDefinitionsInput = columnDefinitionsInput;
    initPanel();
  }

  protected void initPanel() {
    DesktopAdminResources.INSTANCE.css().ensureInjected();
    headerLabel.setText(DesktopAdminResources.MESSAGES.columnDefinitions());
    headerLabel.setStyleName(DesktopAdminResources.INSTANCE.css().formInputHeaderLabel());
    panel.add(headerLabel);

    // One error display covers the combined column definitions. Only its icon is added to the
    // panel, and it starts hidden.
    inputError = new InputErrorDisplay(DesktopAdminResources.MESSAGES.columnDefinitionsValidationError(), true);
    inputError.hide();
    panel.add(inputError.getErrorIcon());
    panel.add(columnDefinitionsInput);
    panel.setVisible(false); // Hidden until a definition is set
  }

  /**
   * @return The panel containing this view.
   */
  public FlowPanel getPanel() {
    return panel;
  }

  public ColumnDefinitionsInput getColumnDefinitionsInput() {
    return columnDefinitionsInput;
  }

  public void initDefinition(ColumnDefinitions columnDefinitions) {
    // The panel becomes visible first, and then setValue replaces all rows with one per column of
    // the given definitions.
    panel.setVisible(true);

    columnDefinitionsInput.setValue(columnDefinitions);
  }

  public boolean validate() {
    boolean valid = validateWithoutNotify();
    // Notify the validation observer of the result
    notifyValidationObserver(valid);
    return valid;
  }

  // Validation without notifying the validation observer
  public boolean validateWithoutNotify() {
    boolean result = columnDefinitionsInput.validateWithoutNotify();
    if (result) {
      // getValue builds a new ColumnDefinitions from the row values, and that object decides
      // whether the combination is acceptable.
      result = columnDefinitionsInput.getValue().validate();
      if (!result) {
        inputError.show();
      }
      else {
        inputError.hide();
      }
    }
    else {
      // The panel error stays hidden when a row fails, so it appears only when every row passes
      // but the combined definition does not.
      inputError.hide();
    }
    return result;
  }

  public void initNbColumns(Integer nbColumns) {
    ColumnDefinitions columnDefinitions = new ColumnDefinitions();
    // For example, initNbColumns(3) creates a definition whose initColumns sets up three columns,
    // and then three rows are built from it.
    columnDefinitions.initColumns(nbColumns);

    initDefinition(columnDefinitions);
    // initDefinition only validates inside the input. This extra call is what reports the result
    // to the observer.
    validate();
  }

  public ColumnDefinitions getColumnDefinitions() {
    // The definitions are rebuilt from the rows on every call rather than kept between calls.
    return columnDefinitionsInput.getValue();
  }

  protected void notifyValidationObserver(boolean valid) {
    if (validationObserver != null) {
      validationObserver.onValidate(valid);
    }
  }

  public void setValidationObserver(ValidationObserver validationObserver) {
    // Replaces any earlier observer.
    this.validationObserver = validationObserver;
  }

}
