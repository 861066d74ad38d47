/*
 * Buffers warning jobs for one sync ID and, when itself run, drains them batch by batch on the
 * current thread, calling each job's run directly. The queue's monitor guards the buffer, the
 * running flag and the instance count, so only one drain proceeds at a time and a concurrent start
 * returns at once. queueJob reports whether a drain is active, which tells whether the new job
 * will be picked up without starting the queue again. A drain drops the remaining jobs once
 * flushTimeOut seconds pass, and restarts itself if jobs arrived after its final check.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.util.GrabBuffer;
import com.landetia.fire.util.RunStats;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertCheckWarningJobQueue extends AlertCheckJob
{
	private static final Logger LOG = LoggerFactory.getLogger(AlertCheckWarningJobQueue.class);
	private final Long syncId;
	private final GrabBuffer<AlertCheckWarningJob> jobs = new GrabBuffer<>();
	private final double flushTimeOut;

	private boolean isRunning;
	private int instances;

	/**
	 * This shadows the base class's stats field; it is created only with debug logging, with ":Q"
	 * appended to the name.
	 */
	private final RunStats stats;

	AlertCheckWarningJobQueue(Long syncId, String name, double flushTimeOut)
	{
		// No callable is needed, because the overridden performTask never calls alertJob.
		super(name, null);
		this.syncId = syncId;
		this.flushTimeOut = flushTimeOut;
		// Only the wrapped jobs record lag, through their own run.
		disableLagStats();
		stats = (LOG.isDebugEnabled() ? new RunStats(name + ":Q") : null);
	}

	synchronized boolean queueJob(AlertCheckWarningJob job)
	{
		if (!this.syncId.equals(job.getSyncId()))
		{
			throw new IllegalArgumentException("Attempted to queue an alert warning job with sync ID "
				+ job.getSyncId() + " in queue designated for sync ID " + this.syncId);
		}
		this.jobs.add(job);
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Adding alert job {} to {} job list, {} entries in list",
				job, this, this.jobs.size());
		}
		return this.isRunning;
	}

	private synchronized List<AlertCheckWarningJob> getJobsToProcess()
	{
		List<AlertCheckWarningJob> jobList = this.jobs.grab();
		// isRunning turns false as soon as a grab comes back empty, under the same lock as
		// queueJob, so a job added afterwards reports that no drain is active.
		this.isRunning = !jobList.isEmpty();
		return jobList;
	}

	@Override
	protected long performTask(long startTime) throws Exception
	{
		synchronized (this)
		{
			// A nonzero count means another thread is already draining, and it will reach any
			// newly queued jobs.
			if (this.instances > 0)
			{
				LOG.debug("There is already an instance of {} still running, skipping start of new instance",
					this);
				return startTime;
			}

			this.isRunning = true;
			this.instances++;

			if (this.stats != null)
			{
				this.stats.startLog(startTime);
			}
		}

		int jobCnt = 0;
		int total = 0;
		boolean pending = false;
		try
		{
			for (List<AlertCheckWarningJob> jobList = getJobsToProcess(); !jobList.isEmpty(); jobList = getJobsToProcess())
			{
				total += jobList.size();
				for (AlertCheckWarningJob job : jobList)
				{
					// Elapsed seconds since the start time; for example, with a 120 s timeout,
					// 125,000 ms elapsed gives 125.0, which stops the drain.
					double currentDuration = (System.currentTimeMillis() - startTime) / 1000.;
					if (currentDuration > this.flushTimeOut)
					{
						// The grab discards whatever has queued up. Break leaves only the inner
						// loop, so the outer loop grabs again, and because the timeout is still
						// exceeded each further batch is dropped the same way until a grab comes
						// back empty.
						List<AlertCheckWarningJob> buffered = getJobsToProcess();
						LOG.warn("Only able to finish {} of {} jobs in {} queue in {} seconds, dropping remaining "
							+ "and {} additional that had queued up in order to catch up to real-time",
							jobCnt, total, this, currentDuration, buffered.size());
						break;
					}

					jobCnt++;

					if (LOG.isDebugEnabled())
					{
						LOG.debug("Starting alert job {} from {} job list, {} of {} in list, "
								+ "total run time so far: {} seconds",
							job, this, jobCnt, total, currentDuration);
					}
					// The job runs on this thread, so its exceptions propagate out of the drain,
					// and the finally block still releases the instance count.
					job.run();
				}
			}
		}
		finally
		{
			synchronized (this)
			{
				this.instances--;
				// This is checked under the lock, after the instance count is released, to catch
				// jobs that were added after the last empty grab.
				pending = this.jobs.size() > 0;
				if (this.stats != null)
				{
					this.stats.endLog();
					LOG.debug("Execution {} stats after processing {} jobs: {}", this, jobCnt, stats);
				}
			}
		}
		if (pending)
		{
			// The drain restarts with a fresh start time, so the timeout applies anew; each
			// restart adds a stack frame.
			performTask(System.currentTimeMillis());
		}
		return startTime;
	}
}
