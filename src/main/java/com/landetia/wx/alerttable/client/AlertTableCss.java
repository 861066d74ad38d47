package com.landetia.wx.alerttable.client;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Methods returning String resolve to the CSS class names of this bundle. Methods returning int
 * read numeric constants defined in the stylesheet, so each one must be defined there with a
 * numeric value.
 */
public interface AlertTableCss extends ThemeBasedCss
{
    /**
     * Gets the main container panel.
     * 
     * @return the main container panel CSS selector
     */
    String mainPanel();
    
    /**
     * Gets the input box.
     * 
     * @return the input box CSS selector
     */
    String inputBox();
    
    /**
     * Gets the severity listbox.
     * 
     * @return the severity listbox CSS selector
     */
    String severityListBox();
    
    /**
     * Acknowledge status listbox.
     * 
     * @return the listbox CSS selector
     */
    String acknowledgementStatusListBox();
    
    
    /**
     * Gets the listbox.
     * 
     * @return the listbox CSS selector
     */
    String listBox();
    
    /**
     * Gets the label.
     * 
     * @return the label CSS selector
     */
    String label();
    
    /**
     * Gets the search box.
     * 
     * @return the search box CSS selector
     */
    String searchBox();
    
    /**
     * Gets the alert button.
     * 
     * @return the alert button CSS selector
     */
    String alertButton();

    /**
     * Gets the acknowledge all button.
     * 
     * @return the acknowledge all button CSS selector
     */
    String ackAllButton();
    
    /**
     * Gets the data grid.
     * 
     * @return the data grid CSS selector
     */
    String dataGrid();
    
    /**
     * Gets the filter header label.
     * 
     * @return label
     */
    String filterLabel();
    
    /**
     * Gets the right side.
     * 
     * @return class identifier
     */
    String rightSide();
    
    /**
     * Gets the left side
     * 
     * @return class identifier
     */
    String leftSide();
    
    /**
     * Gets the left side first row.
     * E.g. for the Clear button.
     * 
     * @return class identifier
     */
    String leftSideFirst();
    
    /**
     * Gets the left side style with half margin.
     * 
     * @return class identifier
     */
    String leftSideHalfMargin();
    
    /**
     * Gets the separator label style: it places the
     * label between two widgets.
     * 
     * @return class identifier
     */
    String separatorLabel();
    
    /**
     * Gets the clear filter button.
     * 
     * @return class identifier
     */
    String clearFilterButton();
    
    /**
     * Gets the header panel style.
     * 
     * @return class identifier
     */
    String headerPanel();
    
    /**
     * The height of the header panel in pixels.
     * 
     * @return height in pixels
     */
    int headerPanelHeight();
    
    /**
     * The height of the footer panel in pixels.
     * 
     * @return height in pixels
     */
    int footerPanelHeight();
    
    /**
     * The width of the "Acknowledge All" confirmation dialog.
     * 
     * @return width in pixels
     */
    int ackAllConfirmDialogWidth();
    
    /**
     * The height of the "Acknowledge All" confirmation dialog.
     * 
     * @return height in pixels
     */
    int ackAllConfirmDialogHeight();
}
