/*
 * Declares the GWT client bundle for the fire time slider: two knob images and a CSS resource
 * built from the shared theme sheet, the day theme and FireTimeSlider.css. The CSS interface
 * exposes the slider height as a number alongside class names for ticks and knobs.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface FireTimeSliderResources extends DayThemedResources {

	FireTimeSliderResources INSTANCE = GWT.create(FireTimeSliderResources.class);

	@ClientBundle.Source( "slider-range-knob2.png" )
	ImageResource rangeKnob();

	@ClientBundle.Source( "slider-knob-sprite3.png" )
	ImageResource knob();

	@ClientBundle.Source( { "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "FireTimeSlider.css" } )
	Css css();

	interface Css extends ThemeBasedCss {
		int sliderHeight();

		String tick();

		String knob();

		String rangeKnob();
	}
}
