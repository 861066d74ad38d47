/*
 * Maps one row of the subscription table for reading. JPA fills the fields through the protected
 * no-argument constructor, and the package-private getters let the repository turn the row into a
 * Subscription.
 */
package com.landetia.platform.event.data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored push subscription: events go to the uri over the channel.
 */
@Entity
@Table(name = "vsp_event_subscription")
public class SubscriptionEntity {

    @Id
    private String id;

    @Column(name = "channel_id")
    private String channelId;

    @Column(nullable = false)
    private String uri;

    protected SubscriptionEntity() {
    }

    String getId() {
        return id;
    }

    String getChannelId() {
        return channelId;
    }

    String getUri() {
        return uri;
    }
}
