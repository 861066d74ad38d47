/*
 * Static helpers for alert checks: a recency test on a task's acquisition time, a
 * millisecond-to-minutes conversion for display, the time of the last lightning event in a list,
 * and filtering of an LTZ report down to the forecast offsets a criterion asks for. The private
 * constructor blocks instantiation.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.ArrayList;
import java.util.List;

public class AlertCheckUtils
{
	private static final int NANOS_IN_MILLI = 1000000;

	private AlertCheckUtils()
	{
	}

	// TODO: Package local?
	public static boolean isRecentTask(TaskCompletion taskCompletion)
	{
		// Make sure we have the time as 'now' as a single method call
		DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
		DateTime taskTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(taskCompletion.getAcquisitionStarted().toEpochMilli()));
		// The task counts as recent only when acquisition started strictly within the last 20
		// minutes; exactly 20 minutes ago is not recent.
		return now.minusMinutes(20).isBefore(taskTime);
	}

	// TODO: Package local?
	public static double millisToNiceMinutes(long duration)
	{
		// Dividing by 6000 gives whole tenths of a minute, truncated; for example, 95,000 ms gives
		// 15, which returns 1.5.
		long min10 = duration / (60 * 100);
		return (double)min10 / 10;
	}

	// TODO: Package Local?
	public static DateTime getLastTime(List<LightningEvent> lightningEvents)
	{
		// The last element is taken as the latest event; an empty list throws
		// IndexOutOfBoundsException.
		LightningEvent lastLgt = lightningEvents.get(lightningEvents.size() - 1);
		// Event times are in nanoseconds; for example, 1,700,000,000,123,456,789 ns becomes
		// 1,700,000,000,123 ms.
		long lastMillis = lastLgt.getTime() / NANOS_IN_MILLI;
		return new DateTimeImpl(JxDateTimeBuilder.fromMillis(lastMillis));
	}

	// TODO: also make package local?
	public static List<LtzStormRisk> trimLtzReport(LtzReport report, CriteriaCondition criteriaCondition)
	{
		List<LtzStormRisk> content = report.content();

		// A criteria condition without an LTZ criterion cannot be trimmed and fails here.
		CriterionCondition ltzCritCond = CriteriaConditionUtils.getLtzCriterion(criteriaCondition).orElseThrow(
			() -> new AlertCheckException("Criteria lacks LTZ condition"));

		List<LtzStormRisk> newContent = new ArrayList<>();
		CriterionConfig criterionConfig = ltzCritCond.getCriterionConfig();
		List<Integer> ltzMinutes = CriteriaConditionUtils.getLtzMinutes(criterionConfig);
		for (LtzStormRisk lsr : content)
		{
			DateTime refTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(lsr.referenceTime().getTime()));
			DateTime fcastTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(lsr.forecastTime().getTime()));
			// The forecast offset is rounded to the nearest minute; for example, 29 min 40 s gives
			// 30, so the entry is kept if 30 is configured.
			int fcastMin = (int)Math.round((fcastTime.getMillis() - refTime.getMillis()) / (60. * 1000));
			if (ltzMinutes.contains(fcastMin))
			{
				newContent.add(lsr);
			}
		}
		return newContent;
	}
}
