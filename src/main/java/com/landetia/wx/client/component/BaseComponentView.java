/*
 * Contract a BaseComponentContainer uses to fetch the view's widget once it exists, report sizes
 * to the view and ask it to refresh.
 */
package com.landetia.wx.client.component;

import com.google.gwt.user.client.ui.Widget;

public interface BaseComponentView
{
    public Widget getWidget();

    public void actionOnVisualComponentsCreated();

    public int getMinWidgetHeight();

    public void setWidgetHeight(int height);

    public void setWidgetWidth(int width);

    public boolean isAutoHeight();

    public boolean isMaximized();

    public void requestUpdateWidget();

    public void updateWidget();
    
    public void reattachWidget();

}
