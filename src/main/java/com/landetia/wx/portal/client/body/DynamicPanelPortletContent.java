/*
 * Single-child content panel that spans the full width and passes each reported content size on to
 * its own resize handlers as a ResizeEvent. A negative width is only logged and no event is fired.
 */
package com.landetia.wx.portal.client.body;

import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.SimplePanel;

import java.util.logging.Logger;

public class DynamicPanelPortletContent extends SimplePanel implements WxPortletContent {

    private static final Logger logger =
                             Logger.getLogger(DynamicPanelPortletContent.class.getName());

    public DynamicPanelPortletContent() {
        setWidth("100%");
    }

    @Override
    public void onContentResized(int contentWidth, int contentHeight) {
        // A zero width still fires. Only a negative one is dropped, such as -4 when a detached
        // body with offset width 0 subtracts twice a padding of 2.
        if (contentWidth >= 0) {
            ResizeEvent.fire(this, contentWidth, contentHeight);
        } else {
            logger.info("onContentResized with negative width called, width: " + contentWidth);
        }
    }

    public HandlerRegistration addResizeHandler(final ResizeHandler handler) {
        return addHandler(handler, ResizeEvent.getType());
    }
}
