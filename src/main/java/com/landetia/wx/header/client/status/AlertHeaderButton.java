package com.landetia.wx.header.client.status;

import java.util.HashSet;
import java.util.Set;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;

/**
 * A header button showing the number of active alerts; it is highlighted while there are any.
 * Subclasses feed it changes through {@link #onChange} and handle its clicks.
 */
public class AlertHeaderButton extends Composite {

    public interface Resources extends ClientBundle {
        Resources INSTANCE = GWT.create(Resources.class);

        interface Css extends CssResource {
            String alertHeaderButton();

            String activeAlerts();
        }

        @Source("AlertHeaderButton.css")
        Css css();
    }

    protected static final Resources.Css CSS = Resources.INSTANCE.css();

    /** The button's text; the alert count is shown after it. */
    protected String text = "";

    private final Button button = new Button();
    private final Set<String> activeAlertIds = new HashSet<>();

    public AlertHeaderButton() {
        CSS.ensureInjected();
        initWidget(button);
        initButton();
        button.addClickHandler(this::handleOnClick);
    }

    /** Sets up the button's style and text. */
    protected void initButton() {
        setStyleName(CSS.alertHeaderButton());
        updateText();
    }

    @Override
    protected void onLoad() {
        updateText();
    }

    /** Called on clicks of the button; does nothing by default. */
    protected void handleOnClick(ClickEvent event) {
    }

    /** Adds the new alerts and drops the removed ones. */
    public void onChange(AlertHeaderDtoChangeEvent event) {
        for (AlertHeaderDto alert : event.getAlertHeaderDtos()) {
            activeAlertIds.add(alert.getId());
        }
        for (AlertHeaderDto alert : event.getRemovedAlertHeaderDtos()) {
            activeAlertIds.remove(alert.getId());
        }
        updateText();
    }

    private void updateText() {
        int count = activeAlertIds.size();
        button.setText(count > 0 ? text + " (" + count + ")" : text);
        setStyleName(CSS.activeAlerts(), count > 0);
    }
}
