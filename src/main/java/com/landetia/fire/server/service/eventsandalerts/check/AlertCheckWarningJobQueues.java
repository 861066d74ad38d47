/*
 * Lazily creates and keeps one AlertCheckWarningJobQueue per sync ID, naming each one "name:id"
 * and giving all of them the same flush timeout. Because get is synchronized, concurrent callers
 * for the same ID receive the same queue. No code here removes a queue once it is created.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import java.util.HashMap;

import org.springframework.lang.NonNull;

public final class AlertCheckWarningJobQueues
{
	private final String name;
	private final HashMap<Long, AlertCheckWarningJobQueue> queues = new HashMap<>();
	private final double flushTimeOut;

	AlertCheckWarningJobQueues(String name, double flushTimeOut)
	{
		this.name = (name != null ? name : AlertCheckWarningJobQueues.class.getSimpleName());
		this.flushTimeOut = flushTimeOut;
	}

	AlertCheckWarningJobQueues()
	{
		// The defaults are the class's simple name and a 120-second flush timeout.
		this(null, 120.);
	}

	synchronized AlertCheckWarningJobQueue get(@NonNull Long id)
	{
		AlertCheckWarningJobQueue queue = queues.get(id);
		if (queue == null)
		{
			queue = new AlertCheckWarningJobQueue(id, this.name + ":" + id, flushTimeOut);
			queues.put(id, queue);
		}
		return queue;
	}
}
