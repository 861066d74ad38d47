package com.landetia.fire.server.component.notification;

/**
 * Interface for classes that will notify subscribers of alert configuration changes.
 *
 * @see DataflowAlertConfigChange
 */
public interface ConfigChangeNotifier {

    /**
     * Subscribe with this recipient for config change notifications.
     *
     * @param recipient a {@link ConfigChangeNotificationRecipient} that will be notified of any config changes.
     * @return true if successful.
     */
    boolean subscribe(ConfigChangeNotificationRecipient recipient);

    /**
     * Unsubscribe from config change notifications.
     *
     * @param recipient a {@link ConfigChangeNotificationRecipient} that wishes to unsubscribe from the config change
     *                  notifications.
     * @return true if successful.
     */
    boolean unsubscribe(ConfigChangeNotificationRecipient recipient);
}
