package com.landetia.wx.alert.server;

import com.google.common.net.UrlEscapers;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertFactory;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.resource.Identified;
import com.landetia.wx.alert.api.server.SimpleAlertService;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.list.api.server.SimpleListItemBroadcaster;
import com.landetia.wx.common.list.server.PagingCallback;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.common.list.server.RestQueryHelper;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import rx.Emitter;
import rx.Observable;
import rx.exceptions.CompositeException;

/**
 * Alert service which connects to AlertService with {@link Client} and fetches
 * alerts and performs acknowledgements.
 */
public class SimpleAlertServiceImpl implements SimpleAlertService {

  /**
   * Logger
   */
  private static final Logger logger = LoggerFactory.getLogger(SimpleAlertServiceImpl.class.getName());

  @Inject
  protected RestClientHelper restClientHelper;

  @Inject
  protected AlertDtoMapper alertDtoMapper;

  @Inject
  protected AckEventCreator ackEventCreator;

  @Inject
  protected WxSourceGroupService sourceGroupService;

  /**
   * Single client instance stored.
   */
  private Client client;

  /**
   * Alert service root url that can be used to retrieve alerts.
   */
  protected String alertUrl;

  /**
   * Alert service acknowledgement base url that can be used to create acknowledgement and log urls
   */
  protected String acknowledgementBaseUrl;

  /**
   * Init method that should be run only once.
   */
  @PostConstruct
  protected void init() {
    // The single client is shared by every request and is closed in preDestroy.
    client = restClientHelper.newConfiguredClient();
  }

  /**
   * Destroy method that is called in the end.
   * <p>
   * {@link javax.ws.rs.client.Client#close()}
   * </p>
   */
  @PreDestroy
  protected void preDestroy() {
    client.close();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void initialDisplay(SimpleListItemBroadcaster<AlertItem, AlertResponse> alertBroadcaster, String sessionId) {
    logger.info("Finding initial alerts");

    // toList waits for every source id before any alert request starts. An error while fetching
    // ids is broadcast to the session in place of alerts.
    Observable<List<String>> sourceIds = sourceGroupService.getAllSourceIdsAcrossActiveRootGroupHistory().toList();
    sourceIds.subscribe(value -> getLatestAlerts(value, alertBroadcaster, sessionId),

        error -> {
          logger.warn("Could not fetch initial alerts", error);
          broadCastError(alertBroadcaster, sessionId, error);
        });
  }

  /**
   * Set service alert URL
   *
   * @param url to set
   */
  @Override
  public void setUrl(String url) {
    logger.info("Service alert URL set to {} ", url);
    this.alertUrl = url;
  }

  @Override
  public String getUrl() {
    return alertUrl;
  }

  @Override
  public void setAcknowledgementUrl(String url) {
    logger.info("Service event acknowledgement base URL set to {} ", url);
    this.acknowledgementBaseUrl = url;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AlertItem ack(AlertItem alertItem) {
    AlertItemBuilder alertItemBuilder = new AlertItemBuilder().from(alertItem);

    try {
      // Any exception from creating, posting or reading the acknowledgement returns null, the same
      // as a rejected POST.
      AlertLogEntry ackLog = ackEventCreator.create(alertItem);
      Alert alert = postAcknowledgementEvent(ackLog, alertItem);
      // A null alert means the server answered with a status other than 201 or 205.
      if (alert == null) {
        return null;
      }

      // These fields are set only after the server has confirmed the acknowledgement. Until then
      // the builder keeps the original item's state.
      alertItemBuilder.setAcknowledgement(Acknowledgement.ACKNOWLEDGED);

      AlertLogEntry acknowledgement = Alerts.getAcknowledgement(alert);
      alertItemBuilder.setAckTime(new Date(acknowledgement.getOccurred().toEpochMilli()));
      alertItemBuilder.setAckUser(getAckUser(acknowledgement));
    } catch (Exception t) {
      logger.warn("Failed to acknowledge alert with id '{}'", alertItem.getId(), t);
      return null;
    }

    logger.info("Ack alert with id '{}' was succesful", alertItem.getId());
    return alertItemBuilder.build();
  }

  /**
   * Returns the {@link AlertFactory} used to read {@link Alert}s from responses.
   * <p>
   * <b>Override at own risk.</b>
   * </p>
   *
   * @return {@link AlertFactory} to use.
   */
  protected AlertFactory getAlertFactory() {
    return Alerts.alertFactory();
  }

  /**
   * Builds entity for acknowledgement that is then sent to server. Override to customize.
   *
   * @param ackLog acknowledgement log entry
   * @return entity
   */
  protected Entity<AlertLogEntry> getEntity(AlertLogEntry ackLog) {
    return Entity.entity(ackLog, MediaType.APPLICATION_JSON_TYPE);
  }

  /**
   * Constructs {@link WebTarget} for fetching alerts of the given sources.
   *
   * @param sourceIds sources to fetch alerts for
   * @param client to create target for
   * @return target for calls
   */
  protected WebTarget createWebTarget(List<String> sourceIds, Client client) {
    return createCommonWebTarget(sourceIds, client);

  }

  protected WebTarget createOnlyActiveAlertsWebTarget(List<String> sourceIds, Client client) {
    return createCommonWebTarget(sourceIds, client).queryParam("state", "ACTIVE");
  }

  private WebTarget createCommonWebTarget(List<String> sourceIds, Client client) {
    // WebTarget is immutable and queryParam returns a new target, so the loop must reassign it.
    // Each id adds a repeated sourceId parameter. An empty list adds no sourceId filter at all.
    WebTarget webTarget = client.target(alertUrl).queryParam("expand", "all");
    for (String sourceId : sourceIds) {
      webTarget = webTarget.queryParam("sourceId", sourceId);
    }

    return webTarget;
  }


  /**
   * Constructs an url on which users can log themselves when doing acknowledgement
   *
   * @param baseUri REST base uri
   * @param alert to get parent alert id from
   * @return acknowledgement url on which the actual acknowledgement event can be posted
   */
  protected static String createAcknowledgementUrl(String baseUri, AlertItem alert) {
    // The id is escaped as a single path segment and the URL ends with a slash. For example, base
    // "B" and id "a b" give "B/a%20b/log/".
    return baseUri + "/"
        + UrlEscapers.urlPathSegmentEscaper().escape(alert.getId()) + "/"
        + "log" + "/";
  }

  /**
   * Gets user that was saved to alert log custom data
   *
   * @param alertLogEntry to get user from
   * @return associated user id
   */
  protected String getAckUser(AlertLogEntry alertLogEntry) {
    return AlertDtoMapper.getUserId(AlertDtoMapper.getAlertCustomDataAsMap(alertLogEntry));
  }

  /**
   * Posts acknowledgement to alert service
   *
   * @param ackLog Log entry that will be sent to alert service
   * @param alertItem to send the entry to
   * @return updated alert or null if there was an error.
   * @throws IOException in case serialization fails
   */
  private Alert postAcknowledgementEvent(final AlertLogEntry ackLog, AlertItem alertItem)
      throws IOException {
    String targetUrl = createAcknowledgementUrl(acknowledgementBaseUrl, alertItem);
    final WebTarget target = client.target(targetUrl);

    Entity<AlertLogEntry> entity = getEntity(ackLog);

    // POST
    Response response = null;
    try {
      response = target.request(MediaType.APPLICATION_JSON_TYPE).post(entity);

      // The entity stream must be fully read here, before the finally block closes the response.
      return parseAcknowledgementResponse(response, targetUrl, ackLog);
    } finally {
      if (response != null) {
        // Release connection back to pool
        response.close();
      }
    }
  }

  /**
   * Deserializes alert from http response.
   *
   * @param response Input from
   * @return Deserialized alert
   */
  private Alert getAlertFromAcknowledgementResponse(Response response)
      throws IOException {
    AlertFactory alertFactory = getAlertFactory();
    return alertFactory.readAlert(response.readEntity(InputStream.class));
  }

  private Alert parseAcknowledgementResponse(Response response, String targetUrl, AlertLogEntry ackLog)
      throws IOException {

    // An unrecognised status code makes fromStatusCode return null. The switch on null then throws
    // NullPointerException, which ack catches and turns into a null result.
    switch (Response.Status.fromStatusCode(response.getStatus())) {
      case CREATED:
        logger.info("Posted '{}' successfully! ({})", ackLog.getClass(), targetUrl);
        return getAlertFromAcknowledgementResponse(response);
      // 205 means the alert was already acknowledged. It is still read and treated as a success.
      case RESET_CONTENT:
        logger.info("Posted '{}' successfully, but event was already acknowledged. ({})", ackLog.getClass(), targetUrl);
        return getAlertFromAcknowledgementResponse(response);
      default:
        logger.error("POST to URI: {} failed with status: {} ({})", targetUrl, response.getStatus(),
            response.getStatusInfo());
        return null;
    }
  }

  protected void broadcastAlertResponse(SimpleListItemBroadcaster<AlertItem, AlertResponse> alertBroadcaster,
      String sessionId, AlertResponse response) {
    // Errors are always broadcast; successful responses only when they contain alerts.
    if (response.isRemoteCallSuccess() && response.getListItems().isEmpty()) {
      return;
    }
    alertBroadcaster.broadcastForUser(sessionId, response);
  }

  private Observable<Alert> getAlertsCall(WebTarget target) {
    return Observable.create(alertEmitter -> {
      // This flag stops onCompleted from following onError, because an Rx stream must end with
      // exactly one terminal event.
      AtomicBoolean onErrorCalled = new AtomicBoolean(false);
      AtomicInteger alertsfetched = new AtomicInteger(0);
      RestQueryHelper.pageListItems(client, target, new PagingCallback() {
        @Override
        public boolean onNextPage(Response response) throws IOException {
          List<Alert> alerts = getAlertFactory().readAlertCollection(response.readEntity(InputStream.class)).getAlerts();
          alerts.forEach(alertEmitter::onNext);
          alertsfetched.addAndGet(alerts.size());
          // Paging stops once at least 1000 alerts have been read for this chunk. The check runs
          // after a whole page is emitted, so the total can go past 1000.
          return alertsfetched.get() < 1000;
        }

        @Override
        public void onError(String error) {
          onErrorCalled.set(true);
          alertEmitter.onError(new Exception(error));
        }
      });
      // Complete observable only if onError was not called.
      if (!onErrorCalled.get()) {
        alertEmitter.onCompleted();
      }
    }, Emitter.BackpressureMode.BUFFER);
  }

  private void getLatestAlerts(List<String> sourceIds, SimpleListItemBroadcaster<AlertItem, AlertResponse> alertBroadcaster, String sessionId) {
    // Ids are cut into chunks so each request URL stays under about 2000 characters of sourceId
    // parameters. Both queries below use the same chunks.
    List<List<String>> listOfListsOfSourceIds = splitSourceIdsToSmallerLists(sourceIds, 2000);
    // merge fails as a whole if any chunk's request fails, and toList then emits nothing. The
    // client gets one error broadcast instead of partial results.
    Observable<Alert> allAlerts = Observable.merge(listOfListsOfSourceIds.stream()
        .map(sourceIdList -> getAlertsCall(createWebTarget(sourceIdList, client)))
        .collect(Collectors.toList()));
    Observable<Alert> onlyActiveAlerts = Observable.merge(listOfListsOfSourceIds.stream()
        .map(sourceIdList -> getAlertsCall(createOnlyActiveAlertsWebTarget(sourceIdList, client)))
        .collect(Collectors.toList()));

    // Subscribe to the active alerts first
    onlyActiveAlerts.toList().subscribe(value ->
            broadCastAlerts(value, alertBroadcaster, sessionId),
        error -> {
          logger.warn("Could not fetch initial active alerts", error);
          broadCastError(alertBroadcaster, sessionId, error);
        });

    // Then to all alerts
    allAlerts.toList().subscribe(value ->
            broadCastAlerts(value, alertBroadcaster, sessionId),
        error -> {
          logger.warn("Could not fetch initial alerts", error);
          broadCastError(alertBroadcaster, sessionId, error);
        });
  }

  private void broadCastAlerts(List<Alert> alerts, SimpleListItemBroadcaster<AlertItem, AlertResponse> alertBroadcaster, String sessionId) {
    List<Alert> alertsToBroadcast = sortAndLimitAlerts(alerts);
    AlertResponse alertResponse = new AlertResponse(alertDtoMapper.mapCollectionToAlertItems(alertsToBroadcast));
    broadcastAlertResponse(alertBroadcaster, sessionId, alertResponse);
  }

  private void broadCastError(SimpleListItemBroadcaster<AlertItem, AlertResponse> alertBroadcaster, String sessionId, Throwable throwable) {
    broadcastAlertResponse(alertBroadcaster, sessionId,
        new AlertResponse(constructErrorResponse(throwable)));
  }

  /**
   * If throwable is CompositeException => Create readable response with real reason of the error included
   *
   * @param throwable error to describe
   * @return error type and message
   */
  private static String constructErrorResponse(Throwable throwable) {
    // Create clearer response if CompositeException
    if (throwable instanceof CompositeException) {
      CompositeException compositeException = (CompositeException) throwable;
      // Only the first wrapped exception is reported. Any others are dropped from the message.
      Throwable realReason = compositeException.getExceptions().get(0);
      return realReason.getClass().getSimpleName() + ": " + realReason.getMessage();
    }

    return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
  }

  /**
   * Splits sourceIds to smaller lists so that this api can be used with long lists.
   *
   * @param sourceIds to split
   * @param maxLength of a string represent in the list
   * @return the splitted list
   */
  protected List<List<String>> splitSourceIdsToSmallerLists(List<String> sourceIds, int maxLength) {
    List<List<String>> listOfSourceIdList = new ArrayList<>();
    int sourceQueryParamLength = 8;
    int strLength = 0;
    List<String> currentList = new ArrayList<>();
    for (String sourceId : sourceIds) {
      // Each id costs its own length plus a fixed overhead of 8. For example, with maxLength 2000
      // and 12-character ids each id costs 20, so a chunk holds 100 ids and the 101st starts a new
      // chunk.
      if (sourceId.length() + strLength + sourceQueryParamLength > maxLength) {
        listOfSourceIdList.add(currentList);
        currentList = new ArrayList<>();
        strLength = 0;
      }
      currentList.add(sourceId);
      strLength += sourceId.length();
      strLength += sourceQueryParamLength;
    }

    // An empty input gives an empty result, so no request is made.
    if (!currentList.isEmpty()) {
      listOfSourceIdList.add(currentList);
    }

    return listOfSourceIdList;
  }

  /**
   * Sort alerts to base on createdTime and ID and limit the list to 2000 alerts
   * @param alerts to sort
   * @return sorted reverse: latest alert first
   */
  private List<Alert> sortAndLimitAlerts(List<Alert> alerts) {
    // This sorts the caller's list in place. reversed() applies to the whole comparator, so the
    // newest created alert comes first and ties go by descending id.
    alerts.sort(Comparator.comparing(Alert::getCreated).thenComparing(Identified::getId).reversed());

    List<Alert> alertsToBroadcast;
    if (alerts.size() > 2000) {
      // subList is a view backed by the sorted list, not a copy.
      alertsToBroadcast = alerts.subList(0, 2000);
    } else {
      alertsToBroadcast = alerts;
    }

    return alertsToBroadcast;
  }
}
