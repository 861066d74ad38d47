/*
 * Copies the fields of an Ld protobuf message into an ImmutableLightningEvent builder. Enums are
 * mapped by their ordinals, and the two error-ellipse axes are clamped to the short range. The
 * class holds static methods only.
 */
package com.landetia.fire.datasrc.lightning;

import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.protobuf.ltg.ld.LdLocationQualityOuterClass;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.math.ErrorEllipseOuterClass;
import com.landetia.protobuf.ltg.units.GeoCoordinateOuterClass;
import com.landetia.tlp.vdata.MeasurementType;

public class LightningProtobufUtils {
    /**
     * Throwing here also stops instances from being created through reflection.
     */
    private LightningProtobufUtils() {
        throw new UnsupportedOperationException("Construction not allowed");
    }

    /**
     * Copies information from an {@link LdOuterClass.Ld} to an {@link ImmutableLightningEvent.Builder},
     * mapping enums by ordinal.
     *
     * @return updated <i>dst</i>
     */
    public static ImmutableLightningEvent.Builder toLightningEvent(ImmutableLightningEvent.Builder dst, LdOuterClass.Ld src) {
        LdLocationQualityOuterClass.LdLocationQuality quality = src.getQuality();
        ErrorEllipseOuterClass.ErrorEllipse ell = quality.getErrEllipse();
        GeoCoordinateOuterClass.GeoCoordinate loc = src.getLocation();
        // The ordinal is shifted down by one, so ordinal 0 maps to -1. Any id that
        // MeasurementType.isIdValid rejects is stored as -1. For example, ordinal 3 becomes 2 if
        // that id is valid.
        int ltt = src.getMeasurementType().ordinal() - 1;
        if (!MeasurementType.isIdValid(ltt))
            ltt = -1;

        // Before the short casts, the axes saturate at Short.MAX_VALUE, so a major axis of 40000
        // is stored as 32767. The classification byte is the EventType ordinal without a shift.
        dst
        .time(src.getTime().getTime())
        .latitude(loc.getLatitude())
        .longitude(loc.getLongitude())
        .signal(src.getSignal().getValue())
        .errorSemiMajor((short)Math.min(ell.getMajorAxis(), Short.MAX_VALUE))
        .errorSemiMinor((short)Math.min(ell.getMinorAxis(), Short.MAX_VALUE))
        .errorAngle(ell.getAngle())
        .dof((short)quality.getDof().getValue())
        .sensorsUsed((short)quality.getNumberSensorsUsed().getValue())
        .cgCount((short)src.getMultiplicity().getValue())
        .cpCount((short)src.getCpCount().getValue())
        .classification((byte)src.getEventType().ordinal())
        .measurementType((byte)ltt);

        return dst;
    }
}
