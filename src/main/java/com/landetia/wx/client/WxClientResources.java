/*
 * Gathers the client's shared resources. Interface constants, created once through GWT.create when
 * the interface initialises, give every caller the same resource bundle and message bundles. css()
 * joins the common themed stylesheet with WxClient.css into WxClientCss, whose four methods give
 * the footer and header class names.
 */
package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.client.portalcomponent.ComponentMessages;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

/**
 * Client's ClientBundle implementation for producing CSS which resides in files.
 */
public interface WxClientResources extends ThemedResources
{

    WxClientResources INSTANCE = GWT.create(WxClientResources.class);

    GlobalMessages GLOBAL_MESSAGES = GWT.create(GlobalMessages.class);

    DesktopMessages DESKTOP_MESSAGES = GWT.create(DesktopMessages.class);

    ComponentMessages COMPONENT_MESSAGES = GWT.create(ComponentMessages.class);

    /**
     * For injecting CSS file.
     * 
     * @see ThemeBasedCss
     */
    interface WxClientCss extends ThemeBasedCss
    {
        String footerPanel();

        String footerPanelSeparator();

        String footerLabel();

        String headerLabel();
    }

    /**
     * Both stylesheets are listed in one Source annotation. The common one is named by its full
     * path from the classpath root, and WxClient.css by bare file name, beside this interface.
     */
    @Override
    @ClientBundle.Source(
            {
                    "com/landetia/wx/theme/common/ThemeBasedCss.css", "WxClient.css"
            })
    WxClientCss css();
}
