package com.landetia.platform.sdk.m2m.http;

import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.time.Duration;

import javax.annotation.Nonnull;

import org.immutables.value.Value;

/**
 * Options for HTTP event polling.
 * # First poll delay: pause between the subscription and the first poll
 * # Inter-poll delay: pause between polls
 */
@Value.Immutable
@DefaultImmutableStyle
public interface PollOptions {

    /**
     * Time delay between the subscription and the first poll
     * @return the first poll delay
     */
    @Nonnull
    @Value.Default
    default Duration getFirstPollDelay() {
        // The client converts both delays with toMillis, so sub-millisecond parts are dropped.
        return Duration.ofMillis(0);
    }

    /**
     * Time delay between subsequent polls
     * @return the inter-poll delay
     */
    @Nonnull
    @Value.Default
    default Duration getInterPollDelay() {
        // Applies whenever the builder was given no inter-poll delay.
        return Duration.ofMillis(1000);
    }
}
