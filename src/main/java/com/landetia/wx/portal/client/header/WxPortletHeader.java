/*
 * Lays out a portlet's header bar: a left-floated title widget, which is a WxNickNameHeader by
 * default or any replacement widget, and a right-floated WxButtonPanel inside a padded panel.
 * setWidth splits the given width, giving the title widget whatever the buttons leave. Header and
 * nickname calls delegate to the nickname header, and a nickname change that adds or removes its
 * label asks the portlet to update. After replaceHeaderWidget the nickname header is null, so the
 * delegating getters and setters need replaceNickNameHeader to have been used instead.
 */
package com.landetia.wx.portal.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RequiresResize;
import com.landetia.wx.portal.client.WxPortalResources;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * This baseline, non-localizable header widget holds the nickname header and
 * the button panel of a WxPortlet.
 */

public class WxPortletHeader extends Composite implements RequiresResize {

    /**
     * Applied to both left and right, so setWidth subtracts it twice.
     */
    protected final static int HEADER_X_PADDING = 10;
    protected final static int HEADER_Y_PADDING = 4;
    protected final FlowPanel headerPanel = GWT.create(FlowPanel.class);

    protected final WxButtonPanel buttonPanel;
    protected WxNickNameHeader nickNameHeader = GWT.create(WxNickNameHeader.class);
    protected final WxPortlet parentPortlet;

    protected IsWidget replacedHeader = null;

    public WxPortletHeader(WxPortlet parentPortlet) {
        WxPortalResources.INSTANCE.wxPortletCss().ensureInjected();
        initWidget(headerPanel);
        headerPanel.setStyleName(WxPortalResources.INSTANCE.wxPortletCss().headerPanel());
        headerPanel.addStyleName(WxPortalResources.INSTANCE.wxPortletCss().contentPanel());
        headerPanel.setWidth("100%");
        headerPanel.getElement().getStyle().setPaddingLeft(HEADER_X_PADDING, Style.Unit.PX);
        headerPanel.getElement().getStyle().setPaddingRight(HEADER_X_PADDING, Style.Unit.PX);
        headerPanel.getElement().getStyle().setPaddingTop(HEADER_Y_PADDING, Style.Unit.PX);
        headerPanel.getElement().getStyle().setPaddingBottom(HEADER_Y_PADDING, Style.Unit.PX);
        nickNameHeader.getElement().getStyle().setFloat(Style.Float.LEFT);
        // Added before the button panel so the title widget is child 0, which replaceHeaderWidget
        // removes by index.
        headerPanel.add(nickNameHeader);
        buttonPanel = new WxButtonPanel(parentPortlet);
        buttonPanel.getElement().getStyle().setFloat(Style.Float.RIGHT);
        headerPanel.add(buttonPanel);
        this.parentPortlet = parentPortlet;
    }

    public FlowPanel getHeaderPanel() {
        return headerPanel;
    }

    @Override
    public void onResize() {
        if(nickNameHeader != null) {
            nickNameHeader.onResize();
        }
    }

    public void setWidth(int width) {
        // Example: width 300 gives headerWidth 280; with a 51 px button panel the title gets 280 -
        // 51 - 2 = 227 px.
        int headerWidth = width - 2 * HEADER_X_PADDING;

        int headerWidgetWidth = headerWidth - buttonPanel.getOffsetWidth() - 2;
        // If the buttons leave no room, nothing is resized.
        if(headerWidgetWidth > 0) {
            headerPanel.setWidth(headerWidth + "px");
            if(getNickNameHeader() != null) {
                getNickNameHeader().setWidth(headerWidgetWidth);
            } else {
                // A replacement widget is only resized when it implements RequiresResize; other
                // widgets keep their own width.
                if(replacedHeader instanceof RequiresResize) {
                    RequiresResize requiresResize = (RequiresResize)replacedHeader;
                    replacedHeader.asWidget().setWidth(headerWidgetWidth + "px");
                    requiresResize.onResize();
                }
            }
        }
    }

    public WxButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    public WxNickNameHeader getNickNameHeader() {
        return nickNameHeader;
    }

    /**
     * Replace header with custom header.
     * 
     * @param nickNameHeader custom header
     */
    public void replaceNickNameHeader(WxNickNameHeader nickNameHeader) {
        // replaceHeaderWidget sets nickNameHeader to null, so this assignment must come after it.
        replaceHeaderWidget(nickNameHeader);
        this.nickNameHeader = nickNameHeader;
    }

    /**
     * Replace header with custom header. Can be used to replace header with any
     * widget. If widget is to be resized, then it must implement
     * RequiresResize.
     * 
     * @param widget custom header. if widget is to be resized, then it
     *            must implement RequiresResize.
     */
    public void replaceHeaderWidget(IsWidget widget) {
        // Removes whatever is at index 0, relying on the title widget always being the first
        // child.
        headerPanel.remove(0);
        replacedHeader = widget;
        widget.asWidget().getElement().getStyle().setFloat(Style.Float.LEFT);
        headerPanel.insert(widget, 0);
        nickNameHeader = null;
    }

    /**
     * @return nickname
     */
    public String getNickname() {
        return getNickNameHeader().getNickname();
    }

    /**
     * Set portlet nickname.
     * 
     * @param nickname
     */
    public void setNickname(String nickname) {
        // True only when the nickname label was created or removed, so a plain text change
        // triggers no update.
        if(getNickNameHeader().setNickname(nickname)) {
            parentPortlet.fireOnUpdate(0, false);
        }
    }

    /**
     * @return header
     */
    public String getHeader() {
        return getNickNameHeader().getHeader();
    }

    /**
     * Set portlet header.
     * 
     * @param header
     */
    public void setHeader(String header) {
        // The result is ignored, so adding or removing the title label does not notify the
        // portlet.
        getNickNameHeader().setHeader(header);
    }

    /**
     * Sets the GWT debug id for this widget and all its subwidgets.
     */
    public void setGwtDebugId(String debugId) {
        // Keeps only the part after the last dot, e.g. "a.b.MyPortlet" becomes "MyPortlet"; a dot
        // at index 0 is left in place.
        int pointIndex = debugId.lastIndexOf('.');
        if(pointIndex > 0) {
            debugId = debugId.substring(pointIndex + 1, debugId.length());
        }

        ensureDebugId(debugId);
        if(getNickNameHeader() != null) {
            getNickNameHeader().setGwtDebugId(debugId + "-NickNameHeader");
        }
        // The button panel gets its id whether or not a nickname header exists.
        getButtonPanel().setGwtDebugId(debugId + "-ButtonPanel");
    }

}
