/*
 * Declares a GWT client bundle, created once as INSTANCE, holding the product configuration
 * stylesheet, a button image and the raw data flow stylesheet text. The css method combines three
 * stylesheets in the listed order and overrides the inherited day-themed css. Each method of the
 * nested Css interface returns the generated class name for the class of the same name in those
 * sources.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Product configuration resources.
 */
public interface ProductConfigurationResources
        extends DayThemedResources {

    ProductConfigurationResources INSTANCE =
            GWT.create(ProductConfigurationResources.class);

    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
            "com/landetia/wx/theme/common/day.css",
            "ProductConfiguration.css"})
    Css css();

    @ClientBundle.Source("button-x.png")
    ImageResource buttonX();

    /**
     * A TextResource, so the text is delivered unprocessed, unlike the stylesheets behind css.
     */
    @ClientBundle.Source("dataflow-config.css")
    TextResource dataflowCss();

    interface Css extends ThemeBasedCss {
        String saveButton();
        String addButton();
        String configTable();
        String productChoiceButton();
        String header();

        String oddRow();

        String evenRow();

        String mvfContent();

        String compositeContent();

        String dataflowContent();

        String resultWidgetContent();
        String compositeTable();
        String description();

        String helpButton();
        String widerToggleButton();

        String siteDeleteButton();

        String compositeSiteListPanel();
        String errorMsgLabel();
    }
}
