/*
 * Portlet that fills the browser window, inset by EXTERNAL_MARGIN on each side, and is added to a
 * root panel at construction. Clicking its minimize button calls fireOnClose. Each window resize
 * re-lays it out after a delay of 100. Pending layout work is held in updateCommand, so a newer
 * layout cancels the older one. release cancels that work, detaches the portlet and unregisters
 * the resize handler.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.common.client.util.WxRootPanel;
import com.landetia.wx.portal.client.WxPortalResources;
import com.landetia.wx.portal.client.button.WxHeaderMinimizeButton;

public class WxMaximizedPortlet extends WxPortlet implements ResizeHandler {
    /**
     * Kept so release can unregister the window listener; without that, resizes would still reach
     * this portlet after removal.
     */
    private final HandlerRegistration windowResizeRegistration;
    protected static final int EXTERNAL_MARGIN = 2;
    protected WxRepeatingCommand updateCommand;
    private final AbsolutePanel rootPanel;

    public WxMaximizedPortlet() {
        this(WxRootPanel.get());
    }

    public WxMaximizedPortlet(AbsolutePanel rootPanel) {
        this.rootPanel = rootPanel;
        windowResizeRegistration = Window.addResizeHandler(this);
        WxHeaderMinimizeButton minimizeButton = GWT.<WxHeaderMinimizeButton> create(WxHeaderMinimizeButton.class);
        getPortletHeader().getButtonPanel().add(minimizeButton, "minimizeButton");
        minimizeButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                fireOnClose();
            }
        });
        rootPanel.add(this);
        addStyleName(WxPortalResources.INSTANCE.wxPortletCss().maximizedPortlet());
        // The initial layout uses the same delayed path as a real resize; the null event is never
        // read.
        onResize(null);
    }

    public void release() {
        cancelUpdateCommand();
        rootPanel.remove(this);
        windowResizeRegistration.removeHandler();
    }

    @Override
    public void onResize(ResizeEvent event) {
        updateLayout(100);
    }

    public void updateLayout(int delay) {
        cancelUpdateCommand();
        updateCommand = new WxRepeatingCommand() {
            @Override
            protected boolean executeCommand() {
                // Block scrolling
                Window.enableScrolling(false);
                setTempLeft(EXTERNAL_MARGIN);
                setTempTop(EXTERNAL_MARGIN);
                // With a client area of 1280 by 800, the portlet is placed at (2, 2) with a size
                // of 1276 by 796.
                setTempWidth(Window.getClientWidth() - EXTERNAL_MARGIN * 2);
                setTempHeight(Window.getClientHeight() - EXTERNAL_MARGIN * 2);
                applySizeAndPosition(rootPanel);
                Window.enableScrolling(true);
                return false;
            }
        };
        if (delay > 0) {
            WxScheduler.getScheduler().scheduleFixedDelay(updateCommand, delay);
        } else {
            updateCommand.execute();
            // With a zero or negative delay the command runs synchronously and the field is
            // cleared, since nothing is left to cancel.
            updateCommand = null;
        }
    }

    protected void cancelUpdateCommand() {
        if (updateCommand != null) {
            updateCommand.cancel();
        }
    }
}
