/*
 * Shows a draggable popup with a time zone, a time and a date label stacked in a fixed-size box.
 * The caller passes a DateTime to updateDateAndTimeLabels, which fills the labels through
 * TimeFormatter, or passes null to blank them. updateFutureProductInfo swaps the box's style
 * between a normal and a future look. After every style swap the draggable style name has to be
 * added back.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.TimeFormatter;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.wx.webcomp.widgets.drag.DragPopup;

public class FloatingDateTimePanel extends DragPopup {
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private final FlowPanel flow;
    private final Label dateLabel;
    private final Label timeLabel;
    private final Label timeZoneLabel;

    public FloatingDateTimePanel(boolean showGrip) {
        // Injects the stylesheet so the class names below have rules behind them.
        CSS.ensureInjected();

        flow = new FlowPanel();
        flow.setStyleName(CSS.floatingDateTimePanel());

        dateLabel = new Label();
        timeLabel = new Label();
        timeZoneLabel = new Label();
        timeLabel.setStyleName(CSS.floatingTime());
        timeZoneLabel.setStyleName(CSS.floatingTimeZone());
        dateLabel.setStyleName(CSS.floatingDate());

        // drag handle
        if (showGrip) {
            Image grip = new Image(RES.grip());
            grip.setStyleName(CSS.floatingDateTimeGrip());
            flow.add(grip);
        } else {
            SimplePanel gripPad = new SimplePanel();
            // The pad takes the grip image's height, so the labels sit at the same offset whether
            // or not the grip is shown.
            gripPad.setHeight(RES.grip().getHeight() + "px");
            flow.add(gripPad);
        }

        // The order of the adds gives the stacking order: time zone on top, then time, then date.
        flow.add(timeZoneLabel);
        flow.add(timeLabel);
        flow.add(dateLabel);

        flow.ensureDebugId("map-floatingdatetime-panel");
        timeLabel.ensureDebugId("map-floatingdatetime-time");
        timeZoneLabel.ensureDebugId("map-floatingdatetime-timezone");
        dateLabel.ensureDebugId("map-floatingdatetime-date");

        flow.addStyleName(getDraggableStyleName());
        // The size is fixed at 196 by 72 pixels, whatever the text length.
        flow.setPixelSize(196, 72);
        setZIndex(5);
        setWidget(flow);
    }

    public void updateDateAndTimeLabels(DateTime dateTime) {
        if (dateTime == null) {
            timeLabel.setText("");
            timeZoneLabel.setText("");
            dateLabel.setText("");
        } else {
            timeLabel.setText(TimeFormatter.format(dateTime));
            // The tooltip repeats the formatted time.
            timeLabel.setTitle(TimeFormatter.format(dateTime));
            timeZoneLabel.setText(TimeFormatter.formatTimeZone(dateTime));
            dateLabel.setText(TimeFormatter.formatDate(dateTime));
        }
    }

    /**
     * If the time shown is in the future it should be displayed differently. This method
     * updates the UI to show time in the future.
     *
     * @param isFutureProduct whether the shown time is in the future
     */
    public void updateFutureProductInfo(boolean isFutureProduct) {
        if (isFutureProduct) {
            // setStyleName replaces every style name, so only one of the two panel styles is on
            // the flow at a time.
            flow.setStyleName(CSS.floatingDateTimePanelFuture());
        } else {
            flow.setStyleName(CSS.floatingDateTimePanel());
        }

        // setStyleName clears the draggable style, so add it back
        flow.addStyleName(getDraggableStyleName());
    }


}
