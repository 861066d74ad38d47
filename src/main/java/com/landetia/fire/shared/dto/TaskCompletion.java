/*
 * Immutable Jackson-mapped record that links a source id and task name to a product type, a data
 * source type, creation and acquisition instants, and volume identifiers. No attribute is a
 * parameter or nullable, so instances come from the generated builder with every value set.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableTaskCompletion.class)
@JsonDeserialize(as = ImmutableTaskCompletion.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TaskCompletion {
	
    /**
     * Interface fields are implicitly public static final, so these are shared constants, not
     * attributes.
     */
    String DATA_SOURCE_TYPE_LIVE = "LIVE";
    String DATA_SOURCE_TYPE_PREGEN = "PREGEN";

    String getSourceId();

    String getTaskName();

    String getProductType();
    
    String getDataSourceType();

    Instant getCreated();

    Instant getAcquisitionStarted();

    Instant getAcquisitionFinished();

    String getVolumeId();

    String getVolumeConfigurationId();
}
