package com.landetia.fire.client.alerts.display;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.shared.dto.Alert;

import java.util.List;

/**
 * An alert row with a list of entries. Allows each item in
 * the list of alerts to show details.
 * Each alert row extends the base alert row by adding a
 * list of Alert entry rows, where each Alert is displayed
 * in a unique row. Each row yields a different view
 * depending on which Alert type is used.
 *
 */
abstract class AlertRowMultipleEntry extends AlertRowBase {

    /**
     * These fields hide the inherited RES and CSS but hold the same instances.
     */
    protected static final AlertPanelResources RES = AlertPanelResources.INSTANCE;
    protected static final AlertPanelResources.Css CSS = RES.css();

    AlertRowMultipleEntry(final List<Alert> alerts) {
        super(alerts);
    }

    @Override
    public FlowPanel createPanel() {
        // The entry list is appended below the summary built from the first alert, with one entry
        // per alert taken from a copy of the list.
        FlowPanel flowPanel = super.createPanel();
        flowPanel.add(addEntries(getAlerts()));
        return flowPanel;
    }

    /**
     * This is an abstract method for each subclass to override with its own
     * display entry as a Widget.
     *
     * A Widget is used because each row displays in a different way depending
     * on the data contained in the Alert being displayed.
     *
     * @param alert The Alert to display an entry for.
     * @return the display Widget with details from the Alert.
     */
    abstract Widget addEntry(Alert alert);

    /**
     * Creates a panel containing entries of the list of
     * Alerts.
     * @param alerts The list of Alerts to add.
     * @return a FlowPanel with all the entries contained inside.
     */
    protected FlowPanel addEntries(final List<Alert> alerts) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.multipleRowOuterPanel());
        for (Alert alert : alerts) {
	    Widget entry = addEntry(alert);
	    // setStyleName replaces any class names the subclass set on the entry.
	    entry.setStyleName(CSS.alertRowMultipleEntry());
            flowPanel.add(entry);
        }
        return flowPanel;
    }


}
