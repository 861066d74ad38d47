/*
 * Loads every alert config at startup, schedules one periodic check per enabled config, and then
 * subscribes to the config service. Each config change replaces configList and rebuilds the
 * scheduler and all timers under the monitor's lock. Each timer asks the data access service for
 * the task's last scan time. It posts a dataflow-failure system event when there is no time or
 * when the time is older than the trigger period. startTimers must run before any DataflowTimer is
 * built, because the timer schedules itself on the current scheduler.
 */
package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.server.component.notification.ConfigChange;
import com.landetia.fire.server.component.notification.ConfigChangeNotificationRecipient;
import com.landetia.fire.server.component.notification.ConfigChangeNotifier;
import com.landetia.fire.server.component.notification.DataflowAlertConfigChange;
import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.DataflowAlertConfig;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.SystemEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * This monitor watches for intervals of time between new scan data and sends an
 * event to the alerting service when detecting a gap of a certain size. The
 * interval of time for each gap depends on values set in the database. This
 * class starts and stops timers for each row of data found in the database.
 * These timers in turn periodically check for new data. If new data is not
 * found, an event is sent to the alerting service.
 */
@Component
public class DataflowMonitor implements ConfigChangeNotificationRecipient {
	private static final Logger LOGGER = LoggerFactory.getLogger(DataflowMonitor.class);
	/**
	 * Core thread count of each scheduler; a new pool is created on every restart.
	 */
	private static final int THREAD_POOL_SIZE = 100;
	/**
	 * Seconds to wait for in-flight checks before stopTimers forces the pool down.
	 */
	private static final int TERMINATION_WAIT_TIME = 5;

	@Inject
	private DataflowAlertConfigService dataflowAlertConfigService;

	@Inject
	private DataAccessService dataAccessService;

	@Inject
	private EventService eventService;

	/**
	 * Replaced wholesale on startup and on each change notification, never modified in place.
	 */
	private List<? extends DataflowAlertConfig> configList = new ArrayList<>();
	private List<DataflowTimer> timers = new ArrayList<>();
	/**
	 * Null before the first start, after stopTimers, and when a start found no configs.
	 */
	private ScheduledExecutorService scheduler;

	@PostConstruct
	private void setup() {
		LOGGER.info("DataflowMonitor starting up and configuring timers.");

		configList = dataflowAlertConfigService.getAllDataflowAlertConfigs();
		logConfig();

		startTimers();
		subscribeToDatabaseChanges();
	}

	@Override
	public void configurationUpdated(ConfigChange configurationChanges) {
		LOGGER.info("DataflowMonitor has been reconfigured; restarting timers.");

		DataflowAlertConfigChange dataflowConfigChange =
						(DataflowAlertConfigChange) configurationChanges;
		// The cast assumes the notifier only sends DataflowAlertConfigChange; any other type
		// throws ClassCastException here.
		configList = dataflowConfigChange.getConfigs();
		restart();
	}

	@PreDestroy
	public void shutdown() {
		unsubscribeToDatabaseChanges();
		// Takes the same lock as restart, so shutdown and a reconfiguration cannot interleave
		// their stop and start steps.
		synchronized (this) {
			stopTimers();
		}
	}

	private synchronized void restart() {
		stopTimers();
		startTimers();
	}

	private void startTimers() {
		// With no configs no scheduler is created and the loop does nothing. If every config is
		// disabled, a scheduler is still created but stays idle.
		if (!configList.isEmpty()) {
			scheduler = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
		}

		for (DataflowAlertConfig config : configList) {
			LOGGER.debug("Configuration: {}", config);

			if (config.getEnabled()) {
				// The trigger time is both the delay and the period. A value of 0 or less would
				// make scheduleAtFixedRate reject it, so such configs are logged and skipped.
				if (config.getTriggerTime() < 1) {
					LOGGER.error("DataflowMonitor configuration error: "
							+ "can't start a timer for less than one minute; "
							+ "aborting task {} for site {}, as it is set for "
							+ "{} minutes.",
							config.getTask(), config.getSite(), config.getTriggerTime());
				} else {
					LOGGER.info("DataflowMonitor starting timer for {} minutes "
							+ "for task {} for site {}.", config.getTriggerTime(),
							config.getTask(), config.getSite());
					timers.add(new DataflowTimer(config));
				}
			}
		}
	}

	private void stopTimers() {
		LOGGER.info("DataflowMonitor stopping all timers.");

		// Nothing was scheduled, so only the timer references need clearing.
		if (scheduler == null) {
			timers.clear();
			return;
		}

		try {
			scheduler.shutdown();
			// By default shutdown cancels the periodic runs; awaitTermination only waits for a
			// check that is already running.
			scheduler.awaitTermination(TERMINATION_WAIT_TIME, TimeUnit.SECONDS);
		} catch (InterruptedException ie) {
			/*
			 * The exception is ignored because we are moving on to the next
			 * step anyway
			 */
			Thread.currentThread().interrupt();
		} finally {
			// Runs even after an interrupt, so a check that is still running is always interrupted
			// before the reference is dropped.
			if (!scheduler.isTerminated()) {
				scheduler.shutdownNow();
			}
		}

		// Cleared so the next start with an empty config list does not keep a stale, shut-down
		// pool.
		scheduler = null;
		timers.clear();
	}

	private void subscribeToDatabaseChanges() {
		LOGGER.debug("DataflowMonitor subscribing for database changes.");

		ConfigChangeNotifier notifier =
						(ConfigChangeNotifier) dataflowAlertConfigService;
		notifier.subscribe(this);
	}

	private void unsubscribeToDatabaseChanges() {
		LOGGER.debug("DataflowMonitor unsubscribing for database changes.");

		ConfigChangeNotifier notifier =
						(ConfigChangeNotifier) dataflowAlertConfigService;
		notifier.unsubscribe(this);
	}

	private class DataflowTimer implements Runnable {
		private final DataflowAlertConfig config;
		/**
		 * Held but not used for cancellation; timers stop when the whole scheduler shuts down.
		 */
		private final ScheduledFuture future;

		DataflowTimer(DataflowAlertConfig config) {
			this.config = config;
			// The first check waits one full period. For example, with a trigger of 15, checks run
			// at 15, 30, 45 minutes and so on after scheduling.
			this.future = scheduler.scheduleAtFixedRate(this::runGuarded,
							config.getTriggerTime(), config.getTriggerTime(),
							TimeUnit.MINUTES);
		}

		/**
		 * An exception escaping a fixed-rate task would stop all its later runs, so runtime
		 * failures are logged and swallowed here.
		 */
		private void runGuarded() {
			try {
				run();
			} catch (RuntimeException e) {
				LOGGER.error("DataflowTimer check failed for task {} for site {}.",
								config.getTask(), config.getSite(), e);
			}
		}

		@Override
		public void run() {
			LOGGER.debug("Timer fired for task {} for site {}.",
							config.getTask(), config.getSite());

			Task task = ImmutableTask.builder()
				.sourceId(new SourceId(config.getSite()))
				.taskName(config.getTask())
				.build();
			LiveProductTime lastTime = dataAccessService.getLastScanTime(task);
			// No recorded scan time is treated as missing data, and the alert is sent with an
			// unknown last arrival time.
			if (lastTime == null) {
				LOGGER.info("Could not get last task time data for task {} "
								+ "for site {}, firing alert. Has the site or task"
								+ " configuration changed?", config.getTask(),
								config.getSite());
				postEvent(null);
				return;
			}

			DateTime lastScanDateTime = lastTime.getTime();
			// The cutoff is now minus the trigger period. With a trigger of 10 checked at 12:00, a
			// scan at 11:45 alerts and one at 11:55 does not. An alert repeats every period while
			// the data stays stale.
			DateTime lastPollDateTime = new DateTimeImpl(JxDateTimeBuilder.fromNow()
							.minusMinutes(config.getTriggerTime()));
			if (lastScanDateTime.isBefore(lastPollDateTime)) {
				LOGGER.info("DataflowTimer did not find a scan for"
								+ " {} minutes for site {} and task {}...firing an"
								+ " alert.", config.getTriggerTime(),
								config.getSite(), config.getTask());
				postEvent(lastScanDateTime);
			} else {
				LOGGER.debug("DataflowTimer found a scan within"
								+ " {} minutes for site {} and task {}.",
								config.getTriggerTime(), config.getSite(),
								config.getTask());
			}
		}

		private void postEvent(DateTime lastScanDateTime) {

			// Every alert carries the site as its source, plus the task, the trigger period and
			// the last arrival time as custom data for the alerting side.
			final SystemEvent event = Events.systemEventBuilder()
				.id(UUID.randomUUID().toString())
				.code(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name())
				.occurred(Instant.now())
				.severity(60)
				.source(config.getSite())
				.customData("site_logical_name", config.getSiteLogicalName())
				.customData("task_name", config.getTask())
				.customData("trigger_time",
					String.valueOf(config.getTriggerTime()))
				.customData("last_arrival_time",
					lastScanDateTime == null
					? "unknown" : lastScanDateTime.toString())
				.customData("name", EventType.DATAFLOW.toString())
				.message("New scan data not found within "
					+ String.valueOf(config.getTriggerTime()) + " minutes.")
				.build();
			eventService.postEvent(event);
		}
	}

	private void logConfig() {
		LOGGER.debug("Current configuration has {} entries.",
						configList.size());
		for (DataflowAlertConfig config : configList) {
			LOGGER.debug("  Entry: {}", config);
		}
	}
}
