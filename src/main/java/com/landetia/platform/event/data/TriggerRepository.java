package com.landetia.platform.event.data;

/**
 * The stored triggers of the event service. The service keeps one but this application defines
 * no triggers, so nothing is asked of it.
 */
public interface TriggerRepository {
}
