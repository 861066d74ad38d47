/*
 * Marks a time control that fires both value-change and slide events carrying a DateTime.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.wx.sliderbase.client.HasSlideHandlers;

public interface TimeKnob
    extends HasValueChangeHandlers<DateTime>, HasSlideHandlers<DateTime> {

}
