/*
 * Defines the notification operations that NotificationServiceGwtServlet calls. They read and save
 * per-protected-area configuration, service-wide configuration and two message sets, and remove a
 * protected area's data.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

public interface NotificationService {

    /**
     * Returns the configuration tied to the given protected area id.
     */
    NotificationConfiguration getNotificationConfiguration(long protectedAreaId);

    void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration);

    /**
     * Removes the notification data stored for the protected area with this id.
     */
    void removeForProtectedArea(long id);

    NotificationServiceConfiguration getNotificationServiceConfiguration();

    void saveNotificationServiceConfiguration(NotificationServiceConfiguration notificationServiceConfiguration);

    NotificationMessages getNotificationAoiDefaultMessages();

    void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages);

    NotificationMessages getNotificationSystemConfigMessages();

    void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages);

}
