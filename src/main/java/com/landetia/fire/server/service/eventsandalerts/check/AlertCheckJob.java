/*
 * Wraps a Callable as a Runnable that renames the executing thread and runs the work through the
 * overridable performTask hook. Subclasses change what runs by overriding that hook. When info
 * logging was on at class load, each run also updates a class-wide count of active jobs and a
 * shared lag statistic, measured from job creation to completion, and logs a lag summary every two
 * minutes at most. The static counters are guarded by the class lock, and the lag statistic by its
 * own monitor. Failures are logged and rethrown wrapped in a RuntimeException.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.util.RunStats;

import java.time.Instant;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertCheckJob implements Runnable
{
	private static final Logger LOG = LoggerFactory.getLogger(AlertCheckJob.class);

	/**
	 * Both flags are captured once at class load, so later changes to the logger level do not
	 * switch monitoring on or off.
	 */
	private static final boolean DEBUG_ENABLED = LOG.isDebugEnabled();

	protected static final boolean PERFORMANCE_MONITORING = LOG.isInfoEnabled();

	/**
	 * Null when monitoring is off; every use sits behind a PERFORMANCE_MONITORING check.
	 */
	private static final RunStats LAG_TIME_STATS
		= PERFORMANCE_MONITORING ? new RunStats("Lag from alert queuing to processed") : null;

	private static final long LAG_TIME_ZERO_INTERVAL = 15 * 60 * 1000; // Minimum time between zeroing the lag stats

	private final long uuid;
	private final String name;
	protected final Callable<?> alertJob;
	private final RunStats stats;
	private final long createTime;
	private boolean includeInLagStats;

	/**
	 * Changed only by incJobCount and decJobCount, so it stays 0 when monitoring is off.
	 */
	private static int activeJobs;
	/**
	 * Starts at class load, so the first lag report can come no sooner than two minutes later.
	 */
	private static long lastLagReport = System.currentTimeMillis();

	private static int idGenerator;

	AlertCheckJob(String name, Callable<?> alertJob, RunStats stats)
	{
		// Ids are assigned under the class lock, so each job gets a distinct id counting up from
		// 1.
		synchronized (AlertCheckJob.class)
		{
			this.uuid = ++idGenerator;
			this.stats = stats;
			this.createTime = System.currentTimeMillis();
			this.name = (name != null ? name : "AlertCheckJob");
			this.alertJob = alertJob;
			this.includeInLagStats = true;
		}

		LOG.debug("Created alert job {}", this);
	}

	AlertCheckJob(String name, Callable<?> caller)
	{
		this(name, caller, null);
	}

	/**
	 * The queue wrapper calls this so that only the jobs it runs contribute to the lag statistic.
	 */
	void disableLagStats()
	{
		this.includeInLagStats = false;
	}

	public boolean includedInLagStates()
	{
		return this.includeInLagStats;
	}

	public String toString()
	{
		StringBuilder show = new StringBuilder();
		if (this.stats != null)
		{
			show.append(this.stats.getName());
			show.append(':');
		}
		show.append(this.uuid);
		show.append(':');
		show.append(this.name);
		return show.toString();
	}

	@Override
	public void run()
	{
		// The thread name becomes, for example, "statsName:7:jobName", or "7:jobName" without
		// stats.
		String fullName = toString();

		Thread.currentThread().setName(fullName);

		long startTime = System.currentTimeMillis();
		if (PERFORMANCE_MONITORING)
		{
			int jobs = incJobCount();
			if (DEBUG_ENABLED)
			{
				LOG.debug("Executing alert job {}, active alert jobs {}", fullName, jobs);
			}
		}
		try
		{
			// Durations are measured from whatever start time performTask returns.
			startTime = performTask(startTime);
		}
		catch (Exception e)
		{
			// The count is decremented only if it was incremented on entry, keeping increments and
			// decrements paired.
			int jobs = PERFORMANCE_MONITORING ? decJobCount() : activeJobs;
			LOG.error("Execution of alert job {} threw exception after {} msecs, active alert jobs {}",
				fullName, System.currentTimeMillis() - startTime, jobs, e);
			// Wrapping lets checked exceptions from the callable leave run, which cannot declare
			// them.
			throw new RuntimeException(e);
		}

		if (PERFORMANCE_MONITORING)
		{
			long now = System.currentTimeMillis();
			int jobs = decJobCount();

			if (DEBUG_ENABLED)
			{
				long duration = now - startTime;
				if (this.stats != null)
				{
					synchronized (this.stats)
					{
						this.stats.addDuration(duration);
						LOG.debug("Execution of alert job {} completed in {} msecs, stats {}, active alert jobs {}",
							fullName, duration, this.stats, jobs);
					}
				}
				else
				{
					LOG.debug("Execution of alert job {} completed in {} msecs, active alert jobs {}",
						fullName, duration, jobs);
				}
			}

			// Lag covers both the time spent waiting before run started and the execution itself,
			// because createTime is taken in the constructor.
			if (includeInLagStats)
			{
				synchronized (LAG_TIME_STATS)
				{
					LAG_TIME_STATS.addDuration(now - createTime);
					if (DEBUG_ENABLED)
					{
						LOG.debug("Lag of {} alert job created at {}, stats: {}", fullName,
							Instant.ofEpochMilli(createTime), LAG_TIME_STATS);
					}
				}
			}

			if (LOG.isInfoEnabled())
			{
				periodicLagReport(now);
			}
		}
	}

	private static void periodicLagReport(long now)
	{
		// 2 * 60 * 1000 = 120,000 ms between info reports.
		if (now - lastLagReport > 2 * 60 * 1000)
		{
			lastLagReport = now;
			synchronized (LAG_TIME_STATS)
			{
				LOG.info("Alert queue lag stats: {}", LAG_TIME_STATS);

				// Never zero out stats too quickly
				if (now - LAG_TIME_STATS.lastZeroed() > LAG_TIME_ZERO_INTERVAL)
				{
					LAG_TIME_STATS.zero();
				}
			}
		}
	}

	/**
	 * The default just invokes the callable and keeps the caller's start time.
	 */
	protected long performTask(long startTime) throws Exception
	{
		this.alertJob.call();
		return startTime;
	}


	private static int incJobCount()
	{
		synchronized (AlertCheckJob.class)
		{
			activeJobs++;
			return activeJobs;
		}
	}

	private static int decJobCount()
	{
		synchronized (AlertCheckJob.class)
		{
			activeJobs--;
			return activeJobs;
		}
	}

}
