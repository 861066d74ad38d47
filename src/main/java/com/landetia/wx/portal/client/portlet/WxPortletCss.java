package com.landetia.wx.portal.client.portlet;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * CSS class names for the portlet, resolved per theme. mainPanel and contentPanel are both applied
 * to the outer panel by WxPortlet.
 */
public interface WxPortletCss extends ThemeBasedCss{

    /**
     * Style rules for the main panel
     */
    String contentPanel();
    
    /** Style rules for the root element of the portlet */
    String mainPanel();
    
    /** 
     * Style rules for the top panel containing various styles for header
     */
    String headerPanel(); 
    
    /**
     * Style rules for the portlet's body panel 
     * containing various styles for body content
     */
    String bodyPanel();
    
    /**
     * Style rules for the portlet's dummy panel 
     */
    public String dummyPanel();

    /**
     * The style applied to a portlet when it is maximized.
     */
    String maximizedPortlet();

}
