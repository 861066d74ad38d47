/*
 * Immutable value made of two doubles, a start and a step, plus an integer count. Immutables
 * generates it.
 */
package com.landetia.fire.datamanager.rest.dto;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface StepScale {

    double getStart();

    double getStep();

    int getCount();
}
