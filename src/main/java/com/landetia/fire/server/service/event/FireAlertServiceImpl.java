/*
 * Serves fire alerts from the platform alert service. Every public method except
 * getAlertsForConfig validates the license first, then pages through platform alerts under a
 * time-range or active-state filter and converts them with AlertConverter. For the session-facing
 * queries it keeps only alerts whose protected area id is among the ids protectedAreaService
 * returns, while alerts of other event types always pass. Acknowledgement re-checks visibility for
 * each alert, appends an ACK log entry at most once and publishes the updated platform alert.
 * getAlertsForConfig skips the user filter and matches alerts by a warning id in their activation
 * custom data.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.AlertWithProtectedAreaId;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.ImmutableAcknowledgementInfo;
import com.landetia.fire.shared.dto.ImmutableAlertWithProtectedAreaId;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.alert.data.AlertQueryFilter;
import com.landetia.platform.alert.data.AlertQueryFilterBuilder;
import com.landetia.platform.alert.data.AlertStateFilter;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.OffsetPaginationResponse;
import com.landetia.platform.extension.CustomDataImpl;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service(value = "fireAlertService")
public class FireAlertServiceImpl implements FireAlertService {

  /**
   * Caps paging: getAlerts adds 200 for each fetched page and stops once the count reaches 600, so
   * at most three pages are read before any selection.
   */
  static final long MAX_NUMBER_OF_ALERTS = 600;

  private static final Logger LOG = LoggerFactory.getLogger(FireAlertServiceImpl.class);
  @Inject
  private ProtectedAreaService protectedAreaService;
  @Inject
  private GeometryService geometryService;
  @Inject
  private AlertService alertService;
  @Inject
  private UserLoginService userLoginService;

  @Inject
  private AlertConverter alertConverter;

  @Inject
  private LicenseService licenseService;

  /**
   * Receives each platform alert as returned after an ACK log entry has been added to it.
   */
  @Inject
  @Named("alertChanges")
  private PublishingService<com.landetia.platform.alert.service.api.Alert> alertChangesPublisher;

  @Override
  public List<Alert> getAlerts(JxDateTime start, JxDateTime end) {
    checkPermissions();

    List<Alert> alerts = getAlertsForUser(start, end);

    // Sorts with the newest event time first. getAlerts builds a fresh ArrayList, so sorting it in
    // place is allowed.
    alerts.sort((a1, a2) -> a2.getEvent().getTime().compareTo(a1.getEvent().getTime()));

    return alerts;
  }

  @Override
  public Map<AlertGroupKey, AlertGroup> getActiveAlerts(JxDateTime since) {
    checkPermissions();

    // A null end selects the ACTIVE-state filter starting at since, instead of a closed time
    // range.
    List<Alert> alerts = getAlertsForUser(since, null);

    alerts.sort((a1, a2) -> a2.getEvent().getTime().compareTo(a1.getEvent().getTime()));

    Map<AlertGroupKey, AlertGroup> groupedAlerts = AlertGrouper.groupAlerts(alerts);

    setAcknowledgmentInfo(groupedAlerts);

    return groupedAlerts;
  }

  @Override
  public List<AlertWithProtectedAreaId> getAlertsWithProtectedAreaId(JxDateTime start, JxDateTime end) {

    checkPermissions();

    // Only protected area alerts are returned; other alerts are skipped before the cast below.
    List<Alert> alerts = getAlerts(start, end);

    List<AlertWithProtectedAreaId> result = new ArrayList<>();

    for (Alert alert : alerts) {
      if (!(alert.getEvent() instanceof ProtectedAreaAlertEvent)) {
        continue;
      }
      Long protectedAreaId = ((ProtectedAreaAlertEvent) alert.getEvent()).getProtectedAreaId();

      // If not available, find it from areas
      if (protectedAreaId == null || protectedAreaId == -1) {
        List<ProtectedArea> protectedAreas = protectedAreaService
          .getAllExcludeType(ProtectedAreaType.POINT);
        protectedAreaId = isInsideProtectedArea(alert.getEvent(), protectedAreas);
      }

      result.add(ImmutableAlertWithProtectedAreaId
        .builder()
        .alert(alert)
        .protectedAreaId(protectedAreaId)
        .build());
    }

    return result;
  }

  /**
   * Re-checks the license, fetches the alert blocking, and throws IllegalDataAccessException when
   * the converted alert would be filtered out for the user. An alert that already has an ACK log
   * entry is left untouched, so repeated calls add at most one entry.
   */
  private void acknowledge(String alertId, String username, Instant time)
      throws UserDoesNotExistException, ClientLicenseException {
    checkPermissions();

    com.landetia.platform.alert.service.api.Alert alert = alertService.getAlert(alertId)
        .toBlocking()
        .value();

    if (filterAlertsBasedOnUser(Collections.singletonList(alertConverter.convert(alert))).isEmpty()) {
      throw new IllegalDataAccessException(
          "User tried to acknowledge alert outside their protected areas: " + alertId);
    }

    // Returning here skips both the new log entry and the publish, so an already acknowledged
    // alert produces no change event.
    if (alert.getLog().stream().anyMatch(logEntry -> {
      return logEntry.getChange().equals(AlertStateChange.ACK);
    })) {
      return;
    }

    // The alert returned by addAlertLogEntry, not the one fetched above, is published, so
    // listeners see the new log entry.
    AlertLogEntry alertLogEntry = createAckAlertlogEntry(alert, username, time);

    // The acknowledged alert goes to the alert history.
    alertChangesPublisher.publish(alertService.addAlertLogEntry(alert.getId(), alertLogEntry).toBlocking().value());

    LOG.info("Alert '" + alertId + "' acknowledged by user '" + username + "'");

  }

  /**
   * Uses one Instant and one username for the whole batch, so all entries share a timestamp. Ids
   * are handled in order, and the first failure stops the rest while earlier acknowledgements
   * remain. An empty list still returns info with the current time.
   */
  @Override
  public AcknowledgementInfo acknowledgeAll(List<String> alertIds)
      throws UserDoesNotExistException, ClientLicenseException {
    checkPermissions();

    Instant time = Instant.now();
    String username = userLoginService.getSessionUserData().getUsername();

    for (String alertId : alertIds) {
      acknowledge(alertId, username, time);
    }

    return ImmutableAcknowledgementInfo.builder()
        .time(JxDateTimeBuilder.fromMillis(time.toEpochMilli()))
        .userName(username)
        .build();
  }

  @Override
  public List<Alert> getAlertsForConfig(JxDateTime start, JxDateTime end, Long protectedAreaWarningId) {
    // Alerts of every user: the alert checks that ask run without a session. The warning id is in
    // the custom data the alert's event gave its ON entry.
    String warningId = String.valueOf(protectedAreaWarningId);
    // Unlike the other public methods this calls no checkPermissions and applies no user filter.
    // The warning id is compared as text, so a stored "42" matches 42 but "042" does not.
    return getAlerts(start, end, platformAlerts -> {
      List<Alert> alerts = new ArrayList<>();
      for (com.landetia.platform.alert.service.api.Alert a : platformAlerts) {
        AlertLogEntry activation = Alerts.getActivation(a);
        // Alerts without an activation entry, or without custom data on it, are skipped rather
        // than failing.
        if (activation != null && activation.getCustomData() != null
            && warningId.equals(activation.getCustomData().asMap().get("protected_area_warning_id"))) {
          alerts.add(alertConverter.convert(a));
        }
      }
      return alerts;
    });
  }

  /**
   * Filters each page separately, so the area id list is fetched once per page.
   */
  private List<Alert> getAlertsForUser(JxDateTime start, JxDateTime end) {
    return getAlerts(start, end, platformAlerts -> filterAlertsBasedOnUser(convertToFireAlerts(platformAlerts)));
  }

  /**
   * Pages through platform alerts 200 at a time, applies select to each page and concatenates the
   * results; start must be non-null. The 600 cap counts fetched platform alerts, not selected
   * ones. With 1000 matching platform alerts, three pages are read and the loop stops at count
   * 600, even if select keeps few of them.
   */
  private List<Alert> getAlerts(JxDateTime start, JxDateTime end,
      Function<OffsetPaginationResponse<com.landetia.platform.alert.service.api.Alert>, List<Alert>> select) {

    long alertCount = 0;
    List<Alert> alerts = new ArrayList<>();

    OffsetPaginationRequest<com.landetia.platform.alert.service.api.Alert> pagingRequest =
        new OffsetPaginationRequestBuilder().offset(0).limit(200).build();
    OffsetPaginationResponse<com.landetia.platform.alert.service.api.Alert> platformAlerts;

    AlertQueryFilter aqf;
    if (end == null) {
      aqf = new AlertQueryFilterBuilder().state(AlertStateFilter.ACTIVE)
          .start(Instant.ofEpochMilli(start.getMillis()))
          .build();
    } else {
      aqf = createFilter(start, end);
    }

    do {

      platformAlerts =
          alertService.getAlerts(pagingRequest, aqf).toBlocking().value();
      alerts.addAll(select.apply(platformAlerts));

      alertCount += 200;
      pagingRequest = platformAlerts.nextRequest();

    } while (platformAlerts.hasNext() && alertCount < MAX_NUMBER_OF_ALERTS);

    return alerts;
  }

  /**
   * A group keeps the ack info of its last alert only when every alert is ACKNOWLEDGED; the first
   * alert with another status resets it to null and ends the scan. E.g. [acked a, acked b] gives
   * b's info, [acked a, unacked b] gives null, and an empty group is left unchanged.
   */
  private void setAcknowledgmentInfo(Map<AlertGroupKey, AlertGroup> alertGroups) {

    for (Map.Entry<AlertGroupKey, AlertGroup> entry : alertGroups.entrySet()) {

      AlertGroup alertGroup = entry.getValue();

      List<Alert> alerts = alertGroup.getAlerts();
      for (Alert alert : alerts) {
        if (alert.getStatus() != AlertStatus.ACKNOWLEDGED) {
          alertGroup.setAcknowledgementInfo(null);
          break;
        }
        alertGroup.setAcknowledgementInfo(alert.getAckInfo());
      }
    }
  }

  private List<Alert> convertToFireAlerts(
      OffsetPaginationResponse<com.landetia.platform.alert.service.api.Alert> platformAlerts) {
    List<Alert> alerts = new ArrayList<>();
    for (com.landetia.platform.alert.service.api.Alert a : platformAlerts) {
      alerts.add(alertConverter.convert(a));
    }
    return alerts;
  }

  private AlertQueryFilter createFilter(JxDateTime start, JxDateTime end) {

    AlertQueryFilterBuilder filterBuilder =
        new AlertQueryFilterBuilder().start(Instant.ofEpochMilli(start.getMillis()));

    if (end != null) {
      filterBuilder.end(Instant.ofEpochMilli(end.getMillis()));
    }

    return filterBuilder.build();
  }

  /**
   * Returns the id of the first area, in list order, whose map geometry contains the event
   * location, or null when none does.
   */
  private Long isInsideProtectedArea(Event event, List<ProtectedArea> protectedAreas) {

    for (ProtectedArea protectedArea : protectedAreas) {
      if (geometryService.polygonContainsPoint(event.getLocation(), protectedArea.getMapGeometry())) {
        return protectedArea.getId();
      }
    }

    return null;
  }

  /**
   * Stores the username under rsw_acknowledged_by in the entry's custom data and copies the source
   * id from the alert. The occurred time is the shared batch time from acknowledgeAll.
   */
  private static AlertLogEntry createAckAlertlogEntry(
      com.landetia.platform.alert.service.api.Alert alert, String username, Instant time) {

    HashMap<String, String> customData = new HashMap<>();
    customData.put("rsw_acknowledged_by", username);

    return Alerts.alertLogEntryBuilder()
        .sourceId(alert.getSourceId())
        .occurred(time)
        .change(AlertStateChange.ACK)
        .message("Ack new")
        .customData(new CustomDataImpl(customData))
        .build();
  }

  /**
   * Turns a LicenseInvalidException into IllegalDataAccessException with the license error
   * message, so callers see a single access-denied exception type.
   */
  private void checkPermissions() {
    try {
      licenseService.validateLicense();
    } catch (LicenseInvalidException e) {
      throw new IllegalDataAccessException(
          "User tried to access alerts without permission: license error: " + e.getMessage());
    }
  }

  /**
   * Keeps every alert that is not a protected-area alert. A protected-area alert is kept only when
   * its area id is in getUserAreaIds, which includes -1, so alerts without a recorded area stay
   * visible.
   */
  private List<Alert> filterAlertsBasedOnUser(List<Alert> alertsToBeFiltered) {
    List<Alert> filteredAlerts = new ArrayList<>();
    List<Long> areaIds = getUserAreaIds();

    for (Alert alertToBeFiltered : alertsToBeFiltered) {
      if (alertToBeFiltered.getEvent() instanceof ProtectedAreaAlertEvent) {
        ProtectedAreaAlertEvent protectedAreaAlertEvent = (ProtectedAreaAlertEvent) alertToBeFiltered
            .getEvent();

        Long eventAreaId = protectedAreaAlertEvent.getProtectedAreaId();

        if (areaIds.contains(eventAreaId)) {
          filteredAlerts.add(alertToBeFiltered);
        }
      } else {
        filteredAlerts.add(alertToBeFiltered);
      }
    }
    return filteredAlerts;
  }

  /**
   * Collects the ids of all areas protectedAreaService returns other than POINT areas, then
   * appends -1 for alerts with no resolved area.
   */
  private List<Long> getUserAreaIds() {

    List<ProtectedArea> protectedAreas = protectedAreaService
      .getAllExcludeType(ProtectedAreaType.POINT);
    List<Long> areaIds = protectedAreas.stream()
        .map(ProtectedArea::getId)
        .collect(Collectors.toList());

    areaIds.add(-1L);
    return areaIds;
  }
}
