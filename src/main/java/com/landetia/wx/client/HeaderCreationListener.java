package com.landetia.wx.client;

import com.landetia.wx.header.client.WxHeader;

/**
 * Listener class to notify when header is created.
 * 
 */
public interface HeaderCreationListener
{
    /**
     * @param aHeader The header module
     */
    void onCreate(WxHeader aHeader);
}
