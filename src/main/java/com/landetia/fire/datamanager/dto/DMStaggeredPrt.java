/*
 * One staggered timing entry, made of a free-text type string and a single double value.
 */
package com.landetia.fire.datamanager.dto;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMStaggeredPrt {
    String getType();

    double getPrt();
}
