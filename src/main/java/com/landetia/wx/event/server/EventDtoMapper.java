/*
 * Turns platform DtoEvents into UI EventItems. The concrete event class picks the EventType, the
 * integer severity is bucketed through configured Severities thresholds, and the source name is
 * looked up on WxSourceServerService, blocking until it answers. Single events and whole
 * collections both go through mapFromAbstractEventDto, so both paths produce identical items.
 */
package com.landetia.wx.event.server;

import com.landetia.platform.event.service.api.AlertAckEvent;
import com.landetia.platform.event.service.api.AlertAcknowledgedEvent;
import com.landetia.platform.event.service.api.AlertCreatedEvent;
import com.landetia.platform.event.service.api.AlertEvent;
import com.landetia.platform.event.service.api.AlertInactivatedEvent;
import com.landetia.platform.event.service.api.AlertOffEvent;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.SystemEvent;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.common.list.server.Severities;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventSeverity;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.source.server.WxSourceServerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.env.Environment;

public class EventDtoMapper
{
	private static final Logger logger = LoggerFactory.getLogger(EventDtoMapper.class);
	
	@Inject
	private WxSourceServerService wxSourceService;
	
	@Inject
	private Environment environment;
	
	/**
	 * Default thresholds serve until postConstruct replaces them with ones read from the
	 * Environment for the EVENT type.
	 */
	private Severities severities = new Severities();

	@PostConstruct
	public void postConstruct() {
		severities = new Severities(environment, Severities.Type.EVENT);
	}
	
	public List<EventItem> mapCollectionToEventItems(Iterable<DtoEvent> eventCollection) {
		// A null collection yields an empty list rather than null; a null element inside it makes
		// determineType throw.
		if(eventCollection == null) {
			return new ArrayList<EventItem>(0);
		}
		List<EventItem> eventList = new ArrayList<>();
		for(DtoEvent dtoEvent: eventCollection) {
			eventList.add(mapFromAbstractEventDto(dtoEvent));
		}
		return eventList;		
	}

	public EventItem mapFromAbstractEventDto(DtoEvent dtoEvent) {
		// Type is resolved first, so an unsupported or null event throws before any field is read.
		EventItem eventItem = determineType(dtoEvent);
		eventItem.setSeverity(mapEventSeverity(dtoEvent.getSeverity()));
		eventItem.setEventId(dtoEvent.getId());
		eventItem.setEventCode(dtoEvent.getCode());
		eventItem.setMessage(dtoEvent.getMessage());
		// getOccurred must be non-null; the Instant is converted to a Date at millisecond
		// precision.
		eventItem.setTimestamp(new Date(dtoEvent.getOccurred().toEpochMilli()));
		eventItem.setSourceId(dtoEvent.getSource());
		eventItem.setSourceName(findSourceName(dtoEvent.getSource()));
		// a plain copy: GWT RPC (the event service) cannot send the JDK's unmodifiable map asMap gives
		eventItem.setCustomData(new HashMap<>(dtoEvent.getCustomData().asMap()));
		return eventItem;
	}
	
	/**
	 * 
	 * @param severity the severity as an int from Event/Alert
	 * @return the UI mapped severity
	 */
	EventSeverity mapEventSeverity(final int severity) {
		// Thresholds are tested in ascending order, so a smaller number means more severe: a value
		// equal to alarmMax is ALARM, one above it up to warningMax is WARNING, and anything above
		// debugMax is UNKNOWN.
		if (severity <= severities.getAlarmMax()) {
			return EventSeverity.ALARM;
		} else if (severity <= severities.getWarningMax()) {
			return EventSeverity.WARNING;
		} else if (severity <= severities.getInfoMax()) {
			return EventSeverity.INFO;
		} else if (severity <= severities.getDebugMax()) {
			return EventSeverity.DEBUG;
		} else  {
			return EventSeverity.UNKNOWN;
		}
	}
	
	private String findSourceName(final String sourceId)
	{
		// Blank ids skip the lookup and give an empty name.
		if (StringUtils.isBlank(sourceId)) {
			return "";
		}
		try {
			// Blocks the calling thread until the source service answers; any failure falls back
			// to showing the id itself.
			return wxSourceService.getSourceName(sourceId).toBlocking().value();
		} catch (Exception exception) {
			logger.warn("Failed to get sourceName for ("+ sourceId +"): ", exception);
			// sourceId will be displayed if no name defined (source deleted for example)
			return sourceId;
		}
	}
	
	private EventItem determineType(DtoEvent dtoEvent) {
		EventItem eventItem = new EventItem();
		// Checks run top to bottom and the first matching class wins.
		if (dtoEvent instanceof AlertAckEvent || dtoEvent instanceof AlertAcknowledgedEvent) {
			eventItem.setEventType(EventType.ACKNOWLEDGE);
		} else if (dtoEvent instanceof AlertEvent || dtoEvent instanceof AlertCreatedEvent) {
			eventItem.setEventType(EventType.ALERT);
		} else if (dtoEvent instanceof AlertOffEvent || dtoEvent instanceof AlertInactivatedEvent) {
			eventItem.setEventType(EventType.CORRECTION);
		} else if (dtoEvent instanceof SystemEvent) {
			eventItem.setEventType(EventType.SYSTEM);
		} else {
			// A null event also lands here; its message then names DtoEvent itself instead of a
			// concrete class.
			throw new RuntimeException("Unknown DtoEvent type: "
					+ (dtoEvent != null ? dtoEvent.getClass().getName() : DtoEvent.class.getName()));
		}
		return eventItem;
	}
}
