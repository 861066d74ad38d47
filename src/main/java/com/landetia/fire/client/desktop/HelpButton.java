/*
 * A toggle button with a help icon. On click it opens an auto-hiding popup menu with four choices:
 * external documentation, the getting-started tutorial, the "What's new?" tour and the help desk.
 * Each click builds a new popup and new buttons, and closing the popup sets the toggle back to up.
 * Attaching the widget starts the onboarding tutorial and, while enabled, the what's-new tour;
 * detaching ends the tutorial. The two tour choices change cookies and reload the host page, so
 * they start again through onLoad.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.onboarding.OnboardingTutorialUtils;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;

/**
 * Help button used to select which help action to execute.
 */
public class HelpButton extends Composite {

	private static final HelpButtonResources RES = HelpButtonResources.INSTANCE;
	private static final HelpButtonResources.Css CSS = RES.css();
	private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
	/**
	 * Opened in a new browser window by the help-desk choice, which is always the last item in the
	 * menu.
	 */
	public static final String HELPDESK_URL = "https://helpdesk.example/en/contact-us/support";
	// Whether to show the "What's new?" choice in the help menu
	private static final boolean ENABLE_WHATS_NEW = true;

	/**
	 * documentationLinkText labels the first menu choice, and documentationUrl is the page that
	 * choice opens in a new window.
	 */
	public HelpButton(String documentationLinkText, String documentationUrl) {
		CSS.ensureInjected();

		ToggleButton helpButton = getHelpButton(documentationLinkText, documentationUrl);

		initWidget(helpButton);
	}

	@Override
	protected void onLoad() {
		// Runs on every attach, so removing the widget and adding it again repeats the tutorial
		// check. onUnload ends the tutorial.
		OnboardingTutorialUtils.runTutorial();

		if( ENABLE_WHATS_NEW ) {
			OnboardingTutorialUtils.runWhatsNew(false);
		}
	}

	@Override
	protected void onUnload() {

		// Counterpart of runTutorial in onLoad, so the tutorial does not outlive the banner's help
		// button.
		OnboardingTutorialUtils.endTutorial();
	}

	private ToggleButton getHelpButton(String documentationLinkText,
			String documentationUrl) {
		ToggleButton helpButton = new ToggleButton();

		// The up and down faces get the same HTML, so only styling shows the pressed state.
		helpButton.getUpFace().setHTML(BasicHtmlUtil.verticalImageTextHtml(RES.help(), STRINGS.help()));
		helpButton.getDownFace().setHTML(BasicHtmlUtil.verticalImageTextHtml(RES.help(), STRINGS.help()));
		helpButton.addStyleName(CSS.helpButton());

		helpButton.addClickHandler(getHelpButtonClickHandler(helpButton, documentationLinkText,
				documentationUrl));

		helpButton.ensureDebugId("desktop-banner-help");
		return helpButton;
	}

	private ClickHandler getHelpButtonClickHandler(
			final ToggleButton helpButton, String documentationLinkText,
			String documentationUrl) {
		return clickEvent -> {
			HelpPopup helpPopup = new HelpPopup(true, helpButton);
			PushButton documentationButton = getDocumentationButton(helpPopup, documentationLinkText, documentationUrl);
			PushButton tutorialButton = getTutorialButton(helpPopup);
			PushButton whatsNewButton = getWhatsNewButton(helpPopup);
			PushButton helpDeskButton = getHelpDeskButton(helpPopup);
			// Auto-hide closes the popup on a click outside it. Resetting the value keeps the
			// toggle from staying pressed once the menu is gone.
			helpPopup.addCloseHandler(closeEvent -> helpButton.setValue(false));

			FlowPanel helpItemsPanel = getHelpItemsPanel(documentationButton, tutorialButton, whatsNewButton,
					helpDeskButton);
			helpPopup.add(helpItemsPanel);

			// show() must come before positioning, because getOffsetWidth measures the panel only
			// after it is attached and rendered. Example: with the button's left edge at 800 and a
			// panel 200 wide, the popup's left edge goes to 800 - 100 - 5 = 695, and its top goes
			// to the button's bottom edge.
			helpPopup.show();

			helpPopup.setPopupPosition(
					helpButton.getAbsoluteLeft() - (helpItemsPanel.getOffsetWidth() / 2) - 5,
					helpButton.getAbsoluteTop() + helpButton.getOffsetHeight());
			// Sets a z-index of 101 on the popup element so that it sits above page content with a
			// lower stacking order.
			helpPopup.getElement().getStyle().setZIndex(101);
		};
	}


	/**
	 * A popup which repositions itself when users resize their window.
	 */
	private static class HelpPopup extends PopupPanel {

		private final ToggleButton helpButton;
		/**
		 * Kept so that onUnload can remove the window resize listener. It is reset to null after
		 * removal, so a second unload does not remove the listener twice.
		 */
		private HandlerRegistration resizeHandlerRegistration;

		public HelpPopup(boolean autoHide, ToggleButton helpButton) {
			super(autoHide);
			this.helpButton = helpButton;
		}

		@Override
		protected void onLoad() {
			super.onLoad();
			// Registered on every attach. On resize it uses a fixed 70px left offset, not the
			// half-width offset used at first show, so the popup can shift sideways. Example: with
			// the button at 800, the new left edge is 730.
			resizeHandlerRegistration = Window.addResizeHandler(resizeEvent -> {
				if (isVisible()) {
					setPopupPosition(helpButton.getAbsoluteLeft() - 70,
							helpButton.getAbsoluteTop() + helpButton.getOffsetHeight());
				}
			});
		}

		@Override
		protected void onUnload() {
			super.onUnload();
			// The null check covers an unload that had no matching load.
			if( resizeHandlerRegistration != null ) {
				resizeHandlerRegistration.removeHandler();
				resizeHandlerRegistration = null;
			}
		}
	}

	/**
	 * Widgets are added in argument order, so the order of the call sets the menu order. The click
	 * handler passes documentation, tutorial, what's new and help desk.
	 */
	private FlowPanel getHelpItemsPanel(Widget... widgets) {

		FlowPanel helpItems = new FlowPanel();
		for( Widget widget : widgets ) {
			helpItems.add(widget);
		}

		helpItems.addStyleName(CSS.helpSelector());
		return helpItems;
	}

	private PushButton getTutorialButton(final PopupPanel helpSelector) {
		PushButton tutorialButton = new PushButton(STRINGS.introduction());

		// Start the getting started -tutorial by adding a cookie and redirecting to the main page
		tutorialButton.addClickHandler(event -> {
			// Window.Location.replace does not add a history entry, so Back does not return to the
			// page that was left. hide() runs before the navigation takes effect.
			Cookies.setCookie(OnboardingTutorialUtils.getOnboardingCookieName(), "true");
			Window.Location.replace(GWT.getHostPageBaseURL());
			helpSelector.hide();
		});

		tutorialButton.addStyleName(CSS.helpChoice());
		tutorialButton.addStyleName(CSS.helpChoiceSeparator());
		tutorialButton.ensureDebugId("guided-tour");

		return tutorialButton;
	}

	private PushButton getWhatsNewButton(final PopupPanel helpSelector) {
		PushButton tutorialButton = new PushButton(STRINGS.whatsNew());

		// Start the "What's new?" -tutorial by removing the cookie for disabling the feature and
		// redirecting to the main page again.
		tutorialButton.addClickHandler(event -> {
			String cookieName = OnboardingTutorialUtils.getWhatsNewCookieName();
			// The page then reloads through replace, just as the tutorial choice does, so onLoad
			// runs runWhatsNew again without the cookie.
			Cookies.removeCookie(cookieName);
			Window.Location.replace(GWT.getHostPageBaseURL());
			helpSelector.hide();
		});

		tutorialButton.addStyleName(CSS.helpChoice());
		tutorialButton.addStyleName(CSS.helpChoiceSeparator());
		tutorialButton.ensureDebugId("whats-new-tour");

		return tutorialButton;
	}

	/**
	 * The documentation choice carries the separator style, like the two tour choices.
	 */
	private PushButton getDocumentationButton(PopupPanel helpSelector, String documentationLinkText, String documentationUrl) {
		PushButton documentationButton = getExternalLinkButton(helpSelector, documentationUrl, documentationLinkText);
		documentationButton.addStyleName(CSS.helpChoice());
		documentationButton.addStyleName(CSS.helpChoiceSeparator());
		documentationButton.ensureDebugId("user-guide");
		return documentationButton;
	}

	private PushButton getHelpDeskButton(PopupPanel helpSelector) {
		// The help desk is the only choice without helpChoiceSeparator, which fits its place as
		// the last item.
		PushButton helpDeskButton = getExternalLinkButton(helpSelector, HELPDESK_URL, STRINGS.helpDesk());
		helpDeskButton.addStyleName(CSS.helpChoice());
		helpDeskButton.ensureDebugId("help-desk");
		return helpDeskButton;
	}

	/**
	 * Only the up face gets HTML: the text followed by a new-window icon. A click opens the url in
	 * a "_blank" target with an empty feature string, then hides the menu.
	 */
	private PushButton getExternalLinkButton(final PopupPanel helpSelector, final String url, String uiString) {
		PushButton externalLinkButton = new PushButton();
		externalLinkButton.getUpFace().setHTML(
				BasicHtmlUtil.horizontalTextImageHtml(uiString, RES.newWindowIcon()));
		externalLinkButton.addClickHandler(event -> {
			Window.open(url, "_blank", "");
			helpSelector.hide();
		});
		return externalLinkButton;
	}
}
