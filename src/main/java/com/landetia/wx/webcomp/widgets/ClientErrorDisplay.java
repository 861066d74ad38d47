/*
 * Singleton error popup that collects messages into a scrolling list near the window's
 * bottom-right corner. addError appends an icon-and-label row unless the same message was just
 * added while the popup is showing. It then shows the popup and restarts a 12-second timer that
 * clears the rows and hides it.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

import java.util.Objects;

/**
 * Popup where errors can be stored and shown to the user. This class acts as a single entry point for showing errors
 * to the client, and having them grouped together into one popup window.
 */
public class ClientErrorDisplay {

	public interface Resources extends DayThemedResources {

		static final Resources INSTANCE = GWT.create(Resources.class);

		@ClientBundle.Source("error-icon.png")
		ImageResource errorIcon();

		/**
		 * @return the CSS for this widget.
		 */
		@Override
		@ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "ClientErrorDisplay.css"})
		Css css();

		public interface Css extends ThemeBasedCss {
			String errorsWrap();
			String errors();
			String message();
		}
	}

	private static final Resources.Css CSS = Resources.INSTANCE.css();

	/**
	 * Declared after CSS because the constructor calls CSS.ensureInjected during static
	 * initialization.
	 */
	private static final ClientErrorDisplay INSTANCE = new ClientErrorDisplay();

	private static final int HIDE_DELAY_MILLIS = 12000;

	public static ClientErrorDisplay getInstance() {
		return INSTANCE;
	}

	private final FlowPanel flow = new FlowPanel();

	private boolean enabled = true;

	private String lastErrorMessage;

	/**
	 * Runs after all field initializers, so errorPopup below already exists.
	 */
	public ClientErrorDisplay() {
		CSS.ensureInjected();
		ScrollPanel scroll = new ScrollPanel(flow);
		scroll.addStyleName(CSS.errors());
		SimplePanel wrap = new SimplePanel(scroll);
		wrap.addStyleName(CSS.errorsWrap());
		errorPopup.setWidget(wrap);
		errorPopup.setAnimationEnabled(true);
		wrap.ensureDebugId("client-error-dialog");
	}

	private final PopupPanel errorPopup = new PopupPanel(false, false);

	private final Timer hideError = new Timer() {
		@Override
		public void run() {
			// Clearing lastErrorMessage lets the next error, even a repeat, get its own row.
			flow.clear();
			lastErrorMessage = null;
			errorPopup.hide();
		}

	};

	public void addError(String message) {
		if (!enabled)
			return;
		// Suppress multiple messages shown within the same popup
		if (!Objects.equals(message, lastErrorMessage) || !errorPopup.isShowing()) {
			// A repeated message while the popup is visible adds no row, but it still re-shows the
			// popup and restarts the timer.
			HorizontalPanel imageText = new HorizontalPanel();
			imageText.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
			imageText.add(new Image(Resources.INSTANCE.errorIcon()));
			imageText.add(new Label(message));
            imageText.setStyleName(CSS.message());
			flow.add(imageText);
		}
		lastErrorMessage = message;
		errorPopup.show();
		// Position is set after show; a 1200x800 window puts the popup's corner at (950, 500).
		errorPopup.setPopupPosition(Window.getClientWidth() - 250, Window.getClientHeight() - 300);
		
		// GWT Timer.schedule cancels any pending run, so each error pushes the hide back by the
		// full 12 seconds.
		hideError.schedule(HIDE_DELAY_MILLIS);
	}

	/**
	 * Later addError calls are ignored, and a popup already showing still hides on its timer.
	 */
	public void disable() {
		enabled = false;
	}
}
