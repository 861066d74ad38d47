/*
 * Slider layer that draws one tick at the selected time on the time slider. render builds the HTML
 * widget and keeps both the widget and its parent line; redraw rebuilds the HTML in place with the
 * same parent, using the current selected time.
 */
package com.landetia.fire.client.map.layers;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.MapPageResources;
import com.landetia.fire.client.map.animation.FireTimeSliderResources;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.sliderbase.client.SliderCustomLayer;
import com.landetia.wx.sliderbase.client.SliderLine;

public class SelectedTimeLayer implements SliderCustomLayer {
    private static final MapPageResources.Css CSS = MapPageResources.INSTANCE.css();

    private JxDateTime selectedTime;
    private HTML latestHtml;
    private SliderLine latestParent;

    @Override
    public Widget render(SliderLine parent) {
        // The parent is kept so that redraw can place the tick again without being given a line.
        latestParent = parent;
        latestHtml = new HTML(makeHtml(parent));
        return latestHtml;
    }

    @Override
    public boolean shouldRender() {
        return true;
    }

    @Override
    public void redraw() {
        // Before the first render there is no widget to update, so the call does nothing.
        if (latestHtml == null || latestParent == null) {
            return;
        }

        latestHtml.setHTML(makeHtml(latestParent));
    }

    private SafeHtml makeHtml(SliderLine parent) {
        if (selectedTime == null) {
            return SafeHtmlUtils.EMPTY_SAFE_HTML;
        }

        // The tick spans the slider height less one pixel.
        int tickAreaHeight = FireTimeSliderResources.INSTANCE.css().sliderHeight() - 1;
        SafeHtml tick = AvailableTimesLayer.makeTick(parent, selectedTime.getMillis(),
                CSS.availableTimeTickSelected(), tickAreaHeight, 0xFF, 2);
        // makeTick can return null, for example when the time cannot be placed on the line, and
        // then the layer shows nothing.
        return (tick != null ? tick : SafeHtmlUtils.EMPTY_SAFE_HTML);
    }

    public void setSelectedTime(JxDateTime selectedTime) {
        // Only the field is stored; the tick moves after the next render or redraw.
        this.selectedTime = selectedTime;
    }
}
