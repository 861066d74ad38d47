/*
 * A read-only view of one portlet move: the portlet, its new column and order index, and the
 * previous ones.
 */
package com.landetia.wx.portal.client;

import com.landetia.wx.portal.client.portlet.WxPortlet;

public interface PortletMoved {

    public WxPortlet getPortlet();

    public int getColumn();

    public int getOrderIdx();

    public int getPrevColumn();

    public int getPrevOrderIdx();
}
