package com.landetia.wx.alerttable.client.controller;

import com.landetia.wx.alert.api.shared.AlertItem;

import java.util.List;

/**
 * Listener for alerts.
 */
public interface AlertListener
{
    /**
     * Called when alerts are received.
     * 
     * @param addAlertList alerts to be added
     * @param removeAlertList alerts to be removed
     */
    void onAlertsReceived(final List<AlertItem> addAlertList, final List<AlertItem> removeAlertList);
    
    /**
     * Called when the data needs re-initializing
     */
    void onReinitialize();
}
