package com.landetia.fire.client.map.savedview;

import java.util.List;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.dialog.client.WxMessageDialog;

/**
 * Dialog that asks for the name of a view to save. {@link #name} holds the name typed so far;
 * the save button is enabled only while it is not blank. Subclasses save on button one.
 */
abstract class SavedViewSavingDialog extends WxMessageDialog {

    /** The trimmed name in the name box. Assigned while the super constructor builds the box. */
    protected String name;
    private TextBox nameTextBox;

    SavedViewSavingDialog(String caption, String message) {
        super(caption, message);
        updateName();
    }

    @Override
    public int getDialogWidth() {
        return 430;
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {
        List<FlowPanel> flowPanels = super.getDialogCenterPanels();
        FlowPanel flow = flowPanels.get(0);

        nameTextBox = new TextBox();
        nameTextBox.addStyleName(SavedViewPopup.CSS.savePopupInput());
        nameTextBox.addKeyUpHandler(event -> updateName());
        flow.add(nameTextBox);

        for (Widget widget : flow) {
            widget.addStyleName(SavedViewPopup.CSS.savePopupFormItems());
        }
        return flowPanels;
    }

    private void updateName() {
        name = nameTextBox == null ? "" : nameTextBox.getText().trim();
        if (getButtonEnableHandler() != null) {
            getButtonEnableHandler().onEnableButtonOne(!name.isEmpty());
        }
    }
}
