package com.landetia.fire.server.component.notification;

import com.landetia.fire.shared.dto.PregenProductSelection;

import java.util.List;

/**
 * Interface for classes that will notify subscribers of changes to MVF product configurations.
 *
 * @see MvfProductConfigurationNotificationRecipient
 */
public interface MvfProductConfigurationNotifier {

    /**
     * Subscribe with this recipient for notification of any changes to MVF product configurations.
     *
     * @param recipient a {@link MvfProductConfigurationNotificationRecipient} that will be notified of any item
     *                  changes.
     * @return a List of {@link PregenProductSelection} objects related to MVF on subscription as an initial state.
     */
    List<PregenProductSelection> subscribe(MvfProductConfigurationNotificationRecipient recipient);

    /**
     * Unsubscribe from MVF product configuration notifications.
     *
     * @param recipient a {@link MvfProductConfigurationNotificationRecipient} that wishes to unsubscribe from the
     *                  configuration notifications.
     * @return true if successful.
     */
    boolean unsubscribe(MvfProductConfigurationNotificationRecipient recipient);
}
