/*
 * Converts a protobuf volume message into immutable Data-Manager configuration objects. extract
 * builds the volume record and hands the sweep list to extractSweepConfigurations, which groups
 * sweeps by minor task id and then by sweep index. Each sweep goes through
 * extractSweepConfiguration, which descends into ray config, pulse sequence, moment descriptors,
 * range masks and data scales, each converted by a small builder-based helper. Protobuf enums are
 * translated by switch methods to the same-named Data-Manager constant, and each throws a
 * RuntimeException for any constant it does not list, so one unmapped value aborts the whole
 * extraction. The class holds no state, and every call builds new objects.
 */
package com.landetia.fire.datamanager.util;

import com.landetia.fire.datamanager.dto.DMDataDescriptor;
import com.landetia.fire.datamanager.dto.DMDataScale;
import com.landetia.fire.datamanager.dto.DMLinearDataScale;
import com.landetia.fire.datamanager.dto.DMLinearRangeMask;
import com.landetia.fire.datamanager.dto.DMMomentDescriptor;
import com.landetia.fire.datamanager.dto.DMPolarizationType;
import com.landetia.fire.datamanager.dto.DMPulseDefinition;
import com.landetia.fire.datamanager.dto.DMPulseSequence;
import com.landetia.fire.datamanager.dto.DMPulseSequenceType;
import com.landetia.fire.datamanager.dto.DMRayConfig;
import com.landetia.fire.datamanager.dto.DMStaggeredPrt;
import com.landetia.fire.datamanager.dto.DMStepScale;
import com.landetia.fire.datamanager.dto.DMSweepConfiguration;
import com.landetia.fire.datamanager.dto.DMSweepType;
import com.landetia.fire.datamanager.dto.DMVolumeConfiguration;
import com.landetia.fire.datamanager.dto.ImmutableDMDataDescriptor;
import com.landetia.fire.datamanager.dto.ImmutableDMLinearDataScale;
import com.landetia.fire.datamanager.dto.ImmutableDMLinearRangeMask;
import com.landetia.fire.datamanager.dto.ImmutableDMMomentDescriptor;
import com.landetia.fire.datamanager.dto.ImmutableDMPulseDefinition;
import com.landetia.fire.datamanager.dto.ImmutableDMPulseSequence;
import com.landetia.fire.datamanager.dto.ImmutableDMRayConfig;
import com.landetia.fire.datamanager.dto.ImmutableDMStaggeredPrt;
import com.landetia.fire.datamanager.dto.ImmutableDMStepScale;
import com.landetia.fire.datamanager.dto.ImmutableDMSweepConfiguration;
import com.landetia.fire.datamanager.dto.ImmutableDMVolumeConfiguration;
import com.landetia.fire.protobuf.input.CompDataDescriptor;
import com.landetia.fire.protobuf.input.CompDataScale;
import com.landetia.fire.protobuf.input.CompLinearDataScale;
import com.landetia.fire.protobuf.input.CompMomentDescriptor;
import com.landetia.fire.protobuf.input.CompPulseDefinition;
import com.landetia.fire.protobuf.input.CompPulseSequence;
import com.landetia.fire.protobuf.input.CompRangeMask;
import com.landetia.fire.protobuf.input.CompRayConfig;
import com.landetia.fire.protobuf.input.CompStepScale;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.protobuf.input.CompSweepConfig;
import com.landetia.fire.protobuf.input.CompSweepMoment;
import com.landetia.fire.protobuf.input.MessageVolume;

import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Holds only static conversion methods. The public entry points (extract,
 * extractSweepConfiguration, extractRayConfig, extractMomentDescriptor) can be called on their own
 * for partial messages.
 */
public class VolumeConfigurationExtractor {
    /**
     * minorTaskCardinality is read from the first sweep only, so the volume must contain at least
     * one sweep; with an empty sweep list the indexed lookup fails before anything is built.
     */
    public static DMVolumeConfiguration extract(final MessageVolume.Volume volume) {
        return ImmutableDMVolumeConfiguration.builder()
                .name(volume.getName())
                .sweepConfigurations(extractSweepConfigurations(volume.getSweepList()))
                .minorTaskCardinality(volume.getSweep(0).getMinorTaskCardinality())
                .build();
    }

    /**
     * Builds a two-level sorted map: outer key is the minor task id, inner key is the sweep index,
     * both ascending. For example, sweeps (task 2, index 0), (task 1, index 1), (task 1, index 0)
     * give {1: {0, 1}, 2: {0}}, whatever order they arrive in.
     */
    private static TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> extractSweepConfigurations(final List<CompSweep.Sweep> sweepList) {
        TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> result = new TreeMap<>();
        for (CompSweep.Sweep sweep : sweepList) {
            int minorTaskId = sweep.getMinorTaskId();
            // The inner map for a task id is created the first time that id is seen, so the get
            // below never returns null.
            if (!result.containsKey(minorTaskId)) {
                result.put(minorTaskId, new TreeMap<>());
            }
            // If two sweeps share both task id and index, the later one in the list replaces the
            // earlier one.
            result.get(minorTaskId).put(sweep.getIndex(), extractSweepConfiguration(sweep));
        }
        return result;
    }

    /**
     * The sweep config supplies angle (its fixed angle), sweep type, ray config and sector, and
     * the sector becomes the step scale. Moment descriptors come from the sweep's own moment list,
     * separate from the descriptors inside the ray config. From each sweep moment only its moment
     * descriptor is kept.
     */
    public static DMSweepConfiguration extractSweepConfiguration(final CompSweep.Sweep sweep) {
        return ImmutableDMSweepConfiguration.builder()
                .index(sweep.getIndex())
                .angle(sweep.getSweepConfig().getFixedAngle())
                .sweepType(matchSweepType(sweep.getSweepConfig().getType()))
                .rayConfig(extractRayConfig(sweep.getSweepConfig().getRayConfig()))
                .stepScale(extractStepScale(sweep.getSweepConfig().getSector()))
                .momentDescriptors(extractMomentDescriptorsFromSweepMoments(sweep.getSweepMomentList()))
                .minorTaskId(sweep.getMinorTaskId())
                .build();
    }

    /**
     * Copies start, step and count unchanged. Used both for a sweep's sector and for each entry of
     * a range mask.
     */
    private static DMStepScale extractStepScale(final CompStepScale.StepScale sector) {
        return ImmutableDMStepScale.builder()
                .start(sector.getStart())
                .step(sector.getStep())
                .count(sector.getCount())
                .build();
    }

    /**
     * Only PPI, POINTING, RHI and MANUAL are accepted. Any other constant reaches the default
     * branch.
     */
    private static DMSweepType matchSweepType(final CompSweepConfig.SweepConfig.SweepType type) {
        switch (type) {
            case PPI:
                return DMSweepType.PPI;
            case POINTING:
                return DMSweepType.POINTING;
            case RHI:
                return DMSweepType.RHI;
            case MANUAL:
                return DMSweepType.MANUAL;
            default :
                // The exception message carries the protobuf constant's name, so the failing value
                // shows up in logs.
                throw new RuntimeException("Could not map protobuf DTO sweep type to Data-Manager sweep type: " + type.name());
        }
    }

    /**
     * The velocity and range fields are renamed to their unambiguous forms. The three nested lists
     * keep the message's order, and an empty list gives an empty list.
     */
    public static DMRayConfig extractRayConfig(final CompRayConfig.RayConfig rayConfig) {
        return ImmutableDMRayConfig.builder()
                .unambiguousVelocity(rayConfig.getUnambVelocity())
                .unambiguousRange(rayConfig.getUnambRange())
                .pulseSequence(extractPulseSequence(rayConfig.getPulseSequence()))
                .momentDescriptors(extractMomentDescriptors(rayConfig.getMomentDescriptorList()))
                .pulseCount(rayConfig.getPulseCount())
                .pulseDefinitions(extractPulseDefinitions(rayConfig.getPulseDefinitionList()))
                .build();
    }

    /**
     * The PRF and PRT lists are handed to the builder as received. The sequence type is mapped
     * first, so an unknown type throws before any list is read.
     */
    private static DMPulseSequence extractPulseSequence(final CompPulseSequence.PulseSequence pulseSequence) {
        ImmutableDMPulseSequence.Builder builder = ImmutableDMPulseSequence.builder()
                .type(matchPulseSequenceType(pulseSequence.getType()))
                .prf(pulseSequence.getPrfList())
                .prt(pulseSequence.getPrtList());

        CompPulseSequence.StaggeredPRT sprt = pulseSequence.getSprt();
        // A protobuf getter for an unset sub-message returns a default instance rather than null.
        // These checks attach a staggered PRT only when the message is fully initialized and both
        // type and prt are present; otherwise the builder's staggeredPrt is left unset.
        if (sprt.isInitialized() && sprt.hasType() && sprt.hasPrt()) {
            builder.staggeredPrt(extractStaggeredPrt(sprt));
        }
        return builder.build();
    }

    /**
     * Copies prt and type directly; unlike the other type fields, this type is not passed through
     * an enum mapping.
     */
    private static DMStaggeredPrt extractStaggeredPrt(final CompPulseSequence.StaggeredPRT sprt) {
        return ImmutableDMStaggeredPrt.builder()
                .prt(sprt.getPrt())
                .type(sprt.getType())
                .build();
    }

    /**
     * Accepts PRF, PRT and STAGGERED. Any other constant throws.
     */
    private static DMPulseSequenceType matchPulseSequenceType(final CompPulseSequence.PulseSequence.PulseSequenceType type) {
        switch (type) {
            case PRF:
                return DMPulseSequenceType.PRF;
            case PRT:
                return DMPulseSequenceType.PRT;
            case STAGGERED:
                return DMPulseSequenceType.STAGGERED;
            default :
                throw new RuntimeException("Could not map protobuf DTO pulse sequence type to Data-Manager pulse sequence type: " + type.name());
        }
    }

    /**
     * Converts each descriptor in message order.
     */
    private static List<DMMomentDescriptor> extractMomentDescriptors(final List<CompMomentDescriptor.MomentDescriptor> momentDescriptorList) {
        return momentDescriptorList.stream()
                .map(md -> extractMomentDescriptor(md))
                .collect(Collectors.toList());
    }

    /**
     * Unwraps each sweep moment to its moment descriptor before converting, so both descriptor
     * lists share the same conversion path.
     */
    private static List<DMMomentDescriptor> extractMomentDescriptorsFromSweepMoments(final List<CompSweepMoment.SweepMoment> sweepMoments) {
        return sweepMoments.stream()
                .map(sm -> extractMomentDescriptor(sm.getMomentDescriptor()))
                .collect(Collectors.toList());
    }

    /**
     * Combines the converted data descriptor with the range mask. An unsupported data type, unit
     * or scale inside the descriptor throws from here.
     */
    public static DMMomentDescriptor extractMomentDescriptor(final CompMomentDescriptor.MomentDescriptor md) {
        return ImmutableDMMomentDescriptor.builder()
                .dataDescriptor(extractDataDescriptor(md.getDataDescriptor()))
                .rangeMask(extractRangeMask(md.getRangeMask()))
                .build();
    }

    /**
     * Every range in the mask becomes a step scale, kept in message order.
     */
    private static DMLinearRangeMask extractRangeMask(final CompRangeMask.RangeMask rangeMask) {
        return ImmutableDMLinearRangeMask.builder()
                .ranges(extractStepScales(rangeMask.getRangeList()))
                .build();
    }

    /**
     * Applies extractStepScale to each element, keeping order.
     */
    private static List<DMStepScale> extractStepScales(final List<CompStepScale.StepScale> stepScales) {
        return stepScales.stream()
                .map(ss -> extractStepScale(ss))
                .collect(Collectors.toList());
    }

    /**
     * The label is copied. Data type and unit are mapped by name, and the scale is dispatched on
     * its declared type.
     */
    private static DMDataDescriptor extractDataDescriptor(final CompDataDescriptor.DataDescriptor dataDescriptor) {
        return ImmutableDMDataDescriptor.builder()
                .label(dataDescriptor.getLabel())
                .dataType(matchDataType(dataDescriptor.getDataType()))
                .dataUnit(matchDataUnit(dataDescriptor.getDataUnit()))
                .dataScale(extractDataScale(dataDescriptor.getScale()))
                .build();
    }

    /**
     * Only LINEAR scales are supported. A descriptor declaring any other scale type makes the
     * whole extraction fail with the unsupported scale's name.
     */
    private static DMDataScale extractDataScale(final CompDataScale.DataScale scale) {
        switch (scale.getType()) {
            case LINEAR:
                // Only the linear sub-message is read for this type. Other scale sub-messages
                // present in the message are ignored.
                return extractLinearDataScale(scale.getLinearScale());
            default :
                throw new RuntimeException("Unsupported data scale: " + scale.getType().name());
        }
    }

    /**
     * Copies all six linear scale fields unchanged: thresholds, offset, step and value bounds.
     */
    private static DMLinearDataScale extractLinearDataScale(final CompLinearDataScale.LinearDataScale linearScale) {
        return ImmutableDMLinearDataScale.builder()
                .underThreshold(linearScale.getUnderThreshold())
                .notScanned(linearScale.getNotScanned())
                .offset(linearScale.getOffset())
                .step(linearScale.getStep())
                .minValue(linearScale.getMinValue())
                .maxValue(linearScale.getMaxValue())
                .build();
    }

    /**
     * Converts each pulse definition in message order.
     */
    private static List<DMPulseDefinition> extractPulseDefinitions(final List<CompPulseDefinition.PulseDefinition> pulseDefinitionList) {
        return pulseDefinitionList.stream()
                .map(pd -> extractPulseDefinition(pd))
                .collect(Collectors.toList());
    }

    /**
     * Both polarizations are wrapped with Optional.of, so they are always present on the result.
     * Even UNKNOWN becomes a present UNKNOWN value, never an empty Optional.
     */
    private static DMPulseDefinition extractPulseDefinition(final CompPulseDefinition.PulseDefinition pd) {
        return ImmutableDMPulseDefinition.builder()
                .pulseWidth(pd.getPulseWidth())
                .rfFrequency(pd.getRfFrequency())
                .txPolarization(Optional.of(matchPolarizationType(pd.getTxPolarization())))
                .rxPolarization(Optional.of(matchPolarizationType(pd.getRxPolarization())))
                .build();
    }

    /**
     * Each listed protobuf unit maps to the Data-Manager unit of the same name. A unit added to
     * the protobuf enum without a matching case here throws at runtime.
     */
    private static DMDataDescriptor.DMDataUnit matchDataUnit(final CompDataDescriptor.DataDescriptor.DataUnit dataUnit) {
        switch (dataUnit) {
            case CUSTOM_UNIT:
                return DMDataDescriptor.DMDataUnit.CUSTOM_UNIT;
            case KILOMETERS:
                return DMDataDescriptor.DMDataUnit.KILOMETERS;
            case DEGREES_PER_KILOMETER:
                return DMDataDescriptor.DMDataUnit.DEGREES_PER_KILOMETER;
            case MILLIMETERS:
                return DMDataDescriptor.DMDataUnit.MILLIMETERS;
            case MILLIMETERS_PER_KILOMETER:
                return DMDataDescriptor.DMDataUnit.MILLIMETERS_PER_KILOMETER;
            case DBZ_TIMES_KM:
                return DMDataDescriptor.DMDataUnit.DBZ_TIMES_KM;
            case MILLIMETERS_PER_HOUR:
                return DMDataDescriptor.DMDataUnit.MILLIMETERS_PER_HOUR;
            case CORRELATION_COEFFICIENT:
                return DMDataDescriptor.DMDataUnit.CORRELATION_COEFFICIENT;
            case DBZ:
                return DMDataDescriptor.DMDataUnit.DBZ;
            case METERS_PER_SECOND_PER_KILOMETER:
                return DMDataDescriptor.DMDataUnit.METERS_PER_SECOND_PER_KILOMETER;
            case METERS_PER_SECOND:
                return DMDataDescriptor.DMDataUnit.METERS_PER_SECOND;
            case DB:
                return DMDataDescriptor.DMDataUnit.DB;
            case DEGREES:
                return DMDataDescriptor.DMDataUnit.DEGREES;
            case DEGREES_PER_METER:
                return DMDataDescriptor.DMDataUnit.DEGREES_PER_METER;
            case RATIO:
                return DMDataDescriptor.DMDataUnit.RATIO;
            case HCLASS:
                return DMDataDescriptor.DMDataUnit.HCLASS;
            case SQI:
                return DMDataDescriptor.DMDataUnit.SQI;
            default :
                throw new RuntimeException("Could not match protobuf DTO data unit to Data-Manager data unit: " + dataUnit.name());
        }
    }

    /**
     * Maps each listed protobuf data type to the same-named Data-Manager type. As with units, a
     * new protobuf constant needs a case here or extraction of any descriptor using it fails.
     */
    private static DMDataDescriptor.DMDataType matchDataType(final CompDataDescriptor.DataDescriptor.DataType dataType) {
        switch (dataType) {
            case CUSTOM_TYPE:
                return DMDataDescriptor.DMDataType.CUSTOM_TYPE;
            case REFLECTIVITY:
                return DMDataDescriptor.DMDataType.REFLECTIVITY;
            case RADIAL_VELOCITY:
                return DMDataDescriptor.DMDataType.RADIAL_VELOCITY;
            case UNFOLDED_RADIAL_VELOCITY:
                return DMDataDescriptor.DMDataType.UNFOLDED_RADIAL_VELOCITY;
            case WIND_SHEAR:
                return DMDataDescriptor.DMDataType.WIND_SHEAR;
            case SPECTRAL_WIDTH:
                return DMDataDescriptor.DMDataType.SPECTRAL_WIDTH;
            case VERTICALLY_INTEGRATED_LIQUID:
                return DMDataDescriptor.DMDataType.VERTICALLY_INTEGRATED_LIQUID;
            case VERTICALLY_INTEGRATED_LIQUID_DENSITY:
                return DMDataDescriptor.DMDataType.VERTICALLY_INTEGRATED_LIQUID_DENSITY;
            case VERTICALLY_INTEGRATED_REFLECTIVITY:
                return DMDataDescriptor.DMDataType.VERTICALLY_INTEGRATED_REFLECTIVITY;
            case HEIGHT:
                return DMDataDescriptor.DMDataType.HEIGHT;
            case CORRELATION:
                return DMDataDescriptor.DMDataType.CORRELATION;
            case KDP:
                return DMDataDescriptor.DMDataType.KDP;
            case ZDR:
                return DMDataDescriptor.DMDataType.ZDR;
            case PHI:
                return DMDataDescriptor.DMDataType.PHI;
            case LDR:
                return DMDataDescriptor.DMDataType.LDR;
            case RAINFALL_RATE:
                return DMDataDescriptor.DMDataType.RAINFALL_RATE;
            case SIGNAL_QUALITY_INDEX:
                return DMDataDescriptor.DMDataType.SIGNAL_QUALITY_INDEX;
            case SIGNAL_TO_NOISE_RATIO:
                return DMDataDescriptor.DMDataType.SIGNAL_TO_NOISE_RATIO;
            case HORIZONTAL_WIND_DIRECTION:
                return DMDataDescriptor.DMDataType.HORIZONTAL_WIND_DIRECTION;
            case VERTICAL_VELOCITY:
                return DMDataDescriptor.DMDataType.VERTICAL_VELOCITY;
            case HORIZONTAL_VELOCITY:
                return DMDataDescriptor.DMDataType.HORIZONTAL_VELOCITY;
            case HYDRO_CLASS:
                return DMDataDescriptor.DMDataType.HYDRO_CLASS;
            case AXIS_OF_DILATATION:
                return DMDataDescriptor.DMDataType.AXIS_OF_DILATATION;
            case DEFORMATION:
                return DMDataDescriptor.DMDataType.DEFORMATION;
            case DIVERGENCE:
                return DMDataDescriptor.DMDataType.DIVERGENCE;
            case FLOATING_LIQUID:
                return DMDataDescriptor.DMDataType.FLOATING_LIQUID;
            case TIME:
                return DMDataDescriptor.DMDataType.TIME;
            case PMI:
                return DMDataDescriptor.DMDataType.PMI;
            case LOG:
                return DMDataDescriptor.DMDataType.LOG;
            case CSR:
                return DMDataDescriptor.DMDataType.CSR;
            case XCOR:
                return DMDataDescriptor.DMDataType.XCOR;
            case AH:
                return DMDataDescriptor.DMDataType.AH;
            case AV:
                return DMDataDescriptor.DMDataType.AV;
            case AZDR:
                return DMDataDescriptor.DMDataType.AZDR;
            default :
                throw new RuntimeException("Could not match protobuf DTO data type to Data-Manager data type: " + dataType.name());
        }
    }

    /**
     * Accepts HORIZONTAL, VERTICAL, SIMULTANEOUS, ALTERNATING and UNKNOWN. Any other constant
     * throws, which aborts conversion of the whole ray config.
     */
    private static DMPolarizationType matchPolarizationType(final CompPulseDefinition.PulseDefinition.PolarizationType polarizationType) {
        switch (polarizationType) {
            case HORIZONTAL:
                return DMPolarizationType.HORIZONTAL;
            case VERTICAL:
                return DMPolarizationType.VERTICAL;
            case SIMULTANEOUS:
                return DMPolarizationType.SIMULTANEOUS;
            case ALTERNATING:
                return DMPolarizationType.ALTERNATING;
            case UNKNOWN:
                return DMPolarizationType.UNKNOWN;
            default:
                throw new RuntimeException("Could not match protobuf DTO polarization type to Data-Manager polarization type: " + polarizationType.name());
        }
    }
}
