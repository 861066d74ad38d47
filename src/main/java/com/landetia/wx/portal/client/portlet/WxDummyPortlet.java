/*
 * Placeholder portlet that copies its owner's column, span, height, dragging flag and pixel size,
 * and hides its header and body behind a bordered, styled panel. The owner's collapsed state is
 * fixed at construction, and a zero temp height falls back to the owner height read in init.
 */
package com.landetia.wx.portal.client.portlet;

import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.portal.client.WxPortalResources;

// CS_IGNORE_FINAL_CLASS
public class WxDummyPortlet extends WxDraggablePortlet {
    private static final int BORDER_WIDTH = 4;
    /** The owner of this. */
    private final WxDraggablePortlet owner;
    /** The owner index of this in portal. */
    private final int ownerIndexInPortal;
    private int initHeight;
    /**
     * Replaces the inherited height storage; getHeight and setHeight read and write only this
     * field.
     */
    private double height;
    private final boolean collapsed;

    public WxDummyPortlet(WxDraggablePortlet owner, int ownerIndexInPortal) {
        // The stylesheet must be injected before its class names are applied to the main panel.
        WxPortalResources.INSTANCE.wxPortletCss().ensureInjected();
        getMainPanel().setStyleName(WxPortalResources.INSTANCE.wxPortletCss().dummyPanel());
        getMainPanel().addStyleName(WxPortalResources.INSTANCE.wxPortletCss().contentPanel());
        getPortletHeader().setVisible(false);
        getPortletBody().setVisible(false);
        setMainPanelBorder(BORDER_WIDTH);
        this.owner = owner;
        this.ownerIndexInPortal = ownerIndexInPortal;
        this.collapsed = owner.isCollapsed();
        // Runs after owner is assigned, because init reads every value from it.
        init();
    }

    public WxDraggablePortlet getOwner() {
        return owner;
    }

    protected void init() {
        setColumn(owner.getColumn());
        setColumnSpan(owner.getColumnSpan());
        setHeight(owner.getHeight());
        setDragging(owner.isDragging());
        initHeight = owner.getPortletHeight();
        getMainPanel().setPixelSize(owner.getPortletWidth(), initHeight);
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public void setTempHeight(double tempHeight) {
        // A temp height of 0 resolves to initHeight, for example 240 if the owner measured 240
        // pixels; any other value is passed through.
        if (SharedUtil.equalsDoubleFast(tempHeight, 0)) {
            super.setTempHeight(initHeight);
        } else {
            super.setTempHeight(tempHeight);
        }
    }

    // CS_IGNORE_EMPTY_BLOCK
    @Override
    public void clearMainPanelHeight() {
        // do nothing, just keep the height
    }

    @Override
    public boolean isCollapsed() {
        return collapsed;
    }

    public int getOwnerIndexInPortal() {
        return ownerIndexInPortal;
    }
}
