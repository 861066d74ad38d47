package com.landetia.wx.alerttable.client.controller;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.wx.alert.api.shared.AlertItem;

import java.util.List;

/**
 * GWT RPC service for acknowledging single and multiple alert items.
 */
@RemoteServiceRelativePath("alertAckService")
public interface AlertAckGWTService extends RemoteService
{

    /**
     * Acknowledges a single alert.
     * @param alert alert to ack
     * @return acknowledged alert
     */
    AlertItem ack(AlertItem alert);
    
    /**
     * Acknowledge multiple alerts. 
     * 
     * @param alerts alert to acknowledge
     * @return acknowledged alerts
     */
    List<AlertItem> ackMultiple(List<AlertItem> alerts);
}
