package com.landetia.fire.server.service.eventsandalerts;

/**
 * Interface for fetching publishing key from message.
 * In Kafka this method decides message's partition.
 * @param <K> type of the key
 * @param <T> type of the message
 */
public interface KeyProvider<K, T>
{
    /**
     * Messages with equal keys land in one Kafka partition, preserving their order.
     */
    K getKey(T message);
}
