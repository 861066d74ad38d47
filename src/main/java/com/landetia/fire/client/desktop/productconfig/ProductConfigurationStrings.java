/*
 * Defines the user-facing text for the product configuration pages: motion vector field,
 * composite, analysis composite and dataflow alert settings. Each method is one text key, and its
 * @Default annotation gives the text used by default. Short labels come back as String, while the
 * two longer descriptions come back as SafeHtml so that their markup can be inserted into the page
 * as HTML.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.localization.StringBundle;

/**
 * Keys are grouped by use: page titles, shared buttons and toggles, composite fields with their
 * validation and dialog messages, dataflow table, button and filter labels, and messages for empty
 * lists.
 */
public interface ProductConfigurationStrings extends StringBundle {
    
    @Default("Motion Vector Field Settings")
    String mvfConfigPageTitle();

    @Default("Composite Settings")
    String compositeConfigPageTitle();
    
    @Default("Dataflow Alerts")
    String dataflowConfigPageTitle();

    @Default("Site")
    String site();

    @Default("Reference Product")
    String product();
    
    @Default("On")
    String on();
    
    @Default("Off")
    String off();
    
    @Default("Add New")
    String add();
    
    @Default("Add All")
    String addAll();

    @Default("Remove All")
    String removeAll();

    @Default("Delete")
    String delete();

    @Default("Save")
    String save();
    
    @Default("MVF Calculation")
    String mvfGeneration();
    
    /**
     * Returned as SafeHtml because the text carries line breaks and italics as tags; as a String
     * the tags would be shown literally instead of rendered.
     */
    @Default("Motion vector calculations are the first step in nowcasting calculations.<br/><br/>"
            + "MVF generation is a computationally intensive process. To minimize processing requirements, "
            + "take care when configuring a product for MVF generation. <br/><br/>"
            + "We recommend a product with a resolution of 480X480 that is created no less than 10 minutes apart. "
            + "<br/><br/>For more information, see <i>IRIS Radar User Guide.</i>")
    SafeHtml mvfDescription();
    
    /**
     * The +5 and -5 examples describe a relative change applied to every alert's trigger time, not
     * an absolute value.
     */
    @Default("Tip! To increase the alert trigger time for all alerts, type, for "
            + "example, +5 in the Alert Trigger Time input field. "
            + "To decrease the time, type, for example, -5.")
    SafeHtml dataflowDescription();
    
    @Default("Name")
    String name();
    
    @Default("Composite Method")
    String compositingMethod();
    
    @Default("Average")
    String compositingMethodAvg();
    
    @Default("Maximum")
    String compositingMethodMax();
    
    @Default("Radar Sites")
    String sites();
    
    /**
     * Ends with a colon, as do the next two messages, so it reads as a lead-in to text shown after
     * it.
     */
    @Default("Duplicate composite name. Use a unique name for each composite:")
    String duplicateCompositeName();
    
    @Default("Add one or more sites to:")
    String noSitesInComposite();
    
    /**
     * Shorter than 100 characters means a name may have at most 99.
     */
    @Default("Use less than 100 characters:")
    String compositeNameTooLong();
    
    @Default("Give each composite a unique name. Use less than 100 characters.")
    String compositeNameEmpty();
    
    @Default("IRIS Focus could not save the composite. Please correct the indicated errors.")
    String fixErrors();
    
    @Default("Error")
    String errorDialogTitle();
    
    @Default("Could not save the data. Please contact your administrator.")
    String errorDialogText();
    
    @Default("Success")
    String successDialogTitle();
    
    @Default("Composite data saved.")
    String compositeSuccessDialogText();
    
    @Default("Motion Vector Field settings saved.")
    String mvfSuccessDialogText();
    
    @Default("Max Time Span")
    String timeInterval();
    
    /**
     * Same default as dataflowMinutesShort but a separate key, so the two pages' abbreviations can
     * be translated independently.
     */
    @Default("min")
    String minutesAbbreviation();
    
    @Default("IRIS Analysis Composites")
    String pregenCompositeConfigPageTitle();
    
    @Default("Save successful")
    String dataflowSuccessfulSave();

    @Default("An error occurred while saving data.")
    String dataflowFailedToSave();
    
    @Default("An error occurred while retrieving data.")
    String dataflowFailedToRetrieve();
   
    @Default("Time not found")
    String dataflowTimeNotFound();

    /**
     * Column headers are numbered by position: 1 Task, 2 Enabled Alerts, 3 Task Interval, 4 Alert
     * Trigger Time.
     */
    @Default("Task")
    String dataflowColumn1Header();
    
    @Default("Enabled Alerts")
    String dataflowColumn2Header();

    @Default("Task Interval")
    String dataflowColumn3Header();
    
    @Default("Alert Trigger Time")
    String dataflowColumn4Header();
    
    @Default("Refresh")
    String dataflowRefreshButton(); 
    
    @Default("Apply all")
    String dataflowApplyAllButton(); 
    
    @Default("All")
    String dataflowAll();
    
    @Default("min")
    String dataflowMinutesShort();
    
    /**
     * Singular and plural forms are kept apart for use with a count, for example 1 task versus 3
     * tasks.
     */
    @Default("task")
    String task();
    
    @Default("tasks")
    String taskPlural();
    
    @Default("Filter")
    String filter();
    
    @Default("Show")
    String filterShow();
    
    @Default("Tasks detected during")
    String filterTasksDetectedDuring();
    
    @Default("All Alerts")
    String filterAllAlerts();
    
    /**
     * Same default text as dataflowColumn2Header, kept as its own key because here it names a
     * filter choice rather than a column.
     */
    @Default("Enabled Alerts")
    String filterEnabledAlerts();
    
    @Default("Disabled Alerts")
    String filterDisabledAlerts();
    
    @Default("No products available for MVF generation.")
    String noMvfProducts();
    
    @Default("No IRIS Analysis composites available.")
    String noAnalysisComposites();
    
    @Default("No sites available.")
    String noSites();
}
