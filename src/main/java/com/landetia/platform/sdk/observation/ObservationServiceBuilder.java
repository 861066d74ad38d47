/*
 * Builds an ObservationService on top of the Retrofit endpoint that the shared base builder
 * creates.
 */
package com.landetia.platform.sdk.observation;

import com.landetia.platform.sdk.internal.AbstractServiceBuilder;

/**
 * A builder for creating instances of {@link ObservationService}.
 */
public class ObservationServiceBuilder extends AbstractServiceBuilder<ObservationService, ObservationServiceBuilder> {

    /**
     * Returns this, so chained calls on the generic base keep this builder's type.
     */
    @Override
    protected ObservationServiceBuilder builder() {
        return this;
    }

    @Override
    public ObservationService build() {
        return new ObservationServiceImpl(create(ObservationServiceEndpoint.class));
    }
}
