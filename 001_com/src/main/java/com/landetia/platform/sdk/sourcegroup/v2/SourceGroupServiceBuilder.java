/*
 * Assembles the v2 source group service: build() joins an endpoint made by create, an event
 * endpoint made by createFragment under the "v2/sourcegroups" path, and the poll options held here
 * into the v2 SourceGroupServiceImpl. The poll options can be replaced through eventPollOptions.
 * build reads the field when it is called, so options must be set before build.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import com.landetia.platform.sdk.internal.AbstractServiceBuilder;
import com.landetia.platform.sdk.m2m.http.HttpEventEndpoint;
import com.landetia.platform.sdk.m2m.http.PollOptions;
import com.landetia.platform.sdk.m2m.http.PollOptionsBuilder;

import java.time.Duration;

import javax.annotation.Nonnull;

/**
 * Builder class for {@link SourceGroupService}
 */
public class SourceGroupServiceBuilder extends AbstractServiceBuilder<SourceGroupService, SourceGroupServiceBuilder> {

    /**
     * Default polling starts at once (0 ms) and then waits 1000 ms between polls.
     */
    @Nonnull
    private PollOptions pollOptions =
            new PollOptionsBuilder()
                    .firstPollDelay(Duration.ofMillis(0))
                    .interPollDelay(Duration.ofMillis(1000))
                    .build();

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
     * Builds {@link SourceGroupService} instances.
     *
     * @return created {@link SourceGroupService} instance.
     */
    @Override
    public SourceGroupService build() {
        return new SourceGroupServiceImpl(
                create(SourceGroupServiceEndpoint.class),
                createFragment(HttpEventEndpoint.class, "v2/sourcegroups"),
                pollOptions);
    }
}
