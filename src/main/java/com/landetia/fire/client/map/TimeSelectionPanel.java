/*
 * Builds a labelled numeric input for a time span in minutes and binds it two-way to an integer
 * store. The constructor lays out the title label, the input inside a styled container and a
 * description, and then binds the input through StoreUtils, converting between the input's double
 * and the store's integer.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.forminput.client.DoubleInput;
import com.landetia.wx.forminput.client.DoubleRangeValidator;

/**
 * This class is responsible for creating time add-on user
 * interface for the lightning product if any
 */
public class TimeSelectionPanel extends Composite {
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private final Label timespanLabel = new Label("Time span"); // TODO: localize
    private final Label timeEntryDescription = new Label("Minutes in the past"); // TODO: localize
    /**
     * The container wraps the input so the entry style is applied to it rather than to the input
     * itself.
     */
    protected final SimplePanel container = GWT.create(SimplePanel.class);
    final DoubleInput timeEntry;

    public TimeSelectionPanel(HasValue<Integer> intStore, String debugId) {
        FlowPanel flow = createFlowPanel();
        // Accepts values from 0 to 720 minutes, which is up to twelve hours.
        timeEntry = new DoubleInput(new DoubleRangeValidator(0, 720));
        timeEntry.ensureDebugId(debugId);
        container.setWidget(timeEntry);
        flow.add(container);
        flow.add(timeEntryDescription);
        initWidget(flow);
        // Binding runs after initWidget, so the widget this registration is tied to is fully
        // built.
        bindToStore(intStore);
    }

    /**
     * Widens the int to the double the input works with.
     */
    public void setValue(int value) {
        timeEntry.setValue((double) value);

    }

    public void bindToStore(HasValue<Integer> intStore) {
        StoreUtils.bindDoubleToIntAndRegister(this, timeEntry, intStore);
    }

    private FlowPanel createFlowPanel() {
        FlowPanel flow = new FlowPanel();
        // The style names go on the fields before any of them are added to the panel.
        setStyle();
        flow.add(timespanLabel);
        return flow;
    }

    private void setStyle() {
        timespanLabel.addStyleName(CSS.lightningProductTimeLabel());
        container.addStyleName(CSS.lightningProductTimeEntry());
        timeEntryDescription.addStyleName(CSS.lightningProductTimeDescription());
    }

}
