/*
 * Declares the CSS class-name accessors, on top of the theme-based base interface, that the
 * selector panels use to style labels, separators and listboxes.
 */
package com.landetia.wx.client.header.selector;

import com.landetia.wx.theme.common.ThemeBasedCss;

public interface SelectorCss extends ThemeBasedCss {
    
    String selectorPanel();
    String selectorLabel();
    String separator();
    String headerListBox();
    String organizationLabel();
    String organizationLabelNoContext();
    String organizationListBoxContainer();
    String organizationListBoxContainerNoContext();
    String organizationListBoxNoContext();
    
}
