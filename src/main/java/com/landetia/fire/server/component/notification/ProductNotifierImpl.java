/*
 * Tracks, for each product selection, its recipients and the product times last seen. Ten seconds
 * after each previous run ends, it polls the times service for times newer than the newest one
 * seen. The first subscriber to a selection loads the past two days of times, and later
 * subscribers reuse that stored list. When the last recipient unsubscribes, the selection is
 * dropped from both maps and is no longer polled. Subscription methods are synchronized with each
 * other, but the poll reads the concurrent maps without that lock.
 */
package com.landetia.fire.server.component.notification;

import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ProductNotifierImpl implements ProductNotifier {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProductNotifierImpl.class);

    /**
     * Each recipient list is copy-on-write, so the unlocked poll can iterate it while
     * subscriptions change.
     */
    private Map<PregenProductSelection, List<ProductNotificationRecipient>> recipients = new ConcurrentHashMap<>();
    /**
     * The poll treats the last element of each list as the newest time already seen.
     */
    private Map<PregenProductSelection, List<ProductTime>> productTimes = new ConcurrentHashMap<>();

    @Inject
    private ProductTimesService productTimesService;

    @Override
    public synchronized List<DateTime> subscribe(PregenProductSelection productSelection, ProductNotificationRecipient recipient) {

        List<ProductNotificationRecipient> recipientList = recipients.get(productSelection);
        List<ProductTime> times;

        if (recipientList == null) {
            //  For a recipient that is subscribing to a new product...
            recipientList = new CopyOnWriteArrayList<>();
            recipientList.add(recipient);
            recipients.put(productSelection, recipientList);

            // Loads the times from two days before now up to now, and stores a copy of that list.
            times = productTimesService.getProductTimes(productSelection,
                    new DateTimeImpl(JxDateTimeBuilder.fromNow().minusDays(2)), new DateTimeImpl(JxDateTimeBuilder.fromNow()));
            productTimes.put(productSelection, new ArrayList<>(times));
        } else {
            //  For a recipient that is subscribing to a product we're already tracking...
            if (!recipientList.contains(recipient)) {
                // The contains check keeps a recipient from being added twice, so it gets each
                // notice once.
                recipientList.add(recipient);
            }
            times = productTimes.get(productSelection);
        }
        LOGGER.debug("Subscribed a recipient looking for: " + productSelection);

        // Maps each ProductTime to its DateTime and wraps the result as read-only; an empty window
        // gives an empty list.
        return Collections.unmodifiableList(times.stream().map(pt -> pt.getTime()).collect(Collectors.toList()));
    }

    @Override
    public synchronized boolean unsubscribe(PregenProductSelection productSelection, ProductNotificationRecipient recipient) {

        List<ProductNotificationRecipient> recipientList = recipients.get(productSelection);
        if (recipientList != null) {
            // Recipients are matched with equals, and the method returns at the first match.
            for (ProductNotificationRecipient existingRecipient : recipients.get(productSelection)) {
                if (recipient.equals(existingRecipient)) {
                    LOGGER.debug("Unsubscribed a recipient looking for: " + productSelection);
                    // The selection is dropped from both maps when its last recipient leaves, so it
                    // stops being polled.
                    boolean removed = recipientList.remove(existingRecipient);
                    if (recipientList.isEmpty()) {
                        recipients.remove(productSelection);
                        productTimes.remove(productSelection);
                    }
                    return removed;
                }
            }
        }

        return false;
    }

    @Override
    public synchronized void unsubscribeAll(ProductNotificationRecipient recipient) {
        // Matching selections are gathered first and unsubscribed afterwards, because unsubscribe
        // removes keys from recipients.
        Set<PregenProductSelection> toRemove = new HashSet<>();
        for (PregenProductSelection pps : recipients.keySet()) {
            List<ProductNotificationRecipient> productNotificationRecipients = recipients.get(pps);
            if (productNotificationRecipients.contains(recipient)) {
                toRemove.add(pps);
            }
        }

        for (PregenProductSelection pps : toRemove) {
            LOGGER.debug("Unsubscribing " + pps + " from " + recipient);
            // unsubscribe is also synchronized, but this thread already holds the lock, so the
            // call re-enters it.
            unsubscribe(pps, recipient);
        }
    }

    /**
     * Poll timings service to check for new arrivals at defined intervals and notify recipients if there are.
     */
    @Scheduled(fixedDelay = 10000)
    void checkTimesAndNotify() {
        LOGGER.debug("Checking times and notifying recipients of new arrivals.");

        Set<PregenProductSelection> timesKeys = productTimes.keySet();
        // Every selection with recipients is in productTimes and is polled here.
        for (PregenProductSelection productInfo : timesKeys) {

            List<ProductTime> currentTimes = productTimes.get(productInfo);
            // Skips a selection that was unsubscribed between reading the key set and this lookup.
            if (currentTimes == null) {
                continue;
            }
            List<ProductTime> latestTimes = productTimesService.getProductTimes(productInfo,
                    new DateTimeImpl(JxDateTimeBuilder.fromNow().minusDays(2)), new DateTimeImpl(JxDateTimeBuilder.fromNow()));

            List<DateTime> diffTimes = new ArrayList<>();
            if (latestTimes.size() == 0) {
                LOGGER.warn("ProductTimesService is returning no products for " + productInfo + "; skipping this iteration.");
                // Only this selection is skipped; the others are still checked.
                continue;
            }
            // Walks from the newest time backwards and stops at the first time not after the last
            // stored one. For example, a stored last time of 10:00 and latest times [09:50, 10:00,
            // 10:10, 10:20] give [10:20, 10:10]. With nothing stored, every latest time is
            // collected.
            for (int i = latestTimes.size() - 1; i >= 0; --i) {
                if (currentTimes.size() == 0) {
                    diffTimes.add(latestTimes.get(i).getTime());
                } else {
                    if (latestTimes.get(i).getTime().isBeforeOrEqual(currentTimes.get(currentTimes.size() - 1).getTime())) {
                        break;
                    }
                    diffTimes.add(latestTimes.get(i).getTime());
                }
            }
            if (!diffTimes.isEmpty()) {
                // Sorts into ascending order, because the walk collected the newest time first.
                Collections.sort(diffTimes);
                // getOrDefault covers a selection whose last recipient left during this poll.
                for (ProductNotificationRecipient recipient : recipients.getOrDefault(productInfo, Collections.emptyList())) {
                    recipient.newProductArrival(productInfo, diffTimes);
                }
            }
            // The copy becomes the baseline for the next poll; replace does nothing if the
            // selection was removed in the meantime.
            productTimes.replace(productInfo, new ArrayList<>(latestTimes));
        }
    }
}
