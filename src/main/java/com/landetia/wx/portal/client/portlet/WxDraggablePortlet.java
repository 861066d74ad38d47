/*
 * Portlet that shows a move cursor over the nickname header and sets a dragging flag when the
 * mouse is pressed on its header. Both constructors that call super directly wire the handler and
 * the cursor. The mouse-down handler only ever sets the flag to true, and it stays true until a
 * caller passes false to setDragging.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;

public class WxDraggablePortlet extends WxPortlet {
    private boolean dragging = false;

    public WxDraggablePortlet() {
        // Delegates to the one-argument constructor, so the handler and the cursor are each set up
        // once.
        this(null);
    }

    public WxDraggablePortlet(Object linkedObject) {
        super(linkedObject);
        addMouseDownHandler();
        setNickNameCursor();
    }

    public WxDraggablePortlet(Object linkedObject, int mainPanelBorder, int bodyXPadding, int bodyYPadding) {
        super(linkedObject, mainPanelBorder, bodyXPadding, bodyYPadding);
        addMouseDownHandler();
        setNickNameCursor();
    }

    private void setNickNameCursor() {
        getPortletHeader().getNickNameHeader().getElement().getStyle().setCursor(Style.Cursor.MOVE);
    }

    protected void addMouseDownHandler() {
        getPortletHeader().addDomHandler(new MouseDownHandler() {
            @Override
            public void onMouseDown(MouseDownEvent event) {
                // This guard makes repeated mouse-downs during a drag no-ops.
                if (!WxDraggablePortlet.this.isDragging()) {
                    setDragging(true);
                }
            }
        }, MouseDownEvent.getType());
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
