/*
 * Supplies neutral answers for every Ld accessor (zero, false or null) so that a subclass
 * overrides only the values it actually carries. The two presence checks, hasProperties and
 * hasExtended, are final and are built on getProperties and getExtended. A subclass sets presence
 * by overriding those two masks, and every formatter's check then follows. With the defaults left
 * in place, any nonzero requirement is reported as absent, so formatters fall back to their own
 * placeholder values.
 */
package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.Sd;
import com.landetia.tlp.vdata.Sdq;

/**
 * Default implementations for Ld interface methods.
 */
public abstract class LdAdapter implements Ld {
    /**
     * A single instance created when this class is initialized and shared by all code that reads
     * the constant.
     */
    public static final Ld EMPTY = new LdMutable();

    @Override
    public int getProperties() {
        // A zero mask means hasProperties is false for any nonzero requirement, so the UALF2
        // formatter writes 0 for multiplicity and -1 for the CP count.
        return 0;
    }

    @Override
    public final boolean hasProperties(int require) {
        // True only when every bit of require is set. With properties 0b1010, require 0b0010 masks
        // to 0b0010 and passes, while require 0b0110 masks to 0b0010 and fails. A require of 0
        // always passes.
        int available = getProperties() & require;
        return available == require;
    }

    @Override
    public long getExtended() {
        // The UALF2 formatter checks bits such as 4, 8 and 16 of this mask to decide which
        // optional trailing fields it writes.
        return 0;
    }

    @Override
    public final boolean hasExtended(long require) {
        // Same all-bits rule as hasProperties, on the 64-bit extended mask.
        long available = getExtended() & require;
        return available == require;
    }

    @Override
    public int getTimeResolution() {
        return 1_000_000;
    }

    /**
     * Each time accessor returns its own constant and none is derived from another, so a subclass
     * overriding one form must override the millis, seconds and fraction forms too.
     */
    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public long getTimeMillis() {
        return 0;
    }

    @Override
    public long getTimeSecs() {
        return 0;
    }

    @Override
    public int getFracOfSec() {
        return 0;
    }

    @Override
    public double getLatDeg() {
        return 0;
    }

    @Override
    public double getLonDeg() {
        return 0;
    }

    /**
     * Degrees and radians are independent here as well; overriding only one pair leaves the other
     * at 0.
     */
    @Override
    public double getLatRad() {
        return 0;
    }

    @Override
    public double getLonRad() {
        return 0;
    }

    @Override
    public boolean isLocationGood() {
        return false;
    }

    @Override
    public int getLocationQuality() {
        return 0;
    }

    @Override
    public int getMeasurementType() {
        return 0;
    }

    @Override
    public int getMultiplicity() {
        return 0;
    }

    @Override
    public int getCpCount() {
        return 0;
    }

    @Override
    public double getSignalLlp() {
        return 0;
    }

    @Override
    public double getSignalKa() {
        return 0;
    }

    @Override
    public double getAltitude() {
        return 0;
    }

    @Override
    public double getAltitudeUncertainty() {
        return 0;
    }

    @Override
    public int getPtz() {
        return 0;
    }

    @Override
    public int getPtp() {
        return 0;
    }

    @Override
    public int getRiseTime() {
        return 0;
    }

    @Override
    public int getRiseTime1090() {
        return 0;
    }

    @Override
    public int getRiseTime5090() {
        return 0;
    }

    @Override
    public double getMaxRateRise() {
        return 0;
    }

    @Override
    public double getBipolarity() {
        return 0;
    }

    @Override
    public int getPulsesBefore() {
        return 0;
    }

    @Override
    public int getPulsesAfter() {
        return 0;
    }

    @Override
    public int getWaveformTimeBefore() {
        return 0;
    }

    @Override
    public int getWaveformTimeAfter() {
        return 0;
    }

    @Override
    public double getErrEllSemiMaj() {
        return 0;
    }

    @Override
    public double getErrEllSemiMin() {
        return 0;
    }

    @Override
    public double getErrEllAngDeg() {
        return 0;
    }

    @Override
    public double getErrEllAngRad() {
        return 0;
    }

    @Override
    public double getChiSquare() {
        return 0;
    }

    @Override
    public int getNumSensorsUsed() {
        return 0;
    }

    @Override
    public int getDegreesOfFreedom() {
        return 0;
    }

    @Override
    public boolean isSimulated() {
        return false;
    }

    @Override
    public boolean isStartPosition() {
        return false;
    }

    @Override
    public boolean isUpdatedPosition() {
        return false;
    }

    @Override
    public int getCloudQuality() {
        return 0;
    }

    @Override
    public int getEventType() {
        return 0;
    }

    @Override
    public int getTimingMode() {
        return 0;
    }

    @Override
    public boolean isGround() {
        return false;
    }

    @Override
    public boolean isCloud() {
        return false;
    }

    /**
     * Returns 1 rather than 0; with this value the bit tests on 2, 4 and 8 in the UALF2 formatter
     * all yield 0.
     */
    @Override
    public int getUsage() {
        return 1;
    }

    @Override
    public int getNetworkId() {
        return 0;
    }

    @Override
    public int getTrackId() {
        return 0;
    }

    @Override
    public long getFlashId() {
        return 0;
    }

    @Override
    public double getChargeTransferred() {
        return 0;
    }

    @Override
    public boolean isContinuingCurrent() {
        return false;
    }
    
    @Override
    public boolean isGroundStrikePt() {
        return false;
    }

    @Override
    public int getNumGroundStrikePts() {
        return 0;
    }

    @Override
    public double getDamagePotentialFactor1() {
        return 0;
    }

    @Override
    public long getGndStrikePtId() { 
        return 0;
    }

    @Override
    public int getSdCount() {
        return 0;
    }

    @Override
    public Sd getSd(int i) {
        // Returns null for any index, matching a count of 0; callers should bound their loops by
        // getSdCount.
        return null;
    }

    @Override
    public int getSdqCount() {
        return 0;
    }

    @Override
    public Sdq getSdq(int i) {
        return null;
    }
}
