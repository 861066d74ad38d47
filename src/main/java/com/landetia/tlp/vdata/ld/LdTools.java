package com.landetia.tlp.vdata.ld;

import com.google.protobuf.BoolValue;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;
import com.google.protobuf.UInt32Value;
import com.landetia.protobuf.ltg.ld.LdDamageInfoOuterClass;
import com.landetia.protobuf.ltg.ld.LdLocationCalcInfoOuterClass;
import com.landetia.protobuf.ltg.ld.LdLocationQualityOuterClass;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.ld.LdWaveformOuterClass;
import com.landetia.protobuf.ltg.math.ErrorEllipseOuterClass;
import com.landetia.protobuf.ltg.units.GeoCoordinateOuterClass;
import com.landetia.protobuf.ltg.units.Time;
import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.SdUsage;

import java.util.HashMap;

public final class LdTools {

    /**
     * Conversion factor from LLP signal units into kA.
     */
    public static final double LLP_TO_KA = 0.185;

    /**
     * Multiplies by LLP_TO_KA, so 100 LLP units give 18.5 kA.
     */
    public static double llpToKa(double signal) {
        return signal * LLP_TO_KA;
    }

    /**
     * Exact inverse of llpToKa: 18.5 kA divided by 0.185 gives 100 LLP units, apart from
     * floating-point rounding.
     */
    public static double kaToLlp(double signal) {
        return signal / LLP_TO_KA;
    }

    /**
     * Looks the alias up in the fixed table and returns null for any name not in it, for example
     * "xyz".
     */
    public static String aliasToUrl(String alias) {
        return _AliasToUrl.get(alias);
    }

    public static String getDataQueueUrl(String url) {
        if (url != null && !url.startsWith("smq://")) {
            // url seems not to be a full URL
            url = LdTools.aliasToUrl(url);
        }
        return url;
    }

    /**
     * The property bits this conversion handles; any other bit the caller or the record sets is
     * cleared before the per-field checks.
     */
    private static final int PROTOBUF_LD_PROPERTIES_ALL = 0x7ff37dff;
    /**
     * The extended bits this conversion handles. It is applied to the caller's extended mask
     * before the record's own extended bits are considered.
     */
    private static final long PROTOBUF_LD_EXTENDED_ALL = 0x1ffL;

    /**
     * Filled once by the static initializer below, before any method of the class can run. The
     * shown code only reads it afterwards, through aliasToUrl.
     */
    private static final HashMap<String, String> _AliasToUrl;
    static {
        _AliasToUrl = new HashMap<String, String>();
        _AliasToUrl.put("sdata", "smq://RLFxStrokeData");
        _AliasToUrl.put("fdata", "smq://fdata");
        _AliasToUrl.put("sdatav", "smq://sdata3d");
        _AliasToUrl.put("fdatav", "smq://fdata3d");
        _AliasToUrl.put("tldata", "smq://tldata");
        _AliasToUrl.put("wmdata", "smq://wmdata");
        _AliasToUrl.put("svlf", "smq://svlf");
        _AliasToUrl.put("lfburstd", "smq://lfburstd");
        _AliasToUrl.put("lflocated", "smq://lflocated");
    }

    /**
     * A field is written only if its bit survives three masks: the caller's properties argument,
     * the record's own getProperties(), and PROTOBUF_LD_PROPERTIES_ALL. For example, asking for
     * Ld.SIGNAL | Ld.TIME from a record without TIME yields a message with only the signal set.
     * Extended fields additionally need the EXTENDED_PROPS property bit.
     */
    public static LdOuterClass.Ld toProtocolBuffers(Ld ld, int properties, long extended) {
        final LdOuterClass.Ld.Builder builder = LdOuterClass.Ld.newBuilder();

        // Mask away properties not present in the source
        properties &= ld.getProperties();
        properties &= PROTOBUF_LD_PROPERTIES_ALL;

        // This only caps the caller's mask. Intersecting with the record's extended bits happens
        // later, and only when EXTENDED_PROPS is present.
        extended &= PROTOBUF_LD_EXTENDED_ALL;

        // These wrapper builders are reused for many fields. That works because the generated
        // protobuf setters that take a builder call build() on it at that moment, so a later
        // setValue does not alter a field that was already set.
        final BoolValue.Builder boolBuilder = BoolValue.newBuilder();
        final Int32Value.Builder int32Builder = Int32Value.newBuilder();
        final FloatValue.Builder floatBuilder = FloatValue.newBuilder();
        final UInt32Value.Builder uint32Builder = UInt32Value.newBuilder();
        final Int64Value.Builder int64Builder = Int64Value.newBuilder();
        final Time.DeltaNanos.Builder deltaNanosBuilder = Time.DeltaNanos.newBuilder();
        // Each sub-message builder stays null until a field inside it is written; a null builder
        // means that sub-message is left unset in the result.
        GeoCoordinateOuterClass.GeoCoordinate.Builder locBuilder = null;
        LdLocationCalcInfoOuterClass.LdLocationCalcInfo.Builder calcInfoBuilder = null;
        LdWaveformOuterClass.LdWaveform.Builder waveformBuilder = null;
        LdLocationQualityOuterClass.LdLocationQuality.Builder qualityBuilder = null;
        LdDamageInfoOuterClass.LdDamageInfo.Builder damageInfoBuilder = null;

        // Altitude
        if (0 != (properties & Ld.ALTITUDE)) {
            // Altitude shares the GeoCoordinate builder with latitude and longitude, so a record
            // with ALTITUDE but no LOCATION still gets a location holding only the altitude. The
            // double is narrowed to float.
            locBuilder = getGeoCoordinateBuilder(locBuilder).setAltitude((float) ld.getAltitude());
        }

        // Altitude uncertainty
        if (0 != (properties & Ld.ALTITUDE_UNCERTAINTY)) {
            floatBuilder.setValue((float) ld.getAltitudeUncertainty());
            builder.setAltitudeUncertainty(floatBuilder);
        }

        // Bipolarity
        if (0 != (properties & Ld.BIPOLARITY)) {
            // Bipolarity belongs to the waveform sub-message, not to the top-level message.
            waveformBuilder = getWaveformBuilder(waveformBuilder).setBipolarity(floatBuilder.setValue((float) ld.getBipolarity()));
        }

        // Chi square
        if (0 != (properties & Ld.CHI_SQUARE)) {
            // The chi-square value goes into the quality sub-message. Its flag counterpart,
            // largeChiSquare, is set separately from the location-state bits.
            qualityBuilder = getQualityBuilder(qualityBuilder).setChiSquare(floatBuilder.setValue((float) ld.getChiSquare()));
        }
        
        // Cloud pulse count
        if ((0 != (properties & Ld.CP_COUNT))) {
            builder.setCpCount(uint32Builder.setValue(ld.getCpCount()));
        }

        // Degrees of freedom
        if (0 != (properties & Ld.DEGREES_OF_FREEDOM)) {
            qualityBuilder = getQualityBuilder(qualityBuilder).setDof(uint32Builder.setValue(ld.getDegreesOfFreedom()));
        }

        // Error ellipse
        if (0 != (properties & Ld.ERROR_ELLIPSE)) {
            // Semi-major axis, semi-minor axis and the angle in degrees are copied as floats into
            // a new ErrorEllipse, which is then stored in the quality sub-message.
            final ErrorEllipseOuterClass.ErrorEllipse.Builder eEllBuilder = ErrorEllipseOuterClass.ErrorEllipse.newBuilder();
            eEllBuilder.setMajorAxis((float) ld.getErrEllSemiMaj())
                       .setMinorAxis((float) ld.getErrEllSemiMin())
                       .setAngle((float) ld.getErrEllAngDeg());
            qualityBuilder = getQualityBuilder(qualityBuilder).setErrEllipse(eEllBuilder);
        }

        // Event type
        if (0 != (properties & Ld.EVENT_TYPE)) {
            // The raw event type number is used as the enum value with no offset, unlike the
            // measurement type below.
            builder.setEventTypeValue(ld.getEventType());
        }

        // Extended properties
        if (0 != (properties & Ld.EXTENDED_PROPS)) {
            // Mask away extended properties not present in the source
            extended &= ld.getExtended();
            // These checks run only inside the EXTENDED_PROPS branch. Without that property bit,
            // every extended field is omitted, whatever extended mask the caller passed.
            if (0 != (extended & Ld.CHARGE_TRANSFERRED)) {
                damageInfoBuilder = getDamageInfoBuilder(damageInfoBuilder).setChargeTransferred(floatBuilder.setValue((float) ld.getChargeTransferred()));
            }

            if (0 != (extended & Ld.CONTINUING_CURRENT)) {
                damageInfoBuilder = getDamageInfoBuilder(damageInfoBuilder).setContinuingCurrent(boolBuilder.setValue(ld.isContinuingCurrent()));
            }

            if (0 != (extended & Ld.FLASH_ID)) {
                // The flash id is carried as a 64-bit wrapper, while the network and track ids use
                // 32-bit wrappers.
                builder.setFlashId(int64Builder.setValue(ld.getFlashId()));
            }

            if (0 != (extended & Ld.NETWORK_ID)) {
                builder.setNetworkId(int32Builder.setValue(ld.getNetworkId())); 
            }

            if (0 != (extended & Ld.TRACK_ID)) {
                builder.setTrackId(int32Builder.setValue(ld.getTrackId()));
            }

            if (0 != (extended & Ld.GROUND_STRIKE_PT)) {
                damageInfoBuilder = getDamageInfoBuilder(damageInfoBuilder).setGroundStrikePt(boolBuilder.setValue(ld.isGroundStrikePt()));
            }

            if (0 != (extended & Ld.NUM_GROUND_STRIKE_PTS)) {
                damageInfoBuilder = getDamageInfoBuilder(damageInfoBuilder).setNumGroundStrikePts(int32Builder.setValue(ld.getNumGroundStrikePts()));
            }

            if (0 != (extended & Ld.DAMAGE_PTL_FACTOR_V1)) {
                damageInfoBuilder = getDamageInfoBuilder(damageInfoBuilder).setDamagePotentialFactor1(floatBuilder.setValue((float) ld.getDamagePotentialFactor1()));
            }
        }

        // Location latitude/longitude
        if (0 != (properties & Ld.LOCATION)) {
            // Reuses the builder that may already hold the altitude, so all three coordinates end
            // up in one GeoCoordinate.
            locBuilder = getGeoCoordinateBuilder(locBuilder).setLatitude((float) ld.getLatDeg())
                                                             .setLongitude((float) ld.getLonDeg());
        }

        // Location quality
        if (0 != (properties & Ld.LOCATION_STATE)) {
            // Location quality bit flags
            final int LD_POORLOC_START_TYPE_HYPERBOLIC = 0x8;
            final int LD_POORLOC_START_TYPE_TRIANGULATE = 0x2;
            final int LD_POORLOC_START_TYPE_BASELINE = 0x4;
            final int LD_LOC_BAD_FLAG_ALL_DISTANT = 0x10;
            final int LD_LOC_BAD_FLAG_LARGE_CHI_SQUARE = 0x20;
            final int LD_LOC_BAD_FLAG_LARGE_ELLIPSE = 0x40;

            // One quality integer is split into six flags across two sub-messages. Both builders
            // are created even when no flag is set, so false values are written explicitly. For
            // example, quality 0x28 contains 0x8 and 0x20, giving hyperbolicStart true and
            // largeChiSquare true, with the other four false.
            final int quality = ld.getLocationQuality();
            calcInfoBuilder = getCalcInfoBuilder(calcInfoBuilder);
            qualityBuilder = getQualityBuilder(qualityBuilder);

            final boolean isHyperbolicStart = 0 != (quality & LD_POORLOC_START_TYPE_HYPERBOLIC);
            calcInfoBuilder.setHyperbolicStart(boolBuilder.setValue(isHyperbolicStart));

            final boolean isTriangulateStart = 0 != (quality & LD_POORLOC_START_TYPE_TRIANGULATE);
            calcInfoBuilder.setTriangulateStart(boolBuilder.setValue(isTriangulateStart));

            final boolean baselineStart = 0 != (quality & LD_POORLOC_START_TYPE_BASELINE);
            calcInfoBuilder.setBaselineStart(boolBuilder.setValue(baselineStart));

            final boolean isAllDistant = 0 != (quality & LD_LOC_BAD_FLAG_ALL_DISTANT);
            qualityBuilder.setAllDistant(boolBuilder.setValue(isAllDistant));

            final boolean isLargeChiSquare = 0 != (quality & LD_LOC_BAD_FLAG_LARGE_CHI_SQUARE);
            qualityBuilder.setLargeChiSquare(boolBuilder.setValue(isLargeChiSquare));

            final boolean isLargeEllipse = 0 != (quality & LD_LOC_BAD_FLAG_LARGE_ELLIPSE);
            qualityBuilder.setLargeEllipse(boolBuilder.setValue(isLargeEllipse));

            // locationBad comes from the record's isLocationGood(), not from the quality bits
            // above.
            final boolean isLocationBad = !ld.isLocationGood();
            qualityBuilder.setLocationBad(boolBuilder.setValue(isLocationBad));
        }

        // Max rate of rise
        if (0 != (properties & Ld.MAX_RATE_RISE)) {
            waveformBuilder = getWaveformBuilder(waveformBuilder).setMaxRateRise(floatBuilder.setValue((float) ld.getMaxRateRise()));
        }

        // Measurement type
        if (0 != (properties & Ld.MEASUREMENT_TYPE)) {
            // For example, a source measurement type of 0 is written as enum value 1.
            builder.setMeasurementTypeValue(ld.getMeasurementType() + 1); // protobuf enum values are offset by one
        }

        // Multiplicity
        if (0 != (properties & Ld.MULTIPLICITY)) {
            builder.setMultiplicity(uint32Builder.setValue(ld.getMultiplicity()));
        }

        // Number of sensors used
        if (0 != (properties & Ld.NUM_SENSORS_USED)) {
            qualityBuilder = getQualityBuilder(qualityBuilder).setNumberSensorsUsed(uint32Builder.setValue(ld.getNumSensorsUsed()));
        }

        // Peak to peak
        if (0 != (properties & Ld.PTP)) {
            // The deltaNanos builder is shared by every duration field in this method. Each setter
            // takes its own snapshot, so the later rise-time and waveform-time values do not
            // overwrite this one.
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setPeakToPeak(deltaNanosBuilder.setDelta(ld.getPtp()));
        }

        // Peak to zero
        if (0 != (properties & Ld.PTZ)) {
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setPeakToZero(deltaNanosBuilder.setDelta(ld.getPtz()));
        }

        // Pulse counts
        if (0 != (properties & Ld.PULSE_COUNTS)) {
            // A single PULSE_COUNTS bit controls both counts. The same uint32 builder is set twice
            // in one chain, and each setter builds its value before the next setValue runs.
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setPulsesAfter(uint32Builder.setValue(ld.getPulsesAfter()))
                    .setPulsesBefore(uint32Builder.setValue(ld.getPulsesBefore()));
        }

        // Rise time
        if (0 != (properties & Ld.RISE_TIME)) {
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setRiseTime(deltaNanosBuilder.setDelta(ld.getRiseTime()));
        }

        // Rise time 10-90
        if (0 != (properties & Ld.RISE_TIME_1090)) {
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setRiseTime1090(deltaNanosBuilder.setDelta(ld.getRiseTime1090()));
        }

        // Rise time 50-90
        if (0 != (properties & Ld.RISE_TIME_5090)) {
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setRiseTime5090(deltaNanosBuilder.setDelta(ld.getRiseTime5090()));
        }

        // Signal
        if (0 != (properties & Ld.SIGNAL)) {
            // Use Ka here.
            builder.setSignal(floatBuilder.setValue((float) ld.getSignalKa()));
        }

        // Simulated
        if (0 != (properties & Ld.SIMULATED)) {
            // The simulated flag is written whenever its property bit is set, so an explicit false
            // is distinguishable from an absent value.
            builder.setSimulated(boolBuilder.setValue(ld.isSimulated()));
        }

        // Time
        if (0 != (properties & Ld.TIME)) {
            // Fills the time sub-message through the builder's own nested time builder, not
            // through a separately created one.
            builder.setTime(builder.getTimeBuilder().setTime(ld.getTime()));
        }

        // Timing used
        if (0 != (properties & Ld.TIMING_MODE)) {
            // The timing mode number is passed through as the enum value without an offset.
            calcInfoBuilder = getCalcInfoBuilder(calcInfoBuilder)
                .setTimingUsedValue(ld.getTimingMode());
        }

        // Usage
        if (0 != (properties & Ld.USAGE)) {
            // SdUsage decodes the usage integer into three independent booleans for angle, signal
            // and time.
            final int usage = ld.getUsage();
            calcInfoBuilder = getCalcInfoBuilder(calcInfoBuilder)
                    .setAngleUsed(boolBuilder.setValue(SdUsage.angleUsed(usage)))
                    .setSignalUsed(boolBuilder.setValue(SdUsage.signalUsed(usage)))
                    .setTimeUsed(boolBuilder.setValue(SdUsage.timeUsed(usage)));
        }

        // Waveform time
        if (0 != (properties & Ld.WAVEFORM_TIMES)) {
            // Both waveform times are controlled by one WAVEFORM_TIMES bit and are written as
            // nanosecond deltas.
            waveformBuilder = getWaveformBuilder(waveformBuilder)
                    .setWaveformTimeAfter(deltaNanosBuilder.setDelta(ld.getWaveformTimeAfter()))
                    .setWaveformTimeBefore(deltaNanosBuilder.setDelta(ld.getWaveformTimeBefore()));
        }

        // set sub-messages if created
        if (null != calcInfoBuilder) {
            // Sub-messages are attached only after every field above has been written, because
            // setting from a builder builds it at that moment. Attaching one earlier would drop
            // any field added to it afterwards.
            builder.setCalcInfo(calcInfoBuilder);
        }
        if (null != locBuilder) {
            builder.setLocation(locBuilder);
        }
        if (null != qualityBuilder) {
            builder.setQuality(qualityBuilder);
        }
        if (null != waveformBuilder) {
            builder.setWaveform(waveformBuilder);
        }
        if (null != damageInfoBuilder) {
            builder.setDamageInfo(damageInfoBuilder);
        }

        // Builds and returns the message; fields whose bits were not selected stay unset.
        return builder.build();
    }


    /**
     * Each getXBuilder helper returns a fresh builder on first use and the existing one otherwise.
     * Callers must assign the result back to their variable for the lazy creation to stick.
     */
    private static LdDamageInfoOuterClass.LdDamageInfo.Builder getDamageInfoBuilder(LdDamageInfoOuterClass.LdDamageInfo.Builder builder) {
        if (null == builder) {
            return LdDamageInfoOuterClass.LdDamageInfo.newBuilder();
        }
        return builder;
    }

    private static LdLocationQualityOuterClass.LdLocationQuality.Builder getQualityBuilder(LdLocationQualityOuterClass.LdLocationQuality.Builder builder) {
        if (null == builder) {
            return LdLocationQualityOuterClass.LdLocationQuality.newBuilder();
        }
        return builder;
    }

    private static LdLocationCalcInfoOuterClass.LdLocationCalcInfo.Builder getCalcInfoBuilder(LdLocationCalcInfoOuterClass.LdLocationCalcInfo.Builder builder) {
        if (null == builder) {
            return LdLocationCalcInfoOuterClass.LdLocationCalcInfo.newBuilder();
        }
        return builder;
    }

    private static LdWaveformOuterClass.LdWaveform.Builder getWaveformBuilder(LdWaveformOuterClass.LdWaveform.Builder builder) {
        if (null == builder) {
            return LdWaveformOuterClass.LdWaveform.newBuilder();
        }
        return builder;
    }

    private static GeoCoordinateOuterClass.GeoCoordinate.Builder getGeoCoordinateBuilder(GeoCoordinateOuterClass.GeoCoordinate.Builder builder) {
        if (null == builder) {
            return GeoCoordinateOuterClass.GeoCoordinate.newBuilder();
        }
        return builder;
    }

    /**
     * Passing -1 and -1L sets every bit, so the output is limited only by the record's own
     * properties and the supported masks.
     */
    public static LdOuterClass.Ld toProtocolBuffers(Ld ld) {
        return toProtocolBuffers(ld, -1, -1L);
    }

}
