/*
 * Runs each operation inside an rx Single or Observable built with fromCallable, so the work
 * happens on subscription and any exception reaches the subscriber as an error. A new alert is
 * validated, given an id if it has none, saved and announced. A log entry is validated, appended
 * to the stored alert under a lock and saved, and it is announced only for ACK and OFF. Page
 * requests are capped at the maximum page size before the repository supplies the page and the
 * total count.
 */
package com.landetia.platform.alert.service;

import com.landetia.platform.alert.data.AlertQueryFilter;
import com.landetia.platform.alert.data.AlertQueryFilterBuilder;
import com.landetia.platform.alert.data.AlertRepository;
import com.landetia.platform.alert.data.AlertStateFilter;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.OffsetPaginationResponse;
import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.service.api.AlertAcknowledgedEvent;
import com.landetia.platform.event.service.api.AlertBaseEvent;
import com.landetia.platform.event.service.api.AlertCreatedEvent;
import com.landetia.platform.event.service.api.AlertInactivatedEvent;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;
import com.landetia.platform.validation.ObjectValidator;
import com.landetia.platform.validation.ValidationFailedException;
import com.landetia.platform.validation.ValidationResponse;

import java.time.Instant;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;

/**
 * The alert service in this process: alerts are validated and stored, and each new alert,
 * acknowledgement and switching off is told to the event manager's observers as an alert event.
 */
public class AlertServiceImpl implements AlertService {

    private static final Logger LOG = LoggerFactory.getLogger(AlertServiceImpl.class);

    private static final int DEFAULT_MAX_PAGE_SIZE = 200;

    private final AlertRepository alertRepository;
    private final EventManager eventManager;
    private final ObjectValidator<Alert> alertValidator;
    private final ObjectValidator<AlertLogEntry> alertLogEntryValidator;
    private final int maxPageSize;
    /**
     * Guards the read, append and save of an alert's log. Without it, two entries added at once
     * through this instance could both start from the same stored alert, and the later save would
     * drop the other entry.
     */
    private final Object logLock = new Object();

    /**
     * @param maxPageSize the most alerts one page holds; a request for more gets this many
     */
    public AlertServiceImpl(AlertRepository alertRepository, EventManager eventManager,
            ObjectValidator<Alert> alertValidator, ObjectValidator<AlertLogEntry> alertLogEntryValidator,
            int maxPageSize) {
        this.alertRepository = alertRepository;
        this.eventManager = eventManager;
        this.alertValidator = alertValidator;
        this.alertLogEntryValidator = alertLogEntryValidator;
        this.maxPageSize = maxPageSize;
    }

    public AlertServiceImpl(AlertRepository alertRepository, EventManager eventManager,
            ObjectValidator<Alert> alertValidator) {
        // Uses the default log-entry validator from Alerts and a cap of 200 alerts per page.
        this(alertRepository, eventManager, alertValidator, Alerts.alertLogEntryValidator(), DEFAULT_MAX_PAGE_SIZE);
    }

    /**
     * An alert without an id is given one.
     */
    @Override
    public Single<Alert> addAlert(Alert alert) {
        return Single.fromCallable(() -> {
            // An invalid alert throws ValidationFailedException before anything is stored or
            // published.
            check(alertValidator.validate(alert), alert);
            // An alert that has an id keeps it. Otherwise a copy with a random UUID as its id is
            // saved.
            Alert stored = alertRepository.save(alert.getId() != null ? alert
                    : Alerts.alertBuilder().from(alert).id(UUID.randomUUID().toString()).build());
            // The created event is dated by the alert's own creation time.
            publish(new AlertCreatedEvent(), stored, stored.getCreated());
            return stored;
        });
    }

    @Override
    public Single<Alert> getAlert(String alertId) {
        return Single.fromCallable(() -> find(alertId));
    }

    @Override
    public Single<Alert> addAlertLogEntry(String alertId, AlertLogEntry entry) {
        return Single.fromCallable(() -> {
            // The entry is checked before the alert is looked up, so an invalid entry fails even
            // for an unknown id.
            check(alertLogEntryValidator.validate(entry), entry);
            Alert changed;
            synchronized (logLock) {
                // For an unknown id, find throws NoSuchElementException inside the lock and
                // nothing is saved.
                changed = alertRepository.save(Alerts.alertBuilder().from(find(alertId)).addLog(entry).build());
            }
            // Events are published after the lock is released. An ON entry is stored but announced
            // by no event.
            if (entry.getChange() == AlertStateChange.ACK) {
                publish(new AlertAcknowledgedEvent(), changed, entry.getOccurred());
            } else if (entry.getChange() == AlertStateChange.OFF) {
                publish(new AlertInactivatedEvent(), changed, entry.getOccurred());
            }
            return changed;
        });
    }

    @Override
    public Single<OffsetPaginationResponse<Alert>> getAlerts(OffsetPaginationRequest<Alert> request,
            AlertQueryFilter filter) {
        return Single.fromCallable(() -> {
            // A limit above the cap is replaced by the cap and the offset is kept. For example,
            // offset 400 and limit 500 with a cap of 200 fetch alerts 400 to 599.
            OffsetPaginationRequest<Alert> page = request.getLimit() <= maxPageSize ? request
                    : new OffsetPaginationRequestBuilder<Alert>().offset(request.getOffset()).limit(maxPageSize).build();
            // The total counts every alert the filter selects, not just those on this page.
            return new OffsetPaginationResponse<>(alertRepository.find(filter, page.getOffset(), page.getLimit()),
                    page, alertRepository.count(filter));
        });
    }

    @Override
    public Single<OffsetPaginationResponse<Alert>> getActiveAlerts(OffsetPaginationRequest<Alert> request) {
        // Only the state is set, so every creation time and code matches.
        return getAlerts(request, new AlertQueryFilterBuilder().state(AlertStateFilter.ACTIVE).build());
    }

    /**
     * The job deletes the alerts the filter selects.
     */
    @Override
    public HousekeepingJob<EmptyHousekeepingStatusInfo> getHousekeepingJob(AlertQueryFilter filter,
            HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber) {
        return new HousekeepingJob<>(Observable.fromCallable(() -> {
            // The delete runs each time the observable is subscribed, not when the job is created.
            // The logged number is the count the repository reports.
            LOG.info("Deleted {} alerts ({})", alertRepository.delete(filter), filter);
            return EmptyHousekeepingStatusInfo.INSTANCE;
        }), subscriber);
    }

    /**
     * Turns a missing alert into a NoSuchElementException that names the id, which the callers'
     * Singles emit as an error.
     */
    private Alert find(String alertId) {
        Alert alert = alertRepository.findById(alertId);
        if (alert == null) {
            throw new NoSuchElementException("No alert with id " + alertId);
        }
        return alert;
    }

    private static void check(ValidationResponse validation, Object checked) {
        if (!validation.isValid()) {
            throw new ValidationFailedException("Invalid " + checked + ": " + validation, validation);
        }
    }

    /**
     * Every event gets a fresh random id. The alert's id, code, severity and source are copied in,
     * and the occurrence time comes from the caller.
     */
    private <E extends AlertBaseEvent> void publish(E event, Alert alert, Instant occurred) {
        eventManager.publish(new AlertBaseEvent.AlertEventBuilder<>(event).alertId(alert.getId())
                .id(UUID.randomUUID().toString()).code(alert.getCode()).severity(alert.getSeverity())
                .source(alert.getSourceId()).occurred(occurred).build());
    }
}
