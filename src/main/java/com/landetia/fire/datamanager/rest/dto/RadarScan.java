/*
 * Immutable view of one radar scan: its own id, the id of its radar, the moments it carries and
 * metadata for each sweep.
 */
package com.landetia.fire.datamanager.rest.dto;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface RadarScan {

    List<MomentType> getMoments();

    String getRadarId();

    String getId();

    List<SweepMetadata> getSweepMetadatas();
}
