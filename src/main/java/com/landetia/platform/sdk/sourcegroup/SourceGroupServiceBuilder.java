/*
 * Builds a SourceGroupService. The inherited builder machinery creates the REST endpoint proxy and
 * an event endpoint rooted at the source-group fragment path. build() passes both, together with
 * the event polling options held here, to SourceGroupServiceImpl.
 */
package com.landetia.platform.sdk.sourcegroup;

import com.landetia.platform.sdk.internal.AbstractServiceBuilder;
import com.landetia.platform.sdk.m2m.http.HttpEventEndpoint;
import com.landetia.platform.sdk.m2m.http.PollOptions;
import com.landetia.platform.sdk.m2m.http.PollOptionsBuilder;

import java.time.Duration;

import javax.annotation.Nonnull;

/**
 * A builder for creating instances of {@link SourceGroupService}.
 *
 * @see SourceGroupService
 * @see AbstractServiceBuilder
 */
public class SourceGroupServiceBuilder extends AbstractServiceBuilder<SourceGroupService, SourceGroupServiceBuilder> {

    /**
     * By default the first poll runs at once, with one second between polls. Only
     * eventPollOptions(PollOptions) replaces this.
     */
    @Nonnull
    private PollOptions pollOptions = new PollOptionsBuilder()
        .firstPollDelay(Duration.ofMillis(0))
        .interPollDelay(Duration.ofMillis(1000))
        .build();

    /**
     * Returns this instance so the inherited fluent setters keep the concrete builder type.
     */
    @Override
    protected SourceGroupServiceBuilder builder() {
        return this;
    }

    @Nonnull
    public SourceGroupServiceBuilder eventPollOptions(@Nonnull PollOptions pollOptions) {
        this.pollOptions = pollOptions;
        return this;
    }

    @Nonnull
    public PollOptions eventPollOptions() {
        return pollOptions;
    }

    @Override
    public SourceGroupService build() {
        return new SourceGroupServiceImpl(
            create(SourceGroupServiceEndpoint.class),
            createFragment(HttpEventEndpoint.class, SourceGroupServiceEndpoint.EVENT_FRAGMENT_PATH),
            pollOptions);
    }
}
