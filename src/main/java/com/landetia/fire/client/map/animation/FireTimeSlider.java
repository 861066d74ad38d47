/*
 * A GWT composite wrapping a FireSliderPanel, whose line holds a millisecond value range and a
 * current-time value; knobs carry double millisecond values within that range. The main knob and
 * the pair of range knobs are added on demand by setMainSelectorEnabled and
 * setRangeSelectorsEnabled, and the checked accessors throw IllegalStateException until the
 * matching enable call has run. valueToDateTime converts knob and line values to DateTime, marking
 * the times that lie after the line's current-time value. setTimeSpan clamps the range and
 * re-applies it to the existing knobs. TimeKnobImpl lets handlers receive DateTime events instead
 * of raw doubles.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.wx.sliderbase.client.LineWheelHandler;
import com.landetia.wx.sliderbase.client.SlideStopEvent;
import com.landetia.wx.sliderbase.client.SlideStopHandler;
import com.landetia.wx.sliderbase.client.SliderCustomLayer;
import com.landetia.wx.sliderbase.client.SliderKnobBase;
import com.landetia.wx.timeslider.client.TimeSliderMainKnob;
import com.landetia.wx.timeslider.client.TimeSliderRangeKnob;

/**
 * Time slider widget with a main knob and optional range selector knobs.
 */
public class FireTimeSlider extends Composite {

    /**
     * Field initializers run before the constructor body, so this line already exists when
     * FireSliderPanel is built from it; custom layers, ranges and the current time all go through
     * this one instance.
     */
    private final FireTimeSliderLine timeSliderLine = GWT.create(FireTimeSliderLine.class);

    private final FireSliderPanel slider;
    /**
     * Maximum number of minutes past System.currentTimeMillis that setTimeSpan lets the upper
     * bound reach.
     */
    private final int futureMinutes;

    private boolean mainSelectorEnabled;
    private TimeSliderMainKnob mainKnob;

    private boolean rangeSelectorsEnabled;
    private TimeSliderRangeKnob rangeKnob1;
    private TimeSliderRangeKnob rangeKnob2;

    public FireTimeSlider(final int futureMinutes) {
        this.futureMinutes = futureMinutes;
        slider = new FireSliderPanel(timeSliderLine, futureMinutes);
        initWidget(slider);
        setSize("100%", "30px");
        ensureDebugId("timeSlider");
    }

    public void redraw() {
        slider.redraw();
    }

    /**
     * Calling this again replaces the knob: the old one is removed from the panel, a fresh one is
     * added and fitted to the line range. TimeKnob wrappers obtained earlier still point at the
     * removed knob.
     */
    public void setMainSelectorEnabled() {
        if (mainSelectorEnabled) {
            slider.removeKnob(mainKnob);
        }
        mainSelectorEnabled = true;
        mainKnob = new FireTimeSliderMainKnob();
        mainKnob.ensureDebugId("mainKnob");
        slider.addKnob(mainKnob);
        adjustKnobRanges();
    }

    public void addCustomLayer(final SliderCustomLayer layer) {
        timeSliderLine.addCustomLayer(layer);
    }

    /**
     * Follows the same replacement pattern for both range knobs; the new knobs start at the line's
     * min and max, so the initial selection covers the whole span.
     */
    void setRangeSelectorsEnabled() {
        if (rangeSelectorsEnabled) {
            slider.removeKnob(rangeKnob1);
            slider.removeKnob(rangeKnob2);
            rangeKnob1 = null;
            rangeKnob2 = null;
        }
        rangeSelectorsEnabled = true;
        rangeKnob1 = new FireTimeSliderRangeKnob();
        rangeKnob2 = new FireTimeSliderRangeKnob();
        rangeKnob1.ensureDebugId("rangeKnob1");
        rangeKnob2.ensureDebugId("rangeKnob2");
        rangeKnob1.setValue(timeSliderLine.getMinValue());
        rangeKnob2.setValue(timeSliderLine.getMaxValue());
        slider.addKnob(rangeKnob1);
        slider.addKnob(rangeKnob2);
        adjustKnobRanges();
    }

    /**
     * Values are assigned as given, min to knob 1 and max to knob 2, with no clamping or ordering
     * here.
     */
    void setSelectedRange(final DateTime minTime, final DateTime maxTime) {
        checkRangeSelectorsEnabled();
        rangeKnob1.setValue((double) minTime.getMillis());
        rangeKnob2.setValue((double) maxTime.getMillis());
    }

    /**
     * The knobs can cross, so the two times are ordered before returning: knob 1 at 14:00 and knob
     * 2 at 12:00 yield (12:00, 14:00).
     */
    public Pair<DateTime, DateTime> getSelectedRange() {
        checkRangeSelectorsEnabled();
        final double currentTimeValue = timeSliderLine.getCurrentTimeValue();
        final DateTime v1 = valueToDateTime(rangeKnob1.getValue(), currentTimeValue);
        final DateTime v2 = valueToDateTime(rangeKnob2.getValue(), currentTimeValue);
        return v1.isBefore(v2) ? new Pair<>(v1, v2) : new Pair<>(v2, v1);
    }

    /**
     * Returns the line's full min and max, converted with the same future marking as knob values.
     */
    Pair<DateTime, DateTime> getVisibleTimeSpan() {
        final double currentTimeValue = timeSliderLine.getCurrentTimeValue();
        final DateTime v1 = valueToDateTime(timeSliderLine.getMinValue(), currentTimeValue);
        final DateTime v2 = valueToDateTime(timeSliderLine.getMaxValue(), currentTimeValue);
        return new Pair<>(v1, v2);
    }

    /**
     * Example: with futureMinutes 60 and maxTime two hours ahead, the max is clamped to now plus
     * 60 minutes; if minTime is not at least 60000 ms before that max, the min becomes max minus
     * 60000, so the span is never shorter than one minute.
     */
    public void setTimeSpan(final DateTime minTime, final DateTime maxTime) {
        final double maxLimit = System.currentTimeMillis() + futureMinutes * 60000;  // Limit maxTime to futureMinutes ahead of now
        final double maxValue = Math.min(maxLimit, maxTime.getMillis());

        final double minValue = Math.min(maxValue - 60000, minTime.getMillis());  // Ensure minTime before maxTime
        timeSliderLine.setValueRange(minValue, maxValue);
        // Without this step the knobs would keep the previous bounds after the line's range
        // changes.
        adjustKnobRanges();
    }

    /**
     * Unlike getVisibleTimeSpan, builds the DateTimes from millis alone, without the future
     * marking; the bounds are truncated to whole milliseconds by the long cast.
     */
    public Pair<DateTime, DateTime> getTimeSpan() {
        final DateTime start = new DateTimeImpl(JxDateTimeBuilder.fromMillis((long) timeSliderLine.getMinValue()));
        final DateTime end = new DateTimeImpl(JxDateTimeBuilder.fromMillis((long) timeSliderLine.getMaxValue()));
        return new Pair<>(start, end);
    }

    /**
     * Only knobs that exist get the new range; a selector that was never enabled leaves its knob
     * fields null.
     */
    private void adjustKnobRanges() {
        if (mainKnob != null) {
            mainKnob.setValueRange(timeSliderLine.getMinValue(), timeSliderLine.getMaxValue());
        }
        if (rangeKnob1 != null) {
            rangeKnob1.setValueRange(timeSliderLine.getMinValue(), timeSliderLine.getMaxValue());
        }
        if (rangeKnob2 != null) {
            rangeKnob2.setValueRange(timeSliderLine.getMinValue(), timeSliderLine.getMaxValue());
        }
    }

    /**
     * Sets the reference point that valueToDateTime compares against, so later conversions can
     * change which times count as future.
     */
    public void setCurrentTime(final DateTime currentTime) {
        timeSliderLine.setCurrentTimeValue(currentTime.getMillis());
    }

    public void setSelectedTime(final DateTime selectedTime) {
        checkMainSelectorEnabled();
        mainKnob.setValue((double) selectedTime.getMillis());
        slider.setMainKnobVisible(selectedTime.getMillis());
    }

    void updateStore() {
        timeSliderLine.updateStore();
    }

    DateTime getSelectedTime() {
        checkMainSelectorEnabled();
        final double currentTimeValue = timeSliderLine.getCurrentTimeValue();
        return valueToDateTime(mainKnob.getValue(), currentTimeValue);
    }

    /**
     * The value is truncated to whole milliseconds and marked as future only when it is strictly
     * after the current time; with current 1000, value 1500.7 gives 1500 marked future, while
     * value 1000 is not marked.
     */
    private static DateTime valueToDateTime(final double value, final double currentTimeValue) {
        final DateTimeImpl currentTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis((long) currentTimeValue));
        final DateTimeImpl time = new DateTimeImpl(JxDateTimeBuilder.fromMillis((long) value));
        return new DateTimeImpl(JxDateTimeBuilder.fromMillis(time.getMillis()), time.isAfter(currentTime));
    }

    /**
     * Each call returns a new wrapper around the knob present at that moment.
     */
    TimeKnob getMainKnob() {
        checkMainSelectorEnabled();
        return new TimeKnobImpl(mainKnob);
    }

    TimeKnob getRangeKnob1() {
        checkRangeSelectorsEnabled();
        return new TimeKnobImpl(rangeKnob1);
    }

    TimeKnob getRangeKnob2() {
        checkRangeSelectorsEnabled();
        return new TimeKnobImpl(rangeKnob2);
    }

    /**
     * Requires setMainSelectorEnabled to have run first, since mainKnob is used here without the
     * enabled check.
     */
    void setMainKnobStyleName(final String styleName) {
        mainKnob.updateStyleName(styleName);
    }

    double getTimeSpanLengthMs() {
        return slider.getTimeSpanLengthMs();
    }

    private void checkRangeSelectorsEnabled() {
        if (!rangeSelectorsEnabled) {
            throw new IllegalStateException("Range selectors have not been enabled");
        }
    }

    private void checkMainSelectorEnabled() {
        if (!mainSelectorEnabled) {
            throw new IllegalStateException("Main selector has not been enabled");
        }
    }

    void setLineWheelHandlerPlusKey(final LineWheelHandler lineWheelHandler) {
        slider.setLineWheelHandlerPlusKey(lineWheelHandler);
    }

    void setLineWheelHandler(final LineWheelHandler lineWheelHandler) {
        slider.setLineWheelHandler(lineWheelHandler);
    }

    private final class TimeKnobImpl implements TimeKnob {

        private SliderKnobBase knob;

        private TimeKnobImpl(final SliderKnobBase knob) {
            this.knob = knob;
        }

        /**
         * The current-time value is read when the event fires, not when the handler is added, so
         * the future marking reflects the line at stop time.
         */
        @Override
        public HandlerRegistration addSlideStopHandler(final SlideStopHandler<DateTime> handler) {
            return knob.addSlideStopHandler(event -> {
                final double currentTimeValue = timeSliderLine.getCurrentTimeValue();
                final SlideStopEvent<DateTime> rvEvent = new SlideStopEvent<>(
                        valueToDateTime((double) event.getValue(), currentTimeValue));
                handler.onSlideStop(rvEvent);
            });
        }

        @Override
        public HandlerRegistration addValueChangeHandler(final ValueChangeHandler<DateTime> handler) {
            return knob.addValueChangeHandler(event -> {
                final double currentTimeValue = timeSliderLine.getCurrentTimeValue();
                // The empty anonymous subclass is needed because ValueChangeEvent's constructor is
                // protected.
                handler.onValueChange(new ValueChangeEvent<DateTime>(
                        valueToDateTime(event.getValue().doubleValue(), currentTimeValue)) {
                });
            });
        }

        @Override
        public void fireEvent(final GwtEvent<?> event) {
            knob.fireEvent(event);
        }
    }

    /**
     * Sliding knob used for additional range selectors.
     */
    private final class FireTimeSliderRangeKnob extends TimeSliderRangeKnob {
        private final FireTimeSliderResources RES = FireTimeSliderResources.INSTANCE;
        private final FireTimeSliderResources.Css CSS = RES.css();

        private FireTimeSliderRangeKnob() {
            CSS.ensureInjected();
            addStyleName(CSS.rangeKnob());
            getElement().getStyle().setZIndex(2);
        }

        @Override
        public int getPerpendicularPosition(final int sliderThickness) {
            // Centers the knob across the slider: a thickness of 30 with a sliderHeight of 10
            // gives 10, and integer division truncates odd differences.
            return (sliderThickness - CSS.sliderHeight()) / 2;
        }

        /**
         * Keeps the selected range shown on the slider line in sync with the range knobs.
         */
        @Override
        public void setValue(final Double value, final boolean fireEvents) {
            super.setValue(value, fireEvents);
            // getSelectedRange throws unless range selectors are enabled, so this guard skips
            // syncing until then; when syncing, the line receives the ordered range, earlier time
            // first.
            if (rangeSelectorsEnabled) {
                final Pair<DateTime, DateTime> range = getSelectedRange();
                timeSliderLine.setSelectedRange(range.getLeft().getMillis(), range.getRight().getMillis());
            }
        }
    }

    void updateTimeSliderPanningUsingButton(final boolean panLeft) {
        slider.updateTimeSliderPanningUsingButton(panLeft);
    }

    void updateTimeSliderZoomingUsingButton(final boolean zoomOut) {
        slider.updateTimeSliderZoomingUsingButton(zoomOut);
    }

    /**
     * Moves the panel to the given time, then records on the panel whether that move was a pan.
     */
    void updateTimeSliderFromDateTimeUsingButton(final double dateTimeMs, final boolean panning) {
        slider.updateTimeSliderFromDateTimeButton(dateTimeMs, panning);
        slider.setTimeSliderLinePanned(panning);
    }

    /**
     * The main timeslider knob.
     */
    private class FireTimeSliderMainKnob extends TimeSliderMainKnob {
        @Override
        public int getPerpendicularPosition(final int sliderThickness) {
            // Places the main knob 12 units below the base class's perpendicular position.
            final int oldValue = super.getPerpendicularPosition(sliderThickness);
            return oldValue - 12;
        }
    }

}
