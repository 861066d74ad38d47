/*
 * Puts one AddComponentInput into the edit panel's container and forwards definition, validation
 * and value requests to it.
 */
package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.desktop.client.model.PortalComponent;
import com.landetia.wx.dialog.client.editpanel.AbstractEditPanel;

import java.util.List;

/** 
 * Edit panel for the Add Component dialog.
 */
public class AddComponentPanel extends AbstractEditPanel<PortalComponent> {

  protected final AddComponentInput addComponentInput;

  /**
   * The input becomes part of the panel at construction. The list-based constructor builds that
   * input from the names and column count.
   */
  public AddComponentPanel(AddComponentInput addComponentInput) {
    this.addComponentInput = addComponentInput;
    getPanel().add(addComponentInput);
  }

  public AddComponentPanel(List<String> availableComponents, int nbColumns) {
    this(new AddComponentInput(availableComponents, nbColumns));
  }

  @Override
  public void initDefinition(PortalComponent definition) {
    // This always ends in UnsupportedOperationException, because AddComponentInput.setValue
    // rejects every value.
    addComponentInput.setValue(definition);
  }

  public boolean validate() {
    return addComponentInput.validate();
  }

  // Validation without notifying the validation observer
  public boolean validateWithoutNotify() {
    return addComponentInput.validateWithoutNotify();
  }

  @Override
  public PortalComponent getDefinition() {
    // Each call returns a newly built PortalComponent, so later edits in the form do not change an
    // earlier result.
    return addComponentInput.getValue();
  }

  public AddComponentInput getAddComponentInput() {
    return addComponentInput;
  }
}
