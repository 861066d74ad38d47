package com.landetia.wx.dialog.client;

import java.util.List;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;

/**
 * Supplies a {@link WxDialogBox} with its size, title, center panels and up to three buttons, and
 * handles the button clicks. A button whose text is null is not shown; a click handler returning
 * true closes the dialog.
 */
public interface DialogPanelController {

    int getDialogWidth();

    int getDialogHeight();

    String getDialogTitle();

    String getButtonOneText();

    String getButtonTwoText();

    String getButtonThreeText();

    boolean centerButtons();

    boolean onButtonOneClicked();

    boolean onButtonTwoClicked();

    boolean onButtonThreeClicked();

    List<FlowPanel> getDialogCenterPanels();

    boolean showDialogCenterHeader();

    String getDialogCenterHeaderText();

    void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler);

    void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler);

    /** Asks the dialog to show or hide its title bar. */
    default void hideDialogHeading(boolean hide) {
    }

    /** Whether the dialog hides its title bar; shown unless the controller says otherwise. */
    default boolean hideDialogHeading() {
        return false;
    }
}
