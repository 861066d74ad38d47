package com.landetia.wx.alerttable.client.controller;

/**
 * Interface for client side alert service.
 *
 */
public interface ClientAlertService
{
    /**
     * Subscribes a new listener. 
     * 
     * @param alertListener listener for subscription
     */
    void subscribe(AlertListener alertListener);
    
    /**
     * Unsubscribes the current listener.
     */
    void unsubscribe();
    
    /**
     * Gets the maximum number of alerts displayed.
     * 
     * @return max number of alerts
     */
    int getMaxAlertsDisplayed();    
}
