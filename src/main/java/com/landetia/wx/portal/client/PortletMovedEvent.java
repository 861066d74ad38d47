/*
 * An immutable GWT event that implements PortletMoved. The constructor stores the portlet with its
 * new and previous column and order positions, and the getters return them unchanged. dispatch
 * passes the event to onMoved of each handler registered under TYPE.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.portal.client.portlet.WxPortlet;

public class PortletMovedEvent extends GwtEvent<PortletMovedEventHandler> implements PortletMoved {

    /**
     * A shared key: handlers must be registered under this same instance to receive the event.
     */
    public static final Type<PortletMovedEventHandler> TYPE = new Type<PortletMovedEventHandler>();

    private final WxPortlet portlet;
    private final int column;
    private final int orderIdx;
    private final int prevColumn;
    private final int prevOrderIdx;

    /**
     * The new position comes before the previous one; swapping the arguments would record the move
     * backwards.
     */
    public PortletMovedEvent(WxPortlet portlet, int column, int orderIdx, int prevColumn, int prevOrderIdx) {
        this.portlet = portlet;
        this.column = column;
        this.orderIdx = orderIdx;
        this.prevColumn = prevColumn;
        this.prevOrderIdx = prevOrderIdx;
    }

    @Override
    public Type<PortletMovedEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletMovedEventHandler handler) {
        handler.onMoved(this);
    }

    @Override
    public WxPortlet getPortlet() {
        return portlet;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getOrderIdx() {
        return orderIdx;
    }

    @Override
    public int getPrevColumn() {
        return prevColumn;
    }

    @Override
    public int getPrevOrderIdx() {
        return prevOrderIdx;
    }

}
