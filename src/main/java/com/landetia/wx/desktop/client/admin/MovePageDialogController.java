/*
 * Runs the move-page dialog, which chooses a target page and moves the current page before or
 * after it. Button one moves before, button two moves after and button three cancels. Both move
 * buttons validate the selection, set the before flag on the definition and fire a save event with
 * it, and both are enabled or disabled together as the selection panel reports its validity.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.desktop.client.model.MovePageDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller for moving a page before or after another page.
 */
public class MovePageDialogController extends EditDialogPanelController<MovePageDefinition, MovePagePanel> implements
        ValidationObserver {
    /**
     * The same panel passed to setEditPanel, kept for direct use by the button handlers.
     */
    protected MovePagePanel movePagePanel;

    public MovePageDialogController() {
        movePagePanel = new MovePagePanel();
        setEditPanel(movePagePanel);
    }

    public int getDialogWidth() {
        return 600;
    }

    public String getDialogTitle() {
        return DesktopAdminResources.MESSAGES.movePage();
    }

    public List<FlowPanel> getDialogCenterPanels() {
        List<FlowPanel> editPanelList = new ArrayList<>();
        editPanelList.add(getEditPanel().getPanel());
        // Registers this controller before the first check so later selection changes update the
        // buttons.
        getEditPanel().getMovePageSelectionPanel().setValidationObserver(this);
        onValidate(getEditPanel().getMovePageSelectionPanel().validateWithoutNotify());
        return editPanelList;
    }

    public String getButtonOneText() {
        return DesktopAdminResources.MESSAGES.moveBefore();
    }

    public String getButtonTwoText() {
        return DesktopAdminResources.MESSAGES.moveAfter();
    }

    public String getButtonThreeText() {
        return DesktopAdminResources.MESSAGES.cancel();
    }

    public boolean onButtonOneClicked() {
        // Returns false without firing when the selection is invalid; otherwise marks the move as
        // before the target and fires it.
        if (movePagePanel.validate()) {
            MovePageDefinition definition = movePagePanel.getDefinition();
            definition.setBefore(true);
            onMoveClicked(definition);
            return true;
        }
        return false;
    }

    public boolean onButtonTwoClicked() {
        if (movePagePanel.validate()) {
            MovePageDefinition definition = movePagePanel.getDefinition();
            // Same as button one except the page is placed after the target.
            definition.setBefore(false);
            onMoveClicked(definition);
            return true;
        }
        return false;

    }

    public boolean onButtonThreeClicked() {
        // Cancel fires nothing.
        return true;
    }

    public void onMoveClicked(MovePageDefinition definition) {
        // The move is delivered through the save event carrying the definition.
        fireSaveObjectEvent(definition);
    }

    @Override
    public void onValidate(boolean valid) {
        // Both move buttons depend on the same selection, so they share one validity flag.
        getButtonEnableHandler().onEnableButtonOne(valid);
        getButtonEnableHandler().onEnableButtonTwo(valid);
    }
}
