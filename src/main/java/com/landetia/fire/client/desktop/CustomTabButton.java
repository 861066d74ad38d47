/*
 * Primary tab button whose clicks reach registered handlers only while the shared load flag from
 * FireState is true. Handlers added via addClickHandler go into a private HandlerManager. The DOM
 * click handler sets the flag to false and then re-fires the event to them. A store update handler
 * enables the button only while the flag is true.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelectionImpl;
import com.landetia.wx.tabpanel.client.primary.view.tabbar.PrimaryTabButton;

public class CustomTabButton extends PrimaryTabButton {

	private final HandlerManager handlerManager = new HandlerManager(this);
	private final HasValue<Boolean> loadingState = FireState.getInstance().getLoadStore();

	public CustomTabButton(TabSelectionImpl tabLocation) {
		super(tabLocation);
		// Reset with events fired, so the other listeners of the shared store see false whenever
		// such a button is built.
		loadingState.setValue(false, true);

		StoreUtils.registerUpdateHandler(this, loadingState, () ->
		{
			this.setEnabled(loadingState.getValue());
		});

		addDomHandler(hijackingClickHandler, ClickEvent.getType());
	}

	private final ClickHandler hijackingClickHandler = (ClickEvent event) ->
	{
		if (loadingState.getValue()) {
			loadingState.setValue(false, true);
			handlerManager.fireEvent(event);
		}
	};

	@Override
	public HandlerRegistration addClickHandler(final ClickHandler handler)
	{
		return handlerManager.addHandler(ClickEvent.getType(), handler);
	}

}
