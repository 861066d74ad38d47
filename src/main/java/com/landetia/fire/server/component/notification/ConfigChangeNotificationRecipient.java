package com.landetia.fire.server.component.notification;

/**
 * Interface for any component that needs to be aware of changes to alert configurations.
 */
public interface ConfigChangeNotificationRecipient {

    /**
     * Notify recipients of any type of config change once subscribed.
     *
     * @param configChange a {@link ConfigChange} object.
     */
    void configurationUpdated(ConfigChange configChange);
}
