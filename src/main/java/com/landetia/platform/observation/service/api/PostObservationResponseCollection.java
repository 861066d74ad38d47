/*
 * ArrayList of PostObservationResponse items, created empty, from varargs, or by copying a
 * collection.
 */
package com.landetia.platform.observation.service.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class PostObservationResponseCollection extends ArrayList<PostObservationResponse> {

    public PostObservationResponseCollection() {
    }

    /**
     * The varargs array is copied into the list, so later writes to the array do not reach it.
     */
    public PostObservationResponseCollection(PostObservationResponse... postObservationResponses) {
        super(Arrays.asList(postObservationResponses));
    }

    public PostObservationResponseCollection(Collection<PostObservationResponse> postObservationResponses) {
        super(postObservationResponses);
    }

}
