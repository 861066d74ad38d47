/*
 * Collects a whole volume as public mutable fields: lookup tables from UUID to each protobuf
 * config message, the UUID of the chosen volume config, the sweeps in list order and a location.
 * Callers fill and read the maps directly, and the class itself never checks that an ID has an
 * entry in its map.
 */
package com.landetia.fire.product.protobufvolume;

import com.landetia.fire.protobuf.ComponentLocation;
import com.landetia.fire.protobuf.ComponentStepScale;
import com.landetia.fire.protobuf.MessageDataScale;
import com.landetia.fire.protobuf.MessageMomentDescriptor;
import com.landetia.fire.protobuf.MessageRayConfig;
import com.landetia.fire.protobuf.MessageSweepConfig;
import com.landetia.fire.protobuf.MessageVolumeConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DumbVolume implements Serializable {
    /**
     * ID to RangeMask
     */
    public Map<UUID, ComponentStepScale.StepScale> rangeMaskMap = new HashMap<>();
    public Map<UUID, MessageMomentDescriptor.MomentDescriptor> momentDescMap = new HashMap<>();
    public Map<UUID, MessageDataScale.DataScale> dataScaleMap = new HashMap<>();
    public Map<UUID, MessageRayConfig.RayConfig> rayConfigMap = new HashMap<>();
    public Map<UUID, MessageSweepConfig.SweepConfig> sweepConfigMap = new HashMap<>();
    public Map<UUID, MessageVolumeConfig.VolumeConfig> volumeConfigMap = new HashMap<>();
    /**
     * Meant as a key into volumeConfigMap, but the class does not check that the map holds it.
     */
    public UUID volumeConfigId;
    public List<DumbSweep> sweeps = new ArrayList<>();
    public ComponentLocation.Location location;
}
