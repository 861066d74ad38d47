/*
 * Reads all stored subscriptions in id order and rebuilds each one as a Subscription whose
 * ChannelData carries the row's channel id. The entity manager must be set first.
 */
package com.landetia.platform.event.data;

import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.Subscription;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.springframework.transaction.annotation.Transactional;

/**
 * The subscriptions in the vsp_event_subscription table.
 */
@Transactional("vsp-eventTransactionManager")
public class SubscriptionRepositoryJpaImpl implements SubscriptionRepository {

    private EntityManager entityManager;

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    @Override
    public List<Subscription> findAll() {
        // A row with no channel id still gets a ChannelData, one whose id is null, rather than a
        // null channel.
        return entityManager.createQuery("SELECT s FROM SubscriptionEntity s ORDER BY s.id", SubscriptionEntity.class)
                .getResultList().stream()
                .map(s -> Events.subscriptionBuilder().id(s.getId())
                        .channel(Events.channelDataBuilder().id(s.getChannelId()).build()).uri(s.getUri()).build())
                .collect(Collectors.toList());
    }
}
