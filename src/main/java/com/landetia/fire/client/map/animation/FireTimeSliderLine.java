/*
 * Draws a time slider bar with the current time marked by shifting the bar's background, tick
 * marks and time labels at aligned steps, date labels at local midnights, and shaded panels over
 * the parts outside a selected range. redraw runs the base drawing and then adds the date labels.
 * makeLine stores the line widget that the current-time and range adjustments depend on, so values
 * set earlier only take visible effect once the line exists. updateStore copies the slider's min
 * and max values into the shared map state as start and end times.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.sliderbase.client.SliderBaseResources;
import com.landetia.wx.sliderbase.client.SliderLineBase;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.timeslider.client.TimeSliderResources;
import com.landetia.wx.webcomp.common.AbsoluteUtils;
import com.landetia.wx.webcomp.common.StyleBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FireTimeSliderLine extends SliderLineBase {

	private static final TimeSliderResources RES = TimeSliderResources.INSTANCE;
	private static final TimeSliderResources.Css CSS = RES.css();
	private static final FireTimeSliderResources FIRE_RES = FireTimeSliderResources.INSTANCE;
	private static final FireTimeSliderResources.Css FIRE_CSS = FIRE_RES.css();

	private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();

	private static final int MINIMUM_DISTANCE_BETWEEN_LABELS_PX = 80;

	// Tick step sizes in milliseconds
	private static final double STEPS[] = new double[] { 900000.0, // 15 minutes
			1.8E06, // 30 minutes
			3.6E06, // 1 hour
			7.2E06, // 2 hours
			1.08E07, // 3 hours
			1.44E07, // 4 hours
			1.8E07, // 5 hours
			4.32E07, // 12 hours
			8.64E07, // 1 day
			1.728E08, // 2 days
			2.592E08, // 3 days
			4.32E08, // 5 days
			6.048E08, // 7 days
			1.2096E09, // 14 days
			2.592E09, // 30 days
			5.184E09, // 60 days
			7.776E09, // 90 days
			1.5768E10, // 182.5 days
			3.1536E10, // 365 days
			6.3072E10, // 730 days
			9.4608E10, // 1095 days
	};

	/**
	 * Null until makeLine runs; both adjust methods do nothing while it is null.
	 */
	private Widget lineWidget;
	private Widget minHighlightWidget;
	private Widget maxHighlightWidget;
	/**
	 * Treated as epoch milliseconds, like every slider value here, and mapped to pixels through
	 * getPositionForValue.
	 */
	private double currentTimeValue;

	/**
	 * Selection bounds in milliseconds; a min of 0 or a min above max hides both highlight panels.
	 */
	private double minSelectedValue;
	private double maxSelectedValue;

	/**
	 * The three stylesheets are injected before any style name is used; the highlight panels are
	 * built here but only added to the panel in adjustSelectedRange.
	 */
	public FireTimeSliderLine() {
		CSS.ensureInjected();
		FIRE_CSS.ensureInjected();
		SliderBaseResources.INSTANCE.css().ensureInjected();

		minHighlightWidget = new SimplePanel();
		minHighlightWidget.setStyleName(CSS.rangeHighlight());
		minHighlightWidget.addStyleName(SliderBaseResources.INSTANCE.css()
				.sliderPanel());

		maxHighlightWidget = new SimplePanel();
		maxHighlightWidget.setStyleName(CSS.rangeHighlight());
		maxHighlightWidget.addStyleName(SliderBaseResources.INSTANCE.css()
				.sliderPanel());

	}

	@Override
	public void redraw() {
		super.redraw();

		// Each redraw adds a fresh label widget computed from the current tick list.
		add(makeDateChangeLabels(), 0, 0);
	}

	/**
	 * Maps every tick to its local midnight and keeps only midnights strictly between the first
	 * and last tick, using a set to drop repeats. Example: ticks at 06:00, 12:00 and 18:00 on day
	 * 1 and 06:00 on day 2 give day 1 00:00, which is dropped as before the first tick, and day 2
	 * 00:00, which is kept.
	 */
	private Widget makeDateChangeLabels() {
		List<Double> ticks = getTickValues();
		if (ticks.isEmpty()) {
			// An empty panel is returned so redraw still has a widget to add.
			return new SimplePanel();
		}

		Double firstTick = ticks.get(0);
		Double lastTick = ticks.get(ticks.size() - 1);

		Set<JxDateTime> midnights = new HashSet<JxDateTime>();
		for (Double v : ticks) {
			JxDateTime midnight;
			// Non-positive values get the fixed 1970-01-01 00:00 instead of a formatter lookup.
			if ( v <= 0 ) {
				midnight = JxDateTimeBuilder.fromParts( 1970, JxDateTimeMonth.JAN, 1, 0, 0, 0, 0 );
			} else {
				midnight = TIME_FMT.getLocalMidnight( JxDateTimeBuilder.fromMillis( (long) v.doubleValue() ) );
			}

			// Strict bounds leave out a midnight that equals the first or last tick.
			if (midnight.getMillis() > firstTick && midnight.getMillis() < lastTick) {
				midnights.add(midnight);
			}
		}

		SafeHtmlBuilder sb = new SafeHtmlBuilder();
		for (JxDateTime midnight : midnights) {
			int x = getPositionForValue(midnight.getMillis());
			final int w = 200;
			// The label's left edge sits at the midnight's x, 2px below the bar's bottom edge;
			// with height 40 and sliderHeight 10 the bar spans y 15 to 25, so the label is at y
			// 27.
			SafeStyles s = new StyleBuilder().width(w)
					.pos(x, (height + FIRE_CSS.sliderHeight()) / 2 + 2).build();
			sb.append(AbsoluteUtils.label(CSS.dateLabel(), s, TIME_FMT.formatDate(midnight)));
		}

		return new HTML(sb.toSafeHtml());
	}

	/**
	 * Repositions at once if the line exists; otherwise makeLine applies the stored value.
	 */
	void setCurrentTimeValue(double currentTimeValue) {
		this.currentTimeValue = currentTimeValue;
		adjustCurrentTimePosition();
	}

	double getCurrentTimeValue() {
		return currentTimeValue;
	}

	void updateStore() {
		// Slider values are truncated to whole milliseconds; start is written before end.
		DateTimeImpl start = new DateTimeImpl(
				JxDateTimeBuilder.fromMillis((long) getMinValue()));
		DateTimeImpl end = new DateTimeImpl(
				JxDateTimeBuilder.fromMillis((long) getMaxValue()));

		FireState.getInstance().getMapState().getStartTime().setValue(start, true);
		FireState.getInstance().getMapState().getEndTime().setValue(end, true);
	}

	protected SafeHtml makeLabel(double v) {
		int x = getPositionForValue(v);
		final int w = 40;
		// A 40px label centred on x (left edge x - 20), 12px above the bar's top; with height 40
		// and sliderHeight 10 that top is 15, so y is 3.
		SafeStyles s = new StyleBuilder().size(w, 10)
				.pos(x - w / 2, (height - FIRE_CSS.sliderHeight()) / 2 - 12).build();

		JxDateTime dt = JxDateTimeBuilder.fromMillis( (long) v );
		return AbsoluteUtils.label(CSS.label(), s, TIME_FMT.formatTime(dt));
	}

	@Override
	protected Widget makeLine() {
		SafeStyles s = new StyleBuilder().size(width, FIRE_CSS.sliderHeight())
				.pos(0, (height - FIRE_CSS.sliderHeight()) / 2).build();
		lineWidget = new HTML(SliderPanel.makeDiv(CSS.line(), s));
		// Both adjustments ran as no-ops while lineWidget was null, so values set before this
		// point are applied here.
		adjustCurrentTimePosition();
		adjustSelectedRange();
		return lineWidget;
	}

	private void adjustSelectedRange() {
		if (lineWidget != null) {
			if (minSelectedValue > maxSelectedValue || SharedUtil.equalsDoubleFast(minSelectedValue, 0.0)) {
				minHighlightWidget.setVisible(false);
				maxHighlightWidget.setVisible(false);
			} else {

				minHighlightWidget.setVisible(true);
				maxHighlightWidget.setVisible(true);

				int minX = getPositionForValue(minSelectedValue);
				int maxX = getPositionForValue(maxSelectedValue);
				int border = 0;

				// The left panel covers 0 to minX and the right one covers maxX to width; with
				// width 500, minX 100 and maxX 400, both are 100px wide, at x 0 and x 400.
				minHighlightWidget.setPixelSize(minX + border, FIRE_CSS.sliderHeight() + border);
				add(minHighlightWidget, 0, (height - FIRE_CSS.sliderHeight()) / 2);

				maxHighlightWidget.setPixelSize(width - maxX + border, FIRE_CSS.sliderHeight()
						+ border);
				add(maxHighlightWidget, maxX + border, (height - FIRE_CSS.sliderHeight()) / 2);
			}
		}
	}

	private void adjustCurrentTimePosition() {
		if (lineWidget != null) {
			int bgLeft = getPositionForValue(currentTimeValue);
			// Moves the background of the div built in makeLine so its left edge lines up with the
			// current time's pixel.
			lineWidget.getElement().getFirstChildElement().getStyle().setProperty( "backgroundPosition", bgLeft+"px 0px" );
		}
	}

	protected SafeHtml makeTick(double v) {
		int x = getPositionForValue(v);
		final int tickHeight = 5;
		// A 5x5 tick centred on x (left edge x - 2); with height 40 and sliderHeight 10, y is 15,
		// so the tick ends at the vertical centre.
		SafeStyles s = new StyleBuilder().size(5, tickHeight)
				.pos(x - 2, (height - (FIRE_CSS.sliderHeight() - 10)) / 2 - tickHeight).build();
		return SliderPanel.makeDiv(FIRE_CSS.tick(), s);
	}

	protected List<Double> getTickValues() {
		// STEPS are in milliseconds; this same list drives both the ticks and the midnight date
		// labels.
		return getAlignedTickValues(STEPS, MINIMUM_DISTANCE_BETWEEN_LABELS_PX);
	}

	/**
	 * Passing 0 as min hides the highlight.
	 */
	public void setSelectedRange(double min, double max) {
		minSelectedValue = min;
		maxSelectedValue = max;
		adjustSelectedRange();
	}
}
