/*
 * Immutable push subscription made of an id, a channel and a target uri. It is made by its builder
 * or by Jackson through the package-private creator, and written back under the same three
 * property names. Equality and hashing cover all three fields with null-safe comparison, so it can
 * serve as a set or map key.
 */
package com.landetia.platform.event.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A push subscription at the Event service: events are POSTed to {@link #getUri()} over the given
 * channel.
 */
public final class Subscription {

    private final String id;
    private final ChannelData channel;
    private final String uri;

    @JsonCreator
    Subscription(@JsonProperty("id") final String id, @JsonProperty("channel") final ChannelData channel,
            @JsonProperty("uri") final String uri) {
        this.id = id;
        this.channel = channel;
        this.uri = uri;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("channel")
    public ChannelData getChannel() {
        return channel;
    }

    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof Subscription)) {
            return false;
        }
        final Subscription that = (Subscription) o;
        // Channels compare by their ids through ChannelData.equals, so two subscriptions naming
        // the same channel id and uri match.
        return Objects.equals(id, that.id) && Objects.equals(channel, that.channel) && Objects.equals(uri, that.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, channel, uri);
    }

    @Override
    public String toString() {
        return "Subscription [id=" + id + ", channel=" + channel + ", uri=" + uri + "]";
    }

    public static class SubscriptionBuilder {
        private String id;
        private ChannelData channel;
        private String uri;

        public SubscriptionBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public SubscriptionBuilder channel(final ChannelData channel) {
            this.channel = channel;
            return this;
        }

        public SubscriptionBuilder uri(final String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * No field is checked here. Unset values stay null, and a subscription with no channel
         * only draws a warning when the event service sends to it.
         */
        public Subscription build() {
            return new Subscription(id, channel, uri);
        }
    }
}
