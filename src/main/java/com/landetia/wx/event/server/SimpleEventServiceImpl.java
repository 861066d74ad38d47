/*
 * Fetches historical events over REST for every source ever in the active root group. They are
 * either pushed to one session through a broadcaster (initialDisplay) or returned synchronously
 * (getEvents). Source ids are split into chunks so each request's query string stays bounded, each
 * chunk is paged into an Observable, and the chunks are merged. Both paths then sort newest first,
 * keep at most 1000 events and map them with EventDtoMapper. The JAX-RS client is created in init
 * and closed in preDestroy, so requests belong between the two.
 */
package com.landetia.wx.event.server;

import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventCollection;
import com.landetia.platform.event.service.api.EventFactory;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.common.list.api.server.SimpleListItemBroadcaster;
import com.landetia.wx.common.list.server.PagingCallback;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.common.list.server.RestQueryHelper;
import com.landetia.wx.event.api.server.SimpleEventService;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.time.DateUtils;

import rx.Emitter;
import rx.Observable;
import rx.exceptions.CompositeException;

public class SimpleEventServiceImpl implements SimpleEventService
{
	private static final Logger logger = LoggerFactory.getLogger(SimpleEventServiceImpl.class);

	@Inject
	private EventDtoMapper eventDtoMapper;
	@Inject
	private RestClientHelper restClientHelper;

	@Inject
	WxSourceGroupService sourceGroupService;

	/**
	 * Window length for initialDisplay in days; it stays 0 until setInitialDaysBack is called,
	 * which makes the window start and end at the same moment.
	 */
	private int initialDaysBack;
	private String url;
	/**
	 * Shared by every request this service builds; it is null until init runs.
	 */
	private Client client;

	public SimpleEventServiceImpl()
	{
	}

	public SimpleEventServiceImpl(EventDtoMapper eventDtoMapper, RestClientHelper restClientHelper,
			WxSourceGroupService sourceGroupService)
	{
		this.eventDtoMapper = eventDtoMapper;
		this.restClientHelper = restClientHelper;
		this.sourceGroupService = sourceGroupService;
	}

	@PostConstruct
	protected void init() {
		this.client = this.restClientHelper.newConfiguredClient();
	}

	@PreDestroy
	protected void preDestroy() {
		this.client.close();
	}

	@Override
	public void initialDisplay(SimpleListItemBroadcaster<EventItem, EventResponse> eventBroadcaster, String sessionId)
	{
		logger.info("Finding initial events");
		// Collects all source ids into one list before querying, so a failure in the source-group
		// lookup is broadcast to the session as an error response.
		sourceGroupService.getAllSourceIdsAcrossActiveRootGroupHistory().toList()
			.subscribe(
					sourceIds -> getEventsOfRootGroup(sourceIds, eventBroadcaster, sessionId),
					error ->
					{
						logger.warn("Failed to get activeRootGroup for Events: ", error);
						broadCastError(eventBroadcaster, sessionId, error);
					});
	}

	private void getEventsOfRootGroup(List<String> sourceIds, SimpleListItemBroadcaster<EventItem, EventResponse> eventBroadcaster,
			String sessionId)
	{
		final Date endDate = new Date();
		// For example, with initialDaysBack 7 the window covers the seven days up to now.
		final Date startDate = DateUtils.addDays(endDate, -this.initialDaysBack);

		Observable<DtoEvent> allDtoEvents = constructOneObservableForGettingDtoEvents(sourceIds, startDate, endDate);

		allDtoEvents.toList().subscribe(
				dtoEvents -> handleDtoEvents(dtoEvents, eventBroadcaster, sessionId),
				error ->
				{
					logger.warn("Failed to get Events: ", error);
					broadCastError(eventBroadcaster, sessionId, error);
				});
	}

	public void setUrl(String url)
	{
		logger.info("Service URL set to {} ", url);
		this.url = url;
	}

	public String getUrl()
	{
		return this.url;
	}

	/**
	 *
	 * @param start
	 * @param end
	 * @return The EventResponse of the needed events
	 */
	public EventResponse getEvents(final Date start, final Date end)
	{
		logger.debug("Get events, start: {} end: {}", start, end);
		try {
			// Both lookups block the calling thread; any exception along the way becomes an error
			// EventResponse carrying its message instead of being thrown.
			List<String> sourceIds = sourceGroupService.getAllSourceIdsAcrossActiveRootGroupHistory().toList().toBlocking()
					.first();
			List<DtoEvent> dtoEvents = constructOneObservableForGettingDtoEvents(sourceIds, start, end).toList().toBlocking()
					.first();
			return new EventResponse(eventDtoMapper.mapCollectionToEventItems(sortAndLimitDtoEvents(dtoEvents)));
		} catch (Exception exception) {
			logger.warn("Failed to getEvents: ", exception);
			return new EventResponse(exception.getMessage());
		}
	}

	@Override
	public void setInitialDaysBack(int initialDaysBack)
	{
		this.initialDaysBack = initialDaysBack;

	}

	EventCollection readEventCollection(Response response)
			throws IOException
	{
		EventFactory eventFactory = Events.eventFactory();
		// The entity stream is closed once the collection is read, even when parsing throws.
		try (InputStream inputStream = response.readEntity(InputStream.class)) {
			return eventFactory.readEventCollection(inputStream);
		}
	}

	/**
	 *
	 * @param start
	 * @param end
	 * @param sourceIds
	 * @param client
	 * @return The WebTarget built from the parameters
	 */
	private WebTarget createWebTarget(Date start, Date end, List<String> sourceIds, Client client)
	{
		// dates to ISO 8601 standard
		Instant iso8601startDate = Instant.ofEpochMilli(start.getTime());
		Instant iso8601endDate = Instant.ofEpochMilli(end.getTime());

		// Dates are sent as ISO 8601 UTC instants, and expand=customData is requested alongside
		// the window, matching the custom data the mapper copies into each item.
		WebTarget target = client.target(this.url)
				.queryParam("start", iso8601startDate.toString())
				.queryParam("end", iso8601endDate.toString())
				.queryParam("expand", "customData");

		for (String sourceId : sourceIds) {
			// Each id becomes its own repeated source parameter, which is why
			// splitSourceIdsToSmallerLists counts eight extra characters per id.
			target = target.queryParam("source", sourceId);
		}

		return target;
	}

	private static void broadcastEventResponse(SimpleListItemBroadcaster<EventItem, EventResponse> eventBroadcaster,
			String sessionId,
			EventResponse eventResponse)
	{
		/*
		 * If exception we should still broadcast it to user.
		 * If response from event service has empty data, then we shouldn't broadcast (as it is initial empty broadcast).
		 */
		if (!eventResponse.isRemoteCallSuccess() || !eventResponse.getListItems().isEmpty()) {
			// Failed calls are sent so the user sees the error, while a successful but empty
			// result is not sent.
			eventBroadcaster.broadcastForUser(sessionId, eventResponse);
		}
	}

	private Observable<DtoEvent> constructOneObservableForGettingDtoEvents(final List<String> sourceIds, final Date startDate,
			final Date endDate)
	{
		// Each chunk keeps its source parameters within 2000 characters and becomes a separate
		// paged request.
		List<Observable<DtoEvent>> eventsOfSourceIds = splitSourceIdsToSmallerLists(sourceIds, 2000)
				.stream()
				.map(sourceIdList ->
				{
					WebTarget target = createWebTarget(startDate, endDate, sourceIdList, this.client);
					return getEventsOfRootGroup(target);
				})
				.collect(Collectors.toList());
		// merge subscribes to all chunk requests together, so events from different chunks
		// interleave and an error in any one ends the merged stream; order is restored later by
		// sorting.
		return Observable.merge(eventsOfSourceIds);
	}

	protected List<List<String>> splitSourceIdsToSmallerLists(List<String> sourceIds, int maxLength)
	{
		List<List<String>> listOfSourceIdList = new ArrayList<List<String>>();
		int sourceQueryParamLength = 8; // '&source=' = 8 ; &sourceIds parameter length without sourceId's length
		int strLength = 0;
		List<String> currentList = new ArrayList<String>();
		for (String sourceId : sourceIds) {
			// A new chunk starts when adding this id would push the running length past maxLength.
			// With maxLength 2000 and 32-character ids, each id costs 40, so after 50 ids the
			// length is exactly 2000 and the 51st (32 + 2000 + 8 = 2040) opens a new chunk.
			if (sourceId.length() + strLength + sourceQueryParamLength > maxLength) {
				listOfSourceIdList.add(currentList);
				currentList = new ArrayList<String>();
				strLength = 0;
			}
			currentList.add(sourceId);
			strLength = strLength + sourceId.length(); // length of sources
			strLength = strLength + sourceQueryParamLength; // length of sources query parameters
		}
		// The last partial chunk is added here; an empty id list yields no chunks and therefore no
		// requests.
		if (!currentList.isEmpty()) {
			listOfSourceIdList.add(currentList);
		}
		return listOfSourceIdList;
	}

	private void handleDtoEvents(List<DtoEvent> dtoEvents, SimpleListItemBroadcaster<EventItem, EventResponse> eventBroadcaster,
			String sessionId)
	{
		List<DtoEvent> eventsToBroadCast = sortAndLimitDtoEvents(dtoEvents);

		EventResponse eventResponse = new EventResponse(eventDtoMapper.mapCollectionToEventItems(eventsToBroadCast));
		broadcastEventResponse(eventBroadcaster, sessionId, eventResponse);
	}

	private List<DtoEvent> sortAndLimitDtoEvents(List<DtoEvent> dtoEvents)
	{
		// Sorts the caller's list in place; reversed() applies to the whole comparator, so the
		// newest events come first and ties on time fall back to descending id.
		dtoEvents.sort(Comparator.comparing(DtoEvent::getOccurred)
				.thenComparing((Function<DtoEvent, String>) DtoEvent::getId).reversed());

		final int maximumEventListItemsToBroadcast = 1000;
		// subList returns a view of the first 1000 sorted events, the newest ones.
		return dtoEvents.size() > maximumEventListItemsToBroadcast ? dtoEvents
				.subList(0, maximumEventListItemsToBroadcast) :
				dtoEvents;
	}

	/**
	 * Pages the events of the given target and emits them one by one.
	 *
	 * @param target
	 *            The HTTP get request constructed from params
	 * @return Observable of the fetched events
	 */
	Observable<DtoEvent> getEventsOfRootGroup(WebTarget target)
	{
		// BUFFER mode queues emitted events until downstream requests them.
		return Observable.<DtoEvent> create(dtoEventAsyncEmitter ->
		{
			AtomicBoolean onErrorCalled = new AtomicBoolean(false);
			final AtomicInteger eventsFetched = new AtomicInteger(0);
			RestQueryHelper.pageListItems(client, target, new PagingCallback()
			{
				@Override
				public boolean onNextPage(final Response response) throws IOException {
					final EventCollection events = readEventCollection(response);
					events.forEach(event ->
					{
						dtoEventAsyncEmitter.onNext(event);
					});

					// The count is checked only after a whole page has been emitted, so the last
					// page may take the total past 1000; returning false stops further paging.
					eventsFetched.addAndGet(events.size());
					// Stop paging at 1000 events, as we cannot display anyway that many
					return eventsFetched.get() < 1000;
				}

				@Override
				public void onError(String errorMessage) {
					onErrorCalled.set(true);
					dtoEventAsyncEmitter.onError(new Exception(errorMessage));
				}
			});
			// onErrorCalled keeps onCompleted from following an onError already reported through
			// the callback.
			if (!onErrorCalled.get()) {
				dtoEventAsyncEmitter.onCompleted();
			}
		}, Emitter.BackpressureMode.BUFFER);
	}

	private static void broadCastError(SimpleListItemBroadcaster<EventItem, EventResponse> eventBroadcaster,
			String sessionId,
			Throwable throwable)
	{
		broadcastEventResponse(eventBroadcaster, sessionId, new EventResponse(constructErrorResponse(throwable)));
	}

	private static String constructErrorResponse(Throwable throwable)
	{
		if (throwable instanceof CompositeException) {
			CompositeException compositeException = (CompositeException) throwable;
			// Only the first exception of a CompositeException is reported, formatted as its
			// simple class name, a colon and its message.
			Throwable realReason = compositeException.getExceptions().get(0);
			return realReason.getClass().getSimpleName() + ": " + realReason.getMessage();
		} else {
			return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
		}
	}
}
