/*
 * Shows the bearing, velocity and distance between the first two tracking points held in the map
 * state. It also has a button that empties those points, and help text that changes with how many
 * points exist. The constructor builds the widgets and then subscribes to version updates of the
 * shared tracking points list, each of which reruns updateTrackingToolText. It also subscribes to
 * the product source store, and a change to a different source empties that list. The list is read
 * only through TrackingToolUtils, which drops entries without a location, so the counts and
 * indexes below refer to located points only.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.shared.ListModel;

import java.util.List;
import java.util.Objects;

/**
 * Container class for Widget implementation of the TrackingTool, showing
 * the tracker values, a clear button and help text.
 */
public class TrackingToolPanel extends Composite {
    private static final TrackingToolStrings STRINGS = GWT.create(TrackingToolStrings.class);
    private static final TrackingToolResources RES = TrackingToolResources.INSTANCE;
    private static final TrackingToolResources.Css CSS = RES.css();

    /**
     * Shared list of tracking points owned by the map state; the clear button and a source change
     * both empty it by replacing it with a new ListModel.
     */
    private final ListRef trackingPointsStore;
    private final FlowPanel helpFlow = new FlowPanel();
    /**
     * Built in a field initializer before trackingPointsStore is assigned, which works because the
     * click handler reads that field only when clicked.
     */
    private final Widget clearButton = createClearButton();
    private final Label bearingLabel = new Label();
    private final Label velocityLabel = new Label();
    private final Label distanceLabel = new Label();
    /**
     * Source the current tracking points belong to, compared on each product source update to
     * decide whether to discard them.
     */
    private SourceId trackingSource;

    public TrackingToolPanel(MapState mapState) {
        CSS.ensureInjected();
        final FlowPanel flow = new FlowPanel();
        final FlowPanel valuesFlow = new FlowPanel();
        valuesFlow.add(new Label(STRINGS.trackerValues()));
        final FlexTable valuesTable = new FlexTable();
        int row = 0;
        valuesTable.setWidget(row, 0, new Label(STRINGS.bearing()));
        valuesTable.setWidget(row, 1, bearingLabel);
        ++row;
        valuesTable.setWidget(row, 0, new Label(STRINGS.velocity()));
        valuesTable.setWidget(row, 1, velocityLabel);
        ++row;
        valuesTable.setWidget(row, 0, new Label(STRINGS.distance()));
        valuesTable.setWidget(row, 1, distanceLabel);
        bearingLabel.addStyleName(CSS.valueLabel());
        velocityLabel.addStyleName(CSS.valueLabel());
        distanceLabel.addStyleName(CSS.valueLabel());
        valuesFlow.add(valuesTable);
        flow.add(valuesFlow);
        flow.add(clearButton);
        flow.add(helpFlow);
        helpFlow.addStyleName(CSS.help());
        initWidget(flow);

        // Recorded before the update handler is registered so the first update compares against
        // the source present at construction.
        trackingSource = mapState.getProductSourceStore().getValue();
        trackingPointsStore = mapState.getTrackingPointsStore();
        StoreUtils.registerVersionUpdateHandler(this, trackingPointsStore,
                () -> {
                    updateTrackingToolText();
                });
        StoreUtils.registerUpdateHandler(this, mapState.getProductSourceStore(),
                () -> {
                    final SourceId currentSource = mapState.getProductSourceStore().getValue();
                    // Objects.equals also covers null, so going from a source to none, or from
                    // none to a source, empties the points too; an update that keeps the same
                    // source leaves them alone.
                    if (!Objects.equals(currentSource, trackingSource)) {
                        // source changed
                        trackingPointsStore.replaceList(new ListModel());
                    }
                    trackingSource = currentSource;
                });
        addStyleName(CSS.trackingToolPanel());
    }

    private Widget createClearButton() {
        final Button clearButton = new Button(STRINGS.clearTrackingPoints());
        clearButton.addClickHandler(event -> {
            trackingPointsStore.replaceList(new ListModel());
        });
        clearButton.ensureDebugId("clear-tracking-points-button");
        return clearButton;
    }

    /**
     * Updates the text values of the tracking tool to refresh the bearing,
     * distance and velocity values, but also to show or hide the help text
     * and clear button.
     *
     */
    private void updateTrackingToolText() {
        // Help content is rebuilt on each call, so clearing it first keeps labels and images from
        // piling up.
        helpFlow.clear();
        final List<TrackingPoint> trackingPoints =
                TrackingToolUtils.getTrackingPointsFromState(trackingPointsStore);

        // The dashes stay visible whenever fewer than two points exist, so values from an earlier
        // pair never linger.
        bearingLabel.setText("-");
        velocityLabel.setText("-");
        distanceLabel.setText("-");

        if (trackingPoints.size() == 0) {
            helpFlow.setVisible(true);
            clearButton.setVisible(false);
            helpFlow.add(new Label(STRINGS.trackingToolHelp1()));
            helpFlow.add(new Image(RES.help1()));
        } else if (trackingPoints.size() == 1) {
            helpFlow.setVisible(true);
            clearButton.setVisible(true);
            helpFlow.add(new Label(STRINGS.trackingToolHelp2()));
            helpFlow.add(new Image(RES.help2()));
        } else {
            // Only indexes 0 and 1 are used; with three or more points the later ones do not
            // affect the values.
            helpFlow.setVisible(false);
            clearButton.setVisible(true);
            final TrackingPoint first = trackingPoints.get(0);
            final TrackingPoint second = trackingPoints.get(1);
            final double bearingDegrees =
                    FireClientGeodeticCalculator.finalBearing(first.getLocation(), second.getLocation());
            final double distanceInMeters =
                    TrackingToolUtils.calculateDistance(first, second);
            // Passing the distance already computed avoids a second geodetic distance call;
            // velocity comes out in meters per second from the two point times.
            final double velocity =
                    TrackingToolUtils.calculateVelocity(first, second, distanceInMeters);
            bearingLabel.setText(TrackingToolUtils.formatBearing(bearingDegrees));
            velocityLabel.setText(TrackingToolUtils.formatVelocity(velocity));
            distanceLabel.setText(TrackingToolUtils.formatDistance(distanceInMeters));
        }
    }
}
