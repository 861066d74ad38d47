package com.landetia.wx.dialog.client;

import java.util.List;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;

/**
 * A modal dialog box laid out by a {@link DialogPanelController}: an optional header text, the
 * controller's center panels and a row of up to three buttons.
 */
public class WxDialogBox extends DialogBox {

    protected static final DialogCss CSS = DialogResources.INSTANCE.css();
    protected static final DialogMessages MESSAGES = GWT.create(DialogMessages.class);

    private DialogPanelController dialogController;
    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    // Whether a caller placed the dialog (setPopupPosition, or a drag of its caption).
    private boolean placed;

    public WxDialogBox() {
        this(false);
    }

    public WxDialogBox(boolean autoHide) {
        super(autoHide, true);
        CSS.ensureInjected();
        addStyleName(CSS.dialog());
        setGlassEnabled(true);
        setAnimationEnabled(false);
        // A click on an element of class wx-dialog-close closes the dialog, such as a Cancel button of
        // content built by a script (the colour-scale editor).
        addDomHandler(event -> {
            if (Element.as(event.getNativeEvent().getEventTarget()).hasClassName("wx-dialog-close")) {
                hide();
            }
        }, ClickEvent.getType());
        placed = false; // PopupPanel's constructor puts every popup at 0,0
    }

    public DialogPanelController getDialogController() {
        return dialogController;
    }

    /**
     * Builds the dialog's content from the controller.
     */
    public void setDialogController(final DialogPanelController controller) {
        this.dialogController = controller;
        if (controller.getDialogTitle() != null) {
            setText(controller.getDialogTitle());
        }
        getCaption().asWidget().setVisible(!controller.hideDialogHeading());

        FlowPanel content = new FlowPanel();
        if (controller.showDialogCenterHeader() && controller.getDialogCenterHeaderText() != null) {
            Label header = new HTML(controller.getDialogCenterHeaderText());
            header.setStyleName(CSS.dialogCenterHeader());
            content.add(header);
        }
        FlowPanel center = new FlowPanel();
        center.setStyleName(CSS.dialogCenter());
        List<FlowPanel> panels = controller.getDialogCenterPanels();
        if (panels != null) {
            for (FlowPanel panel : panels) {
                center.add(panel);
            }
        }
        content.add(center);

        FlowPanel buttons = new FlowPanel();
        buttons.setStyleName(controller.centerButtons() ? CSS.buttonPanelCentered() : CSS.buttonPanel());
        buttonOne = addButton(buttons, controller.getButtonOneText(), 1);
        buttonTwo = addButton(buttons, controller.getButtonTwoText(), 2);
        buttonThree = addButton(buttons, controller.getButtonThreeText(), 3);
        content.add(buttons);

        int width = controller.getDialogWidth();
        if (width > 0) {
            content.setWidth(width + "px");
        }
        int height = controller.getDialogHeight();
        if (height > 0) {
            center.setHeight(height + "px");
        }

        controller.setButtonEnableHandler(new ButtonEnableHandler() {
            @Override
            public void onEnableButtonOne(boolean enabled) {
                setEnabled(buttonOne, enabled);
            }

            @Override
            public void onEnableButtonTwo(boolean enabled) {
                setEnabled(buttonTwo, enabled);
            }

            @Override
            public void onEnableButtonThree(boolean enabled) {
                setEnabled(buttonThree, enabled);
            }
        });
        setWidget(content);
    }

    private Button addButton(FlowPanel buttons, String text, final int number) {
        if (text == null) {
            return null;
        }
        Button button = new Button(text, (ClickHandler) event -> {
            boolean close;
            if (number == 1) {
                close = dialogController.onButtonOneClicked();
            } else if (number == 2) {
                close = dialogController.onButtonTwoClicked();
            } else {
                close = dialogController.onButtonThreeClicked();
            }
            if (close) {
                hide();
            }
        });
        button.addStyleName(CSS.button());
        buttons.add(button);
        return button;
    }

    private static void setEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    @Override
    public void setPopupPosition(int left, int top) {
        super.setPopupPosition(left, top);
        placed = true;
    }

    /**
     * Shows the dialog where its caller placed it, else centred.
     */
    @Override
    public void show() {
        boolean centre = !placed;
        super.show(); // PopupPanel.show() sets the popup's position again
        if (centre) {
            StyleInjector.flush(); // the sheets ensureInjected() left for later, so it is centred by its styled size
            center();
            placed = false;
        }
    }
}
