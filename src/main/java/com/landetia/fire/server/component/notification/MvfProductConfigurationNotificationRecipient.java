package com.landetia.fire.server.component.notification;

import com.landetia.fire.shared.dto.PregenProductSelection;

import java.util.List;

/**
 * Interface for any component that needs to be aware of changes to MVF product configurations.
 */
public interface MvfProductConfigurationNotificationRecipient {

    /**
     * Notify recipients of updates made to MVF product configurations once their subscription is complete.
     *
     * @param productSelections a List of {@link PregenProductSelection} objects related to MVF.
     */
    void mvfProductSelectionsUpdated(List<PregenProductSelection> productSelections);
}
