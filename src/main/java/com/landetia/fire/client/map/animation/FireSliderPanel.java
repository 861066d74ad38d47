/*
 * Shows a horizontal time line with draggable knobs and turns mouse, touch, wheel and button input
 * into panning, zooming and knob moves. Browser events go through onBrowserEvent to the mouse,
 * wheel and double-click handlers. These compute a new minimum and maximum in epoch milliseconds,
 * clamped to zero below and to now plus futureMinutes above, and pass them to
 * updateTimeSliderLineAndKnobs. That method updates the line, the map state's animation start
 * store, the main knob and the range knobs. Range knob positions are kept in pixels across zooms,
 * and a main knob must be added before any zoom, pan or date call.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.sliderbase.client.LineWheelHandler;
import com.landetia.wx.sliderbase.client.SliderBaseResources;
import com.landetia.wx.sliderbase.client.SliderKnob;
import com.landetia.wx.timeslider.client.TimeSliderMainKnob;
import com.landetia.wx.timeslider.client.TimeSliderRangeKnob;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel that positions widgets representing values within a range. These widgets are
 * used to interact with the time value, zoom of the time slider etc.
 */
public class FireSliderPanel extends FocusPanel {

    /**
     * Zoom span in days used at construction, on double-click and when a date jump asks for the
     * default zoom.
     */
    private static final long DEFAULT_TIME_SPAN_LENGTH_DAYS = 2;

    /**
     * Holds the time line at (0,0) and every knob widget; knobs are moved inside it by updateKnob.
     */
    private final AbsolutePanel panel = new AbsolutePanel();
    
    /**
     * Minutes past the current time that the slider's maximum may reach, applied by
     * getTimeSliderMaxMs.
     */
    private final int futureMinutes;
    
    /** True while a knob is being dragged. **/ 
    private boolean slidingKnob;  
    
    /**
     * Set once the pointer moves after pressing on the line rather than on a knob; on release it
     * makes the press count as a pan, not a click.
     */
    private boolean slidingTimeLine;
    /**
     * True from a press on the line (not on a knob) until release; handleMouseMove only pans while
     * this is set.
     */
    private boolean mouseDownTimeLine;
    
    private HandlerRegistration resizeHandlerRegistration;
    private final List<SliderKnob> knobs = new ArrayList<>();
    /**
     * Knob under the pointer at mouse down, or the knob closest to the click on release; slideKnob
     * writes the mouse time into it.
     */
    private SliderKnob currentKnob;
    
    /**
     * Coalesces redraw requests so that many requests before the next event-loop turn trigger a
     * single deferred redraw.
     */
    private boolean scheduledRedraw;
    
    private final FireTimeSliderLine timeSliderLine;
    
    private LineWheelHandler lineWheelHandler;
    
    private LineWheelHandler lineWheelHandlerPlusKey;
    
    /**
     * Pixel x of the last pan reference point; each pan step measures from here and then stores
     * the new x, so deltas are incremental. It starts at -1, which the pan buttons use as their
     * first reference.
     */
    private int oldMouseXPositionTimeSliderPix = -1;
    
    /**
     * Written as false when a pan, zoom or date jump clamps the line to the future limit or to
     * zero, and true otherwise.
     */
    private boolean timeSliderLinePanned = false;
    
    
    /** Range knob positions in pixels, -1 if unset. **/
    private int currentRangeKnob1ValuePixels = -1;    
    /**
     * Keeping pixels instead of times lets a zoom leave the range knobs at the same screen spot
     * while their times change with the new scale.
     */
    private int currentRangeKnob2ValuePixels = -1;

    
    private final TimelineRange timelineRange = new TimelineRange();   
    
    /**
     * True from mouse down on the line until mouse up; while set, updateTimeSliderLineAndKnobs
     * skips the store update and range knob repositioning.
     */
    private boolean panning = false;
    
    private final MapState mapState = FireState.getInstance().getMapState();

    /**
     * Last factor applied by updateTimeSliderZooming, reused when it is called with
     * usePreviousZoomFactor true.
     */
    private double zoomFactor;

    FireSliderPanel(FireTimeSliderLine timeSliderLine, int futureMinutes) {
        this.futureMinutes = futureMinutes;
        this.timeSliderLine = timeSliderLine;
        setWidget(panel);
        // Visible overflow lets knobs that are centred on the line's ends extend past the panel
        // edge.
        panel.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);

        panel.add(timeSliderLine, 0, 0);
        // Touch events are sunk together with mouse events, and onBrowserEvent routes both to the
        // same handlers.
        sinkEvents(Event.ONDBLCLICK | Event.MOUSEEVENTS | Event.ONMOUSEWHEEL | Event.TOUCHEVENTS);

        // Ensure that our CSS is injected.
        SliderBaseResources.INSTANCE.css().ensureInjected();
        addStyleName(SliderBaseResources.INSTANCE.css().sliderPanel());
        // Starts the zoom ladder at the default two-day span.
        timelineRange.setNumberOfDaysToDisplay(DEFAULT_TIME_SPAN_LENGTH_DAYS);
    }

    void addKnob(SliderKnob knob) {
        // Any value change on the knob, including one made by this panel, moves its widget to the
        // matching pixel.
        knob.setValueListener(value -> updateKnob(knob));
        knobs.add(knob);
        panel.add(knob, 0, 0);
        
        // The knob is first placed at (0,0); the deferred redraw moves it once the panel has a
        // size.
        scheduleRedraw();
    }

    void removeKnob(SliderKnob knob) {
        // Removing an unknown knob is a no-op, so a double removal does nothing.
        if (knobs.contains(knob)) {
            // Detaching the listener stops later value changes from moving a widget that is no
            // longer in the panel.
            knob.setValueListener(null);
            knobs.remove(knob);
            panel.remove(knob);
            scheduleRedraw();
        }
    }

    @Override
    protected void onLoad() {
        // Guarded so that repeated loads register one resize handler; onUnload clears it to allow
        // a later reload.
        if (resizeHandlerRegistration == null) {
            resizeHandlerRegistration = Window.addResizeHandler(event -> scheduleRedraw());
        }
        // Kept hidden until the first deferred redraw has placed the knobs, so they never flash at
        // (0,0).
        getElement().getStyle().setProperty("visibility", "hidden");
        scheduleRedraw();
    }

    private void scheduleRedraw() {
        if (scheduledRedraw) {
            return;
        }
        scheduledRedraw = true;

        // Run the actual drawing in next event loop round.
        Scheduler.get()
                .scheduleDeferred(() -> {
                    // Cleared before redrawing so that a request made during the redraw schedules
                    // a new pass.
                    scheduledRedraw = false;
                    redraw();
                    getElement().getStyle().setProperty("visibility", "visible");
                    
                    // Initialize current range knob pixel positions if unset.
                    initializeCurrentRangeKnobValues();
                });
    }

    @Override
    protected void onUnload() {
        if (resizeHandlerRegistration != null) {
            resizeHandlerRegistration.removeHandler();
            resizeHandlerRegistration = null;
        }
    }

    /**
     * Update position of all child widgets using the current width and height of this
     * panel. This method does nothing if this panel or any of its parents is not
     * attached at the moment. This method is invoked automatically when needed; user
     * should rarely need to call this directly.
     */
    public void redraw() {
        if (isAttached()) {
            Element e = getElement();

            // Client size excludes borders; a zero size means not yet laid out, and the resize is
            // skipped.
            final int width = e.getClientWidth();
            final int height = e.getClientHeight();

            if (width > 0 && height > 0) {
                onResize(width, height);
            }
        }
    }

    private void onResize(int width, int height) {
        // The line is resized first because updateKnob converts knob values to pixels through the
        // line's new width.
        timeSliderLine.onResize(width, height);
        for (SliderKnob knob : knobs) {
            updateKnob(knob);
        }
    }

    @Override
    public void onBrowserEvent(Event event) {
        switch (DOM.eventGetType(event)) {
        case Event.ONMOUSEDOWN:
        case Event.ONTOUCHSTART:
            handleMouseDown(event);
            break;
        case Event.ONMOUSEMOVE:
        case Event.ONTOUCHMOVE:
            handleMouseMove(event);
            break;
        case Event.ONMOUSEUP:
        case Event.ONTOUCHEND:
        case Event.ONTOUCHCANCEL:
            handleMouseUp(event);
            break;
        case Event.ONDBLCLICK:
            handleDoubleClick(event);
            break;
        case Event.ONMOUSEWHEEL:
            // Wheel events fall through to the empty default, which has no effect.
            handleMouseWheel(event);
        default:
        }
    }

    private void handleMouseDown(Event event) {
        // Right clicks are ignored at press and release so that a context menu does not start a
        // drag.
        if (event.getButton() == Event.BUTTON_RIGHT) {
            return;
        }
        
        // Move keyboard focus to the slider.
        setFocus(true);
        // Suppresses the browser's default handling, such as text selection while dragging.
        event.preventDefault();
        resetMouseEventState();
        
        // Hit test against each knob's element subtree, so pressing any child of a knob selects
        // it.
        currentKnob = findKnobByElement(DOM.eventGetTarget(event));
        // Capturing the element keeps move and release events coming here after the pointer leaves
        // the panel.
        DOM.setCapture(getElement());
        
        if (currentKnob != null) {
            slidingKnob = true;
            // The knob jumps to the pointer at once rather than waiting for the first move.
            slideKnob(event);
            setCurrentRangeKnobXPosition(event);
        } else {
            mouseDownTimeLine = true;
            // Pan reference point for the first getDeltaTimeSliderPannedMs call.
            oldMouseXPositionTimeSliderPix = getMouseXPositionPixels(event);
            
            panning = true;
            
            /* Dragging the time slider line stores the current range knob 
            positions in pixels.*/
            TimeSliderRangeKnob knob1 = getRangeKnob1();
            
            // Refreshes the stored pixel from the knob's time; without a first range knob the
            // previous pixel is kept.
            currentRangeKnob1ValuePixels = (knob1 != null) ? 
                    timeSliderLine.getPositionForValue(knob1.getValue())
                    : currentRangeKnob1ValuePixels;
            
            TimeSliderRangeKnob knob2 = getRangeKnob2();
            
            currentRangeKnob2ValuePixels = (knob2 != null) ? 
                    timeSliderLine.getPositionForValue(knob2.getValue())
                    : currentRangeKnob2ValuePixels;
        }
    }

    private void handleMouseMove(Event event) {
        if (slidingKnob) {
            slideKnob(event);
            
            // Update current range knob position as we move.
            setCurrentRangeKnobXPosition(event);
            
        } else if (mouseDownTimeLine) {
            // Only a move after the press marks a pan; a press and release with no move is treated
            // as a click on release.
            slidingTimeLine = true;    
            
            updateTimeSliderPanning(getMouseXPositionPixels(event));
        }
    }

    private void handleMouseUp(Event event) {
        if (event.getButton() == Event.BUTTON_RIGHT) {
            return;
        }
        
        // Clears the panning flag.
        panning = false;
        DOM.releaseCapture(getElement());
        // A drag of the line ends with one last pan to the release point.
        if (slidingTimeLine) {
            updateTimeSliderPanning(getMouseXPositionPixels(event));
            
        } else if (slidingKnob || mouseDownTimeLine) {
            // Jump to clicked spot.
            if (mouseDownTimeLine) {
                // A click on the line picks the nearest knob that allows direct movement and moves
                // it to the click time.
                currentKnob = findClosestKnob(getMousePositionMs(event));
            }
            
            slideKnob(event);
            
            if (currentKnob == getMainKnob()) {
                // The main knob is made visible and its range reset to the line's current range.
                setMainKnobVisible(getMousePositionMs(event));
            }
            
            // Update current range knob position.
            setCurrentRangeKnobXPosition(event);
            
        } 
        resetMouseEventState();
    }

    private void handleDoubleClick(Event event) {
        // Double-click resets the zoom to the default span, zooming around the main knob's time
        // rather than the click point.
        double numberOfDaysToZoom = DEFAULT_TIME_SPAN_LENGTH_DAYS;
        timelineRange.setNumberOfDaysToDisplay(numberOfDaysToZoom);
        updateTimeSliderZooming(false);
        setMainKnobVisible(getMousePositionMs(event));
        // A velocity of zero passes the change to the registered handler without a wheel step.
        lineWheelHandler.mouseWheelMoved(0);
    }


    private void handleMouseWheel(Event event) {
        // The wheel is ignored until both handlers are set.
        if ((lineWheelHandler!= null) && (lineWheelHandlerPlusKey != null)) {
            if (event.getShiftKey()) {
                // Shift with the wheel goes only to the second handler and leaves the zoom
                // unchanged.
                lineWheelHandlerPlusKey.mouseWheelMoved(
                        event.getMouseWheelVelocityY());
            } else {
                // The ladder step is taken before the zoom because updateTimeSliderZooming reads
                // the new day count.
                setNumberOfDaysTimeline(event);
                updateTimeSliderZooming(false);
                lineWheelHandler.mouseWheelMoved(event.getMouseWheelVelocityY());
            }
        }
    }

    private void resetMouseEventState() {
        slidingKnob = false;
        slidingTimeLine = false;
        mouseDownTimeLine = false;    
    }
    
    private void updateTimeSliderZooming(boolean usePreviousZoomFactor) {
         // Get main knob time (position user wants to zoom around).
            double positionToZoomAroundMs = getMainKnob().getValue();
            // Offsets are negative for the minimum and positive for the maximum. Example: knob at
            // T, range T-2d..T+2d, factor 0.5 gives T-1d..T+1d.
            double oldOffsetFromMin = timeSliderLine.getMinValue() 
                    - positionToZoomAroundMs;
            double oldOffsetFromMax = timeSliderLine.getMaxValue() 
                    - positionToZoomAroundMs;
            
            // Calculate zoom factor.
            double zoomFactor = usePreviousZoomFactor ? this.zoomFactor :
                    getZoomFactor(timelineRange.getNumberOfDaysToDisplay());
            this.zoomFactor = zoomFactor;

            // Set new time slider min and max time.
            double timeSliderMinMs = oldOffsetFromMin * zoomFactor 
                    + positionToZoomAroundMs;
            if (timeSliderMinMs < 0.0) {
                timeSliderMinMs = 0.0;
            }
            double timeSliderMaxMs = oldOffsetFromMax * zoomFactor 
                    + positionToZoomAroundMs;
            // The maximum is kept at or above 3600.0 ms.
            if (timeSliderMaxMs<3600.0) {
                timeSliderMaxMs = 3600.0;
            }

            // Keep the timeline within allowed time range.
            DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
            double timeSliderMaxNowMs = getTimeSliderMaxMs(now);
            // When the maximum passes now plus futureMinutes, the whole window slides back by the
            // excess, so the span from the zoom is kept.
            if (timeSliderMaxMs > timeSliderMaxNowMs) {
                timeSliderMinMs -= timeSliderMaxMs - timeSliderMaxNowMs;
                timeSliderMaxMs = timeSliderMaxNowMs;               
            }

            // Update time slider and knobs.
            updateTimeSliderLineAndKnobs(timeSliderMinMs, timeSliderMaxMs);
                        
            // Reads the line after the update, so the flag reflects the clamped range.
            if (timeSliderLine.getMaxValue() >= timeSliderMaxNowMs) {
                setTimeSliderLinePanned(false);
            } else {
                setTimeSliderLinePanned(true);
            }
    }
    
    private void updateTimeSliderPanning(int currentMousePositionX) 
    {
                
         // Keep the timeline within allowed time range.
            DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
            double timeSliderMaxNowMs = getTimeSliderMaxMs(now);
                
            // Panning.
            double deltaPannedMs = getDeltaTimeSliderPannedMs(currentMousePositionX);
                        
                        
            // prevent the panning to get future values.
            if ((timeSliderLine.getMaxValue() + deltaPannedMs) >=  timeSliderMaxNowMs) {
                setTimeSliderLinePanned(false);
                deltaPannedMs = getTimeSliderMaxMs(now) -timeSliderLine.getMaxValue(); 
            } else {
                setTimeSliderLinePanned(true);
            }          

            //prevent dragging time slider line back in time.
            if ((timeSliderLine.getMinValue() + deltaPannedMs) <= 0) {
                setTimeSliderLinePanned(false);
                deltaPannedMs = 0 - timeSliderLine.getMinValue();
            } else if ((timeSliderLine.getMaxValue() + deltaPannedMs) < timeSliderMaxNowMs) {
                setTimeSliderLinePanned(true);
            }

            // Update time slider and knobs.
            double timeSliderMinPlusDeltaMs = timeSliderLine.getMinValue() + deltaPannedMs;
            if (timeSliderMinPlusDeltaMs < 0.0) {
                timeSliderMinPlusDeltaMs = 0.0;
            } 
            // The maximum gets the same delta as the minimum, so the span is unchanged unless the
            // floor on the minimum applied.
            double timeSliderMaxPlusDeltaMs = timeSliderLine.getMaxValue()+deltaPannedMs;  

            updateTimeSliderLineAndKnobs(timeSliderMinPlusDeltaMs, 
                    timeSliderMaxPlusDeltaMs);
            
    }
    
    
    private void updateTimeSliderFromDateTimeMs(double dateTimeMs, boolean zoomToDefault) {
        // Main knob set to the new time.
        getMainKnob().setValue(dateTimeMs, true);

        // Reset timeline zoom to default if requested.
        if (zoomToDefault) {
            timelineRange.setNumberOfDaysToDisplay(DEFAULT_TIME_SPAN_LENGTH_DAYS);
            updateTimeSliderZooming(false);
        }
        
        // Center new time in the middle of the time slider.
        double currentTimeSliderRangeMs 
                = timeSliderLine.getMaxValue() 
                - timeSliderLine.getMinValue();
        
        // Example: span 2 days and date D give D-1d..D+1d; if D+1d passes the limit L, the window
        // becomes L-2d..L.
        double timeSliderDateTimeMinMs =  dateTimeMs 
                - currentTimeSliderRangeMs / 2.0;
        
        double timeSliderDateTimeMaxMs =  dateTimeMs 
                + currentTimeSliderRangeMs / 2.0;
        
        // if we hit future boundary limit, set the slider end to the limit.            
        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        double timeSliderMaxNowMs = getTimeSliderMaxMs(now);
        if (timeSliderDateTimeMaxMs >= timeSliderMaxNowMs) {
            setTimeSliderLinePanned(false);
            timeSliderDateTimeMaxMs = timeSliderMaxNowMs;
            timeSliderDateTimeMinMs = timeSliderMaxNowMs - currentTimeSliderRangeMs;    
            // Keep minimum time at epoch 0.
            if (timeSliderDateTimeMinMs < 0.0) {
                // The minimum is floored at epoch zero, which shortens the span when the limit
                // minus the span would go negative.
                timeSliderDateTimeMinMs = 0.0;
            }
        } else {
            setTimeSliderLinePanned(true);
        }
        
        // Update time slider and knobs.
        updateTimeSliderLineAndKnobs(timeSliderDateTimeMinMs, 
                timeSliderDateTimeMaxMs);
                
    }
                    
    private void setKnobRange(TimeSliderRangeKnob rangeKnob,double timeSliderMinMs,
            double timeSliderMaxMs,double currentPosition) 
    {
 
            if (rangeKnob != null) {              
                
                // The range is set before the value, so the value is applied against the new
                // bounds.
                rangeKnob.setValueRange(timeSliderMinMs, timeSliderMaxMs);
                rangeKnob.setValue(currentPosition, true);
                
            } else {
                return;
            }
    } 
    
    /**
     * Used to update time slider line and time slider knobs.
     */
    private void updateTimeSliderLineAndKnobs(double timeSliderMinMs, 
            double timeSliderMaxMs) 
    {
        // Floor at epoch zero for every caller, including those that already clamp.
        if (timeSliderMinMs < 0.0) {
            timeSliderMinMs = 0.0;
        }
        timeSliderLine.setValueRange(timeSliderMinMs, timeSliderMaxMs);
                            
        if (!panning) {
            // The line's store is left alone during a drag and updated by the pan step that runs
            // after mouse up clears the flag.
            timeSliderLine.updateStore();
        }
        
        /* Set min value as time slider start time to update time slider start 
           time store */
        DateTime timeSliderStart = new DateTimeImpl(
                JxDateTimeBuilder.fromMillis((long) timeSliderMinMs));
        // The animation start store follows the line's minimum on every update, including during a
        // drag.
        mapState.getAnimationStartStore().setValue(timeSliderStart, true);

        // Strict bounds: a main knob exactly at an end of the range is hidden.
        if ((getMainKnob().getValue() > timeSliderMinMs) 
                && (getMainKnob().getValue() < timeSliderMaxMs )) 
        {
            getMainKnob().getWidget().setVisible(true);
            getMainKnob().setValueRange(timeSliderMinMs,timeSliderMaxMs);
               
        } else {
            getMainKnob().getWidget().setVisible(false);
            // A hidden main knob gets a range of its own value plus or minus 1000 ms, so its value
            // stays inside its range while the line no longer covers it.
            getMainKnob().setValueRange(getMainKnob().getValue() - 1000.0, 
                    getMainKnob().getValue() + 1000.0);
        }
        
        // if not panning then update range knob positions.
        if (!panning) {
            // Get time for current knob positions.
            double currentPosKnob1 = timeSliderLine.getValueForPosition(
                    currentRangeKnob1ValuePixels);
            double currentPosKnob2 = timeSliderLine.getValueForPosition(
                    currentRangeKnob2ValuePixels);

            TimeSliderRangeKnob knob1 = getRangeKnob1();
            TimeSliderRangeKnob knob2 = getRangeKnob2();
            
            setKnobRange(knob1, timeSliderMinMs, timeSliderMaxMs, 
                    currentPosKnob1);
            setKnobRange(knob2, timeSliderMinMs, timeSliderMaxMs,
                    currentPosKnob2);
        }
        timeSliderLine.redraw();
        
    }
    
    
    /**
     * Shows the main knob and limits it to the current time slider range.
     * @param curPos current mouse position on timeSliderLine.
     */
    void setMainKnobVisible(double curPos) {
        // Both the range and the visibility come from the line, not from curPos.
        double timeSliderMinMs = timeSliderLine.getMinValue();
        double timeSliderMaxMs = timeSliderLine.getMaxValue();
        
        getMainKnob().getWidget().setVisible(true);  
        getMainKnob().setValueRange(timeSliderMinMs, timeSliderMaxMs);
        timeSliderLine.redraw();
        
    }
        
    /**
     * Used to initialize current range knob pixel positions if unset.
     */
    private void initializeCurrentRangeKnobValues() {
        // Sets a pixel only where none is stored yet; pixels already set by drags or presses are
        // kept.
        if (currentRangeKnob1ValuePixels == -1) {
            TimeSliderRangeKnob knob1 = getRangeKnob1();

            currentRangeKnob1ValuePixels = (knob1 != null) ? timeSliderLine
                    .getPositionForValue(knob1.getValue()) : -1;
        }

        if (currentRangeKnob2ValuePixels == -1) {
            TimeSliderRangeKnob knob2 = getRangeKnob2();

            currentRangeKnob2ValuePixels = (knob2 != null) ? timeSliderLine
                    .getPositionForValue(knob2.getValue()) : -1;
        }
    }      
    
    /**
     * Used for mouse panning.
     * @return delta mouse movement in ms.
     */
    private double getDeltaTimeSliderPannedMs(int currentMousePositionX) {
        // Both pixels map through the current scale, so the delta in ms grows with the visible
        // span. Example: old pixel 100 at t=1000 and new pixel 110 at t=2000 give -1000.
        double oldMousePosMs = timeSliderLine.getValueForPosition(
                oldMouseXPositionTimeSliderPix);                        
        double currentMousePosMs = timeSliderLine.getValueForPosition(
                currentMousePositionX);                   
        // Updating the reference here makes each later call measure from this point.
        oldMouseXPositionTimeSliderPix = currentMousePositionX;
        
        return (oldMousePosMs - currentMousePosMs);
    }
    
    /**
     * Get the max value for the time slider.
     * @return the reference time plus the future minutes, in ms since epoch. 
     */
    private double getTimeSliderMaxMs(DateTime reference) 
    {
        // The ceiling is now plus futureMinutes; callers compute now freshly on each call, so the
        // limit moves forward with the clock.
        DateTime plusAdvection = reference.plusMinutes(futureMinutes);
        return plusAdvection.getMillis();
    }

    private SliderKnob findKnobByElement(Element element) {
        for (SliderKnob knob : knobs) {
            // Knobs are searched in the order they were added, and the first whose subtree holds
            // the target wins.
            if (knob.asWidget().getElement().isOrHasChild(element)) {
                return knob;
            }
        }
        return null;
    }

    private SliderKnob findClosestKnob(double value) {
        // Returns null when no knob allows direct movement. On equal distances the knob added
        // first is kept, because the comparison is strict.
        double minDiff = Double.MAX_VALUE;
        SliderKnob closestKnob = null;

        for (SliderKnob knob : knobs) {
            if (knob.isDirectMovementAllowed()) {
                double diff = Math.abs(knob.getValue() - value);
                if (diff < minDiff) {
                    minDiff = diff;
                    closestKnob = knob;
                }
            }
        }

        return closestKnob;
    }
    
    private TimeSliderMainKnob getMainKnob() {
        for (SliderKnob knob : knobs) {
            // Returns the first main knob in insertion order; any zoom, pan or date call fails
            // with IllegalStateException until one has been added.
            if (knob instanceof TimeSliderMainKnob) {
                return (TimeSliderMainKnob) knob;
            }
        }
        // This condition isn't supposed to happen.
        throw new IllegalStateException();
    }

    private TimeSliderRangeKnob getRangeKnob1() {
        for (SliderKnob knob : knobs) {
            if (knob instanceof TimeSliderRangeKnob) {
                // First range knob in insertion order; null if there is none.
                return (TimeSliderRangeKnob) knob;
            }
        }
        return null;
    }

    private TimeSliderRangeKnob getRangeKnob2() {
        boolean foundRangeKnob1 = false;
        for (SliderKnob knob : knobs) {
            if (knob instanceof TimeSliderRangeKnob) {
                // The second range knob in insertion order; a single range knob gives null here.
                if (foundRangeKnob1) {
                    return (TimeSliderRangeKnob) knob;
                }
                foundRangeKnob1 = true;
            }
        }
        return null;
    }
    
    private void setCurrentRangeKnobXPosition(Event event) {
        // Only drags of a range knob record the pointer pixel; the main knob and other knobs leave
        // both stored pixels unchanged.
        if (currentKnob == getRangeKnob1()) {
            currentRangeKnob1ValuePixels = getMouseXPositionPixels( event );
        } else if (currentKnob == getRangeKnob2()) {
            currentRangeKnob2ValuePixels = getMouseXPositionPixels( event );
        }
    }    

    private void slideKnob(Event event) {
        setCurrentKnobValue(getMousePositionMs(event));
    }

    private double getMousePositionMs(Event event) {
        // Client x minus the panel's left edge gives a panel-relative pixel, which the line maps
        // to a time.
        return timeSliderLine.getValueForPosition(event.getClientX()
                - getElement().getAbsoluteLeft());
    }
    
    private int getMouseXPositionPixels(Event event) {
        return event.getClientX() - getElement().getAbsoluteLeft();
    }    

    private void setNumberOfDaysTimeline(Event event) {
        // Wheel velocities between -1 and 1 change nothing; positive values zoom out and negative
        // values zoom in.
        if (event.getMouseWheelVelocityY() >= 1) {
            timelineRange.setNumberOfDaysToDisplayMouseWheel(true,Math.abs(event.getMouseWheelVelocityY()));
                               
        } else if (event.getMouseWheelVelocityY() <= -1) {
            timelineRange.setNumberOfDaysToDisplayMouseWheel(false, Math.abs(event.getMouseWheelVelocityY()));
        }
    }
    
    
    private double getZoomFactor(double numberOfDaysTimeline) {
        double zoomFactor;
        // The ratio of target days to current days. Example: 4 days shown and a target of 2 gives
        // 0.5, which halves both offsets around the main knob.
        if (numberOfDaysTimeline > 0.0) {
            double currentNumberOfDays = (timeSliderLine.getMaxValue() 
                    - timeSliderLine.getMinValue()) / (3600.0 * 1000.0 * 24.0);
            zoomFactor = numberOfDaysTimeline / currentNumberOfDays;
        } else {
            zoomFactor = 1.0;
        }
        return zoomFactor;
    }
    
    private void setCurrentKnobValue(double newValue) {
        // currentKnob must be non-null here; callers set it at mouse down or from findClosestKnob.
        currentKnob.setValue(newValue, true);
    }

    private void updateKnob(final SliderKnob knob) {
        if (!isAttached()) {
            return;
        }

        Widget knobWidget = knob.asWidget();

        // Half the knob width is subtracted so that the knob's centre sits on its value's pixel.
        final int knobWidth = knobWidget.getOffsetWidth();

        final int knobLeftOffset = timeSliderLine.getPositionForValue(
                knob.getValue())
                - knobWidth / 2;

        final int sliderThickness = getOffsetHeight();

        // The vertical placement is left to the knob, which is given the panel's height.
        panel.setWidgetPosition(knobWidget, knobLeftOffset,
                knob.getPerpendicularPosition(sliderThickness));
    }
    
    void setTimeSliderLinePanned(boolean panning) {
        this.timeSliderLinePanned = panning; 
    }
    
    double getTimeSpanLengthMs() {
        // Span of the visible range in ms, which is always the maximum minus the minimum.
        return timeSliderLine.getMaxValue() - timeSliderLine.getMinValue();
    }
    
    
    void setLineWheelHandlerPlusKey(LineWheelHandler 
            lineWheelHandler) {
        lineWheelHandlerPlusKey = lineWheelHandler;
    }
    
    void setLineWheelHandler(LineWheelHandler 
            lineWheelHandler) {
        this.lineWheelHandler = lineWheelHandler;
    }
    
    /**
     * One step of the zoom ladder: a span threshold in days and the step used while the span is
     * above it.
     */
    static class TimelineRangePair {
        
        private final double timelineRangeInDays;
        private final double zoomIncrementInDays; 

        TimelineRangePair(final double timelineRangeInDays, 
                final double zoomIncrementInDaysParam) 
        {
            this.timelineRangeInDays = timelineRangeInDays;
            this.zoomIncrementInDays = zoomIncrementInDaysParam;
        }

    }
    
    
    /**
     * Keeps the target span in days and steps it along a ladder of thresholds, with bigger steps
     * at bigger spans.
     */
    class TimelineRange {
        
        private final double ONE_HOUR_START = -0.05833333333333334;
        private final double ONE_HOUR = 1.0 / 24.0;
        private final double ONE_DAY = 1.0;
        private final double FIVE_DAYS = 5.0;
        private final double FIFTEEN_DAYS = 15.0;
        private final double ONE_MONTH = 30.0;
        private final double TWO_MONTH = 60.0;
        private final double THREE_MONTHS = 90.0;
        private final double HALF_YEAR = 182.5;
        private final double ONE_YEAR = 365.0;
        private final double THREE_YEARS = 3 * 365.0;
        private final double FIVE_YEARS = 5 * 365.0;
        private final double MAX_NUMBER_OF_DAYS_TIMELINE 
                = calculateMaxDays();  
        
        // Number of whole days since epoch.
        private double calculateMaxDays() {
            final long millis = JxDateTimeBuilder.fromNow().getMillis();
            // Integer division gives whole days since epoch, which caps the widest zoom.
            return millis / 86400000L; 
        }
       
        /**
         * Thresholds go up with the index, and the lookup scans from the end so that the largest
         * threshold below the current span is used.
         */
        ArrayList<TimelineRangePair> timelineRangePair
             = new ArrayList<>();
        
        private double currentNumberOfDaysToDisplay
                = DEFAULT_TIME_SPAN_LENGTH_DAYS;
        
        TimelineRange() {
            // The first pair's negative threshold lets spans at or below one day use the one-hour
            // step.
            timelineRangePair.add(new 
                    TimelineRangePair(ONE_HOUR_START,ONE_HOUR));
            timelineRangePair.add(new TimelineRangePair(ONE_DAY,ONE_DAY));
            timelineRangePair.add(new 
                    TimelineRangePair(ONE_MONTH,FIVE_DAYS));
            timelineRangePair.add(new 
                    TimelineRangePair(THREE_MONTHS,FIFTEEN_DAYS));
            timelineRangePair.add(new 
                    TimelineRangePair(HALF_YEAR,ONE_MONTH));
            timelineRangePair.add(new TimelineRangePair(ONE_YEAR,TWO_MONTH));
            timelineRangePair.add(new TimelineRangePair(THREE_YEARS,THREE_MONTHS));
            timelineRangePair.add(new TimelineRangePair(FIVE_YEARS,ONE_YEAR));
        }
        
        void setNumberOfDaysToDisplay(double numberOfDaysToDisplay) {
            currentNumberOfDaysToDisplay = numberOfDaysToDisplay;
        }
        
        void setNumberOfDaysToDisplayMouseWheel(boolean zoomOut) {
           // Buttons always step once, as a velocity of 1.
           setNumberOfDaysToDisplayMouseWheel(zoomOut,1.0);           
        }
        
                
        void setNumberOfDaysToDisplayMouseWheel(boolean zoomOut, double velocity) {

            // Wheel velocity is rounded to a whole number of steps, so one step can change the
            // span by several increments.
            int multiplier = (int) Math.round(velocity);

            for (int i = timelineRangePair.size() - 1; i >= 0; i--) {

                // Strictly greater, so a span equal to a threshold uses the next lower step.
                // Example: from 2 days, zooming out adds 1 day and gives 3; from 1 day, zooming in
                // subtracts one hour.
                if (currentNumberOfDaysToDisplay 
                        > timelineRangePair.get(i).timelineRangeInDays) 
                {
                    if (zoomOut) {

                        currentNumberOfDaysToDisplay +=
                                timelineRangePair.get(i).zoomIncrementInDays
                                * multiplier;

                    } else {

                        double newNumberOfDayToDisplay 
                               = currentNumberOfDaysToDisplay 
                               - timelineRangePair.get(i).zoomIncrementInDays
                               * multiplier;
                        // Below one day, step back by a single increment only.
                        if (newNumberOfDayToDisplay < 1.0) {

                            newNumberOfDayToDisplay =
                                    currentNumberOfDaysToDisplay
                                    - timelineRangePair.get(i).zoomIncrementInDays;
                        }
                        
                        currentNumberOfDaysToDisplay = newNumberOfDayToDisplay;
                    }
                    break;
                }
            }
            // Make sure that the number of days to display doesn't have decimal point.
            // However, only above 2 days.
            if (currentNumberOfDaysToDisplay > 2.0) {
                // Example: 2.5 days becomes 2; spans of 2 days or less keep fractions, so hour
                // steps below one day still work.
                currentNumberOfDaysToDisplay = (int) currentNumberOfDaysToDisplay;
            }

            // Hard boundaries set for number of days.
            if (currentNumberOfDaysToDisplay < ONE_HOUR) {
                currentNumberOfDaysToDisplay = ONE_HOUR;
            } else if (currentNumberOfDaysToDisplay > MAX_NUMBER_OF_DAYS_TIMELINE) {
                currentNumberOfDaysToDisplay = MAX_NUMBER_OF_DAYS_TIMELINE;
            }
        }

        
        double getNumberOfDaysToDisplay() {
            return currentNumberOfDaysToDisplay; 
        }  
        
    }

    void updateTimeSliderPanningUsingButton(final boolean panLeft) 
    {
  
        // Buttons pan from the last drag reference point, or from -1 before any drag, and move it
        // 10 pixels each press.
        int newPosition = oldMouseXPositionTimeSliderPix;
        if (panLeft) {            
            // Moving the reference left gives a positive delta, so the left button moves the
            // window later in time. Since panning is false here, the store and range knobs update
            // right away.
            newPosition = newPosition - 10;           
        } else {
            newPosition = newPosition + 10;
            
        }
        updateTimeSliderPanning(newPosition);  
                      
    } 
    
    void updateTimeSliderZoomingUsingButton(final boolean zoomOut) 
    {
           
            // Takes one ladder step and zooms around the main knob, as the wheel does.
            timelineRange.setNumberOfDaysToDisplayMouseWheel(zoomOut);
            updateTimeSliderZooming(false);                      
    } 
    
    
    void updateTimeSliderFromDateTimeButton(double dateTimeMs, final boolean zoomToDefault) 
    {
        
        // Jumps and centres first, then resets the main knob's range to the line's final range and
        // shows it.
        updateTimeSliderFromDateTimeMs(dateTimeMs, zoomToDefault);
        setMainKnobVisible(dateTimeMs);               
    } 
    
}
