/*
 * Exposes notification settings to GWT RPC clients, and every method forwards its arguments
 * unchanged to the injected NotificationService. The calls cover three kinds of data:
 * configuration per protected area, the service-wide configuration, and two sets of message texts,
 * AOI defaults and system configuration. Each kind has a matching get and save pair. The servlet
 * keeps no state of its own besides the injected service, so results and errors come straight from
 * that service.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.NotificationService;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;
import com.landetia.fire.shared.rpc.NotificationServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class NotificationServiceGwtServlet extends XsrfProtectedBaseGWTService implements NotificationServiceGwt {

    /**
     * Set by injection; every RPC method below dereferences it.
     */
    @Inject
    private NotificationService notificationService;

    @Override
    public NotificationConfiguration getNotificationConfiguration(long protectedAreaId) {
        return notificationService.getNotificationConfiguration(protectedAreaId);
    }

    @Override
    public void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration) {
        notificationService.saveNotificationConfiguration(notificationConfiguration);
    }

    @Override
    public NotificationServiceConfiguration getNotificationServiceConfiguration() {
        return notificationService.getNotificationServiceConfiguration();
    }

    @Override
    public void saveNotificationServiceConfiguration(NotificationServiceConfiguration notificationServiceConfiguration) {
        notificationService.saveNotificationServiceConfiguration(notificationServiceConfiguration);
    }

    @Override
    public NotificationMessages getNotificationAoiDefaultMessages() {
        return notificationService.getNotificationAoiDefaultMessages();
    }

    @Override
    public void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages) {
        notificationService.saveNotificationAoiDefaultMessages(notificationMessages);
    }

    @Override
    public NotificationMessages getNotificationSystemConfigMessages() {
        return notificationService.getNotificationSystemConfigMessages();
    }

    /**
     * Saves the system configuration message texts that getNotificationSystemConfigMessages reads
     * back.
     */
    @Override
    public void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages) {
        notificationService.saveNotificationSystemConfigMessages(notificationMessages);
    }

    /**
     * Deletes the notification data held for a protected area; the id is the protected area id
     * used by getNotificationConfiguration.
     */
    @Override
    public void removeForProtectedArea(long id){
        notificationService.removeForProtectedArea(id);
    }
}
