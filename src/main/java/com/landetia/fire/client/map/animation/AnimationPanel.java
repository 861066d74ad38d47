/*
 * Builds the map's animation control strip and drives an animator from it: a play/stop button and
 * frames-per-second slider, pan and zoom buttons, a date picker, and a time slider carrying three
 * custom drawing layers. State moves mostly through MapState stores: slider actions write the
 * display time, the animating flag and the saved relative range, and handlers registered in the
 * constructor react to those stores and to layer and color scale changes. A timer started in
 * onLoad shifts the visible window every ten seconds while realtime mode is on, so the view
 * follows the clock. onUnload stops everything and saves the range as offsets from now. The nested
 * AnimationSteps turns the base layer's product times, or a fixed step over the selected range for
 * lightning time-span products, into the frame list given to the animator.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.user.datepicker.client.CalendarUtil;
import com.google.gwt.user.datepicker.client.DatePicker;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.client.map.AnimationRange;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.layers.AvailableTimesLayer;
import com.landetia.fire.client.map.layers.LayerUtils;
import com.landetia.fire.client.map.layers.SelectedTimeLayer;
import com.landetia.fire.client.map.layers.TimeLineColorScaleLayer;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.sliderbase.client.SlideStopHandler;
import com.landetia.wx.valueslider.client.ValueSlider;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;
import com.landetia.wx.webcomp.common.animation.Animator;
import com.landetia.wx.webcomp.common.animation.AnimatorDisplay;
import com.landetia.wx.webcomp.common.animation.AnimatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the animator's display: the animator calls prefetchFrames and showFrame, and this panel
 * forwards both to MapState stores that the map layers observe.
 */
public class AnimationPanel extends ResizeComposite implements AnimatorDisplay {


    public static final long DEFAULT_TIME_SPAN_LENGTH_MS = 172800000L; // 48 hours (in milliseconds)

    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final AnimationStrings STRINGS = GWT.create(AnimationStrings.class);
    /**
     * Used by isInCurrentTimeRange: a shifted selected time counts as current if it is no more
     * than this many minutes before now.
     */
    private static final int SLIDER_SNAP_DISTANCE_MINUTES = 15;

    private final Label animationSpeedLabel = new Label();
    private final FireTimeSlider timeSlider;
    private final FireModule fireModule;
    /**
     * The "now" used at the last slider refresh; updateTimeSlider shifts the visible span and the
     * selected range by the time elapsed since this value.
     */
    private DateTime timeSliderNow;
    private Button startStopButton;
    private final Animator animator;
    private final ValueSlider fpsSlider;
    private final AvailableTimesLayer availableTimesLayer = new AvailableTimesLayer();
    private final SelectedTimeLayer selectedTimeLayer = new SelectedTimeLayer();
    private final TimeLineColorScaleLayer timeLineColorScaleLayer = new TimeLineColorScaleLayer();


    private final MapState mapState;
    private final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
    private final HandlerRegistrationListHolder layerHandlers = new HandlerRegistrationListHolder();

    /**
     * Pending callback from showFrame, held until the loaded frame number store reports a load;
     * stopAnimation clears it so that a late load does not re-sync the slider.
     */
    private FrameDisplayedCallback frameDisplayedCallback;
    private final DatePicker datePicker = new DatePicker();
    /**
     * Refreshes the slider's window and current-time marker; scheduled every 10 s in onLoad and
     * cancelled in onUnload.
     */
    private final Timer updateTimeSliderTimer = new Timer() {
        @Override
        public void run() {
            updateTimeSlider();
        }
    };

    /**
     * Edge length in pixels of the pan, zoom-in and date-picker icons; the zoom-out icon uses a
     * fixed 16 px instead.
     */
    private final int pixelSize = 24;
    private final int CONTROL_TO_SLIDER_MARGIN = 10;

    /**
     * When true, the periodic refresh slides the visible span, the selected range and possibly the
     * selected time forward with the clock; when false, only the current-time marker moves.
     */
    private boolean realtimeMode = true;

    /**
     * Starts with no product times, so the animator gets no frames and play stays disabled until
     * layersUpdated supplies a base layer.
     */
    private AnimationSteps animationSteps = new AnimationSteps(Collections.emptyList());


    /**
     * The order matters: the animator and both sliders must exist before the widget tree is built,
     * and the store handlers registered afterwards call into the slider, the button and the
     * layers.
     */
    public AnimationPanel(UserPreferenceRepository prefRepo, MapState mapState, FireModule fm) {
        this.fireModule = fm;
        this.mapState = mapState;
        this.animator = new AnimatorImpl(this);

        // The animator is asked to prefetch 6 frames ahead; it reports them through
        // prefetchFrames, which writes them to the prefetch times store.
        animator.setPrefetch(6);

        CSS.ensureInjected();

        this.timeSlider = createTimeSlider();
        this.fpsSlider = createAnimationSpeedSlider();

        Widget leftPanZoomControls = createLeftPanZoomControls();
        Widget rightPanZoomControls = createRightPanZoomControls();

        DockLayoutPanel dp = new DockLayoutPanel(Style.Unit.PX);
        dp.addWest(createAnimationControls(), 200);
        dp.addWest(leftPanZoomControls, 70);
        dp.addEast(rightPanZoomControls, 106);
        SimplePanel timeSliderContainer = new SimplePanel(timeSlider);
        timeSliderContainer.addStyleName(CSS.timeSlider());
        dp.add(timeSliderContainer);
        // The dock layout puts the slider container in its own wrapper element; making that
        // parent's overflow visible lets slider content reach past the dock cell instead of being
        // clipped.
        timeSliderContainer.getElement().getParentElement().getStyle().setOverflow(Style.Overflow.VISIBLE);

        initWidget(dp);
        setStyleName(CSS.animationPanel());


        HasValue<AnimationRange> animationRangeStore = mapState.getAnimationRangeStore();

        StoreUtils.registerUpdateHandler(this, animationRangeStore, () -> {
            // The stored range is relative to the current time, so "now" is recalculated on every update
            DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
            updateSelectedRange(timeSlider, now, animationRangeStore.getValue());
        });
        // Toggling the animating store, whether from the play button or from stopAnimation, ends
        // up here to start or stop the animator and relabel the button.
        StoreUtils.registerUpdateHandler(this, mapState.getAnimatingStore(), this::updateAnimatingFromState);

        HasValue<Integer> animationPauseStore = prefRepo.getStore(AnimationPreferences.ANIMATION_PAUSE_KEY);
        StoreUtils.registerUpdateHandler(this, animationPauseStore, () -> setAnimationPause(animationPauseStore.getValue()));
        // The label and animator take the stored speed, which is the slider's value rounded.
        HasValue<Integer> animationSpeedStore = mapState.getAnimationSpeedStore();
        StoreUtils.registerUpdateHandler(this, animationSpeedStore, () -> updateAnimationSpeed(animationSpeedStore.getValue()));
        StoreUtils.registerVersionUpdateHandler(this, mapState.getLayers(), this::layersUpdated);
        // Second half of the showFrame handshake: when a frame for a pending callback finishes
        // loading, the callback is fired once and then cleared, so later loads are ignored until
        // showFrame stores a new one.
        StoreUtils.registerUpdateHandler(this, mapState.getLoadedFrameNumberStore(), () -> {
            if (frameDisplayedCallback != null) {
                frameDisplayedCallback.displayed();
                frameDisplayedCallback = null;
                // Make sure the time slider shows the selected time after all the loading etc is done
                DateTime loadedTime = mapState.getLoadedTimeStore().getValue();
                if (loadedTime != null) {
                    setSliderDisplayTime(timeSlider, loadedTime);
                }
            }
        });
        StoreUtils.registerUpdateHandler(this, mapState.getDisplayTimeStore(), this::displayTimeUpdated);
        // The color scale cache version changes when scales change; a time-span color scale can
        // change the playback step for lightning products.
        StoreUtils.registerUpdateHandler(this, FireState.getInstance().getColorScaleCacheVersion(), this::colorScaleUpdated);

    }

    @Override
    protected void onLoad() {

        // Clearing first means a detach and reattach do not leave duplicate key handlers or
        // bindings registered.
        handlers.clear();
        // The key handler sits on the whole root panel, so arrow keys step the slider wherever the
        // page has focus while this panel is attached.
        handlers.add(RootPanel.get().addDomHandler(new KeyDownHandler() {

            @Override
            public void onKeyDown(KeyDownEvent event) {
                int nativeKeyCode = event.getNativeKeyCode();
                // Left and right arrow keys step to the previous or next product time
                if (nativeKeyCode == 37) {
                    moveSliderUpOrDownOneNotch(false);
                }
                else if (nativeKeyCode == 39) {
                    moveSliderUpOrDownOneNotch(true);
                }

            }
        }, KeyDownEvent.getType()));

        HasValue<Integer> speedStore = mapState.getAnimationSpeedStore();
        // Two-way binding between the FPS slider and the speed store; its registration is in
        // handlers, so onUnload removes it.
        handlers.add(StoreUtils.bindDoubleToInt(fpsSlider, speedStore));

        // Runs one refresh straight away, because the repeating timer first fires only after 10 s.
        updateTimeSlider();
        updateTimeSliderTimer.scheduleRepeating(10000);
        // The date picker and product-times-loaded hooks are installed after the slider, as the
        // export functions call into it.
        exposeTimeSlider(this);
        exposeDatePicker(this);
        exposeProductTimeLoadedValue(mapState.getProductTimesLoadedStore());

    }

    @Override
    protected void onUnload() {
        // The animator is stopped before the handlers are removed, so no frame request arrives
        // after the store bindings are gone.
        animator.stop();
        handlers.clear();
        layerHandlers.clear();
        updateTimeSliderTimer.cancel();
        // Save the user's range selection to the animation range store
        updateAnimationStoreValues();
    }

    /**
     * Saves the selected range as millisecond offsets back from now; for example a range from six
     * hours ago to now is stored as begin 21,600,000 and end 0, and updateSelectedRange rebuilds
     * it as now minus each offset. A range end in the future gives a negative end offset.
     */
    private void updateAnimationStoreValues() {
          Pair<DateTime,DateTime> selectedRange =  timeSlider.getSelectedRange();
        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        long begin = getDifference(selectedRange.getLeft(), now);
        long end   = getDifference(selectedRange.getRight(), now);

        mapState.getAnimationRangeStore().setValue(new AnimationRange(begin, end), true);
    }

    /**
     * Converts the stored pause preference from seconds to milliseconds, e.g. 2 becomes 2000 for
     * the animator.
     */
    private void setAnimationPause(int seconds) {
        animator.setPause(seconds * 1000);
    }

    private Widget createAnimationControls() {
        FlowPanel flow = new FlowPanel();
        flow.addStyleName(CSS.animationSpeedPanel());
        flow.add(animationSpeedLabel);
        flow.add(fpsSlider);

        // The button starts disabled; updateProductTimes enables it only once there is at least
        // one animation frame.
        startStopButton = new Button(STRINGS.play());
        startStopButton.setEnabled(false);
        startStopButton.addClickHandler(event -> {
            // Play and stop share one button: the click flips the animating store, and the store
            // handler then drives the animator.
            boolean animating = !mapState.getAnimatingStore().getValue();
            mapState.getAnimatingStore().setValue(animating, true);

            setRealtimeModeBySliderState();
        });
        startStopButton.addStyleName(CSS.startStopButton());
        startStopButton.ensureDebugId("map-play-animation");
        flow.add(startStopButton);

        return flow;
    }

    private void updateAnimatingFromState() {
        if (mapState.getAnimatingStore().getValue()) {
            // Playback starts from the slider's selected time, so pressing play resumes from where
            // the knob currently is.
            animator.playFrom(timeSlider != null ? timeSlider.getSelectedTime() : null);
            startStopButton.setText(STRINGS.stop());
        } else {
            animator.stop();
            startStopButton.setText(STRINGS.play());
        }
    }

    /**
     * The slider yields doubles; the binding in onLoad turns them into the integer speed store
     * that the label and animator read.
     */
    private ValueSlider createAnimationSpeedSlider() {
        // Frames per second, from 1 to 25.
        final double minValue = 1;
        final double maxValue = 25;
        ValueSlider slider = new ValueSlider();
        slider.setValueRange(minValue, maxValue);
        slider.setNumTicks(0);
        slider.ensureDebugId("map-animation-speed-slider");
        return slider;
    }

    private void updateAnimationSpeed(int fps) {
        animationSpeedLabel.setText(STRINGS.speed(fps));
        animator.setSpeed(fps);
    }

    /**
     * The left strip stacks pan-left (full height, 34 px wide) beside the zoom-in and zoom-out
     * buttons, placed 10 px from the right at the top and 2 px from the bottom.
     */
    private Widget createLeftPanZoomControls() {
        CSS.ensureInjected();
        LayoutPanel layout = new LayoutPanel();
        layout.addStyleName(CSS.leftPanZoomControlsPanel());
        Image panLeft = new Image(RES.timelinePanLeft());
        Image zoomIn = new Image(RES.timelineZoomIn());
        Image zoomOut = new Image(RES.timelineZoomOut());
        panLeft.setPixelSize(pixelSize, pixelSize);
        zoomIn.setPixelSize(pixelSize, pixelSize);
        zoomIn.getElement().getStyle().setProperty("margin", "-4px 0px 0px -4px");
        zoomOut.setPixelSize(16, 16);
        zoomOut.getElement().getStyle().setProperty("margin", "-3px 0px 0px -7px");
        PushButton panLeftPB = new PushButton(panLeft);
        panLeftPB.addStyleName("gwt-Button");
        PushButton zoomInPB = new PushButton(zoomIn);
        zoomInPB.addStyleName("gwt-Button");
        PushButton zoomOutPB = new PushButton(zoomOut);
        zoomOutPB.addStyleName("gwt-Button");
        layout.add(panLeftPB);
        layout.add(zoomInPB);
        layout.add(zoomOutPB);
        panLeftPB.addStyleName(CSS.leftPanBtn());
        zoomInPB.addStyleName(CSS.timelineSmallBtn());
        zoomOutPB.addStyleName(CSS.timelineSmallBtn());
        // percentual pane of 100%, fixed px height pane
        layout.setWidgetTopHeight(panLeftPB, 0, Style.Unit.PX, 100, Style.Unit.PCT);
        layout.setWidgetBottomHeight(panLeftPB, 0, Style.Unit.PCT, 100, Style.Unit.PCT);
        // fixed 34px width
        layout.setWidgetLeftWidth(panLeftPB, 0, Style.Unit.PX, 34, Style.Unit.PX);
        // Zoom in
        layout.setWidgetTopHeight(zoomInPB, 0, Style.Unit.PCT, 28, Style.Unit.PX);
        layout.setWidgetRightWidth(zoomInPB, 10, Style.Unit.PX, 29, Style.Unit.PX);
        // Zoom out
        layout.setWidgetBottomHeight(zoomOutPB, 2, Style.Unit.PX, 28, Style.Unit.PX);
        layout.setWidgetRightWidth(zoomOutPB, 10, Style.Unit.PX, 29, Style.Unit.PX);
        // Pan-left passes true and zoom-in passes false; the slider decides the direction from
        // this flag.
        panLeftPB.addClickHandler(event -> timeSlider.updateTimeSliderPanningUsingButton(true));
        zoomInPB.addClickHandler(event -> timeSlider.updateTimeSliderZoomingUsingButton(false));
        zoomOutPB.addClickHandler(event -> timeSlider.updateTimeSliderZoomingUsingButton(true));

        return layout;
    }

    /**
     * The right strip holds pan-right, a Now button and a button that opens the date picker popup;
     * the popup and its handlers are built here too, because they need the button to anchor to.
     */
    private Widget createRightPanZoomControls() {
        CSS.ensureInjected();
        LayoutPanel layout = new LayoutPanel();
        layout.addStyleName(CSS.rightPanZoomControlsPanel());
        Image panRight = new Image(RES.timelinePanRight());
        Image datePicker = new Image(RES.timelineDatePicker());
        panRight.setPixelSize(pixelSize, pixelSize);
        datePicker.setPixelSize(pixelSize, pixelSize);
        datePicker.getElement().getStyle().setProperty("margin", "-3px 0px 0px -3px");
        PushButton panRightPB = new PushButton(panRight);
        PushButton nowPB = new PushButton(STRINGS.now());
        PushButton datePB = new PushButton(datePicker);
        panRightPB.addStyleName("gwt-Button");
        nowPB.addStyleName("gwt-Button");
        datePB.addStyleName("gwt-Button");
        layout.add(panRightPB);
        layout.add(nowPB);
        layout.add(datePB);
        panRightPB.addStyleName(CSS.leftPanBtn());
        nowPB.addStyleName(CSS.timelineWideBtn());
        datePB.addStyleName(CSS.timelineWideBtn());
        // following sets height from top to 100%
        layout.setWidgetTopHeight(panRightPB, 0, Style.Unit.PCT, 100, Style.Unit.PCT);
        // following gives width from left hand side a fixed margin and fixed width
        layout.setWidgetLeftWidth(panRightPB, 10, Style.Unit.PX, 34, Style.Unit.PX);
        // following places Now and DatePicker buttons
        layout.setWidgetTopHeight(nowPB, 0, Style.Unit.PCT, 28, Style.Unit.PX);
        layout.setWidgetRightWidth(nowPB, 0, Style.Unit.PCT, 65, Style.Unit.PX);
        layout.setWidgetBottomHeight(datePB, 2, Style.Unit.PX, 28, Style.Unit.PX);
        layout.setWidgetRightWidth(datePB, 0, Style.Unit.PCT, 65, Style.Unit.PX);

        // Pan-right passes false, the opposite flag to pan-left.
        panRightPB.addClickHandler(event -> timeSlider.updateTimeSliderPanningUsingButton(false));
        nowPB.addClickHandler(event -> jumpToNow());

        // An auto-hide popup, so a click outside closes the picker without choosing a date.
        PopupPanel datePopupWrapper = new PopupPanel(true);

        this.datePicker.setYearArrowsVisible(true);
        datePopupWrapper.setWidget(this.datePicker);
        datePopupWrapper.addStyleName(CSS.datePickerPopup());
        datePB.addClickHandler(event -> datePopupWrapper.showRelativeTo(datePB));

        // Choosing a date decides realtime mode from the picked instant, moves the visible span to
        // it, and then widens the selected range to the whole visible span.
        this.datePicker.addValueChangeHandler(event -> {
            JxDateTime jxDateTime = JxDateTimeBuilder.fromDate(event.getValue());
            long pickedDateTimeInMs = new DateTimeImpl(jxDateTime).getMillis();
            setRealtimeMode(pickedDateTimeInMs);

            timeSlider.updateTimeSliderFromDateTimeUsingButton(pickedDateTimeInMs, true);
            resetSelectedTime();
            datePopupWrapper.hide();
        });

        // Stepping through the shown days one calendar day at a time, days after today are
        // disabled. The setting is transient, so it applies only to the range currently shown.
        this.datePicker.addShowRangeHandler((dateShowRangeEvent) -> {
            JxDateTime jxDateTime = JxDateTimeBuilder.fromNow();
            Date today = jxDateTime.toDate();
            Date startDate = dateShowRangeEvent.getStart();
            Date endDate = dateShowRangeEvent.getEnd();

            // Check each day from startDate to endDate to determine when today is reached
            Date d = CalendarUtil.copyDate(startDate);
            // The loop runs inclusive of endDate, advancing a copy of startDate so the event's own
            // date is left untouched.
            while (!d.after(endDate)) {
                if (d.after(today)) {
                    // Today has been reached so future dates should be disabled.
                    this.datePicker.setTransientEnabledOnDates(false, d);
                }
                CalendarUtil.addDaysToDate(d, 1); // Increment for next loop
            }
        });

        return layout;
    }

    /**
     * Returns to live view: the visible span keeps its length but ends a little ahead of now, and
     * the selected range keeps its length but ends at now. For example, with a 48 h span and 60
     * future minutes, 3,600,000 ms is below 172,800,000 / 20 = 8,640,000, so the span runs from
     * now minus 47 h to now plus 1 h.
     */
    private void jumpToNow() {
        // Stopping first keeps a running animation from moving the knob away from now.
        stopAnimation();
        realtimeMode = true;

        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        this.timeSliderNow = now;

        Pair<DateTime, DateTime> range = timeSlider.getSelectedRange();
        Pair<DateTime, DateTime> visible = timeSlider.getVisibleTimeSpan();

        long rangeDur = range.getRight().getMillis() - range.getLeft().getMillis();
        long visibleDur = visible.getRight().getMillis() - visible.getLeft().getMillis();

        long futureMillis = 60L * 1000 * getFutureMinutes() ;
        futureMillis = Math.min(futureMillis, visibleDur / 20); // At most 5% of the visible time span
        DateTime visibleEnd = now.plusMillis(futureMillis);

        // Caps the selected range so it fits between the visible start and now, e.g. at most 47 h
        // in the example above.
        rangeDur = Math.min(rangeDur, visibleDur - futureMillis);

        timeSlider.setTimeSpan(visibleEnd.minusMillis(visibleDur), visibleEnd);

        Pair<DateTime, DateTime> animationRange = new Pair<DateTime, DateTime>(now.minusMillis(rangeDur), now);
        // The animator gets the range directly here instead of through updateAnimationTimeRange,
        // so the lightning frame stops are not recomputed at this point.
        animator.setTimeRange(animationRange);

        // At this point the visible time range has been fixed into place. Even if the selected or current time is
        // out of the range, the above call to setTimeSpan has taken care of retaining the correct positioning
        timeSlider.setSelectedRange(animationRange.getLeft(), animationRange.getRight());
        timeSlider.setCurrentTime(now);

        // This is only needed immediately after startup when no other calls to setTimeSpan are made
        // The TimeLineColorScale timeline limiter will not be visible without calling setDisplayTime
        timeLineColorScaleLayer.setDisplayTime(now);
        timeLineColorScaleLayer.redraw();

        setSliderTime(timeSlider, now);
    }

    // Intended use case: Time range will be set to end at the currently set selected time from datepicker.
    private void resetSelectedTime() {
        // Makes the selected range the whole visible span and hands it on, which also refreshes
        // the lightning frame stops when they change.
        Pair<DateTime, DateTime> range = timeSlider.getVisibleTimeSpan();
        timeSlider.setSelectedRange(range.getLeft(), range.getRight());
        updateAnimationTimeRange(timeSlider);
    }

    /**
     * While animating, realtime mode is judged by the end of the selected range, not by the knob,
     * which moves with playback.
     */
    private void setRealtimeModeAnimation() {
        final Pair<DateTime, DateTime> range = timeSlider.getSelectedRange();
        setRealtimeMode(range.getRight().getMillis());
    }

    /**
     * True when the time is less than 60 s before the current clock; any future time gives a
     * negative difference and so also counts as realtime. For example a time 30 s ago gives true,
     * one 2 min ago gives false.
     */
    private void setRealtimeMode(long pickedDateTimeInMs) {
        realtimeMode = (System.currentTimeMillis() - pickedDateTimeInMs < 60_000L);
    }

    private void setRealtimeModeBySliderState() {
        if (isAnimating()) {
            setRealtimeModeAnimation();
        } else {
            setRealtimeMode(timeSlider.getSelectedTime().getMillis());
        }
    }

    /**
     * Called from the constructor before the timeSlider field is set, so
     * determineTimeSliderMinTime falls back to the default 48 h window here.
     */
    private FireTimeSlider createTimeSlider() {
        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        FireTimeSlider timeSlider = new FireTimeSlider(getFutureMinutes());
        this.timeSliderNow = now;

        timeSlider.setTimeSpan(determineTimeSliderMinTime(now), determineTimeSliderMaxTime(now));

        timeSlider.setMainSelectorEnabled();
        timeSlider.setRangeSelectorsEnabled();

        setSliderTime(timeSlider, now);
        timeSlider.setCurrentTime(now);

        timeSlider.setHeight("60px");
        timeSlider.addCustomLayer(availableTimesLayer);
        timeSlider.addCustomLayer(selectedTimeLayer);
        timeSlider.addCustomLayer(timeLineColorScaleLayer);
        timeSlider.ensureDebugId("map-animation-time-slider");
        // Dragging the main knob stops playback, recomputes realtime mode from the new time and
        // publishes it as the display time.
        timeSlider.getMainKnob().addValueChangeHandler(event -> {
            stopAnimation();
            DateTime time = event.getValue();
            setRealtimeMode(time.getMillis());
            mapState.getDisplayTimeStore().setValue(time, true);
        });
        // Fires while a range knob moves, keeping the animator's range and the lightning frame
        // stops in step with the drag.
        ValueChangeHandler<DateTime> rangeChangeHandler = event -> {
            updateAnimationTimeRange(timeSlider);

            setRealtimeModeBySliderState();
        };

        // Fires only when a range knob is released, so the saved relative range is written once
        // per drag instead of on every move.
        SlideStopHandler<DateTime> manualRangeChangeHandler = e -> {
            updateAnimationStoreValues();
            setRealtimeModeBySliderState();
        };

        timeSlider.getRangeKnob1().addValueChangeHandler(rangeChangeHandler);
        timeSlider.getRangeKnob2().addValueChangeHandler(rangeChangeHandler);
        timeSlider.getRangeKnob1().addSlideStopHandler(manualRangeChangeHandler);
        timeSlider.getRangeKnob2().addSlideStopHandler(manualRangeChangeHandler);
        // Zooming with the wheel changes the span length, so the available-times histogram is
        // rescaled to the new number of days.
        timeSlider.setLineWheelHandler(event -> {
            adjustHistogramWidth();
        });

        timeSlider.setLineWheelHandlerPlusKey(event -> {
            // A negative wheel value steps forward to the next product time, a positive one steps
            // back.
            final boolean moveUp = event < 0 ? true : false;
            moveSliderUpOrDownOneNotch(moveUp);
        });

        return timeSlider;
    }

    /**
     * With a saved range, both ends are rebuilt as now minus the stored offsets; without one, the
     * default window from determineTimeSliderMinTime and determineTimeSliderMaxTime is used for
     * both the selected range and the visible span.
     */
    private void updateSelectedRange(FireTimeSlider timeSlider, DateTime now, AnimationRange animationRange) {
        if (animationRange != null) {
            timeSlider.setSelectedRange(now.minusMillis(animationRange.getBeginMillis()), now.minusMillis(animationRange.getEndMillis()));
        } else {
            DateTime minTime = determineTimeSliderMinTime(now);
            DateTime maxTime = determineTimeSliderMaxTime(now);
            timeSlider.setSelectedRange(minTime, maxTime);
            timeSlider.setTimeSpan(minTime, maxTime);
            timeSlider.setCurrentTime(now);
        }
        updateAnimationTimeRange(timeSlider);
    }

    /**
     * Both the store and the animator are stopped directly, and the pending frame callback is
     * dropped.
     */
    private void stopAnimation() {
        mapState.getAnimatingStore().setValue(false, true);
        animator.stop();
        frameDisplayedCallback = null;
    }

    private boolean isAnimating() {
        return mapState.getAnimatingStore().getValue();
    }

    private void adjustHistogramWidth() {
        // For example a 48 h span gives 172,800,000 / 86,400,000 = 2.0 days for the histogram
        // layer.
        double millisInDay = 24 * 60 * 60 * 1000.0;
        double timeSliderInDays = timeSlider.getTimeSpanLengthMs() / millisInDay;
        availableTimesLayer.setTimeLineSpanInDays(timeSliderInDays);
        availableTimesLayer.redraw();
    }

    /**
     * Steps the knob to the neighbouring raw product time, not to the generated time-span frames;
     * it does nothing when there are no product times.
     */
    private void moveSliderUpOrDownOneNotch(boolean moveUp) {

        stopAnimation();
        final List<ProductTime> productTimesAsc = animationSteps.getProductTimes();
        if (productTimesAsc == null || productTimesAsc.isEmpty()) {
            return;
        }
        final DateTime currentSelection = timeSlider.getSelectedTime();

        ProductTime desiredProductTime;
        if (moveUp) {
            desiredProductTime = AnimationTimeUtil.selectMatchingTimePlusOne(productTimesAsc, currentSelection);
        } else {
            desiredProductTime = AnimationTimeUtil.selectMatchingTimeMinusOne(productTimesAsc, currentSelection);
        }
        if (desiredProductTime != null) {
            Pair<DateTime, DateTime> visible = timeSlider.getVisibleTimeSpan();
            DateTime newTime = desiredProductTime.getTime();
            // A neighbour outside the visible span is ignored, so stepping never moves the knob
            // off screen.
            if (newTime.isAfterOrEqual(visible.getLeft()) && newTime.isBeforeOrEqual(visible.getRight())) {
                setSliderTime(timeSlider, newTime);
            }
        }

        // Realtime mode is re-evaluated even when the knob did not move.
        setRealtimeModeBySliderState();
    }



    /**
     * Feeds the selected range to the animator; setExtraStops returns true only for time-span
     * playback whose stops changed, and only then are the frames rebuilt.
     */
    private void updateAnimationTimeRange(FireTimeSlider timeSlider) {
        DateTime start = timeSlider.getSelectedRange().getLeft();
        DateTime end = timeSlider.getSelectedRange().getRight();
        Pair<DateTime, DateTime> range = new Pair<DateTime, DateTime>(start, end);
        if (animationSteps.setExtraStops(range)) {
            updateProductTimes();
        }
        animator.setTimeRange(new Pair<DateTime, DateTime>(start, end));
    }

    private static final List<ProductTime> EMPTY_LIST = Collections.emptyList();

    /**
     * Used when the map has no layers: frames and histogram are emptied and the play button is
     * disabled.
     */
    private void clearProductTimes() {
        animationSteps = new AnimationSteps(EMPTY_LIST);
        updateProductTimes();
    }

    /**
     * Rebuilds the frame source from the base layer's product times; a null list is treated as
     * empty.
     */
    private void updateProductTimes(StructRef layer) {
        List<ProductTime> productTimes = LayerState.getProductTimes(layer);
        if (productTimes == null) {
            productTimes = EMPTY_LIST;
        }
        ProductSelection selection = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
        animationSteps = new AnimationSteps(productTimes);
        // For lightning time-span selections, frames are generated on a fixed grid instead of at
        // product times; the step comes from how far back the lightning cache reaches, and the
        // grid covers the current selected range.
        if (ProductSelectionUtils.isLightningTimeSpan(selection)) {
            int millisBetweenFrames = AnimationSteps.computeTimeSpanStep(layer);
            animationSteps = new AnimationSteps(productTimes, millisBetweenFrames, true);
            animationSteps.setExtraStops(timeSlider.getSelectedRange());
        }
        updateProductTimes();
    }

    private void updateProductTimes() {
        // Sends the frame list to the animator and the raw product times to the histogram layer.
        List<ProductTime> animationTimes = animationSteps.updateProductTimes(animator, availableTimesLayer);
        startStopButton.setEnabled(!animationTimes.isEmpty());
    }

    /**
     * Called by the timer and from onLoad. The elapsed time since the last refresh, for example
     * 10,000 ms, is added to both ends of the visible span and the selected range, so the window
     * slides with the clock.
     */
    private void updateTimeSlider() {

        Pair<DateTime, DateTime> oldSpan = timeSlider.getVisibleTimeSpan();
        DateTime oldNow = timeSliderNow;
        DateTime oldSelectedTime = timeSlider.getSelectedTime();
        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());

        long change = getDifference(oldNow, now);

        long snapToRealTime = 120_000L;

        DateTime newMinTime = oldSpan.getLeft().plusMillis(change);
        DateTime newMaxTime = oldSpan.getRight().plusMillis(change);

        // Outside realtime mode the window and selection stay where the user put them; only the
        // current-time marker and the stored "now" advance.
        if (!realtimeMode) {
            this.timeSliderNow = now;
            timeSlider.setCurrentTime(now);
            timeSlider.redraw();
            return;
        }

        Pair<DateTime, DateTime> oldSelected = timeSlider.getSelectedRange();
        DateTime selectedMinTime = oldSelected.getLeft().plusMillis(change);
        DateTime selectedMaxTime = oldSelected.getRight().plusMillis(change);

        // If the shifted span has no positive length, the default window around now is used
        // instead.
        if (newMinTime.getMillis() >= newMaxTime.getMillis()) {
            newMinTime = determineTimeSliderMinTime(now);
            newMaxTime = determineTimeSliderMaxTime(now);
        }

        DateTime relativeSelectedTime = oldSelectedTime.plusMillis(change);

        this.timeSliderNow = now;
        timeSlider.setTimeSpan(newMinTime, newMaxTime);
        timeSlider.setCurrentTime(now);
        timeSlider.setSelectedRange(selectedMinTime, selectedMaxTime);

        // When not animating, a selected time that lands more than 120,000 ms ahead of now and
        // within the snap window keeps its shifted position; otherwise the knob snaps back to now.
        // During animation the knob is left to the animator.
        boolean futureTime = relativeSelectedTime.getMillis() - now.getMillis() > snapToRealTime;
        if (!isAnimating()) {
            if (futureTime && isInCurrentTimeRange(now, relativeSelectedTime)) {
                setSliderTime(timeSlider, relativeSelectedTime);
            } else {
                setSliderTime(timeSlider, now);
            }
        }

        // The animator's range and any lightning stops follow the shifted selection; the slider
        // then writes its own state to its store.
        updateAnimationTimeRange(timeSlider);
        timeSlider.updateStore();
    }

    private boolean isInCurrentTimeRange(DateTime now, DateTime dateTime) {
        return dateTime.isAfterOrEqual(now.minusMinutes(SLIDER_SNAP_DISTANCE_MINUTES));
    }

    /**
     * Once the slider exists, the start is placed so the current span length is kept with the
     * future part at the right end; for a 48 h span and 60 future minutes it is reference minus 47
     * h, and determineTimeSliderMaxTime adds the 60 minutes.
     */
    private DateTime determineTimeSliderMinTime(DateTime reference) {
        if (timeSlider == null) {
            // Initial load, nothing known about tis yet.
            return reference.minusMillis(DEFAULT_TIME_SPAN_LENGTH_MS);
        }
        long currentTimeSpanMs = (long) timeSlider.getTimeSpanLengthMs();
        long advectionTimeSpanMs = (long) getFutureMinutes() * (60 * 1000);
        return reference.minusMillis(currentTimeSpanMs - advectionTimeSpanMs);
    }

    /**
     * The number of minutes after now that the slider reaches, read from the module's
     * configuration bundle.
     */
    private int getFutureMinutes() {
        return fireModule.getConfigurationBundle().getAdvectionTimeSpanInMinutes();
    }

    private DateTime determineTimeSliderMaxTime(DateTime reference) {
        return reference.plusMinutes(getFutureMinutes());
    }

    /**
     * Creates window.fireweb if it is absent and attaches the two image-export entry points;
     * $entry runs the calls through GWT's entry wrapper.
     */
    public static native void exposeTimeSlider(AnimationPanel panel) /*-{
        $wnd.fireweb = $wnd.fireweb || {};
        $wnd.fireweb.setDatePickerTimeForImageExport = $entry(function (msg) {
            return panel.@com.landetia.fire.client.map.animation.AnimationPanel::setDatePickerTimeForImageExport(Ljava/lang/String;)(msg);
        });
        $wnd.fireweb.setSliderTimeForImageExport = $entry(function (msg) {
            return panel.@com.landetia.fire.client.map.animation.AnimationPanel::setSliderTimeForImageExport(Ljava/lang/String;)(msg);
        });
    }-*/;

    public static native void exposeDatePicker(AnimationPanel panel) /*-{

    }-*/;

    public static native void exposeProductTimeLoadedValue(HasValue<Boolean> store) /*-{
    }-*/;

    /**
     * Export hook: marks product times as not loaded, moves the visible span to the parsed time
     * and returns that time as a string.
     */
    private String setDatePickerTimeForImageExport(String time) {

        mapState.getProductTimesLoadedStore().setValue(false, true);

        DateTime requestedTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));

        timeSlider.updateTimeSliderFromDateTimeUsingButton(requestedTime.getMillis(), true);

        return requestedTime.toString();
    }

    /**
     * Moves the knob and publishes the same time to the display time store; setSliderDisplayTime
     * alone only moves the knob.
     */
    private void setSliderTime(FireTimeSlider timeSlider, DateTime time) {
        setSliderDisplayTime(timeSlider, time);
        mapState.getDisplayTimeStore().setValue(time, true);
    }

    @SuppressWarnings("unchecked")
    private String setSliderTimeForImageExport(String time) {

        List<ProductTime> availableTimes = new ArrayList<ProductTime>((Collection<ProductTime>) ((Pair<?, ?>) mapState.getLayers().getRef(0).getValueRef(LayerState.PRODUCT_TIMES_KEY).getValue()).getRight());

        DateTime requestedTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));

        ProductTime closestTime = AnimationTimeUtil.selectMatchingTime(availableTimes, requestedTime);

        DateTime selectedTime = mapState.getDisplayTimeStore().getValue();

        if (closestTime != null && !selectedTime.equals(closestTime.getTime())) {
            setSliderTime(timeSlider, closestTime.getTime());
        }
        return closestTime != null ? closestTime.getTime().toString() : null;
    }

    private void setSliderDisplayTime(FireTimeSlider timeSlider, DateTime time) {
        timeSlider.setSelectedTime(time);
    }


    /**
     * Switches the main knob's style between future and present products, as reported by the base
     * layer's product data.
     */
    private void setTimeSliderStyle(boolean isFuture) {
        if (isFuture) {
            timeSlider.setMainKnobStyleName(CSS.sliderKnobFuture());
        } else {
            timeSlider.setMainKnobStyleName(CSS.sliderKnobPresent());
        }
    }

    /**
     * Keeps the color-scale timeline layer's marker on the current display time.
     */
    private void displayTimeUpdated() {
        timeLineColorScaleLayer.setDisplayTime(mapState.getDisplayTimeStore().getValue());
        timeLineColorScaleLayer.redraw();
    }

    /**
     * Rebuilt on every layer list change and on any layer's product selection change: previous
     * per-layer handlers are removed first, and play stays disabled until updateProductTimes runs.
     */
    private void layersUpdated() {
        startStopButton.setEnabled(false);
        layerHandlers.clear();
        ListRef layers = mapState.getLayers();
        ProductSelection mainProduct = null;
        for (StructRef layer : layers.getRefs()) {
            HasValue<ProductSelection> ps = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
            // mainProduct ends up as the first non-null selection in layer order, while the base
            // layer is always index 0.
            if (mainProduct == null) {
                mainProduct = ps.getValue();
            }
            layerHandlers.add(ps.addValueChangeHandler(event -> layersUpdated()));
        }
        if (layers.isEmpty()) {
            clearProductTimes();
        } else {
            StructRef baseLayer = layers.getRef(0);
            UpdateHandler availableTimesUpdateHandler = () -> updateProductTimes(baseLayer);
            // Run once now and then again whenever the base layer's product times change.
            availableTimesUpdateHandler.update();
            layerHandlers.add(StoreUtils.addUpdateHandler(baseLayer.getValueRef(LayerState.PRODUCT_TIMES_KEY), availableTimesUpdateHandler));
            layerHandlers.add(StoreUtils.addUpdateHandler(baseLayer.getValueRef(LayerState.PRODUCT_DATA_KEY), () -> {
                RenderableProductData productData = baseLayer.getValueRef(LayerState.PRODUCT_DATA_KEY).getValue();
                if (productData != null) {
                    setTimeSliderStyle(productData.isFutureProduct());
                }
            }));

            // The selected-time marker is drawn only for lightning network health selections or a
            // radar base layer; for other layers it is cleared.
            if (ProductSelectionUtils.isLightningNetworkHealth(mainProduct) || layers.getType(0).equals(LayerState.getRadarLayerType())) {
                HasValue<ProductImageKey> productImageKeyStore = baseLayer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
                UpdateHandler selectedTimeUpdateHandler = () -> {
                    ProductImageKey pik = productImageKeyStore.getValue();
                    if (pik == null) {
                        selectedTimeLayer.setSelectedTime(null);
                    } else {
                        selectedTimeLayer.setSelectedTime(JxDateTimeBuilder.fromMillis(pik.getTime().getMillis()));
                    }
                    selectedTimeLayer.redraw();
                };
                selectedTimeUpdateHandler.update();
                layerHandlers.add(StoreUtils.addUpdateHandler(productImageKeyStore, selectedTimeUpdateHandler));
            } else {
                selectedTimeLayer.setSelectedTime(null);
            }
            // Tells the color-scale timeline layer whether the base layer is a time-span layer
            // before redrawing.
            timeLineColorScaleLayer.setMasterLayerTimeSpan(LayerUtils.isLayerTimeSpan(baseLayer));
            timeLineColorScaleLayer.redraw();
        }
    }

    @Override
    public void onResize() {
        super.onResize();
        // The slider is redrawn after the layout resize, as its drawing depends on its width.
        timeSlider.redraw();
    }

    @Override
    public void prefetchFrames(List<DateTime> times) {
        mapState.getPrefetchTimesStore().setValue(times, true);
    }

    @Override
    public void showFrame(DateTime time, FrameDisplayedCallback callback) {
        if (time.equals(mapState.getLoadedTimeStore().getValue())) {
            callback.displayed();
        } else {
            frameDisplayedCallback = callback;
        }
        mapState.getDisplayTimeStore().setValue(time, true);
    }

    /**
     * Returns end minus start in milliseconds; negative when end is earlier.
     */
    private static long getDifference(DateTime start, DateTime end) {
        return end.getMillis() - start.getMillis();
    }

    /**
     * The playback step from the active time-span color scale: its last joint value is read as
     * minutes and halved, e.g. 30 gives 1,800,000 ms and a step of 900,000 ms. Without such a
     * scale the current step is kept.
     */
    private long getColorScaleDuration() {
        long duration = animationSteps.step;
        ColorScaleWithId colorScaleWithId = ColorScaleCache.INSTANCE.getActive(DataType.TIME_SPAN);
        if (colorScaleWithId != null) {
            ColorScale colorScale = colorScaleWithId.getColorScale();
            if (colorScale instanceof JointsColorScale) {
                JointsColorScale jointsColorScale = (JointsColorScale) colorScale;
                int colorScaleMillis = (int) Math.round(jointsColorScale.getLastJoint().getValue() * 60_000.0);
                duration = AnimationSteps.computeTimeSpanStep(colorScaleMillis);
            }
        }
        return duration;
    }

    /**
     * Frames are rebuilt only when the step really changed and time-span playback is in use; the
     * timeline layer is redrawn either way.
     */
    private void colorScaleUpdated() {
        if (animationSteps.updateStepSize(getColorScaleDuration())) {
            updateProductTimes();
        }
        timeLineColorScaleLayer.redraw();
    }

    /**
     * Holds the frame source for the animator: either the product times themselves, or times on a
     * fixed step over the selected range bounded by extraStops.
     */
    public static class AnimationSteps {
        /**
         * Step between generated frames in milliseconds; -1 or any value below 1 at construction
         * selects product-time playback.
         */
        private long step;
        private final List<ProductTime> productTimes;
        private final boolean useProductTimes;
        private final boolean supportsFuture;
        /**
         * Empty until setExtraStops runs, then exactly {start, end} in epoch milliseconds.
         */
        private long[] extraStops;

        public AnimationSteps(List<ProductTime> productTimes) {
            this(productTimes, -1, false);
        }

        public AnimationSteps(List<ProductTime> productTimes, int stepMillis, boolean supportsFuture) {
            this.productTimes = productTimes;
            this.useProductTimes = stepMillis < 1;
            this.step = stepMillis;
            this.extraStops = new long[0];
            this.supportsFuture = supportsFuture;
        }

        /**
         * Without future support the end is capped at the current clock, and the start is moved
         * back so the range is at least one minute long. For example, a start and end both at
         * 12:00 give a start of 11:59.
         */
        public boolean setExtraStops(Pair<DateTime, DateTime> range) {
            long endTime = range.getRight().getMillis();
            if (!supportsFuture) {
                endTime = Math.min(endTime, System.currentTimeMillis());
            }
            long startTime = Math.min(range.getLeft().getMillis(), endTime - 60_000);
            long[] stops = new long[] { startTime, endTime };
            boolean change = !Arrays.equals(extraStops, stops);
            extraStops = stops;
            // The new stops are stored even in product-time mode, but a change is reported only
            // when generated frames would differ.
            return change && !useProductTimes;
        }

        public List<ProductTime> getProductTimes() {
            return productTimes;
        }

        public List<ProductTime> getAnimationTimes() {
            return useProductTimes ? productTimes : createTimeSpanPlaybackTimes();
        }

        public List<ProductTime> updateProductTimes(Animator animator, AvailableTimesLayer availableTimesLayer) {
            List<ProductTime> productTimes = getProductTimes();
            List<ProductTime> animationTimes = getAnimationTimes();
            List<DateTime> times = animationTimes.stream().map(ProductTime::getTime).collect(Collectors.toList());
            animator.setFrameTimes(times);
            availableTimesLayer.setAvailableTimes(productTimes);
            availableTimesLayer.redraw();
            return animationTimes;
        }

        /**
         * Half of the duration, never below 30,000 ms: 600,000 gives 300,000, and 20,000 is raised
         * to 60,000 and gives 30,000.
         */
        private static int computeTimeSpanStep(int durationMillis) {
            return Math.max(60_000, durationMillis) / 2;
        }

        public static int computeTimeSpanStep(StructRef layer) {
            LightningCache cache = LightningCache.getInstance();
            return computeTimeSpanStep(cache.getMillisBack(layer));
        }

        /**
         * Generates frames from end minus duration forward by step while below the end; with no
         * stops it ends now and covers one week.
         */
        private List<ProductTime> createTimeSpanPlaybackTimes() {
            ArrayList<ProductTime> reduced = new ArrayList<>();
            long endTime = extraStops.length > 1 ? extraStops[1] : System.currentTimeMillis();
            long duration = extraStops.length > 0 ? endTime - extraStops[0] : 604_800_000; // 1 week
            long time;
            for (time = endTime - duration; time < endTime; time += step) {
                reduced.add(new ProductTimeImpl(time));
            }
            // If the last step overshot the end by more than a second, one last frame is added
            // just before the end. For example end 10,000, duration 7,000, step 3,000 gives 3,000,
            // 6,000 and 9,000, then time 12,000 overshoots by 2,000, so 9,999 is added.
            if ((time - endTime) > 1000) {
                reduced.add(new ProductTimeImpl(endTime - 1));
            }
            return reduced;
        }

        /**
         * Always stores the new step, but reports new ticks only in generated-frame mode when the
         * value differs.
         */
        boolean updateStepSize(long stepMillis) {
            boolean newTicks = !useProductTimes && (stepMillis != step);
            step = stepMillis;
            return newTicks;
        }
    }

    /**
     * Minimal ProductTime that wraps epoch milliseconds as a DateTime, used for the generated
     * time-span frames.
     */
    private static final class ProductTimeImpl implements ProductTime {
        private final DateTime timeStamp;
        ProductTimeImpl(long time) {
            timeStamp = new DateTimeImpl(JxDateTimeBuilder.fromMillis(time));
        }

        private ProductTimeImpl() {
            this(System.currentTimeMillis());
        }

        @Override
        public DateTime getTime() {
            return timeStamp;
        }

    }


}
