/*
 * Primary tab button that intercepts its own DOM clicks before any registered click handler sees
 * them. Handlers added through addClickHandler go into a private HandlerManager. The hijacking DOM
 * handler re-fires the click to them only when allowed: if the shared unsaved-changes flag is
 * true, a yes/no dialog asks first. Otherwise the click passes only while the shared load flag is
 * true. The button's enabled state follows the load flag through a store update handler.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelectionImpl;
import com.landetia.wx.tabpanel.client.primary.view.tabbar.PrimaryTabButton;

public class ConfirmPrimaryTabButton extends PrimaryTabButton {

	private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
	private static final FireDesktopResources RES = GWT.create(FireDesktopResources.class);
	private static final FireDesktopResources.Css CSS = RES.css();

	private final HandlerManager handlerManager = new HandlerManager(this);
	private String message = STRINGS.unsavedPrompt();
	HasValue<Boolean> unsavedStore = FireState.getInstance().getUnsavedChanges();
	private final HasValue<Boolean> loadingState = FireState.getInstance().getLoadStore();



	public ConfirmPrimaryTabButton(TabSelectionImpl tabLocation) {
		super(tabLocation);
		// Constructing the button resets the shared load flag to false and fires the change, which
		// reaches every listener of that FireState store.
		loadingState.setValue(false, true);


		StoreUtils.registerUpdateHandler(this, loadingState, () ->
		{
			this.setEnabled(loadingState.getValue());
		});
		addDomHandler(hijackingClickHandler, ClickEvent.getType());
	}


	private final ClickHandler hijackingClickHandler = (ClickEvent event) ->
	{
				if (unsavedStore.getValue()) {
					WxDialogBox confirmDialog = new WxMessageDialog("", message) {
						@Override
						public String getButtonOneText() {
							return STRINGS.yes();
						}

						@Override
						public String getButtonTwoText() {
							return STRINGS.no();
						}

						@Override
						public boolean onButtonOneClicked() {
							// handlerManager should run the confirmed actions
							handlerManager.fireEvent(event);
							// Cleared after the handlers run, so a later click on any button
							// sharing this flag passes without a prompt.
							unsavedStore.setValue(false);
							return true;
						}
					};// end confirmDialog
					confirmDialog.setGlassStyleName(CSS.glassPanel());
					confirmDialog.show();
				} else if (loadingState.getValue()) {
				// The flag is set false before the handlers run; through the update handler
				// registered in the constructor, this button is then disabled until the flag
				// becomes true again.
				loadingState.setValue(false, true);
				handlerManager.fireEvent(event);
			}
	};

	public void setConfirmationPrompt(String prompt) {
		this.message = prompt;
	}


	@Override
	public HandlerRegistration addClickHandler(final ClickHandler handler) {
		return handlerManager.addHandler(ClickEvent.getType(), handler);

	}
}
