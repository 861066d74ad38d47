/*
 * Wraps an AddComponentPanel, built from the available component names and the column count, in an
 * edit dialog and keeps its first (save) button enabled only while the panel's input validates.
 * getDialogCenterPanels registers the controller as the input's validation observer and sets the
 * initial button state. After that, each validation the input reports re-evaluates the button.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.desktop.client.model.PortalComponent;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the dialog for adding a new component. The save button is enabled only while the input is valid.
 */
public class AddComponentDialogController extends EditDialogPanelController<PortalComponent, AddComponentPanel> implements ValidationObserver {

  public AddComponentDialogController(List<String> availableComponents, int nbColumns) {
    setEditPanel(new AddComponentPanel(availableComponents, nbColumns));
  }

  @Override
  public int getDialogWidth() {
    return 600;
  }

  @Override
  public String getDialogTitle() {
    return DesktopAdminResources.MESSAGES.addComponent();
  }


  @Override
  public List<FlowPanel> getDialogCenterPanels() {
    List<FlowPanel> editPanelList = new ArrayList<FlowPanel>();
    editPanelList.add(getEditPanel().getPanel());
    // Registering here links the input's validation events to the save button. The
    // onValidate(false) call then sets the first state through getButtonEnableHandler, so that
    // handler must already be available when the dialog asks for its panels.
    getEditPanel().getAddComponentInput().setValidationObserver(this);
    onValidate(false);

    return editPanelList;
  }

  @Override
  public String getButtonOneText() {
    return DesktopAdminResources.MESSAGES.save();
  }

  @Override
  public String getButtonTwoText() {
    return DesktopAdminResources.MESSAGES.cancel();
  }

  public boolean validateInputForms() {
    return getEditPanel().getAddComponentInput().validateWithoutNotify();
  }

  @Override
  public void onValidate(boolean valid) {
    // The passed flag is ignored and the whole form is checked again. For example, the initial
    // onValidate(false) still enables save if the default selections already validate.
    getButtonEnableHandler().onEnableButtonOne(validateInputForms());
  }

}
