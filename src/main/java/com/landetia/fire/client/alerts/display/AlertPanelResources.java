package com.landetia.fire.client.alerts.display;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Theme-dependent resources used for the alert panel.
 */
public interface AlertPanelResources extends DayThemedResources {
    
    /**
     * The shared instance created by GWT deferred binding; AlertPanel and every alert row take
     * css() from it. css() joins the base theme CSS, the day theme CSS and AlertPanel.css in that
     * order, so later files win on rules of equal specificity. ensureInjected is called in the
     * AlertPanel constructor, and rows rely on that having happened before their class names have
     * any effect.
     */
    public static final AlertPanelResources INSTANCE = GWT.create(AlertPanelResources.class);

    /**
     * Boilerplate CSS declarations for the alert panel view (and alert panel icon view).
     */
    public interface Css extends ThemeBasedCss {

        /**
         * Set the z-index for this style to ensure the popup panel is hovering above the map.
         */
        String alertPopupPanel();

        /**
         * Boilerplate CSS declarations for an alert group view.
         */
        String alertGroup();

        /**
         * Boilerplate CSS declarations for an alert row.
         */
        String alertRow();

        /**
         * Boilerplate CSS declarations for an alert row with multiple entries
         * Use instead of alertRow.
         */
        String alertRowMultipleEntry();

        /**
         * Hover CSS declaration for an alert row with multiple entries.
         * Gives a hover effect to all entries.
         */
        String alertRowMultipleEntryHover();

        /**
         * Boilerplate CSS declarations for an icon panel.
         */
        String iconPanel();

        /**
         * Boilerplate CSS declarations for popup contents.
         */
        String popupContents();

        /**
         * Boilerplate CSS declarations for the acknowledgement panel.
         */
        String acknowledgementPanel();

        /**
         * Boilerplate CSS declarations for the alert row event  type heading.
         */
        String eventType();


        /**
         * Style for alert panel close button.
         */
        String alertPanelCloseButton();

        /**
         * Style for alert panel header.
         */
        String alertPanelHeader();

        /**
         * Style for alert panel header title.
         */
        String alertPanelTitle();

        /**
         * Style for acknowledgement panel header.
         */
        String ackHeaderPanel();

        /**
         * Style for 'Acknowledge' label header.
         */
        String ackHeaderLabel();

        /**
         * Style for topmost horizontal panel containing all the information
         * on Alert panel.
         */
        String infoTopPanel();

        /**
         * Style for title panel.
         */
        String titlePanel();

        /**
         * Style for bold title label.
         */
        String titleLabel();

        /**
         * Style for horizontal panel for alert details.
         */
        String detailsPanel();

        /**
         * Style for normal alert details label.
         */
        String detailsLabel();

        /**
         * Style for protected area alert details label.
         */
        String detailsProtectedLabel();

        /**
         * Style for Started panel, containing Started string label and
         * time label.
         */
        String startTimePanel();

        /**
         * Style for alert start time string label ("Start:").
         */
        String startTimeStringLabel();

        /**
         * Style for the start time label.
         */
        String startTimeDataLabel();

        /**
         * Style for multiple row items panel.
         */
        String multipleRowOuterPanel();

        /**
         * Style for numeric Latitude and Longitude columns.
         */
        String latLonNumberLabel();

        /**
         * Style for Lon. and Lat. string labels ("Lat:" and "Lon:").
         */
        String latLonStringLabel();

        /**
         * Style for Lon. and Lat. data labels.
         */
        String latLonDataLabel();

        /**
         * Style for separator label in multiple item entry.
         */
        String separatorStringLabel();

        /**
         * Style for site name label in alert row.
         */
        String siteNameLabel();

        /**
         * Style for acknowledgement push button
         */
        String ackPushButton();

        /**
         * Style for check image in acknowledgement push button in
         * un-checked state
         */
        String checkImage();

        /**
         * Style for acknowledgement values panel
         */
        String ackedItemsPanel();

        /**
         * Style for check image in acknowledgement push button in
         * checked state
         */
        String ackedItemCheckedImage();

        /**
         * Style for acknowledgement values.
         */
        String ackedItems();

        /**
         * Style for late data arrival label in Data Arrival alert panel.
         */
        String dataArrivalLabel();

        /**
         * Style for alert row outer panel in single alert row.
         */
	String alertRowOuterPanel();

        /**
         * Style for alert group panel Top.
         */
	String alertGroupPanelTop();

        /**
         * Style for repository usage warning.
         */
    	String repoUsageLabel();

        /**
         * Style for value in repository usage warning.
         */
    	String repoUsageValue();
    }

    /**
     * @return uncached css reference
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "AlertPanel.css" })
    Css css();

    /**
     * Icon used in the map panel.
     */
    @ClientBundle.Source("../resources/icon_alert.png")
    ImageResource iconAlert();

    /**
     * Check image used in acknowledgement push button
     * in un-checked state.
     */
    @ClientBundle.Source("../resources/Check-dark-gray.png")
    ImageResource checkGray();

    /**
     * Check image used in acknowledgement push button
     * in checked state.
     */
    @ClientBundle.Source("../resources/Check-green.png")
    ImageResource checkGreen();

    /**
     * Close panel X.
     */
    @ClientBundle.Source("../../map/images/icon-close-panel.png")
    ImageResource closePanel();

}
