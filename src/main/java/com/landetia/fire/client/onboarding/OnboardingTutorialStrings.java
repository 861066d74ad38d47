/*
 * Supplies localized titles, bodies and control labels for the onboarding tour. The stepTitle_ and
 * stepContent_ methods pair up by suffix, one pair per tour step. Every content string is an HTML
 * fragment that opens with a paragraph element. Because these are returned as plain String and not
 * SafeHtml, whoever shows them must insert them as markup for the tags to render.
 */
package com.landetia.fire.client.onboarding;

import com.landetia.wx.localization.StringBundle;

public interface OnboardingTutorialStrings extends StringBundle
{
  /**
   * Opening step of the tour; its body is a single paragraph.
   */
  @Default("Get Started with IRIS Focus")
  public String stepTitle_intro();
  
  @Default("<p>Follow this short tour to help you get started with IRIS Focus.</p>")
  public String stepContent_intro();
  
  @Default("Map view")
  public String stepTitle_mainView();

  /**
   * Several adjacent literals are joined with + into one compile-time constant, which an
   * annotation value requires. The split is only for line length and adds no spaces, so each
   * literal must end or begin with its own space where words meet.
   */
  @Default("<p>This is the <strong>Map</strong> view, the main view of IRIS Focus."
      + " Here, you can select and display various remote sensing weather products,"
      + " including both weather radar and lightning data.</p>"
      + "<p>Weather products are the main visualizations of weather data on the screen.</p>"
      + "<p>IRIS Focus reads data for weather radar products from the radar sites connected "
      + "to your weather radar network, as well as data for lightning products from the "
      + "lightning network's Total Lightning Processor.</p>")
  public String stepContent_mainView();

  @Default("Weather products")
  public String stepTitle_weatherProducts();

  @Default("<p>You can display up to four weather products on the map view at the same time.</p>"
      + "<p>Select <strong>Add Product</strong> to add more weather product layers to the map.</p>"
      + "<p>To change the layer order, just click and drag the weather product panels.</p>")
  public String stepContent_weatherProducts();

  @Default("Weather product settings")
  public String stepTitle_weatherProductSettings();

  /**
   * Ends with an img element whose src is the bare, unquoted token picturePath, with a fixed size
   * of 331 by 113. The message itself contains no real image path.
   */
  @Default("<p>The <strong>Weather Products</strong> panel also shows the product settings.</p>"
      + "<p>The available settings change depending on the type of weather product.</p>"
      + "<p>When you first log in, IRIS Focus shows a default weather product.</p><p><img width='331' height='113' src=picturePath/></p>")
  public String stepContent_weatherProductSettings();

  @Default("Color scales")
  public String stepTitle_colorScales();

  /**
   * Covers color scale meaning separately for radar products, where color shows severity, and for
   * lightning products, where it shows age.
   */
  @Default("<p>Each Weather Product has its own <strong>color scale</strong> that tells you what "
      + "the colors on the map mean for the selected weather product(s).</p>"
      + "<p>For weather radar products, the color reflects the severity of the detected weather conditions.</p>"
      + "<p>For lightning products, specifically TimeSpan, the change in color scale represents the age of "
      + "the lightning information.</p>"
      + "<p>The color scales are editable and you can save them for later use.</p>")
  public String stepContent_colorScales();

  @Default("View modes")
  public String stepTitle_viewModes();

  @Default("<p>When viewing many weather products simultaneously, you can choose to either layer "
      + "them on top of one another, or separate the items into various tiled windows.</p>"
      + "<p>Use these buttons to switch between <strong>Layers</strong> and <strong>Tiles</strong>.</p>")
  public String stepContent_viewModes();

  @Default("Synchronize tiles")
  public String stepTitle_synchronizeTiles();

  @Default("<p>In <strong>Tiles</strong> mode, the tiles are synchronized by default.</p>"
      + "<p>This means that when you scroll the map in one window, the maps in other windows also move.</p>"
      + "<p>To turn off the synchronized mode, just uncheck this box.</p>")
  public String stepContent_synchronizeTiles();

  @Default("Tools")
  public String stepTitle_tools();

  /**
   * Builds a ul list with one li per tool. The leading spaces inside the literals stay in the HTML
   * but collapse as whitespace when rendered.
   */
  @Default("<p>You can use these tools while you work with <strong>Weather Products</strong> in the <strong>Map</strong> view:</p>"
      + "<ul>"
      + "  <li>Select <strong>Ruler Tool</strong> to measure the distance between two points on the map.</li>"
      + "  <li>Select <strong>Tracking Tool</strong> to manually add tracking points so you can observe weather front movements.</li>"
      + "  <li>Select <strong>Saved Views</strong> to save your settings for weather products, map tools, or zoom level so they are available each time you log in.</li>"
      + "  <li>Select <strong>Map Features</strong> to define what you see on the background map.</li>"
      + "  <li>Select <strong>Cross Section</strong> to show a vertical cross-section of data on an area on the map for all on-demand weather radar products.</li>"
      + "</ul>")
  public String stepContent_tools();

  @Default("Animation timeline")
  public String stepTitle_animation_timeline();

  /**
   * The timeline body is three paragraphs: what the timeline covers, how to pan and zoom it, and
   * what the histograms show.
   */
  @Default("<p>Use the zoomable animation timeline to easily visualize and animate current, nowcasted, or historical weather radar data, or recent lightning solution data.</p>"
      + "<p>Pan the timeline back and forth to choose a time, and then zoom in to look at the data in more detail.</p>"
      + "<p>Check the histograms for at-a-glance information on the amount and intensity of weather for points in time.</p>")
  public String stepContent_animation_timeline();

  @Default("Animate weather data")
  public String stepTitle_animation_weather_data();

  /**
   * Uses the same picturePath image token as the product settings step, here sized 482 by 47.
   */
  @Default("<p>Choose a start and end time on the timeline to animate your weather data.</p>"
      + "<p>To start a looping animation, select <strong>Play</strong>.</p>"
      + "<p>The animation loops between the <strong>Start</strong> and <strong>End</strong> points.</p>"
      + "<p><img width='482' height='47' src=picturePath/></p>")
  public String stepContent_animation_weather_data();

  @Default("Nowcasting")
  public String stepTitle_nowcasting();

  /**
   * The two-hour nowcast horizon and the radar-only limit appear in the text alone; nothing in
   * this interface checks them.
   */
  @Default("<p>If you have the necessary license, you can also use the timeline to nowcast data "
      + "up to 2 hours into the future.</p><p>Nowcasting is only available for weather radar products.</p>")
  public String stepContent_nowcasting();

  @Default("Radar site and composites")
  public String stepTitle_radar_site_composites();

  /**
   * The longest body. Two h4 headings split it into dynamic composites and pre-configured
   * composites, and the ring colors named in it tell the two kinds of site apart on the map.
   */
  @Default("<p>With IRIS Focus, you can view data from any radar in your network. The radar site and composite functionalities are only available for weather radar products.</p>"
      + "<p>Select <strong>Change Site</strong> to view data from a particular radar.</p>"
      + "<p>To get a bigger picture, select a <i>pre-defined composite</i> or create a <i>dynamic"
      + " composite</i> on the fly.</p>"
      + "<h4>Dynamic composites</h4>"
      + "<p>To create a dynamic composite, select <strong>Change Site</strong>.</p>"
      + "<p>Then, on the map, just click any combination of radar sites indicated with white rings.</p>"
      + "<h4>Pre-configured and IRIS Analysis composites</h4>"
      + "<p>Pre-configured composites, IRIS Analysis composites, and sites that do not support dynamic"
      + " composites are indicated on the map with black rings.</p>"
      + "<p>You can view radar data from these sites one at a time.</p>")
  public String stepContent_radar_site_composites();

  
  /**
   * Final step of the tour; its body sends the user to the Help menu and to support, not to
   * another step.
   */
  @Default("What's next?")
  public String stepTitle_outro();

  @Default("<p>This short tour has just scratched the surface of IRIS Focus.</p>"
      + "<p>To learn more, use the <strong>Help</strong> menu to read the <i>IRIS Focus User Guide</i>, or contact Landetia Helpdesk."
      + "</p>")
  public String stepContent_outro();

  /**
   * Labels for the tour's navigation controls, kept separate from the per-step text so they are
   * not tied to any one step.
   */
  @Default("Next")
  public String nextButton();

  @Default("Exit")
  public String exitButton();

  @Default("Back")
  public String previousButton();

  @Default("Done")
  public String doneButton();

  @Default("Skip")
  public String skipButton();

  @Default("Close Tooltip")
  public String closeTool();

  /**
   * The two answers offered before the tour starts: decline with Skip Tour, or accept with Sure.
   */
  @Default("Skip Tour")
  public String declineTour();

  @Default("Sure")
  public String startTour();

}
