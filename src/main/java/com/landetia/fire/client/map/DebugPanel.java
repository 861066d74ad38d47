/*
 * Developer panel with two controls. A projection selector writes the chosen Srs into the map
 * state, and a button reports a numbered client error and then throws, to exercise error handling.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.tabpanel.client.common.view.WidgetUtils;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltip;

public class DebugPanel extends Composite {

	private static final MapPageResources RES = GWT.create(MapPageResources.class);
	private static final MapPageResources.Css CSS = RES.css();
	/**
	 * Counts clicks on the error button, so messages read Error 0, Error 1 and so on.
	 */
	private int errorIndex = 0;

	public DebugPanel(MapState mapState) {
		FlowPanel flow = new FlowPanel();
		{
			flow.add(createProjectionPanel(mapState));

			Button errorButton = new Button("Simulate error");
			errorButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// The error is added to the display before the throw, and the exception then
					// leaves the click handler uncaught.
					ClientErrorDisplay.getInstance().addError("Error " + errorIndex++);
					// Also throw exception
					throw new RuntimeException("Hello from error button!");
				}
			});
			flow.add(errorButton);
			new GenericTooltip("Clicking this button should cause an error message to appear in server logs").
					registerForWidget(errorButton);
		}

		initWidget(WidgetUtils.simplePanel(flow, CSS.optionGroup()));
	}

	private Widget createProjectionPanel(MapState mapState) {
		FlowPanel flow = new FlowPanel();
		flow.add(new Label("Projections"));

		SingleChoiceInput<Srs> srsInput = new SingleChoiceInput<Srs>(SingleChoiceInput.Type.SELECT_FIRST);
		// One choice is added for each projection definition the client knows, keyed by its Srs.
		for (SrsDefinition srsDefinition : FireClientProjections.getSrsDefinitions()) {
			srsInput.addChoice(srsDefinition.getSrs().getValue(), srsDefinition.getSrs());
		}
		srsInput.setHighlightModified(false);

		final HasValue<Srs> store = mapState.getSrsStore();
		// The input takes the store's value only once, here. After that, only changes in the input
		// reach the store; store changes are not pushed back into it.
		srsInput.setValue(store.getValue());
		srsInput.addValueChangeHandler(new ValueChangeHandler<Srs>() {
			@Override
			public void onValueChange(ValueChangeEvent<Srs> event) {
				// Firing events lets the store's handlers react to the new projection.
				store.setValue(event.getValue(), true);
			}
		});
		srsInput.asWidget().ensureDebugId("projection-input");
		flow.add(srsInput);

		return flow;
	}

}
