/*
 * Identifies a live scan by source, task, time, optional scan id and scan hash, as an immutable
 * value that Jackson serializes.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveScanKey.class
)
@JsonDeserialize(
    as = ImmutableLiveScanKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveScanKey extends ScanKey {
    @Override
    @Value.Parameter
    public SourceId getSourceId();
    
    @Override
    @Value.Parameter
    public String getTaskName();
    
    @Override
    @Value.Parameter
    public DateTime getTime();
    
    /**
     * The only attribute that may be absent; the other four must be set, or the generated builder
     * rejects them.
     */
    @Nullable
    @Value.Parameter
    public String getScanId();
    
    @Value.Parameter
    public String getScanHash();
}
