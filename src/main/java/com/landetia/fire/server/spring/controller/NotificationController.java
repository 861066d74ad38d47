/*
 * Exposes one read-only GET endpoint that returns the default notification messages by passing the
 * call straight to the injected notification service.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.NotificationService;
import com.landetia.fire.shared.dto.NotificationMessages;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/notification")
public class NotificationController
{
    @Inject
    private NotificationService notificationService;

    /**
     * The full path is the class prefix plus this segment, and the returned messages object
     * becomes the response body.
     */
    @GetMapping("/default-notification-messages")
    public NotificationMessages getNotificationAoiDefaultMessages()
    {
        return notificationService.getNotificationAoiDefaultMessages();
    }
}
