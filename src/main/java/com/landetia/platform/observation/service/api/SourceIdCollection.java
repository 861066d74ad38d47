/*
 * ArrayList of source id strings. The varargs and collection constructors copy their input into a
 * new list.
 */
package com.landetia.platform.observation.service.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class SourceIdCollection extends ArrayList<String> {

    public SourceIdCollection() {
    }

    public SourceIdCollection(String... sourceIds) {
        super(Arrays.asList(sourceIds));
    }

    public SourceIdCollection(Collection<String> sourceIds) {
        super(sourceIds);
    }

}
