/*
 * Declares the GWT client bundle for the map page, which holds the page stylesheet and its images.
 * The single INSTANCE is generated by GWT.create, and each annotated method returns a resource
 * built from the file named in its Source annotation. The nested Css interface lists the CSS class
 * names the map widgets may use, and css() overrides the themed bundle's stylesheet with one that
 * also includes the map page rules.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Private resources used by the map page.
 */
public interface MapPageResources extends DayThemedResources {
	/**
	 * GWT generates the bundle implementation when the class is first loaded; callers use this
	 * shared instance rather than creating their own.
	 */
	MapPageResources INSTANCE = GWT.create(MapPageResources.class);

	/**
	 * The three files are joined in the listed order, so the rules in MapPage.css come after the
	 * theme and day sheets and win over them when selectors have equal specificity.
	 */
	@ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "MapPage.css"})
	@Override
	Css css();


	/**
	 * Image paths are resolved relative to this interface's package directory.
	 */
	@ClientBundle.Source("images/icon-close-panel.png")
	ImageResource closePanel();

	@ClientBundle.Source("images/zoom-to-radar.png")
	ImageResource zoom();

	@ClientBundle.Source("images/grip.png")
	ImageResource grip();

	@ClientBundle.Source("images/slider-knob-sprite-forecast3.png")
	ImageResource sliderKnobFuture();

	@ClientBundle.Source("images/slider-knob-sprite3.png")
	ImageResource sliderKnobPresent();

	@ClientBundle.Source("images/mouse-position-indicator.png")
	ImageResource mousePositionIndicator();

	/**
	 * This path climbs two directories out of the package to reach the public image folder, so
	 * moving this interface would break it.
	 */
	@ClientBundle.Source("../../public/img/progressbar_short_48x12.gif")
	ImageResource progressBarShort();

	@ClientBundle.Source("images/timeline-pan-left.png")
	ImageResource timelinePanLeft();

	@ClientBundle.Source("images/timeline-pan-right.png")
	ImageResource timelinePanRight();

	@ClientBundle.Source("images/timeline-zoom-in.png")
	ImageResource timelineZoomIn();

	@ClientBundle.Source("images/timeline-zoom-out.png")
	ImageResource timelineZoomOut();

	@ClientBundle.Source("images/timeline-today.png")
	ImageResource timelineToday();

	@ClientBundle.Source("images/timeline-date-picker.png")
	ImageResource timelineDatePicker();

	@ClientBundle.Source("images/divider_11X47.png")
	ImageResource divider11X47();

	@ClientBundle.Source("images/icon-positive-cg.png")
	ImageResource positiveCG();

	@ClientBundle.Source("images/icon-positive-ic.png")
	ImageResource positiveIC();

	@ClientBundle.Source("images/icon-negative-cg.png")
	ImageResource negativeCG();

	@ClientBundle.Source("images/icon-negative-ic.png")
	ImageResource negativeIC();

	/**
	 * Each disabled icon matches one of the four enabled icons above.
	 */
	@ClientBundle.Source("images/icon-positive-cg-disabled.png")
	ImageResource positiveCGDisabled();

	@ClientBundle.Source("images/icon-positive-ic-disabled.png")
	ImageResource positiveICDisabled();

	@ClientBundle.Source("images/icon-negative-cg-disabled.png")
	ImageResource negativeCGDisabled();

	@ClientBundle.Source("images/icon-negative-ic-disabled.png")
	ImageResource negativeICDisabled();


	/**
	 * CSS for the map page.
	 */
	interface Css extends ThemeBasedCss {
		/**
		 * Each method returns the CSS class name GWT generates for the matching selector in the
		 * combined stylesheets; a method with no matching class in those files stops the GWT
		 * compile.
		 */
		String map();

		String optionGroup();

		String multiChoice();

		String animationPanel();

		String startStopButton();

		String datePickerPopup();

		String productSpecificParamsPanel();

		String valueSliderPanel();

		String booleanCheckboxPanel();

		String booleanCheckboxPanelLabel();

		String booleanCheckboxPanelCheckbox();

		String animationSpeedPanel();

		String timeSlider();

		String leftPanZoomControlsPanel();

		String leftPanBtn();

		String timelineSmallBtn();

		String rightPanZoomControlsPanel();

		String floatingDateTimePanel();

		String floatingDateTimePanelFuture();

		String floatingDateTimeGrip();

		String floatingDate();

		String floatingTimeZone();

		String floatingTime();

		String availableTimeTick();

		String availableTimeTickSelected();

		String productSource();

		String loadingPopup();

		String progressBar();

		String mapToolbarPanel();

		String toolPanelHeader();

		String toolPanelBody();

		String toolPanel();

		String toolbarWidget();

		String mapToolPopupCloseButton();

		String mapToolPopupHeader();

		String mapToolPanel();

		String withLeftBorder();

		String withTopBorder();

		String zoomToRadarButton();

		String lastMap();

		String expandButton();

		String toolWindowHelp();

		String scaleLineBox();

		String scaleLineText();

		String scaleLineEdge();

		String radarPanel();

		String nameLabel();

		String valueLabel();

		String splitLabel();

		String alertsPanel();

		String sliderKnobFuture();

		String timelineWideBtn();

		String divider();

		String siteLabel();

		String sliderKnobPresent();

		String lightningProductPanel();

		String lightningProductPanelLarge();

		String lightningTypeLabel();

		String lightningTypeLabelDisabled();

		String lightningProductTimePanel();

		String lightningProductTimeLabel();

		String lightningProductTimeEntry();

		String lightningProductTimeDescription();

		String lightningProductSelection();

		String lightningProductSelectionLarge();

		String lightningIconLabel();

		String lightningIconLabelLarge();

		String lightningNetworkOnline();

		String lightningNetworkOffline();

		String lightningNetworkLoading();
	}
}
