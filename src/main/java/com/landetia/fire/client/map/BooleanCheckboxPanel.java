/*
 * Shows a labelled checkbox tied to a Boolean value store through StoreUtils.bindAndRegister, laid
 * out in a fixed-size box. Clicking the label flips the value just as clicking the box would.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.forminput.client.BooleanInput;

public class BooleanCheckboxPanel extends Composite {
	private static final MapPageResources RES = GWT.create(MapPageResources.class);
	private static final MapPageResources.Css CSS = RES.css();

	public BooleanCheckboxPanel(String labelText, final HasValue<Boolean> valueStore,
				int width, int height, String debugId) {
		Label label = new Label(labelText);
		label.addStyleName(CSS.booleanCheckboxPanelLabel());
		// The label is 10 px narrower than the panel, for example 190 px for a width of 200,
		// leaving room beside it for the checkbox.
		label.setWidth(width - 10 + "px");

		final BooleanInput booleanInput = new BooleanInput();
		booleanInput.setHighlightModified(false);
		booleanInput.getWidget().addStyleName(CSS.booleanCheckboxPanelCheckbox());
		booleanInput.getWidget().setHeight(height + "px");
		booleanInput.ensureDebugId(debugId);
		StoreUtils.bindAndRegister(booleanInput.asWidget(), booleanInput, valueStore);

		label.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Reads the current value from the store rather than from the input, negates it,
				// and sets it on the input with events. This lets the binding carry the new value
				// on to the store.
				booleanInput.setValue(!valueStore.getValue(), true);
			}
		});

		FlowPanel panel = new FlowPanel();
		panel.addStyleName(CSS.booleanCheckboxPanel());
		panel.setPixelSize(width, height);
		panel.add(label);
		panel.add(booleanInput);

		initWidget(panel);
	}

}
