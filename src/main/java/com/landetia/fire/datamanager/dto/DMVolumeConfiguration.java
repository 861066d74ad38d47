/*
 * A named volume configuration whose sweep configurations sit in a two-level TreeMap keyed by
 * integers, so iteration runs in ascending key order.
 */
package com.landetia.fire.datamanager.dto;

import java.util.TreeMap;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMVolumeConfiguration {
    String getName();

    TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> getSweepConfigurations();

    int getMinorTaskCardinality();
}
