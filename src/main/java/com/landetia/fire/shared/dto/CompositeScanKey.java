/*
 * Scan key for a composite product, made of a source ID, task name, time and scan hash;
 * @Value.Parameter puts all four, in this order, into the generated ImmutableCompositeScanKey.of
 * factory.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCompositeScanKey.class)
@JsonDeserialize(as = ImmutableCompositeScanKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CompositeScanKey extends ScanKey {
    @Value.Parameter
    @Override
    SourceId getSourceId();

    @Value.Parameter
    @Override
    String getTaskName();

    @Value.Parameter
    @Override
    DateTime getTime();

    @Value.Parameter
    String getScanHash();

}
