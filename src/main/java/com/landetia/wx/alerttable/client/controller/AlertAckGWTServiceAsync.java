package com.landetia.wx.alerttable.client.controller;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.alert.api.shared.AlertItem;

import java.util.List;

/**
 * GWT RPC service for acknowledging single and multiple alert items.
 */
public interface AlertAckGWTServiceAsync
{

    /**
     * Acknowledges a single alert.
     * @param alert alert to ack
     * @param callback callback that is called after the alert is acknowledged
     */
    void ack(AlertItem alert, AsyncCallback<AlertItem> callback);
    
    /**
     * Acknowledge multiple alerts. 
     * 
     * @param alerts alerts to acknowledge
     * @param callback callback that is called after the alerts are acknowledged
     */
    void ackMultiple(List<AlertItem> alerts, AsyncCallback<List<AlertItem>> callback);
}
