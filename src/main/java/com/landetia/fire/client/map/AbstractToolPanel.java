/*
 * Builds a titled tool box for the map toolbar: a header label above a horizontal row, and
 * subclasses call addTool to append widgets to that row. The row fills the panel's height and
 * centres its cells vertically.
 */
package com.landetia.fire.client.map;

import static com.landetia.fire.client.map.MapConstants.CSS;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;

abstract class AbstractToolPanel extends Composite {
	private final HorizontalPanel widgets = new HorizontalPanel();

	AbstractToolPanel(String header) {
		FlowPanel flow = new FlowPanel();
		{
			Label headerLabel = new Label(header);
			headerLabel.addStyleName(CSS.toolPanelHeader());
			flow.add(headerLabel);
			flow.add(widgets);
		}
		widgets.addStyleName(CSS.toolPanelBody());

		initWidget(flow);

		addStyleName(CSS.toolPanel());

		widgets.setHeight("100%");
		widgets.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
	}

	void addTool(IsWidget widget) {
		// Wrapping each tool in its own SimplePanel gives it the toolbarWidget style without
		// touching the widget's own styles.
		SimplePanel s = new SimplePanel(widget.asWidget());
		s.addStyleName(CSS.toolbarWidget());
		widgets.add(s);
	}
}
