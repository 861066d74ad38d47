package com.landetia.fire.server.service.eventsandalerts;

import java.util.Objects;

import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.support.SendResult;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.util.concurrent.ListenableFutureCallback;

/**
 * Kafka implementation for publish service. Used in publishing to the back end.
 * @param <K> type of the message key
 * @param <T> type of the published message
 */
public class PublishingServiceKafkaImpl<K, T> implements PublishingService<T>
{
    private final KafkaTemplate<K, T> kafkaTemplate;
    private final String topic;
    private final KeyProvider<K, T> keyProvider;
    /**
     * May be null; then send results are not observed by this class.
     */
    private final ListenableFutureCallback<? super SendResult<K, T>> sendHandler;

    /**
     * Create Publishing Service for KAFKA
     * @param kafkaTemplate instance.
     * @param topic name of the topic to be published.
     * @param keyProvider implementation to provide key for object to be send.
     * @param sendHandler Handler for send. If needed to be invoked
     */
    public PublishingServiceKafkaImpl(KafkaTemplate<K, T> kafkaTemplate,
            String topic, KeyProvider<K, T> keyProvider,
            ListenableFutureCallback<? super SendResult<K, T>> sendHandler)
    {
        this.kafkaTemplate = kafkaTemplate;
        this.topic = topic;
        this.keyProvider = keyProvider;
        this.sendHandler = sendHandler;
    }
    
    
    /**
     * Create Publishing Service for KAFKA
     * @param kafkaTemplate instance.
     * @param topic name of the topic to be published.
     * @param keyProvider implementation to provide key for object to be send.
     */
    public PublishingServiceKafkaImpl(KafkaTemplate<K, T> kafkaTemplate,
            String topic, KeyProvider<K, T> keyProvider)
    {
        this(kafkaTemplate, topic, keyProvider, null);
    }

    
    /**
     * Create Publishing Service for KAFKA
     * @param kafkaTemplate instance.
     * @param topic name of the topic to be published.
     */
    public PublishingServiceKafkaImpl(KafkaTemplate<K, T> kafkaTemplate,
            String topic)
    {
        // No key provider, so every message is sent without a key.
        this(kafkaTemplate, topic, null);
    }
    
    
    /**
     * Sending is asynchronous; this returns before the broker acknowledges the message. Failures
     * reach only the send handler, if one is set.
     */
    @Override
    public void publish(T message)
    {
        // A null message is rejected with NullPointerException before anything is sent.
        Objects.requireNonNull(message);
        ListenableFuture<SendResult<K, T>> notifier;
        if (keyProvider != null)
        {
            // Keys define partition where message is directed.
            K key = keyProvider.getKey(message);
            notifier = kafkaTemplate.send(topic, key, message);
        }
        else
        {
            // Send without key, Kafka selects the partition.
            notifier = kafkaTemplate.send(topic, message);
        }
        
        // Add Send handler if exists
        if (sendHandler != null)
        {
            // The callback is invoked once the send completes, either with the result or with the
            // failure.
            notifier.addCallback(sendHandler);
        }
    }

}
