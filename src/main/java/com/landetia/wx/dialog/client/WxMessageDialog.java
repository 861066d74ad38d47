package com.landetia.wx.dialog.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;

/**
 * A dialog showing a title and a message, which is its own controller: subclasses override the
 * button texts and handlers, or the center panels. By default it has one "OK" button closing it.
 * The content is built in the constructor, so an overridden getDialogCenterPanels() runs before
 * the subclass constructor's body.
 */
public class WxMessageDialog extends WxDialogBox implements DialogPanelController {

    private String title;
    private final HTML messageLabel = new HTML();
    private ButtonEnableHandler buttonEnableHandler;

    public WxMessageDialog() {
        this("", "");
    }

    public WxMessageDialog(String title, String message) {
        super(false);
        this.title = title;
        messageLabel.setHTML(message);
        setDialogController(this);
    }

    /** Shows an information dialog. */
    public static WxMessageDialog info(String title, String message) {
        WxMessageDialog dialog = new WxMessageDialog(title, message);
        dialog.show();
        return dialog;
    }

    /** Shows an information dialog of the given width in pixels. */
    public static WxMessageDialog info(int width, String title, String message) {
        WxMessageDialog dialog = new WxMessageDialog(title, message);
        dialog.setWidth(width + "px");
        dialog.show();
        return dialog;
    }

    /** Shows a warning dialog. */
    public static WxMessageDialog warning(String title, String message) {
        WxMessageDialog dialog = new WxMessageDialog(title, message);
        dialog.addStyleName("warning");
        dialog.show();
        return dialog;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        setText(title);
    }

    public void setMessage(String message) {
        messageLabel.setHTML(message);
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public String getDialogTitle() {
        return title;
    }

    @Override
    public String getButtonOneText() {
        return MESSAGES.ok();
    }

    @Override
    public String getButtonTwoText() {
        return null;
    }

    @Override
    public String getButtonThreeText() {
        return null;
    }

    @Override
    public boolean centerButtons() {
        return true;
    }

    @Override
    public boolean onButtonOneClicked() {
        return true;
    }

    @Override
    public boolean onButtonTwoClicked() {
        return true;
    }

    @Override
    public boolean onButtonThreeClicked() {
        return true;
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {
        FlowPanel panel = new FlowPanel();
        panel.add(messageLabel);
        List<FlowPanel> panels = new ArrayList<>();
        panels.add(panel);
        return panels;
    }

    @Override
    public boolean showDialogCenterHeader() {
        return false;
    }

    @Override
    public String getDialogCenterHeaderText() {
        return null;
    }

    @Override
    public void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
    }

    @Override
    public void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler) {
        this.buttonEnableHandler = buttonEnableHandler;
    }

    public ButtonEnableHandler getButtonEnableHandler() {
        return buttonEnableHandler;
    }
}
