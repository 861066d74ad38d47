/*
 * Secondary tab button that routes its own DOM clicks through a confirmation step before
 * registered click handlers run. addClickHandler stores handlers in a private HandlerManager
 * rather than on the widget, and the DOM handler re-fires each click to them. When the shared
 * unsaved-changes flag is false the click goes through directly; when it is true, it goes through
 * only after the user picks button one (yes) in a dialog. No loading state is consulted here.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelectionImpl;
import com.landetia.wx.tabpanel.client.secondary.view.tabbar.SecondaryTabButton;

public class ConfirmSecondaryTabButton extends SecondaryTabButton {

	private static final FireDesktopStrings STR = GWT.create(FireDesktopStrings.class);
	private static final FireDesktopResources RES = GWT.create(FireDesktopResources.class);
	private static final FireDesktopResources.Css CSS = RES.css();

	private final HandlerManager handlerManager = new HandlerManager(this);

	private String message = STR.unsavedPrompt();
	HasValue<Boolean> unsavedStore = FireState.getInstance().getUnsavedChanges();

	public ConfirmSecondaryTabButton(TabSelectionImpl tabLocation) {
		super(tabLocation);
		addDomHandler(hijackingClickHandler, ClickEvent.getType());
	}

	private final ClickHandler hijackingClickHandler = (ClickEvent event) ->
	{
				// Only button one fires the event, so the other choice leaves the handlers unrun
				// and the unsaved flag still true.
				if (unsavedStore.getValue()) {
					WxDialogBox confirmDialog = new WxMessageDialog("", message) {
						@Override
						public String getButtonOneText() {
							return STR.yes();
						}

						@Override
						public String getButtonTwoText() {
							return STR.no();
						}

						@Override
						public boolean onButtonOneClicked() {
							// handlerManager should run the confirmed actions
							handlerManager.fireEvent(event);
							unsavedStore.setValue(false);
							return true;
						}
					};// end confirmDialog
					confirmDialog.setGlassStyleName(CSS.glassPanel());
					confirmDialog.show();
				} else {
					handlerManager.fireEvent(event);
				}

	};

	/**
	 * Affects dialogs created by later clicks; the message is read when each dialog is
	 * constructed.
	 */
	public void setConfirmationPrompt(String confirmationPrompt) {
		message = confirmationPrompt;
	}

	@Override
	public HandlerRegistration addClickHandler(final ClickHandler handler) {
		return handlerManager.addHandler(ClickEvent.getType(), handler);

	}
}
