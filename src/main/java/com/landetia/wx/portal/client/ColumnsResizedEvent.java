/*
 * A GWT event that carries one size per column and goes to onColumnsResized. Both the constructor
 * and getColumnSizes copy the array, so neither the sender nor any handler can change the sizes
 * the event holds.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.event.shared.GwtEvent;

public class ColumnsResizedEvent extends GwtEvent<ColumnsResizedEventHandler> {

    public static final Type<ColumnsResizedEventHandler> TYPE = new Type<ColumnsResizedEventHandler>();

    private final double[] columnSizes;

    public ColumnsResizedEvent(double[] columnSizes) {
        this.columnSizes = new double[columnSizes.length];
        System.arraycopy(columnSizes, 0, this.columnSizes, 0, columnSizes.length);
    }

    @Override
    public Type<ColumnsResizedEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ColumnsResizedEventHandler handler) {
        handler.onColumnsResized(this);
    }

    /**
     * Returns a new copy on each call, so changing it does not affect later calls.
     */
    public double[] getColumnSizes() {
        double[] result = new double[columnSizes.length];
        System.arraycopy(columnSizes, 0, result, 0, columnSizes.length);
        return result;
    }

}
