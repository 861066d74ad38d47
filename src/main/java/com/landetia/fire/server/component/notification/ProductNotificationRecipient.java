package com.landetia.fire.server.component.notification;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductSelection;

import java.util.List;

/**
 * Interface for any component that needs to be aware of new generated product arrivals.
 */
public interface ProductNotificationRecipient {

    /**
     * Notify recipients of new arrivals once their subscription is complete.
     *
     * @param productSelection the {@link PregenProductSelection} that has new arrivals.
     * @param productTimeList  a List of {@link DateTime} objects for each new arrival.
     */
    void newProductArrival(PregenProductSelection productSelection, List<DateTime> productTimeList);
}
