/*
 * Builds a fixed layout top to bottom: a header with a hidden help link, the controller's form
 * panel, and a row of two buttons whose clicks go straight to the controller. The panel then
 * registers itself as the controller's view and asks it to load data. After that, the controller
 * changes the buttons only through the two package-private setters. That happens when its
 * onValidate runs.
 */
package com.landetia.platform.webui.admin.ui.common.client.editpanel;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

/**
 * An admin page editing one form in place: a header with an optional help link, the form of the
 * controller and its save and reset buttons. The controller's data is loaded when the panel is
 * created.
 */
public class AdminEditPanel extends Composite {

    private final EditPanelController controller;
    private final Anchor helpLink = new Anchor("?", "", "_blank");
    private final Button buttonOne;
    private final Button buttonTwo;

    public AdminEditPanel(final EditPanelController controller) {
        this.controller = controller;
        FlowPanel panel = new FlowPanel();

        FlowPanel header = new FlowPanel();
        header.add(new Label(controller.getHeaderText()));
        helpLink.setVisible(false);
        header.add(helpLink);
        panel.add(header);

        panel.add(controller.getFormPanel());

        FlowPanel buttonPanel = new FlowPanel();
        // The margin comes from the controller in pixels. It is 0 unless a subclass overrides it,
        // so the buttons can line up with the inputs.
        buttonPanel.getElement().getStyle().setMarginLeft(controller.getButtonPanelLeftMargin(), Unit.PX);
        buttonOne = new Button(controller.getButtonOneText(), new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                controller.onButtonOneClicked();
            }
        });
        buttonTwo = new Button(controller.getButtonTwoText(), new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                controller.onButtonTwoClicked();
            }
        });
        // Save starts disabled. Only the controller's onValidate enables it, and only when editing
        // is allowed, the form is valid and validateInputForms reports valid changes.
        buttonOne.setEnabled(false);
        buttonTwo.setEnabled(controller.isAllowEdit());
        buttonPanel.add(buttonOne);
        buttonPanel.add(buttonTwo);
        // Without edit permission the whole button row is hidden, not just disabled.
        buttonPanel.setVisible(controller.isAllowEdit());
        panel.add(buttonPanel);

        initWidget(panel);
        // onValidate ignores notifications while no view is set, so the view has to be registered
        // before loadData can fill the form.
        controller.setView(this);
        controller.loadData();
    }

    /** Shows a help link to the given address beside the header. */
    public void setHelpUrl(String helpUrl) {
        helpLink.setHref(helpUrl);
        helpLink.setVisible(helpUrl != null);
    }

    /**
     * Called from EditPanelController.onValidate, which passes allowEdit && valid &&
     * validateInputForms().
     */
    void setButtonOneEnabled(boolean enabled) {
        buttonOne.setEnabled(enabled);
    }

    void setButtonTwoEnabled(boolean enabled) {
        buttonTwo.setEnabled(enabled);
    }
}
