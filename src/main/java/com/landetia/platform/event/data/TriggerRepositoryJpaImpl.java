package com.landetia.platform.event.data;

/**
 * The trigger repository the event service is given (see {@link TriggerRepository}).
 */
public class TriggerRepositoryJpaImpl implements TriggerRepository {
}
