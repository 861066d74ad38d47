/*
 * A job tied to a sync ID whose callable runs only while the condition cache still maps that ID to
 * a sync key. The key fetched at construction serves as a lock, so jobs holding the same key
 * object run one at a time. The job's name is the ID itself.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.util.RunStats;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AlertCheckWarningJob extends AlertCheckJob
{
	private static final Logger LOG = LoggerFactory.getLogger(AlertCheckWarningJob.class);

	private final CriteriaConditionCache conditionCache;
	private final AlertSyncKey key;
	private final Long syncId;

	AlertCheckWarningJob(Long syncId, RunStats stats, Callable<?> alertJob, CriteriaConditionCache conditionCache)
	{
		super(Long.toString(syncId), alertJob, stats);

		this.syncId = syncId;
		this.conditionCache = conditionCache;
		// The key is looked up once and must be non-null, because performTask locks on it.
		this.key = conditionCache.getSyncKeyForId(syncId);
	}

	AlertCheckWarningJob(Long syncId, Callable<?> caller, CriteriaConditionCache conditionCache)
	{
		this(syncId, null, caller, conditionCache);
	}

	@Override
	protected long performTask(long startTime) throws Exception
	{
		synchronized (this.key)
		{
			// A fresh lookup lets jobs queued before their sync key was removed be skipped rather
			// than run.
			AlertSyncKey keyNow = this.conditionCache.getSyncKeyForId(this.syncId);

			if (keyNow == null)
			{
				LOG.debug("Alert sync key removed from cache - skipping job: {}", this);
				return startTime;
			}

			alertJob.call();
		}
		return startTime;
	}

	public Long getSyncId()
	{
		return this.syncId;
	}
}
