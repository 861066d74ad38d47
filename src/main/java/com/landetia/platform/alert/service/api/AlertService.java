package com.landetia.platform.alert.service.api;

import com.landetia.platform.alert.data.AlertQueryFilter;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;
import com.landetia.platform.data.pagination.response.OffsetPaginationResponse;
import com.landetia.platform.housekeeping.api.EmptyHousekeepingStatusInfo;
import com.landetia.platform.housekeeping.api.HousekeepingJob;
import com.landetia.platform.housekeeping.api.HousekeepingSubscriber;

import rx.Single;

/**
 * The platform Alert service as the server uses it in process.
 */
public interface AlertService {

    /**
     * Stores a new alert.
     *
     * @return the stored alert, with its id
     */
    Single<Alert> addAlert(Alert alert);

    Single<Alert> getAlert(String alertId);

    /**
     * Adds a log entry (ON, OFF, ACK) to the alert.
     *
     * @return the alert with the entry added
     */
    Single<Alert> addAlertLogEntry(String alertId, AlertLogEntry entry);

    /**
     * @return one page of the alerts the filter selects, newest first
     */
    Single<OffsetPaginationResponse<Alert>> getAlerts(OffsetPaginationRequest<Alert> request, AlertQueryFilter filter);

    /**
     * @return one page of the active alerts, newest first
     */
    Single<OffsetPaginationResponse<Alert>> getActiveAlerts(OffsetPaginationRequest<Alert> request);

    /**
     * @return a job that deletes the alerts the filter selects when launched
     */
    HousekeepingJob<EmptyHousekeepingStatusInfo> getHousekeepingJob(AlertQueryFilter filter,
            HousekeepingSubscriber<EmptyHousekeepingStatusInfo> subscriber);
}
