/*
 * Estimates each task's typical gap between scans across every known source. For each task it
 * fetches scan times from the last twelve hours. It divides the span from the first to the last
 * time by the number of gaps and rounds the result to whole minutes. Alongside the interval it
 * reports the newest scan time. Tasks with too few scans report 0 minutes and no date.
 */
package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.shared.dto.DataflowTimeDetection;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableDataflowTimeDetection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.source.service.api.Source;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DataflowTimeIntervalCalculatorImpl implements DataflowTimeIntervalCalculator {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataflowTimeIntervalCalculatorImpl.class);
	/**
	 * Length of the look-back window ending at the moment of the call.
	 */
	private static final int NUM_HOURS_OF_PRODUCTS_TO_RETRIEVE = 12;
	/**
	 * At least four times, giving three gaps, are needed before an average is computed.
	 */
	private static final int MIN_TIME_ENTRIES_FOR_CALCULATION = 4;

	@Inject
	private DataAccessService dataAccessService;

	@Override
	public List<DataflowTimeDetection> getAllDataflowTimeIntervals() {
		List<DataflowTimeDetection> detections = new ArrayList<>();

		JxDateTime now = JxDateTimeBuilder.fromNow();
		DateTime startTime = new DateTimeImpl(now.minusHours(NUM_HOURS_OF_PRODUCTS_TO_RETRIEVE));
		DateTime endTime = new DateTimeImpl(now);

		Set<Source> sources = dataAccessService.getSources();
		for (Source source : sources) {
			// Issues one task query per source and one scan query per task, so the call's cost
			// grows with the total task count.
			Set<Task> tasks = dataAccessService.getTasks(new SourceId(source.getId()));

			for (Task task : tasks) {
				List<LiveProductTime> times = dataAccessService.getScanTimes(task, startTime, endTime,
						1);
				detections.add(calculateDataflowTimeDetection(task, times));
			}
		}

		return detections;
	}

	/**
	 * Interval and date are derived from the same list, so both fall back together when it is too
	 * short.
	 */
	private DataflowTimeDetection calculateDataflowTimeDetection(Task task, List<LiveProductTime> times) {
		int timeInterval = calculateProductTimeInterval(times);
		return ImmutableDataflowTimeDetection.builder()
						.siteId(task.getSourceId().getValue())
						.taskName(task.getTaskName())
						.detectedTimeMinutes(timeInterval)
						.detectedDate(lastTime(times))
						.build();
	}

	private int calculateProductTimeInterval(List<LiveProductTime> times) {
		// Also prevents dividing by zero when there are fewer than two entries.
		if (times.size() < MIN_TIME_ENTRIES_FOR_CALCULATION) {
			return 0;
		}

		// The first and last entries serve as the window's ends. The result is positive only when
		// the list runs oldest to newest.
		int numIntervals = times.size() - 1;
		DateTime firstTime = times.get(0).getTime();
		DateTime lastTime = times.get(times.size() - 1).getTime();
		// Worked example: 5 times spanning 60 minutes give 3,600,000 ms over 4 gaps, which is
		// 900,000 ms, or 15 minutes. The millisecond division is integer division before the
		// conversion, so sub-millisecond remainders are dropped.
		long totalTimeMillis = lastTime.minusMillis(firstTime.getMillis()).getMillis();

		/*
		 * Total time is in milliseconds for the entire time interval checked.
		 * Divide that by the number of intervals between the times to get
		 * the time between intervals, then convert to minutes for return
		 */
		return (int) Math.round(totalTimeMillis / numIntervals / 1000.0 / 60.0);
	}

	private Date lastTime(List<LiveProductTime> times) {
		// Uses the same threshold as the interval, so the date is null exactly when the interval
		// was forced to 0 for too few entries.
		if (times.size() >= MIN_TIME_ENTRIES_FOR_CALCULATION) {
			return times.get(times.size() - 1).getTime().toDate();
		}
		return null;
	}
}
