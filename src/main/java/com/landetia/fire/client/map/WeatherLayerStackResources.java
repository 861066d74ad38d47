package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Client bundle for the resources in the weather layer stack. Mainly stylesheets and some images.
 *
 */
public interface WeatherLayerStackResources extends DayThemedResources {
    /**
     * Publicly exported instance.
     */
    WeatherLayerStackResources INSTANCE = GWT.create(WeatherLayerStackResources.class);

    /**
     * The three stylesheets are combined in the order listed, with WeatherLayerStack.css last so
     * its rules follow the shared theme and day rules. Each method of Css below must match a class
     * name in these sheets, as CssResource requires.
     */
    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
        "WeatherLayerStack.css"})
    Css css();

    /** @return The move panel image. */
    @ClientBundle.Source("images/icon-move-panel.png")
    ImageResource movePanel();

    /** @return The collapse panel image. */
    @ClientBundle.Source("images/icon-collapse-panel.png")
    ImageResource collapsePanel();

    /** @return The expand panel image. */
    @ClientBundle.Source("images/icon-expand-panel.png")
    ImageResource expandPanel();

    /** @return The remove panel image. */
    @ClientBundle.Source("images/icon-remove.png")
    ImageResource removePanel();

    /** @return The disabled close panel image. */
    @ClientBundle.Source("images/icon-close-panel-disabled.png")
    ImageResource closePanelDisabled();

    // CHECKSTYLE.OFF: InterfaceMemberCount
    /**
     * Member names match the class names.
     */
    interface Css extends ThemeBasedCss {
        /**
         * Style for the complete widget: selectors and the list entries.
         *
         * @return The style name.
         */
        String stackWidget();

        /**
         * Style for the add button at the top right corner.
         * @return The style name.
         */
        String addButton();

        /**
         * Style for the index number of a list entry.
         *
         * @return The style name.
         */
        String index();

        /**
         * Style for the open/close buttons.
         *
         * @return The style name.
         */
        String openButton();

        /**
         * Style for the combined product selector.
         *
         * @return The style name.
         */
        String productSelector();

        /**
         * Style for the new combined product selector ( whole box with texts ).
         *
         * @return The style name.
         */
        String productChoice();

        /**
         * Style for the old product selector: just a ListBox.
         *
         * @return The style name.
         */
        String oldChoice();

        /**
         * Style for the new combined product selector texts.
         *
         * @return The style name.
         */
        String productChoiceButton();

        /**
         * Style for the new combined product selector texts.
         *
         * @return The style name.
         */
        String productChoiceButtonText();

        /**
         * Style for the layer type label on an expanded layer.
         *
         * @return The style name.
         */
        String layerTypeLabel();

        /**
         * Style for the product type list box, and the product type label on the collapsed layer.
         *
         * @return The style name.
         */
        String productTypeLabel();

        /**
         * Style for the multiselect widget with many items.
         *
         * @return The style name.
         */
        String multiChoice();

        /**
         * Style for the widget showing the position of a drag'n'drop.
         * @return The style name.
         */
        String dropIndicator();

        /**
         * Style for the time label on a layer.
         *
         * @return The style name.
         */
        String productTime();

        /**
         * Container styling for the product time.
         *
         * @return The style name.
         */
        String timestamp();
    }
}
