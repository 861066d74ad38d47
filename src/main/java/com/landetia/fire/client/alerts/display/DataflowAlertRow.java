/*
 * Shows a dataflow alert as a single-entry row titled with the site's logical name and the task
 * name. Its detail area adds a data-arrival line with the last arrival time beneath the
 * missing-scan message.
 */
package com.landetia.fire.client.alerts.display;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.TimeFormatter;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.DataflowAlertEvent;

import java.util.List;

/** Displays details about one or more instances of a dataflow Alert */
public class DataflowAlertRow extends AlertRowSingleEntry {

    public DataflowAlertRow(final List<Alert> alerts) {
        super(alerts);
    }

    @Override
    protected String getTitleString(final Alert alert) {
        // The cast relies on AlertGroupPanel choosing this row only when the first alert's event
        // is a DataflowAlertEvent; only the first alert is rendered.
        DataflowAlertEvent event = (DataflowAlertEvent) alert.getEvent();
        return event.getSiteLogicalName() + " / " + event.getTaskName();
    }

    @Override
    protected Widget createDetailPanel(final Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.detailsPanel());

        // Uses the same details label as the base class, followed by a panel that pairs the "Data
        // arrival:" label with the formatted last arrival time.
        Label detailsLabel = new Label(getDetailString(alert));
        detailsLabel.setStyleName(CSS.detailsLabel());
        flowPanel.add(detailsLabel);

        FlowPanel lateArrivalPanel = new FlowPanel();

        Label lateArrivalString = new Label(STR.dataArrival());
        lateArrivalString.setStyleName(CSS.dataArrivalLabel());
        lateArrivalPanel.add(lateArrivalString);

        Label lateArrivalTime = new Label(getLateArrivalTime(alert));
        lateArrivalTime.setStyleName(CSS.dataArrivalLabel());
        lateArrivalPanel.add(lateArrivalTime);

        flowPanel.add(lateArrivalPanel);

        return flowPanel;
    }

    @Override
    public String getDetailString(final Alert alert) {
        DataflowAlertEvent event = (DataflowAlertEvent) alert.getEvent();
        // The trigger time fills the message placeholder; for example, a trigger time of 10 gives
        // "New scan data not found within 10 minutes" with the default strings.
        return STR.newScanDataNotFound(event.getTriggerTime());
    }

    public String getLateArrivalTime(final Alert alert) {
        DataflowAlertEvent event = (DataflowAlertEvent) alert.getEvent();
        return TimeFormatter.format(event.getLastArrivalDateTime());
    }

}
