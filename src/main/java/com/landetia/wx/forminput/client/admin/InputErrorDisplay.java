package com.landetia.wx.forminput.client.admin;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;

/**
 * An error message under (or beside) a form input, with an error icon. Panels that lay out the
 * icon and the message themselves take them with getErrorIcon and getErrorMessageLabel, so
 * show and hide set their visibility too. The icon carries the message as its title (tooltip),
 * for panels that lay out the icon alone.
 */
public class InputErrorDisplay extends Composite {

    private final Image errorIcon = new Image(ClientErrorDisplay.Resources.INSTANCE.errorIcon());
    private final Label errorMessageLabel = new Label();
    private final boolean showIcon;

    /**
     * @param message the error text
     * @param stretchMax whether the display takes the full width of its row
     * @param showIcon whether the error icon is shown before the text
     */
    public InputErrorDisplay(String message, boolean stretchMax, boolean showIcon) {
        this.showIcon = showIcon;
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("wx-inputError");
        errorIcon.setStyleName("wx-inputErrorIcon");
        errorIcon.setVisible(showIcon);
        errorMessageLabel.setStyleName("wx-inputErrorMessage");
        errorMessageLabel.setText(message);
        errorIcon.setTitle(message);
        panel.add(errorIcon);
        panel.add(errorMessageLabel);
        if (stretchMax) {
            panel.setWidth("100%");
        }
        initWidget(panel);
    }

    public InputErrorDisplay(String message, boolean stretchMax) {
        this(message, stretchMax, true);
    }

    public void setText(String text) {
        errorMessageLabel.setText(text);
        errorIcon.setTitle(text);
    }

    public void show() {
        setVisible(true);
        errorIcon.setVisible(showIcon);
        errorMessageLabel.setVisible(true);
    }

    /** Shows the display with the given error text. */
    public void show(String text) {
        setText(text);
        show();
    }

    public void hide() {
        setVisible(false);
        errorIcon.setVisible(false);
        errorMessageLabel.setVisible(false);
    }

    public Image getErrorIcon() {
        return errorIcon;
    }

    public Label getErrorMessageLabel() {
        return errorMessageLabel;
    }
}
