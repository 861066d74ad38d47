package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.ImmutableAcknowledgementInfo;
import com.landetia.fire.shared.dto.ImmutableAlert;
import com.landetia.fire.shared.dto.ImmutableProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;

import java.sql.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * This class can convert a {@link com.landetia.platform.alert.service.api.Alert}
 * to a {@link com.landetia.fire.shared.dto.Alert}.
 *
 */
@Component
public class AlertConverter {

	@Inject
	private EventService eventService;

	/**
	 * Convert a {@link com.landetia.platform.alert.service.api.Alert}
	 * to a {@link com.landetia.fire.shared.dto.Alert}.
	 *
	 * @param platformAlert The platform alert.
	 * @return DTO alert.
	 */
	public Alert convert(final com.landetia.platform.alert.service.api.Alert platformAlert) {
		final Event event = getAlertEvent(platformAlert);
		final AcknowledgementInfo ackInfo = createAlertAckInfo(platformAlert);
		// Status depends only on whether an ACK entry exists. An alert that also has an OFF entry
		// is still reported as ACKNOWLEDGED or ACTIVE.
		final AlertStatus status = ackInfo != null ? AlertStatus.ACKNOWLEDGED : AlertStatus.ACTIVE;

		return ImmutableAlert.builder().event(event).status(status).id(platformAlert.getId()).ackInfo(ackInfo)
				.severity(platformAlert.getSeverity()).build();
	}

	/**
	 * Get the platform Event object associated with the alert and convert it
	 * to a DTO event.
	 *
	 * The event is looked up from the EventService by the "event_id" stored in
	 * the custom data of the alert's first AlertStateChange.ON log entry.
	 *
	 * @param platformAlert Platform alert.
	 * @return The converted event.
	 */
	private Event getAlertEvent(final com.landetia.platform.alert.service.api.Alert platformAlert) {
		final List<AlertLogEntry> alertLog = platformAlert.getLog();
		// Only the first ON entry is used. Any later ON entries in the log are ignored.
		final Optional<AlertLogEntry> triggerAlertLogEntry = alertLog.stream()
				.filter(ale -> ale.getChange().equals(AlertStateChange.ON))
				.findFirst();
		if (!triggerAlertLogEntry.isPresent()) {
			// Every converted alert must have an ON entry. Callers that convert in a loop abort on
			// the first alert without one.
			throw new RuntimeException("No prior event for alert");
		}

		// If the custom data has no "event_id" key, eventId is null and is passed to the lookup as
		// is.
		final String eventId = triggerAlertLogEntry.get().getCustomData().asMap().get("event_id");

		final DtoEvent platformEvent = this.eventService.getEvent(eventId);
		if (platformEvent == null) {
			throw new RuntimeException("No event with id=" + eventId);
		}

		final Event event = EventConverter.convertEvent(platformEvent);

		// Special case for protected area alerts: when the event carries no
		// protected area id (-1), the id is taken from the custom data.
		if (event instanceof ProtectedAreaAlertEvent
				&& ((ProtectedAreaAlertEvent) event).getProtectedAreaId().equals(-1L)) {
			// Long.valueOf throws NumberFormatException when the key is missing or not numeric,
			// e.g. "42" gives 42L.
			final String protectedAreaId = triggerAlertLogEntry.get().getCustomData().asMap().get("protected_area_id");
			// The cast assumes the converter returns the Immutable implementation. Any other
			// ProtectedAreaAlertEvent would raise ClassCastException.
			return ((ImmutableProtectedAreaAlertEvent) event).withProtectedAreaId(Long.valueOf(protectedAreaId));
		}

		return event;
	}

	/**
	 * Creates an AcknowledgementInfo object for the alert.
	 *
	 * @param platformAlert The platform alert.
	 * @return AcknowledgementInfo object.
	 */
	private AcknowledgementInfo createAlertAckInfo(final com.landetia.platform.alert.service.api.Alert platformAlert) {
		final List<AlertLogEntry> alertLog = platformAlert.getLog();
		final Optional<AlertLogEntry> ackAlertLogEntry = alertLog.stream()
				.filter(ale -> ale.getChange().equals(AlertStateChange.ACK))
				.findFirst();
		// Not acknowledged
		if (!ackAlertLogEntry.isPresent()) {
			return null;
		}

		// Date is java.sql.Date, but from is the inherited java.util.Date.from. The instant keeps
		// its time of day to millisecond precision.
		final JxDateTime ackTime = JxDateTimeBuilder.fromDate(Date.from(ackAlertLogEntry.get().getOccurred()));
		final Map<String, String> customData = ackAlertLogEntry.get().getCustomData().asMap();
		// userName is null when the ACK entry lacks this key.
		final String username = customData.get("rsw_acknowledged_by");

		return ImmutableAcknowledgementInfo.builder().time(ackTime).userName(username).build();
	}

}
