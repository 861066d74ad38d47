/*
 * Single-method contract for subscribing a named subscriber to a source's topic.
 */
package com.landetia.wx.event.server;

public interface SubscriptionHelper
{
	public void suscribeEvents(String subscriberName, String sourceId, String topic);
}
