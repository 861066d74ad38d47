/*
 * Builds the display row for a housekeeping alert by overriding the hooks of AlertRowSingleEntry.
 * The title and detail text are fixed localized strings, not read from the alert. Only the
 * repository usage percentage comes from the alert's event. The detail panel shows that usage
 * under a caption.
 */
package com.landetia.fire.client.alerts.display;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent;

import java.util.List;

/** Housekeeping Alert Row
 */
public class HousekeepingAlertRow extends AlertRowSingleEntry {
     HousekeepingAlertRow(List<Alert> alerts) {
        super(alerts);
    }

    @Override
    protected String getTitleString(Alert alert) {
        return STR.housekeepingAlertTitle();
    }

    @Override
    public String getDetailString(Alert alert) {
        return STR.alertRepositoryUsage();
    }

    /**
     * Casts the alert's event to AlertHousekeepEvent, so an alert carrying any other event type
     * throws ClassCastException. The value is appended with a percent sign, so an event reporting
     * 87 yields "87%".
     */
    public String getPercentFull(Alert alert) {
        AlertHousekeepEvent event = (AlertHousekeepEvent) alert.getEvent();
        return event.getPercentFull() + "%";
    }

    /**
     * Nests two panels: the outer panel holds the detail label and then a usage panel. The usage
     * panel pairs the caption label with the percentage label, so each can take its own style.
     */
    @Override
    protected Widget createDetailPanel(Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.detailsPanel());

        Label detailsLabel = new Label(getDetailString(alert));
        detailsLabel.setStyleName(CSS.detailsLabel());
        flowPanel.add(detailsLabel);

        // The caption and value are grouped in their own panel so they stay together beneath the
        // detail text.
        FlowPanel repoUsagePanel = new FlowPanel();
        Label repoUsageString = new Label(STR.repositoryUsage());
        repoUsageString.setStyleName(CSS.repoUsageLabel());
        repoUsagePanel.add(repoUsageString);
        Label percentFull = new Label(getPercentFull(alert));
        percentFull.setStyleName(CSS.repoUsageValue());
        repoUsagePanel.add(percentFull);
        flowPanel.add(repoUsagePanel);

        return flowPanel;
    }

}
