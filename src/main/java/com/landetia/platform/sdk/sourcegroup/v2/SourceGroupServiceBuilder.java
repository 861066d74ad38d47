/*
 * Assembles a SourceGroupService by wiring the main endpoint, an HTTP event endpoint under the
 * "v2/sourcegroups" path and the event poll options into SourceGroupServiceImpl. The poll options
 * default to a first poll with no delay and 1000 ms between polls.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import com.landetia.platform.sdk.internal.AbstractServiceBuilder;
import com.landetia.platform.sdk.m2m.http.HttpEventEndpoint;
import com.landetia.platform.sdk.m2m.http.PollOptions;
import com.landetia.platform.sdk.m2m.http.PollOptionsBuilder;

import java.time.Duration;

import javax.annotation.Nonnull;

public class SourceGroupServiceBuilder extends AbstractServiceBuilder<SourceGroupService, SourceGroupServiceBuilder> {

    @Nonnull
    private PollOptions pollOptions = new PollOptionsBuilder().firstPollDelay(Duration.ofMillis(0)).interPollDelay(Duration.ofMillis(1000)).build();

    /**
     * Returns this so setters inherited from AbstractServiceBuilder chain with the concrete
     * builder type.
     */
    @Override
    protected SourceGroupServiceBuilder builder() {
        return this;
    }

    @Nonnull
    public SourceGroupServiceBuilder eventPollOptions(@Nonnull final PollOptions pollOptions) {
        this.pollOptions = pollOptions;
        return this;
    }

    @Nonnull
    public PollOptions eventPollOptions() {
        return pollOptions;
    }

    /**
     * Poll options are read only here, so eventPollOptions must be called before build to affect
     * the service.
     */
    @Override
    public SourceGroupService build() {
        return new SourceGroupServiceImpl(create(SourceGroupServiceEndpoint.class), createFragment(HttpEventEndpoint.class, "v2/sourcegroups"), pollOptions);
    }

}
