/*
 * Draws tick marks on a time slider at the times when products are available. render builds an
 * HTML widget and remembers it along with its SliderLine, so redraw can regenerate the markup in
 * place; before render, redraw does nothing. setAvailableTimes inspects the first element to
 * choose between two modes. Volume times are binned into ticks whose height and gray level follow
 * the largest volume size and intensity in each bin. Other times get fixed full-height, 2-pixel
 * ticks. setTimeLineSpanInDays controls how wide the volume ticks are.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.animation.FireTimeSliderResources;
import com.landetia.fire.shared.dto.HasHistogramAttributes;
import com.landetia.fire.shared.dto.NetworkHealthProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.wx.sliderbase.client.SliderCustomLayer;
import com.landetia.wx.sliderbase.client.SliderLine;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.webcomp.common.StyleBuilder;

import java.util.List;

/**
 * Slider customLayer to get available times reflected in slider.
 */
public class AvailableTimesLayer implements SliderCustomLayer {

    private static final MapPageResources.Css CSS = MapPageResources.INSTANCE.css();
    /**
     * Intensities in 0..20 map onto gray levels between 185 and 0. The 255 and 70 bounds only
     * matter through their difference, 185.
     */
    private static final int MAX_INTENSITY = 20;
    private static final int MIN_INTENSITY = 0;
    private static final int MAX_HISTOGRAM_INTENSITY_GRAY_SCALE = 255;
    private static final int MIN_HISTOGRAM_INTENSITY_GRAY_SCALE = 70;
    // Taken from the slider CSS, so not a compile time constant.
    private static final int MAX_HISTOGRAM_HEIGHT = FireTimeSliderResources.INSTANCE
            .css()
            .sliderHeight();
    private static final int MIN_HEIGHT = 4;
    private static final int HISTOGRAM_WIDTH_FOR_PREGENS = 2;

    private List<ProductTime> availableTimes;
    private boolean isVolumeTimes;
    /**
     * With the default span of 2.0 days, getHistogramWidth yields 4-pixel ticks.
     */
    private double timeLineSpanInDays = 2.0;
    private HTML latestHtml;
    private SliderLine latestParent;

    /**
     * Returns null when the value maps outside 0..offsetWidth, and callers drop those ticks. Each
     * tick is centred on x, and its bottom edge sits at (parent height + slider height) / 2, so
     * taller ticks grow upward. For example, with a parent height of 20, a slider height of 30 and
     * a tick height of 10, the top is at 25 - 10 = 15.
     */
    static SafeHtml makeTick(SliderLine parent,
                             double value,
                             String css,
                             int heightData,
                             int intensityData,
                             int histogramWidth) {
        int x = parent.getPositionForValue(value);
        if (x >= 0 && x <= parent.asWidget().getOffsetWidth()) {
            int timeSliderAreaHeight = FireTimeSliderResources.INSTANCE.css().sliderHeight();
            String rgbString = "rgb(" + intensityData + "," + intensityData + "," + intensityData
                    + ")";
            SafeStyles s = new StyleBuilder()
                    .size(histogramWidth, heightData)
                    .pos(x - histogramWidth / 2,
                            (parent.getHeight() + timeSliderAreaHeight) / 2 - heightData)
                    .bgColor(rgbString)
                    .border(1, "NONE", rgbString)
                    .build();
            return SliderPanel.makeDiv(css, s);
        }
        return null;
    }

    @Override
    public void redraw() {
        // Nothing to update until render has supplied a widget and a parent.
        if (latestHtml == null || latestParent == null) {
            return;
        }
        latestHtml.setHTML(makeHtml(latestParent).toSafeHtml());
    }

    @Override
    public Widget render(SliderLine parent) {
        latestParent = parent;
        latestHtml = new HTML(makeHtml(parent).toSafeHtml());
        return latestHtml;
    }

    @Override
    public boolean shouldRender() {
        return true;
    }

    private SafeHtmlBuilder makeHtml(SliderLine parent) {
        // A null list produces empty markup, whichever mode is set.
        if (!(availableTimes == null)) {
            if (isVolumeTimes) {
                return createTicksForVolumeTimes(parent);
            } else {
                return createTicksForPregenTimes(parent);
            }
        }
        return new SafeHtmlBuilder();
    }

    private void addTick(SliderLine parent,
                         SafeHtmlBuilder sb,
                         long timeMillis,
                         double volumeSize,
                         double intensity,
                         int width) {
        SafeHtml tick = makeTick(parent, timeMillis,
                AvailableTimesLayer.CSS.availableTimeTick(),
                getHistogramHeight(volumeSize), getHistogramIntensity(intensity), width);
        if (tick != null) {
            sb.append(tick);
        }
    }

    private SafeHtmlBuilder createTicksForVolumeTimes(SliderLine parent) {
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        int maxWidth = parent.asWidget().getOffsetWidth();
        int width = getHistogramWidth();
        // This caps the element count at twice the number of tick widths that fit. For example, a
        // 400-pixel line with 4-pixel ticks gives 200 elements and a bin overlap width of 400 /
        // 200 = 2.
        int maxElements = 2 * maxWidth / width;
        List<ProductTime> filteredTimes = LayerUtils.filterTimes(availableTimes, parent,
                maxElements);
        // Do not generate bins wider than this. A little overlap is
        // allowed. This is because more than one item can end up in
        // a single bin. This limit comes out to 1 for our thinnest
        // bins, which is okay.
        int binOverlapWidth = maxElements > 0 ? Math.max(1, maxWidth / maxElements) : 1;
        double volumeSize = 0;
        double intensity = 0;
        int binCnt = 0;
        int binX = 0;
        long binMillis = 0;
        for (ProductTime time : filteredTimes) {
            long timeMillis = time.getTime().getMillis();
            int x = parent.getPositionForValue(timeMillis);
            // A time more than binOverlapWidth pixels past the bin's first x closes the bin. The
            // closed bin emits one tick at its first time, using the largest volume and intensity
            // it saw. With an overlap of 2, positions 10, 11 and 12 share a bin, and 13 starts a
            // new one.
            if (binCnt > 0 && x > (binX + binOverlapWidth)) {
                // Output current bin, start fresh
                addTick(parent, sb, binMillis, volumeSize, intensity, width);
                volumeSize = 0;
                intensity = 0;
                binCnt = 0;
                binX = x;
            }
            // Update bin contents
            if (binCnt++ == 0) {
                binX = x;
                binMillis = timeMillis;
            }
            if (time instanceof HasHistogramAttributes) {
                HasHistogramAttributes histInfo = (HasHistogramAttributes) time;
                volumeSize = Math.max(volumeSize, histInfo.getVolumeSize());
                intensity = Math.max(intensity, histInfo.getIntensity());
            } else {
                // Unknown times should generate the maximum histogram
                volumeSize = 0.5;
                intensity = 10;
            }
        }
        // The last bin is never closed inside the loop, so it is emitted here.
        if (binCnt > 0) {
            addTick(parent, sb, binMillis, volumeSize, intensity, width);
        }
        return sb;
    }

    private SafeHtmlBuilder createTicksForPregenTimes(SliderLine parent) {
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        int previousX = -1;
        int maxWidth = parent.asWidget().getOffsetWidth();
        // Each pregen tick takes 2 pixels, so a 400-pixel line allows 200 elements.
        int maxElements = maxWidth / HISTOGRAM_WIDTH_FOR_PREGENS;
        List<ProductTime> filteredTimes = LayerUtils.filterTimes(availableTimes, parent,
                maxElements);
        for (ProductTime time : filteredTimes) {
            int x = parent.getPositionForValue(time.getTime().getMillis());
            // Times within 2 pixels of the last drawn tick are dropped. Only ticks that are
            // actually shown move previousX forward.
            if (x <= previousX + HISTOGRAM_WIDTH_FOR_PREGENS) {
                // current is too near previous, do not show
                continue;
            } else {
                previousX = x;
            }

            // Pregen ticks always use the full height and the gray level of intensity 10.
            SafeHtml tick = makeTick(parent, time.getTime().getMillis(),
                    AvailableTimesLayer.CSS.availableTimeTick(),
                    MAX_HISTOGRAM_HEIGHT,
                    getHistogramIntensity(10.0), HISTOGRAM_WIDTH_FOR_PREGENS);
            if (tick != null) {
                sb.append(tick);
            }
        }
        return sb;
    }

    /**
     * Height is volumeSize * 2 * MAX_HISTOGRAM_HEIGHT, clamped to the range
     * MIN_HEIGHT..MAX_HISTOGRAM_HEIGHT. A volume of 0.25 gives half the maximum height, 0.5 or
     * more gives the full height, and 0 gives 4 pixels.
     */
    private int getHistogramHeight(Double volumeSize) {
        int height = (int) (volumeSize * 2 * MAX_HISTOGRAM_HEIGHT);
        if (height < MIN_HEIGHT) {
            height = MIN_HEIGHT;
        }

        return Math.min(height, MAX_HISTOGRAM_HEIGHT);
    }

    /**
     * Intensity i gives |i / 20 * 185 - 185| after truncation. So 0 gives 185, 10 gives |92 - 185|
     * = 93, and 20 gives 0, meaning stronger values are darker. Values above 20 bounce back
     * because of the absolute value: 30 gives 92.
     */
    private int getHistogramIntensity(Double intensity) {
        double normalized = (intensity - MIN_INTENSITY) / (MAX_INTENSITY - MIN_INTENSITY);
        int result = (int) (normalized * (MAX_HISTOGRAM_INTENSITY_GRAY_SCALE
                - MIN_HISTOGRAM_INTENSITY_GRAY_SCALE));
        return Math.abs(result - MAX_HISTOGRAM_INTENSITY_GRAY_SCALE
                + MIN_HISTOGRAM_INTENSITY_GRAY_SCALE);
    }

    public List<ProductTime> getAvailableTimes() {
        return availableTimes;
    }
    
    /**
     * Set available times for sliders.
     * @param availableTimes
     */
    public void setAvailableTimes(List<ProductTime> availableTimes) {
        // The list is stored as given, so later changes to it show up on the next render or
        // redraw.
        this.availableTimes = availableTimes;
        // whether these are volume times is detected from the type of the first time
        setIsVolumetimes(availableTimes);
    }

    public void setTimeLineSpanInDays(double timeSpanInDays) {
        timeLineSpanInDays = timeSpanInDays;
    }

    /**
     * Narrower spans get wider ticks: below 0.25 days 16 pixels, then 14, 12 and 8, 4 below 4
     * days, and 2 from 4 days upward.
     */
    private int getHistogramWidth() {
        int width;
        if (timeLineSpanInDays < 0.25) {
            width = 16;
        } else {
            if (timeLineSpanInDays < 0.5) {
                width = 14;
            } else {
                if (timeLineSpanInDays < 1) {
                    width = 12;
                } else {
                    if (timeLineSpanInDays < 2) {
                        width = 8;
                    } else {
                        if (timeLineSpanInDays < 4) {
                            width = 4;
                        } else {
                            width = 2;
                        }
                    }
                }
            }
        }
        return width;
    }

    private void setIsVolumetimes(List<ProductTime> times) {
        // A null or empty list, or a first element that is a network health time, selects the
        // pregen drawing path.
        isVolumeTimes = times != null 
            && !times.isEmpty() 
            && (times.get(0) instanceof HasHistogramAttributes)
            && !(times.get(0) instanceof NetworkHealthProductTime); 
    }

}
