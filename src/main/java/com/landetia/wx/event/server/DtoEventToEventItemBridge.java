/*
 * Receives single platform events, maps each to an EventItem through EventDtoMapper, and pushes it
 * to every session watching the event's source. Session ids come from WxSourceGroupServerService
 * for the event's source and, when the custom data names a different originalSourceId, for that
 * one too. Both streams are merged and deduplicated, and each remaining id gets one
 * broadcastForUser call.
 */
package com.landetia.wx.event.server;

import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.event.api.server.SimpleEventBroadcaster;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerService;

import java.lang.invoke.MethodHandles;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

public class DtoEventToEventItemBridge {
	private static final Logger logger = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	@Inject
	private SimpleEventBroadcaster eventBroadcaster;
	
	@Inject
	private EventDtoMapper eventDtoMapper;

	@Inject
	private WxSourceGroupServerService wxSourceGroupServerService;
	
	public void onEvent(DtoEvent dtoEvent) {
		
		// Events without an id are logged and dropped before any mapping.
		if (dtoEvent.getId() == null) {
			logger.warn("Received event with null id from source {} with occurred {}", 
					dtoEvent.getSource(), dtoEvent.getOccurred());
			return;
		}
		
		EventItem eventItem = eventDtoMapper.mapFromAbstractEventDto(dtoEvent);
		if (logger.isDebugEnabled()) {
			logger.debug("Pushing event to broadcaster: {}", eventItem);
		}
		// Mapping has already run at this point, so an event of an unrecognised type throws from
		// the mapper even when its source is blank.
		if (StringUtils.isBlank(dtoEvent.getSource())) {
			logger.warn("No sourceId found for: " + dtoEvent.getId());
			return;
		}
		final boolean checkAgainstAllSourceIdsEverExistedInGroup = true;
		Observable<String> broadcastIds = getBroadcastIdsBySourceId(dtoEvent.getSource(), 
											checkAgainstAllSourceIdsEverExistedInGroup);

		if (eventItem.getCustomData() != null && eventItem.getCustomData().get("originalSourceId") != null) {
			String originalSourceId = (String) eventItem.getCustomData().get("originalSourceId");
			// Only a differing original source adds a second lookup; equal ids would just
			// duplicate the first stream.
			if (!originalSourceId.equals(dtoEvent.getSource())) {
				broadcastIds = broadcastIds.mergeWith(getBroadcastIdsBySourceId(
															originalSourceId,
														 	checkAgainstAllSourceIdsEverExistedInGroup));
			}
		}
		
		broadcastIds.distinct().subscribe(
				broadcastId -> {
					logger.debug("Pushing {} to broadcaster: {}, to session: {}", dtoEvent.getClass().getSimpleName(), eventItem, broadcastId);
					this.eventBroadcaster.broadcastForUser(broadcastId, new EventResponse(eventItem));
				},
				error -> {
					logger.warn("Failed to get sessionIds", error);
				});
	}
	
	private Observable<String> getBroadcastIdsBySourceId(String sourceId, boolean throughAllHistory)
	{
		// Anonymous sessions collapse to the single id "anonymous", so distinct() sends them one
		// broadcast instead of one per session.
		return this.wxSourceGroupServerService
			.getSessionsBySourceId(sourceId, throughAllHistory)
			.map(userSession -> "anonymous".equals(userSession.getUserName()) ? "anonymous" : userSession.getId());
	}
}
