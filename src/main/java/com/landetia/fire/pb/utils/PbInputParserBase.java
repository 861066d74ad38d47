/*
 * Collects the radar messages from payload lists into maps, one map per kind of message, each
 * keyed by that message's UUID, and then checks that the collected set is complete and consistent.
 * parsePayloadList sends each payload to a handler chosen by its type. The header and end handlers
 * also unpack the child messages they embed, so a volume header yields sweep headers and ray
 * headers, and a volume end yields sweep ends and ray ends. References between kinds are resolved
 * by map lookups, so validateAll belongs after every payload list has been parsed. The maps are
 * protected, so subclasses share this state.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.ComponentPulseSequence;
import com.landetia.fire.protobuf.ComponentStepScale;
import com.landetia.fire.protobuf.ComponentUuid;
import com.landetia.fire.protobuf.MessageDataScale;
import com.landetia.fire.protobuf.MessageMomentDescriptor;
import com.landetia.fire.protobuf.MessageMomentSweepData;
import com.landetia.fire.protobuf.MessageRadar;
import com.landetia.fire.protobuf.MessageRangeMask;
import com.landetia.fire.protobuf.MessageRayConfig;
import com.landetia.fire.protobuf.MessageRayEnd;
import com.landetia.fire.protobuf.MessageRayHeader;
import com.landetia.fire.protobuf.MessageSweepConfig;
import com.landetia.fire.protobuf.MessageSweepEnd;
import com.landetia.fire.protobuf.MessageSweepHeader;
import com.landetia.fire.protobuf.MessageVolumeConfig;
import com.landetia.fire.protobuf.MessageVolumeEnd;
import com.landetia.fire.protobuf.MessageVolumeHeader;
import com.landetia.fire.protobuf.WrRawData;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public abstract class PbInputParserBase {
    
    /**
     * Each map keeps one message per UUID: every handler uses put, so a later message with the
     * same UUID replaces the earlier one.
     */
    protected HashMap<UUID, MessageRadar.Radar> radars = new HashMap<>();
    
    protected HashMap<UUID, MessageVolumeConfig.VolumeConfig> volumeConfigs = new HashMap<>();
    protected HashMap<UUID, MessageVolumeHeader.VolumeHeader> volumeHeaders = new HashMap<>();
    protected HashMap<UUID, MessageVolumeEnd.VolumeEnd> volumeEnds = new HashMap<>();

    protected HashMap<UUID, MessageSweepConfig.SweepConfig> sweepConfigs = new HashMap<>();
    protected HashMap<UUID, MessageSweepHeader.SweepHeader> sweepHeaders = new HashMap<>();
    protected HashMap<UUID, MessageSweepEnd.SweepEnd> sweepEnds = new HashMap<>();
    
    protected HashMap<UUID, MessageRangeMask.RangeMask> rangeMasks = new HashMap<>();
    protected HashMap<UUID, MessageDataScale.DataScale> dataScales = new HashMap<>();
    protected HashMap<UUID, MessageMomentDescriptor.MomentDescriptor> momentDescriptors = new HashMap<>();
    
    protected HashMap<UUID, MessageRayConfig.RayConfig> rayConfigs = new HashMap<>();
    protected HashMap<UUID, MessageRayHeader.RayHeader> rayHeaders = new HashMap<>();
    protected HashMap<UUID, MessageRayEnd.RayEnd> rayEnds = new HashMap<>();

    /**
     * Sweep data is not keyed by UUID here, so it is kept as a list in arrival order and repeated
     * items are all kept.
     */
    protected ArrayList<MessageMomentSweepData.MomentSweepData> momentSweepDatas = new ArrayList<>();
    
    /**
     * Payloads are handled in list order, but no handler looks anything up, so their order inside
     * a list does not change what is stored. A type with no case throws IllegalArgumentException
     * and stops the loop, and the payloads before it stay stored.
     */
    protected void parsePayloadList(WrRawData.PayloadList payloadList) {
        for (WrRawData.Payload p : payloadList.getPayloadList()) {
            switch (p.getType()) {
            case RADAR:
                handleRadar(p.getRadar());
                break;

            case SWEEP_HEADER:
                handleSweepHeader(p.getSweepHeader());
                break;

            case RAY_HEADER:
                handleRayHeader(p.getRayHeader());
                break;

            case RANGE_MASK:
                handleRangeMask(p.getRangeMask());
                break;

            case MOMENT_DESCRIPTOR:
                handleMomentDescriptor(p.getMomentDescriptor());
                break;

            case RAY_CONFIG:
                handleRayConfig(p.getRayConfig());
                break;

            case RAY_END:
                handleRayEnd(p.getRayEnd());
                break;

            case SWEEP_CONFIG:
                handleSweepConfig(p.getSweepConfig());
                break;

            case SWEEP_END:
                handleSweepEnd(p.getSweepEnd());
                break;

            case VOLUME_CONFIG:
                handleVolumeConfig(p.getVolumeConfig());
                break;

            case VOLUME_HEADER:
                handleVolumeHeader(p.getVolumeHeader());
                break;

            case DATA_SCALE:
                handleDataScale(p.getDataScale());
                break;

            case MOMENT_SWEEP_DATA:
                handleMomentSweepData(p.getMomentSweepData());
                break;

            case VOLUME_END:
                handleVolumeEnd(p.getVolumeEnd());
                break;
            
            default:
                throw new IllegalArgumentException("Unhandled payload type: " + p.getType().name());
            }
        }
    }

    /**
     * The end time is checked before the put. Each nested sweep end then goes through
     * handleSweepEnd, which also stores that sweep's ray ends, so one volume end fills three maps.
     */
    private void handleVolumeEnd(MessageVolumeEnd.VolumeEnd volumeEnd) {
        ValidatorUtils.validateTrue(volumeEnd.hasEndTime(), "No end time for volume end");
        volumeEnds.put(PbParsingUtils.toUUID(volumeEnd.getUuid()), volumeEnd);
        for (MessageSweepEnd.SweepEnd se : volumeEnd.getSweepEndList()) {
            handleSweepEnd(se);
        }
    }

    private void handleMomentSweepData(MessageMomentSweepData.MomentSweepData momentSweepData) {
        momentSweepDatas.add(momentSweepData);
    }

    private void handleRayEnd(MessageRayEnd.RayEnd rayEnd) {
        ValidatorUtils.validateTrue(rayEnd.hasEndTime(), "No end time for ray end");
        rayEnds.put(PbParsingUtils.toUUID(rayEnd.getUuid()), rayEnd);
    }

    private void handleSweepEnd(MessageSweepEnd.SweepEnd sweepEnd) {
        ValidatorUtils.validateTrue(sweepEnd.hasEndTime(), "No end time for sweep end");
        sweepEnds.put(PbParsingUtils.toUUID(sweepEnd.getUuid()), sweepEnd);
        // Nested ray ends are put under their own UUIDs directly rather than passed to
        // handleRayEnd.
        for (MessageRayEnd.RayEnd rh : sweepEnd.getRayEndList()) {
            rayEnds.put(PbParsingUtils.toUUID(rh.getUuid()), rh);
        }
    }

    private void handleRayHeader(MessageRayHeader.RayHeader rayHeader) {
        ValidatorUtils.validateTrue(rayHeader.hasStartTime(), "No start time for ray header");
        rayHeaders.put(PbParsingUtils.toUUID(rayHeader.getUuid()), rayHeader);
    }

    /**
     * The sweep header is stored before its ray headers. Each embedded ray header is rebuilt with
     * sweepRef set to this sweep's UUID, so validateRayHeaders can find its parent in
     * sweepHeaders. The stored sweep header itself still holds the ray headers as they arrived.
     */
    private void handleSweepHeader(MessageSweepHeader.SweepHeader sweepHeader) {
        ValidatorUtils.validateTrue(sweepHeader.hasStartTime(), "No start time for sweep header");
        sweepHeaders.put(PbParsingUtils.toUUID(sweepHeader.getUuid()), sweepHeader);
        for (MessageRayHeader.RayHeader rh : sweepHeader.getRayHeaderList()) {
            handleRayHeader(rh.toBuilder().setSweepRef(sweepHeader.getUuid()).build());
        }
    }

    private void handleDataScale(MessageDataScale.DataScale dataScale) {
        dataScales.put(PbParsingUtils.toUUID(dataScale.getUuid()), dataScale);
        
    }

    private void handleRadar(MessageRadar.Radar radar) {
        radars.put(PbParsingUtils.toUUID(radar.getUuid()), radar);
    }

    private void handleRangeMask(MessageRangeMask.RangeMask rangeMask) {
        rangeMasks.put(PbParsingUtils.toUUID(rangeMask.getUuid()), rangeMask);
    }

    private void handleMomentDescriptor(MessageMomentDescriptor.MomentDescriptor momentDescriptor) {
        momentDescriptors.put(PbParsingUtils.toUUID(momentDescriptor.getUuid()), momentDescriptor);
    }

    private void handleRayConfig(MessageRayConfig.RayConfig rayConfig) {
        rayConfigs.put(PbParsingUtils.toUUID(rayConfig.getUuid()), rayConfig);
    }

    private void handleSweepConfig(MessageSweepConfig.SweepConfig sweepConfig) {
        sweepConfigs.put(PbParsingUtils.toUUID(sweepConfig.getUuid()), sweepConfig);
    }

    private void handleVolumeConfig(MessageVolumeConfig.VolumeConfig volumeConfig) {
        volumeConfigs.put(PbParsingUtils.toUUID(volumeConfig.getUuid()), volumeConfig);
    }

    /**
     * Each embedded sweep header is rebuilt with volumeRef set to this volume's UUID and passed to
     * handleSweepHeader, so one volume header fills the volume, sweep and ray header maps. The
     * volume header's own start time is checked only later, in validateVolumeHeaders.
     */
    private void handleVolumeHeader(MessageVolumeHeader.VolumeHeader volumeHeader) {
        volumeHeaders.put(PbParsingUtils.toUUID(volumeHeader.getUuid()), volumeHeader);
        for(MessageSweepHeader.SweepHeader sh : volumeHeader.getSweepHeaderList()) {
            handleSweepHeader(sh.toBuilder().setVolumeRef(volumeHeader.getUuid()).build());
        }
    }

    /**
     * Call this only after all parsing is done, because each check looks up references in maps
     * that later payloads could still fill.
     */
    protected void validateAll() {
        for(MessageMomentDescriptor.MomentDescriptor md : momentDescriptors.values()) {
            PbValidators.validateMomentDescriptor(md);
        }
        validateVolumeConfigs();
        validateVolumeHeaders();
        validateSweepConfigs();
        validateSweepHeaders();
        validateRayConfigs();
        validateRayHeaders();
        validateMomentSweepDatas();
        
        for(MessageRangeMask.RangeMask rangeMask : rangeMasks.values()) {
            PbValidators.validateRangeMask(rangeMask);
        }
        
    }

    /**
     * Only checks that each reference and the data are present; it does not look up whether the
     * referenced sweep or moment descriptor exists.
     */
    private void validateMomentSweepDatas() {
        for(MessageMomentSweepData.MomentSweepData momentSweepData : momentSweepDatas) {
            ValidatorUtils.validateTrue(momentSweepData.hasSweepRef(), "sweep not defined");
            ValidatorUtils.validateTrue(momentSweepData.hasMomentDescriptorRef(), "moment descriptor not defined");
            ValidatorUtils.validateTrue(momentSweepData.hasData(), "data not defined");
        }
    }

    /**
     * A ray header must point to a stored sweep header and a stored ray config. Ray headers that
     * came embedded in a sweep header meet the first rule through the sweepRef set in
     * handleSweepHeader; standalone RAY_HEADER payloads must carry their own.
     */
    private void validateRayHeaders() {
        for(MessageRayHeader.RayHeader rayHeader : rayHeaders.values()) {
            ValidatorUtils.validateTrue(sweepHeaders.containsKey(PbParsingUtils.toUUID(rayHeader.getSweepRef())),
                    "No sweep header exists with UUID " + PbParsingUtils.toUUID(rayHeader.getSweepRef()));
            ValidatorUtils.validateTrue(rayConfigs.containsKey(PbParsingUtils.toUUID(rayHeader.getRayConfigRef())),
                    "No ray config exists with UUID " + PbParsingUtils.toUUID(rayHeader.getRayConfigRef()));
            ValidatorUtils.validateTrue(rayHeader.hasAzRange(), "az range not defined");
            ValidatorUtils.validateTrue(rayHeader.hasElRange(), "el range not defined");
            ValidatorUtils.validateTrue(rayHeader.hasStartTime(), "start time not defined");
        }
        
    }

    /**
     * Besides the presence checks, a config needs a positive pulse count (a count of 0 fails) and
     * at least one moment descriptor reference. Those references are not looked up in
     * momentDescriptors.
     */
    private void validateRayConfigs() {
        for(MessageRayConfig.RayConfig rayConfig: rayConfigs.values()) {
            ValidatorUtils.validateTrue(rayConfig.hasUnambVelocity(), "unamb velocity not defined");
            ValidatorUtils.validateTrue(rayConfig.hasUnambRange(), "unamb range not defined");
            ValidatorUtils.validateTrue(rayConfig.hasPulseSequence(), "pulse sequence not defined");
            ComponentPulseSequence.PulseSequence ps = rayConfig.getPulseSequence();
            validatePulseSequence(ps);
            ValidatorUtils.validateTrue(rayConfig.hasPulseCount(), "In ray config, pulses per ray not defined");
            ValidatorUtils.validateTrue(rayConfig.getPulseCount() > 0, "In ray config, should have at least one pulse");
            ValidatorUtils.validateTrue(rayConfig.getMomentDescriptorRefCount() > 0, "In ray config, should have at least one moment descriptor ref");

        }
    }
    
    /**
     * A PRF or PRT sequence needs at least one entry in the matching list. A staggered sequence
     * always throws RuntimeException, and any other type passes once the type check is done.
     */
    private void validatePulseSequence(ComponentPulseSequence.PulseSequence ps) {
        ValidatorUtils.validateTrue(ps.hasType(), "type not defined");
        if(ps.getType() == ComponentPulseSequence.PulseSequence.PulseSequenceType.PRF) {
            ValidatorUtils.validateTrue(ps.getPrfCount() > 0, "should have at least one PRF");
        } else if(ps.getType() == ComponentPulseSequence.PulseSequence.PulseSequenceType.PRT) {
            ValidatorUtils.validateTrue(ps.getPrtCount() > 0, "should have at least one PRT");
        } else if(ps.getType() == ComponentPulseSequence.PulseSequence.PulseSequenceType.STAGGERED) {
            throw new RuntimeException("no validation mechanism for staggered pulse sequences");
        }
    }

    /**
     * Each sweep header must reference a stored sweep config and must itself embed at least one
     * ray header. A header whose rays all arrived as separate payloads therefore fails the last
     * check.
     */
    private void validateSweepHeaders() {
        for (MessageSweepHeader.SweepHeader sweepHeader : sweepHeaders.values()) {
            ValidatorUtils.validateTrue(sweepConfigs.containsKey(PbParsingUtils.toUUID(sweepHeader.getSweepConfigRef())), 
                    "sweep config missing by UUID " + PbParsingUtils.toUUID(sweepHeader.getSweepConfigRef()).toString());
            ValidatorUtils.validateTrue(sweepHeader.hasStartTime(), "start time not defined");
            ValidatorUtils.validateTrue(sweepHeader.getRayHeaderCount() > 0, "no ray headers");
        }
    }

    /**
     * Every ray config reference must resolve in rayConfigs, and the sector must set both count
     * and step.
     */
    private void validateSweepConfigs() {
        for(MessageSweepConfig.SweepConfig sweepConfig : sweepConfigs.values()) {
            ValidatorUtils.validateTrue(sweepConfig.hasType(), "no type defined");
            ValidatorUtils.validateTrue(sweepConfig.hasSector(), "no sector defined");
            ValidatorUtils.validateTrue(sweepConfig.getRayConfigRefCount()>0, "no ray configs");
            for(ComponentUuid.UUID uuid: sweepConfig.getRayConfigRefList()) {
                ValidatorUtils.validateTrue(rayConfigs.containsKey(PbParsingUtils.toUUID(uuid)), "no ray config by UUID " + PbParsingUtils.toUUID(uuid));
            }
            ComponentStepScale.StepScale scale = sweepConfig.getSector();
            validateStepScale(scale);
        }
    }

    private void validateStepScale(ComponentStepScale.StepScale scale) {
        ValidatorUtils.validateTrue(scale.hasCount(), "count not defined");
        ValidatorUtils.validateTrue(scale.hasStep(), "step not defined");
    }
    
    /**
     * A volume header must resolve both its volume config and its radar, which may come from any
     * payload list parsed before validation.
     */
    private void validateVolumeHeaders() {
        for(MessageVolumeHeader.VolumeHeader volumeHeader : volumeHeaders.values()) {
            ValidatorUtils.validateTrue(volumeConfigs.containsKey(PbParsingUtils.toUUID(volumeHeader.getVolumeConfigRef())), "no volume config by UUID " + PbParsingUtils.toUUID(volumeHeader.getVolumeConfigRef()));
            ValidatorUtils.validateTrue(radars.containsKey(PbParsingUtils.toUUID(volumeHeader.getRadarRef())), "no radar by UUID " + PbParsingUtils.toUUID(volumeHeader.getRadarRef()));
            ValidatorUtils.validateTrue(volumeHeader.hasStartTime(), "start time not defined");
        }
    }
    
    private void validateVolumeConfigs() {
        for(MessageVolumeConfig.VolumeConfig volumeConfig : volumeConfigs.values()) {
            // Sweep config references and fixed angles must both be non-empty and equal in number,
            // so 3 references with 2 angles fails. Each reference must then resolve in
            // sweepConfigs.
            ValidatorUtils.validateTrue(volumeConfig.getSweepConfigRefCount() > 0, "should have at least one sweep config");
            ValidatorUtils.validateTrue(volumeConfig.getFixedAngleCount() > 0, "should have at least one fixed angle");
            ValidatorUtils.validateTrue(volumeConfig.getSweepConfigRefCount() == volumeConfig.getFixedAngleCount(), 
                    "should have matching number of sweep configs and fixed angles");
            for(ComponentUuid.UUID uuid : volumeConfig.getSweepConfigRefList()) {
                ValidatorUtils.validateTrue(sweepConfigs.containsKey(PbParsingUtils.toUUID(uuid)), "no sweep config by UUID " + PbParsingUtils.toUUID(uuid));
            }

        }
    }

}
