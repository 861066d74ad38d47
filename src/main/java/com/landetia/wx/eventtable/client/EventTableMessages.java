/*
 * Declares the event table's localizable texts as a StringBundle, one method per text, each with
 * its default English wording in the @Default annotation.
 */
package com.landetia.wx.eventtable.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Interface for event table messages.
 */
public interface EventTableMessages extends StringBundle
{
    @Default("Source")
    String source();

    @Default("Search")
    String search();

    @Default("Debug")
    String debug();

    @Default("Info")
    String info();

    @Default("Warning")
    String warning();

    @Default("Alarm")
    String alarm();

    @Default("Unknown")
    String unknown();

    @Default("System")
    String system();

    @Default("Alert")
    String alert();

    @Default("Acknowledge")
    String acknowledge();

    @Default("Correction")
    String correction();

    @Default("All")
    String all();

    @Default("Severity")
    String severity();

    @Default("Severities")
    String severities();

    @Default("Type")
    String type();

    @Default("Types")
    String types();

    @Default("Time")
    String time();

    @Default("Date")
    String date();

    @Default("Message")
    String message();

    @Default("Filter")
    String filter();

    @Default("Archive")
    String archive();

    @Default("Return to live")
    String returnLive();

    @Default("Invalid date format")
    String invalidDateFormat();

    /**
     * Two texts for an empty table: this one for when there are no events at all, the next for
     * when the filter hides every event.
     */
    @Default("No events")
    String noEvents();

    @Default("No events matching the selected filter")
    String noEventsMatchingSelectedFilter();

    /**
     * Button label and tooltip pair: the label is short, the tooltip below it says what pressing
     * the button does.
     */
    @Default("Clear filter")
    String clearFilterButton();

    @Default("Clear all filter settings")
    String clearFilterButtonTooltip();

    @Default("Clear view")
    String clearView();

    @Default("Clear the current list view")
    String clearCurrentListView();

    @Default("Pause updates")
    String pauseUpdates();

    @Default("Resume updates")
    String resumeUpdates();

    /**
     * The method name spells out its whole default text, so it is longer than the other keys.
     */
    @Default("Pause event updating: no new events are added until updating is resumed")
    String pauseEventUpdatingNoNewEventsAreAddedUntilUpdatingIsResumed();

    @Default("Resume updating events")
    String resumeUpdatingEvents();
}
