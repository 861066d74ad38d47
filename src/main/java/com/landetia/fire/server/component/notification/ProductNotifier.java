package com.landetia.fire.server.component.notification;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductSelection;

import java.util.List;

/**
 * Interface for classes that will notify subscribers of new products of a particular type.
 *
 * @see ProductNotificationRecipient
 */
public interface ProductNotifier {

    /**
     * Subscribe with this recipient for notifications under the supplied product selection.
     *
     * @param productSelection a {@link PregenProductSelection} that the recipient is interested in.
     * @param recipient        a {@link ProductNotificationRecipient} that will be notified of new product arrivals.
     * @return a List of the times of the latest (most recent) available pregen products for the product selection.
     */
    List<DateTime> subscribe(PregenProductSelection productSelection, ProductNotificationRecipient recipient);

    /**
     * Unsubscribe from this product.
     *
     * @param productSelection a {@link PregenProductSelection} that the recipient is interested in.
     * @param recipient        a {@link ProductNotificationRecipient} that wishes to unsubscribe from the
     *                         product notifications.
     * @return true if successful.
     */
    boolean unsubscribe(PregenProductSelection productSelection, ProductNotificationRecipient recipient);

    /**
     * Unsubscribe recipient from all previously-subscribed-to product selections.
     *
     * @param recipient a {@link ProductNotificationRecipient} that wishes to unsubscribe from all product notifications.
     */
    void unsubscribeAll(ProductNotificationRecipient recipient);
}
