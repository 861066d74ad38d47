/*
 * Derives summary attributes for a volume from a single sweep moment. It searches labels Z, then
 * T, then V, across the sweeps in list order. A reflectivity moment yields coverage and mean
 * positive value. Any other data type is treated as velocity, yielding sample variance and a
 * scaled mean. Both paths decompress the moment data, decode 16-bit samples and map them to
 * physical values through a `LinearDataScale`.
 */
package com.landetia.fire.datamanager.util;

import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.datamanager.DMSweepMoment;
import com.landetia.fire.datamanager.dto.DMDataDescriptor;
import com.landetia.fire.datamanager.dto.DMDataScale;
import com.landetia.fire.datamanager.dto.DMLinearDataScale;
import com.landetia.fire.datamanager.dto.DMSweep;
import com.landetia.fire.datamanager.dto.DMVolume;
import com.landetia.fire.datamanager.dto.ImmutableDMLinearDataScale;
import com.landetia.fire.datamanager.dto.VolumeAttributes;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.util.LinearDataScale;

import java.util.List;

public class VolumeAttributesCalculator {
    private static final double EXPECTED_MAXIMUM_AVERAGE_VELOCITY = 25.0D;
    private static final double MAXIMUM_INTENSITY_RANGE = 20.0D;
    /**
     * Search priority: a Z moment in any sweep wins over a T moment in the first sweep.
     */
    private static final String[] SWEEP_NAMES = new String[]{MomentLabel.Z.name(), MomentLabel.T.name(), MomentLabel.V.name()};

    private VolumeAttributesCalculator() {
        throw new AssertionError("Utility class");
    }

    /**
     * With no matching moment, all four values are zero. Otherwise only the moment's data type
     * chooses the calculation, so a T or V moment typed as reflectivity still takes the
     * reflectivity path.
     */
    public static VolumeAttributes calculateValues(DMVolume volume) {
        DMSweepMoment lowestSweep = getLowestSweep(volume.getSweeps());
        if (lowestSweep == null) {
            return new VolumeAttributes(0, 0, 0.0D, 0.0D);
        }
        if (lowestSweep.getMoment().getDataDescriptor().getDataType().equals(DMDataDescriptor.DMDataType.REFLECTIVITY)) {
            DMLinearDataScale dataScale = getDataScale(lowestSweep);
            return getVolumeAttributes(lowestSweep, dataScale);
        }
        DMLinearDataScale dataScale = getDataScale(lowestSweep);
        return getVelocityAttributes(lowestSweep, dataScale);
    }

    /**
     * The cast throws `ClassCastException` when the moment's scale is not linear.
     */
    private static DMLinearDataScale getDataScale(DMSweepMoment lowestReflectivitySweep) {
        DMDataScale dataScale = lowestReflectivitySweep.getMoment().getDataDescriptor().getDataScale();
        return (DMLinearDataScale) dataScale;
    }

    /**
     * Label order is the outer loop, so sweep order only matters among moments with the same
     * label.
     */
    private static DMSweepMoment getLowestSweep(List<DMSweep> sweeps) {
        for (String sweepName : SWEEP_NAMES) {
            for (DMSweep sweep : sweeps) {
                DMSweepMoment result = getMoment(sweepName, sweep);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    private static DMSweepMoment getMoment(String momentLabel, DMSweep sweep) {
        for (DMSweepMoment sweepMoment : sweep.getSweepMoments()) {
            if (sweepMoment.getMoment().getDataDescriptor().getLabel().equals(momentLabel)) {
                return sweepMoment;
            }
        }
        return null;
    }

    /**
     * Uses Welford's online method, updating the running mean and the sum of squared deviations in
     * one pass. For example, values 2 then 4 give mean 3 and sum (4-3)*(4-2) = 2, so the variance
     * is 2 / 1 / 100 = 0.02.
     */
    private static VolumeAttributes getVelocityAttributes(DMSweepMoment lowestVelocitySweep, DMLinearDataScale dataScale) {
        LinearDataScale linearDataScale = toLinearDataScale(dataScale);

        double sum = 0.0D;
        double mean = 0.0D;
        double intensitySum = 0.0D;
        int binsWithValues = 0;
        byte[] data = SweepMomentDecompressor.decompress(lowestVelocitySweep.getData());
        // Samples are little-endian byte pairs, so bytes 0x34, 0x12 decode to 0x1234 = 4660; the
        // data is expected to have an even length.
        for (int i = 0; i < data.length; i += 2) {
            int value = (data[i] & 0xFF) + ((data[(i + 1)] & 0xFF) << 8);
            if ((value != linearDataScale.getNotScanned()) && (value != linearDataScale.getUnderThreshold())) {
                binsWithValues++;
                double trueValue = ((ScalarValue) linearDataScale.getValueForInt(value)).getValue();
                double oldMean = mean;
                mean += (trueValue - mean) / binsWithValues;
                sum += (trueValue - mean) * (trueValue - oldMean);
                intensitySum += trueValue;
            }
        }
        // A sample variance needs at least two values; with fewer, variance and intensity are
        // reported as zero.
        if ((binsWithValues < 2) || (binsWithValues == 0)) {
            return new VolumeAttributes(binsWithValues, 0, 0.0D, 0.0D);
        }
        double variance = sum / (binsWithValues - 1) / 100.0D;

        double average = intensitySum / binsWithValues;
        // The mean is scaled so 25 maps to 20, with the sign dropped and the result capped at 20;
        // e.g. an average of -12.5 gives 10.
        double intensity = Math.min(Math.abs(average / EXPECTED_MAXIMUM_AVERAGE_VELOCITY * MAXIMUM_INTENSITY_RANGE), MAXIMUM_INTENSITY_RANGE);
        // The bin count fills both of the first two positions, which on the reflectivity path hold
        // scanned bins and bins with values.
        return new VolumeAttributes(binsWithValues, binsWithValues, variance, intensity);
    }

    /**
     * Under-threshold bins count as scanned, but only bins with a positive physical value count
     * toward values and intensity. For example, 30 positive bins out of 120 scanned give a size of
     * 0.25 and an intensity equal to the mean of those 30 values.
     */
    private static VolumeAttributes getVolumeAttributes(DMSweepMoment lowestReflectivitySweep, DMLinearDataScale dataScale) {
        LinearDataScale linearDataScale = toLinearDataScale(dataScale);

        double intensitySum = 0.0D;
        int scannedBins = 0;
        int binsWithValues = 0;
        byte[] data = SweepMomentDecompressor.decompress(lowestReflectivitySweep.getData());
        for (int i = 0; i < data.length; i += 2) {
            int value = (data[i] & 0xFF) + ((data[(i + 1)] & 0xFF) << 8);
            if (value != linearDataScale.getNotScanned()) {
                scannedBins++;
            }
            if ((value != linearDataScale.getNotScanned()) && (value != linearDataScale.getUnderThreshold())) {
                ScalarValue trueDataValue = (ScalarValue) linearDataScale.getValueForInt(value);
                double value1 = trueDataValue.getValue();
                if (value1 > 0.0D) {
                    binsWithValues++;
                    intensitySum += value1;
                }
            }
        }
        // The zero checks keep an empty or unscanned sweep from dividing by zero.
        double size = scannedBins == 0 ? 0.0D : (double) binsWithValues / scannedBins;
        double intensity = binsWithValues == 0 ? 0.0D : intensitySum / binsWithValues;
        return new VolumeAttributes(scannedBins, binsWithValues, size, intensity);
    }

    /**
     * When one code marks both not-scanned and under-threshold, a copy moves not-scanned to the
     * scale's max value. The shared code is then read as under-threshold and counts as scanned.
     * For example, both at 0 with max 65535 leaves under-threshold 0 and not-scanned 65535.
     */
    private static LinearDataScale toLinearDataScale(DMLinearDataScale dmLinearDataScale) {
        DMLinearDataScale dataScale = dmLinearDataScale;
        if (dataScale.getUnderThreshold() == dataScale.getNotScanned()) {
            DMLinearDataScale copy = ImmutableDMLinearDataScale.builder()
                    .from(dataScale)
                    .notScanned(dataScale.getMaxValue())
                    .build();
            dataScale = copy;
        }
        return new LinearDataScale(
                dataScale.getMinValue(),
                dataScale.getMaxValue(),
                dataScale.getOffset(),
                dataScale.getStep(),
                dataScale.getNotScanned(),
                dataScale.getUnderThreshold());
    }
}
