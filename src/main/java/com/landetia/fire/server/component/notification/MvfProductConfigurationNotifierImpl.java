/*
 * Keeps MVF product configuration recipients and, five seconds after each previous run ends, polls
 * the configuration service for the enabled MVF selections. When the result differs from the last
 * list seen, it pushes it to every listener. Subscribing returns the current list straight from
 * the service, and polling is skipped while there are no listeners.
 */
package com.landetia.fire.server.component.notification;

import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.shared.dto.PregenProductSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class MvfProductConfigurationNotifierImpl implements MvfProductConfigurationNotifier {

    private static final Logger LOGGER = LoggerFactory.getLogger(MvfProductConfigurationNotifierImpl.class);

    @Inject
    private ProductConfigurationService configurationService;
    /**
     * Copy-on-write, so the scheduled poll can iterate listeners while recipients are added or
     * removed concurrently.
     */
    private List<MvfProductConfigurationNotificationRecipient> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts empty, so the first poll with listeners notifies them of any non-empty list, even one
     * that subscribe already returned.
     */
    private List<PregenProductSelection> latest = new ArrayList<>();

    @Override
    public List<PregenProductSelection> subscribe(MvfProductConfigurationNotificationRecipient recipient) {
        listeners.add(recipient);
        return configurationService.getEnabledMvfProductSelections();
    }

    @Override
    public boolean unsubscribe(MvfProductConfigurationNotificationRecipient recipient) {
        return listeners.remove(recipient);
    }

    /**
     * Poll the configuration service for changes to the enabled MVF product selections at defined intervals and
     * notify listeners if there are.
     */
    @Scheduled(fixedDelay = 5000)
    public void checkForUpdatesAndNotify() {
        if (listeners.isEmpty()) {
            // If there aren't listeners, there is no need to check for changes.
            return;
        }

        List<PregenProductSelection> enabledMvfProductSelections = configurationService.getEnabledMvfProductSelections();
        // Compared with List.equals, so a change in element order or in any element's equals
        // counts as an update.
        if (!enabledMvfProductSelections.equals(latest)) {
            latest = enabledMvfProductSelections;
            listeners.forEach(listener -> listener.mvfProductSelectionsUpdated(enabledMvfProductSelections));
        }
    }
}
