/*
 * Posts an event in fixed steps: validation, storage in the repository, publication to the event
 * manager's observers, then delivery to every stored subscription whose channel is configured.
 * Reads and the housekeeping deletion go straight to the repository with an EventQueryFilter.
 * Every post shares the one channel list. A failure in one channel is logged without stopping the
 * others, while failures in validation, storage or publication reach the caller.
 */
package com.landetia.platform.event.service;

import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequest;
import com.landetia.platform.data.pagination.response.SliceOffsetPaginationResponse;
import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.data.EventQueryFilter;
import com.landetia.platform.event.data.EventRepository;
import com.landetia.platform.event.data.SubscriptionRepository;
import com.landetia.platform.event.data.TriggerRepository;
import com.landetia.platform.event.service.api.Channel;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Subscription;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;
import com.landetia.platform.validation.ValidationFailedException;
import com.landetia.platform.validation.ValidationResponse;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * The event service in this process: posted events are validated, stored, handed to the event
 * manager's observers and sent to the subscriptions over their channels.
 */
public class EventServiceImpl implements EventService {

    private static final Logger LOG = LoggerFactory.getLogger(EventServiceImpl.class);

    private final EventRepository eventRepository;
    private final SubscriptionRepository subscriptionRepository;
    private final TriggerRepository triggerRepository;
    private final EventManager eventManager;
    private final List<Channel> channels;
    private final EventValidatorBundle validatorBundle;

    /**
     * @param channels the delivery channels of the subscriptions; null: none, events go to the
     *        observers only
     */
    public EventServiceImpl(EventRepository eventRepository, SubscriptionRepository subscriptionRepository,
            TriggerRepository triggerRepository, EventManager eventManager, List<Channel> channels,
            EventValidatorBundle validatorBundle) {
        this.eventRepository = eventRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.triggerRepository = triggerRepository;
        this.eventManager = eventManager;
        // An empty list makes postEvent skip loading subscriptions altogether.
        this.channels = channels == null ? Collections.emptyList() : channels;
        this.validatorBundle = validatorBundle;
    }

    @Override
    public void postEvent(DtoEvent event) {
        ValidationResponse validation = validatorBundle.getEventValidator().validate(event);
        if (!validation.isValid()) {
            // Nothing is stored, published or sent for an invalid event.
            throw new ValidationFailedException("Invalid event " + event + ": " + validation, validation);
        }
        // Stored first: observers (e.g. those making alerts of it) may look the event up by id.
        eventRepository.save(event);
        eventManager.publish(event);
        // With no channels no subscription could be delivered, so the subscription repository is
        // not read.
        if (!channels.isEmpty()) {
            for (Subscription subscription : subscriptionRepository.findAll()) {
                send(subscription, event);
            }
        }
    }

    @Override
    public DtoEvent getEvent(String eventId) {
        return eventRepository.findById(eventId);
    }

    @Override
    public SliceOffsetPaginationResponse<DtoEvent> getEvents(SliceOffsetPaginationRequest<DtoEvent> request,
            EventQueryFilter filter) {
        // The request's offset and limit go to the repository unchanged. Offset 20 with limit 10
        // returns the 21st to 30th newest matching events.
        return new SliceOffsetPaginationResponse<>(
                eventRepository.find(filter, request.getOffset(), request.getLimit()));
    }

    @Override
    public SliceOffsetPaginationResponse<DtoEvent> getEvents(SliceOffsetPaginationRequest<DtoEvent> request) {
        // A builder with nothing set yields a filter with no conditions, which selects every
        // event.
        return getEvents(request, new EventQueryFilter.EventQueryFilterBuilder().build());
    }

    /**
     * The job deletes the events the filter selects.
     */
    @Override
    public HousekeepingJob<EmptyHousekeepingStatusInfo> getHousekeepingJob(EventQueryFilter filter,
            HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber) {
        // fromCallable defers the delete until the job's observable is subscribed to, and runs it
        // again on each subscription. The deleted count is logged together with the filter.
        return new HousekeepingJob<>(Observable.fromCallable(() -> {
            LOG.info("Deleted {} events ({})", eventRepository.delete(filter), filter);
            return EmptyHousekeepingStatusInfo.INSTANCE;
        }), subscriber);
    }

    private void send(Subscription subscription, DtoEvent event) {
        // A subscription without a channel gets a null id, which no channel id equals, so it ends
        // in the warning below.
        String channelId = subscription.getChannel() == null ? null : subscription.getChannel().getId();
        for (Channel channel : channels) {
            // The first channel with a matching id is used and the search stops there, even if the
            // send fails.
            if (channel.getId().equals(channelId)) {
                try {
                    channel.send(subscription, event);
                } catch (RuntimeException e) {
                    LOG.error("Cannot send event {} to subscription {}", event.getId(), subscription.getId(), e);
                }
                return;
            }
        }
        LOG.warn("No channel {} for subscription {}", channelId, subscription.getId());
    }
}
