/*
 * Singleton popup that stacks notification rows near the top centre of the window. Both
 * addNotification overloads skip a row when its id or text equals the last one while the popup is
 * showing, then show the popup. Only the String overload schedules the auto-hide timer, and only
 * when hideAfterDelay is true. hidePopup clears the rows and the last-message memory, and
 * subclasses reshape rows through createNotificationPanel.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

import java.util.Objects;

/**
 * Popup where notifications can be stored and shown to the user. This class acts as a single entry point for showing
 * notifications to the client, and having them grouped together into one popup window.
 */
public class ClientNotificationDisplay {

	public interface Resources extends DayThemedResources {

		static final Resources INSTANCE = GWT.create(Resources.class);

		/**
		 * @return the CSS for this widget.
		 */
		@Override
		@ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "ClientNotificationDisplay.css"})
		Css css();

		public interface Css extends ThemeBasedCss {
			String errorsWrap();
			String messages();
			String message();
            String notificationPopup();
            String centeredMessages();
        }
	}

	/**
	 * Protected so subclasses can style their rows; INSTANCE follows it because the constructor
	 * injects this CSS.
	 */
	protected static final Resources.Css CSS = Resources.INSTANCE.css();

	private static final ClientNotificationDisplay INSTANCE = new ClientNotificationDisplay();

	/**
	 * Static, so one delay applies to every instance, including the dialog subclass.
	 */
	private static int hideDelayMillis = 3000;

	public boolean isHideAfterDelay() {
		return hideAfterDelay;
	}

    void setHideAfterDelay(boolean hideAfterDelay) {
        this.hideAfterDelay = hideAfterDelay;
    }

    private boolean hideAfterDelay = true;

	public static ClientNotificationDisplay getInstance() {
		return INSTANCE;
	}


    /**
     * Package-private access lets ClientNotificationDialog make the popup modal and glass-backed.
     */
    PopupPanel getPopup() {
        return popup;
    }

    private final FlowPanel flow = new FlowPanel();

	private boolean enabled = true;

	private String lastMessage;


    /**
     * Runs after all field initializers, so the popup declared below already exists.
     */
    ClientNotificationDisplay() {
		CSS.ensureInjected();
		ScrollPanel scroll = new ScrollPanel(flow);
		scroll.addStyleName(CSS.messages());
		SimplePanel wrap = new SimplePanel(scroll);
		wrap.addStyleName(CSS.errorsWrap());
		popup.setWidget(wrap);
		popup.setAnimationEnabled(false);
        popup.addStyleName(CSS.notificationPopup());
		wrap.ensureDebugId("client-notification-dialog");
		setHideAfterDelay(true);
	}

	private final PopupPanel popup = new PopupPanel(false, false);

	/**
	 * Calls the overridable hidePopup, so a subclass override also runs on timeout.
	 */
	private final Timer hideError = new Timer() {
		@Override
		public void run() {
		    hidePopup();
		}

	};

    /**
     * Rows are matched by messageId, not by widget. This overload never schedules the hide timer,
     * so the popup stays until hidePopup runs.
     */
    public void addNotification(Widget widget, String messageId) {
        if (!enabled) {
            return;
        }
        // Suppress multiple messages shown within the same popup
        if (!Objects.equals(messageId, lastMessage) || !popup.isShowing()) {
            Panel panel = createNotificationPanel(widget);
            flow.add(panel);
        }
        lastMessage = messageId;
        showPopup();
    }
	public void addNotification(String message) {
		if (!enabled)
			return;
		// Suppress multiple messages shown within the same popup
		if (!Objects.equals(message, lastMessage) || !popup.isShowing()) {
            // Example: adding "Saved" twice while the popup is visible gives one row; after the
            // popup hides, adding "Saved" again adds a new row.
            Panel panel = createNotificationPanel(new Label(message));
			flow.add(panel);
		}
		lastMessage = message;
		showPopup();
		if (hideAfterDelay) {
            // Rescheduling cancels a pending hide, so each message restarts the full delay, 3000
            // ms by default.
            hideError.schedule(hideDelayMillis);
        }
	}

	public void hidePopup() {
        // Resetting lastMessage means the next notification always gets a row.
        flow.clear();
        lastMessage = null;
        popup.hide();
    }

	public void disable() {
		enabled = false;
	}

	protected Panel createNotificationPanel(Widget widget) {
        HorizontalPanel panel = new HorizontalPanel();
        panel.setWidth("100%");
        panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        panel.setHorizontalAlignment( HasHorizontalAlignment.ALIGN_CENTER);
        panel.add(widget);
        panel.setStyleName(CSS.message());
        return panel;
    }

    private void showPopup() {
        popup.show();
        // The left edge sits 125 px left of the window's midpoint and 100 px from the top; a 1000
        // px wide window gives x = 375.
        popup.setPopupPosition((Window.getClientWidth()/2 - 125), 100);
    }


    public static int getHideDelayMillis() {
        return hideDelayMillis;
    }

    public static void setHideDelayMillis(int hideDelayMillis) {
        ClientNotificationDisplay.hideDelayMillis = hideDelayMillis;
    }
}
