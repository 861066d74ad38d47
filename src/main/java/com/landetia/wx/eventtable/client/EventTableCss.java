package com.landetia.wx.eventtable.client;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * CSS class names of the event table (EventTable.css).
 */
public interface EventTableCss extends ThemeBasedCss
{
    String mainPanel();

    String headerPanel();

    String filterLabel();

    String label();

    String searchBox();

    String inputBox();

    String severityListBox();

    String typeListBox();

    String leftSide();

    String leftSideFirst();

    String rightSide();

    String separatorLabel();

    String boldLabel();

    String calendarButton();

    String returnLiveButton();

    String clearFilterButton();

    String dataGrid();

    /**
     * The height of the header panel in pixels.
     */
    int headerPanelHeight();

    /**
     * The height of the footer (pager) panel in pixels.
     */
    int footerPanelHeight();
}
