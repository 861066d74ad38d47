package com.landetia.wx.sliderbase.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;

/**
 * A slider line drawn as absolutely positioned elements: the line, a tick and a label at each
 * tick value, and the custom layers on top. Values map linearly to x positions between the
 * paddings.
 */
public abstract class SliderLineBase extends AbsolutePanel implements SliderLine {

    protected int width;
    protected int height;
    private double minValue;
    private double maxValue = 1;
    private int paddingLeft;
    private int paddingRight;
    private final List<SliderCustomLayer> customLayers = new ArrayList<>();

    /** The line itself. */
    protected abstract Widget makeLine();

    /** HTML of the tick at a value. */
    protected abstract SafeHtml makeTick(double value);

    /** HTML of the label at a value. */
    protected abstract SafeHtml makeLabel(double value);

    /** Values where ticks and labels are drawn. */
    protected abstract List<Double> getTickValues();

    @Override
    public void redraw() {
        clear();
        if (width <= 0) {
            return;
        }
        add(makeLine(), 0, 0);
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        for (Double value : getTickValues()) {
            sb.append(makeTick(value));
            sb.append(makeLabel(value));
        }
        add(new HTML(sb.toSafeHtml()), 0, 0);
        for (SliderCustomLayer layer : customLayers) {
            if (layer.shouldRender()) {
                add(layer.render(this), 0, 0);
            }
        }
    }

    @Override
    public void onResize(int width, int height) {
        this.width = width;
        this.height = height;
        setPixelSize(width, height);
        redraw();
    }

    public void addCustomLayer(SliderCustomLayer layer) {
        customLayers.add(layer);
        redraw();
    }

    public void setValueRange(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        redraw();
    }

    @Override
    public double getMinValue() {
        return minValue;
    }

    @Override
    public double getMaxValue() {
        return maxValue;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    @Override
    public int getHeight() {
        return height;
    }

    private int getUsableWidth() {
        return Math.max(1, width - paddingLeft - paddingRight);
    }

    @Override
    public int getPositionForValue(double value) {
        if (maxValue == minValue) {
            return paddingLeft;
        }
        return paddingLeft + (int) Math.round((value - minValue) / (maxValue - minValue) * getUsableWidth());
    }

    @Override
    public double getValueForPosition(int position) {
        return minValue + (double) (position - paddingLeft) / getUsableWidth() * (maxValue - minValue);
    }

    /** numTicks values evenly spread from the minimum to the maximum, both included. */
    protected List<Double> getFixedTickValues(int numTicks) {
        List<Double> ticks = new ArrayList<>();
        if (numTicks == 1) {
            ticks.add(minValue);
        } else {
            for (int i = 0; i < numTicks; i++) {
                ticks.add(minValue + i * (maxValue - minValue) / (numTicks - 1));
            }
        }
        return ticks;
    }

    /**
     * The multiples of the smallest of the steps whose ticks stand at least minDistancePx apart
     * (or of the largest step if none does), within the value range.
     */
    protected List<Double> getAlignedTickValues(double[] steps, int minDistancePx) {
        List<Double> ticks = new ArrayList<>();
        if (steps.length == 0 || maxValue <= minValue) {
            return ticks;
        }
        double pxPerValue = getUsableWidth() / (maxValue - minValue);
        double step = steps[steps.length - 1];
        for (double s : steps) {
            if (s * pxPerValue >= minDistancePx) {
                step = s;
                break;
            }
        }
        for (double v = Math.ceil(minValue / step) * step; v <= maxValue; v += step) {
            ticks.add(v);
        }
        return ticks;
    }
}
