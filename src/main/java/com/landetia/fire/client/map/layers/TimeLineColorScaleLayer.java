/*
 * Renders a coloured strip on a time-slider line that shows the active time-span colour scale laid
 * out backwards from the display time. The strip is empty unless a display time is set, the
 * master-time-span flag is on, and the display time is not after the client clock. render builds
 * the widget and remembers it together with its parent, and redraw rebuilds the HTML in place. The
 * setters do not redraw on their own, so callers need to call redraw after them.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.animation.FireTimeSliderResources;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.wx.sliderbase.client.SliderCustomLayer;
import com.landetia.wx.sliderbase.client.SliderLine;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.StyleBuilder;

public class TimeLineColorScaleLayer implements SliderCustomLayer {

    private static final MapPageResources.Css CSS = MapPageResources.INSTANCE.css();

    private static final int COLOR_BAR_HEIGHT_PX = 5;

    private DateTime displayTime;
    private HTML latestHtml;
    /**
     * Kept from the last render so that redraw can rebuild the content without a new widget.
     */
    private SliderLine latestParent;
    private boolean isMasterLayerTimeSpan;

    public TimeLineColorScaleLayer() {
        isMasterLayerTimeSpan = false;
    }

    @Override
    public Widget render(SliderLine parent) {
        latestParent = parent;
        latestHtml = new HTML(makeHtml(parent));
        return latestHtml;
    }

    @Override
    public boolean shouldRender() {
        // Always true; hiding is done by makeHtml returning empty HTML instead.
        return true;
    }

    @Override
    public void redraw() {
        // Nothing to redraw before the first render.
        if (latestHtml == null || latestParent == null) return;
        latestHtml.setHTML(makeHtml(latestParent));
    }

    public void setDisplayTime(DateTime selectedTime) {
        this.displayTime = selectedTime;
    }

    public void setMasterLayerTimeSpan(boolean isMaster) {
        this.isMasterLayerTimeSpan = isMaster;
    }

    private SafeHtml makeHtml(SliderLine parent) {
        // Don't show color scale tick in future time.
        if (displayTime == null || !isMasterLayerTimeSpan) {
            return SafeHtmlUtils.EMPTY_SAFE_HTML;
        }

        final long startPosTimeMillis = displayTime.getMillis();
        // Compared against the client clock, so a display time ahead of it shows no bar.
        if (startPosTimeMillis > System.currentTimeMillis()) {
            return SafeHtmlUtils.EMPTY_SAFE_HTML;
        }
        return makeColorBar(parent, startPosTimeMillis, CSS.availableTimeTickSelected());
    }

    /**
     * Walks the scale's joints in order, treating each joint value as minutes before timeMillis. A
     * joint without a colour only sets the starting offset. Each coloured joint spans from the
     * previous value (the newer, right edge) to its own value (the older, left edge). Example:
     * joints 0 (no colour), 60 red and 180 blue at time T give red over T−60min..T and blue over
     * T−180min..T−60min.
     */
    private SafeHtml makeColorBar(SliderLine parent, double timeMillis, String css) {
        ColorScaleWithId colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);

        if (colorScaleWithId != null && colorScaleWithId.getColorScale() instanceof JointsColorScale) {
            final JointsColorScale jointsColorScale = (JointsColorScale) colorScaleWithId.getColorScale();

            SafeHtmlBuilder htmlBuilder = new SafeHtmlBuilder();
            htmlBuilder.appendHtmlConstant("<div data-debug=\"map-animation-panel-color-worm\"></div>");

            int previousJointValue = 0;
            int currentJointValue = 0;
            for (ColorScaleJoint colorScaleJoint : jointsColorScale.getJoints()) {
                if (colorScaleJoint.getColorBefore() == null) {
                    previousJointValue = getColorScaleJointValue(colorScaleJoint);
                    continue;
                }

                // Joint values are minutes before the display time.
                double rightMillis = timeMillis - previousJointValue * 60000;

                int rightPosX = parent.getPositionForValue(rightMillis);

                currentJointValue = getColorScaleJointValue(colorScaleJoint);

                double leftMillis = timeMillis - currentJointValue * 60000;

                int leftPosX = parent.getPositionForValue(leftMillis);
                // Stops at the first segment whose newer edge lies left of the line; with
                // increasing joint values, every later segment is older still.
                if (rightPosX < 0) {
                    break;
                }
                // Checked as a chain: a left edge before the line is clamped to 0, a segment
                // starting past the line's width is skipped, and otherwise a right edge past the
                // width is clamped to it.
                if (leftPosX < 0) {
                    leftPosX = 0;
                } else if (leftPosX > parent.asWidget().getOffsetWidth()) {
                    continue;
                } else if (rightPosX > parent.asWidget().getOffsetWidth()) {
                    rightPosX = parent.asWidget().getOffsetWidth();
                }
                int timeSliderAreaHeight = FireTimeSliderResources.INSTANCE.css().sliderHeight();
                Color color = colorScaleJoint.getColorBefore();
                String rgbString = "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
                // Each segment is COLOR_BAR_HEIGHT_PX tall, and its top sits at half the sum of
                // the line height and the slider area height.
                SafeStyles s = new StyleBuilder().size(rightPosX - leftPosX, COLOR_BAR_HEIGHT_PX)
                                                 .pos(leftPosX, (parent.getHeight() + timeSliderAreaHeight) / 2)
                                                 .bgColor(rgbString).border(1, "NONE", rgbString)
                                                 .build();
                htmlBuilder.append(SliderPanel.makeDiv(css, s));
                // After a drawn segment, the next one starts at this joint's value.
                previousJointValue = currentJointValue;
            }
            return htmlBuilder.toSafeHtml();
        } else {
            ClientLog.error("Can't create color bar in time line, unable to retrieve color scale.");
            return SafeHtmlUtils.EMPTY_SAFE_HTML;
        }
    }

    /**
     * Joint values are rounded to whole minutes.
     */
    private int getColorScaleJointValue(ColorScaleJoint joint) {
        return (int) Math.round(joint.getValue());
    }
}
