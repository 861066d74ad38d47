/*
 * Holds one portlet content widget in a padded scroll panel and sizes that content to the panel
 * minus its padding. Content is either set directly with setContent, or built on the first add as
 * a vertical panel content that later add and remove calls fill. After each change the parent
 * portlet is told through contentUpdated. While attached, updateContent pushes the inner size to
 * the content. Scrolling starts off, which appears as hidden overflow on the panel element.
 */
package com.landetia.wx.portal.client.body;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.portal.client.WxPortalResources;
import com.landetia.wx.portal.client.portlet.WxPortlet;

public class WxPortletBody extends Composite {

    private final ScrollPanel bodyPanel = (ScrollPanel) GWT.create(ScrollPanel.class);

    /**
     * Padding in pixels applied to both left and right, so twice this value comes off every width.
     */
    private final int bodyXPadding;

    private final int bodyYPadding;

    private WxPortletContent content;

    /**
     * Same object as content when add built it, and null after any other content is set. A null
     * here makes add and remove throw.
     */
    private VerticalPanelPortletContent panelContent;

    private final WxPortlet parentPortlet;

    private boolean scrollEnabled = false;

    /**
     * @param parentPortlet must not be <code>null</code>
     */
    public WxPortletBody(final WxPortlet parentPortlet, final int xPadding, final int yPadding) {
        // The stylesheet is injected before its class names are read on the next lines.
        WxPortalResources.INSTANCE.wxPortletCss().ensureInjected();
        this.bodyXPadding = xPadding;
        this.bodyYPadding = yPadding;
        bodyPanel.setWidth("100%");
        bodyPanel.setStyleName(WxPortalResources.INSTANCE.wxPortletCss().bodyPanel());
        bodyPanel.addStyleName(WxPortalResources.INSTANCE.wxPortletCss().contentPanel());
        getBodyPanelStyle().setPaddingLeft(bodyXPadding, Style.Unit.PX);
        getBodyPanelStyle().setPaddingRight(bodyXPadding, Style.Unit.PX);
        getBodyPanelStyle().setPaddingTop(bodyYPadding, Style.Unit.PX);
        getBodyPanelStyle().setPaddingBottom(bodyYPadding, Style.Unit.PX);

        this.parentPortlet = parentPortlet;
        // Applies the default false, giving the panel hidden overflow before the widget is
        // initialised.
        setScrollEnabled(scrollEnabled);
        initWidget(bodyPanel);
    }

    public ScrollPanel getBodyPanel() {
        return this.bodyPanel;
    }

    public int getBodyXPadding() {
        return this.bodyXPadding;
    }

    public int getBodyYPadding() {
        return this.bodyYPadding;
    }

    public void setWidth(int width) {
        // Width 300 with padding 10 gives 280px. A result of zero or less leaves the earlier width
        // in place.
        int newWidth = width - 2 * bodyXPadding;
        if (newWidth > 0) {
            bodyPanel.setWidth(newWidth + "px");
        }
    }

    public void setHeight(int height) {
        // Unlike setWidth, a non-positive result is clamped. Height 15 with padding 10 gives -5,
        // so 0px is set.
        if (height - 2 * bodyYPadding > 0) {
            bodyPanel.setHeight(height - 2 * bodyYPadding + "px");
        } else {
            bodyPanel.setHeight("0px");
        }
    }

    /**
     * Sets content to this body panel
     * 
     * @param content must not be <code>null</code>
     */
    public void setContent(final WxPortletContent content) {
        this.content = content;
        // Forgets the built vertical panel unless that same panel is being set again. Otherwise a
        // later add would put widgets into content that is no longer shown.
        if (content != panelContent) {
            panelContent = null;
        }
        // The scroll panel takes a single child, so the old one must be cleared before add.
        bodyPanel.clear();
        bodyPanel.add(content);

        // Offset sizes read zero while detached, so sizing happens here only for an attached body.
        if (isAttached()) {
            updateContent();
        }
        parentPortlet.contentUpdated();
    }

    public void updateContent() {
        if (content != null) {
            // The offset size includes the padding, so it is removed. Offset 300x200 with paddings
            // 10 and 5 gives 280x190.
            content.onContentResized(getOffsetWidth() - 2 * bodyXPadding, getOffsetHeight() - 2 * bodyYPadding);
        }
    }

    public WxPortletContent getContent() {
        return content;
    }

    public WxPortletContent removeContent() {
        if (content != null) {
            // Only the widget leaves the panel. The content and panelContent fields keep their
            // values, so getContent and getItemCount still report it.
            bodyPanel.remove(content);
            return content;
        } else {
            return null;
        }
    }

    /**
     * Adds a widget to the vertical panel that is by default set as content of the body. Fails if some other
     * content has already been set with {@link #setContent(WxPortletContent)}.
     * 
     * @param widget to add to the panel
     */
    public void add(final Widget widget) {
        // On an empty body the first add creates the vertical panel content and installs it
        // through setContent, which also notifies the parent.
        if (content == null) {
            panelContent = (VerticalPanelPortletContent) GWT.create(VerticalPanelPortletContent.class);
            setContent(panelContent);
        }

        // This is null only when other content was set through setContent, hence the exception.
        if (panelContent != null) {
            panelContent.add(widget);
            parentPortlet.contentUpdated();
        } else {
            throw new RuntimeException(
                                       "WX portlet content is already set. Can't add a widget to it. Try setting or unsetting the content");
        }

    }

    /**
     * Removes a widget from a panel.
     * 
     * @param widget must not be <code>null</code>
     * @return <code>true</code> if a widget is removed
     * @throws RuntimeException if the panel content has not been created by {@link #add(Widget)}.
     */
    public boolean remove(final Widget widget) {
        if (panelContent != null) {
            boolean res = panelContent.remove(widget);
            parentPortlet.contentUpdated();
            return res;
        } else {
            throw new RuntimeException(
                                       "WX portlet panel content is not set. Can't remove a widget from it.");
        }
    }

    /**
     * Gets widget count in panelContent
     * 
     * @return widget count
     */
    public int getItemCount() {
        if (panelContent != null) {
            return panelContent.getWidgetCount();
        } else {
            // Directly set content counts as one item, and no content as zero.
            return (content != null) ? 1 : 0;
        }
    }

    public void setScrollEnabled(final boolean scrollEnabled) {
        Style style = getBodyPanelStyle();
        if (scrollEnabled) {
            style.setOverflow(Style.Overflow.AUTO);
        } else {
            style.setOverflow(Style.Overflow.HIDDEN);
        }
        this.scrollEnabled = scrollEnabled;
    }

    protected Style getBodyPanelStyle() {
        return bodyPanel.getElement().getStyle();
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void clearHeight() {
        getElement().getStyle().clearHeight();
    }
}
