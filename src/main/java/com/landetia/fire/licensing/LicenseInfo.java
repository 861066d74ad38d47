/*
 * Holds the combined license data built by SentinelLicenseReader: lock code, validity period,
 * version and a map from feature name to seat count. Feature and version queries only read the
 * fields. isActive pairs a date check with a lock and version check through the shared
 * LicenseChecker, and shutdown releases that checker.
 */
package com.landetia.fire.licensing;

import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.exception.LicenseEnforcementException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.jx.core.time.JxDateTime;

import java.util.Map;

public final class LicenseInfo {

    private final String licenseLock;
    private final JxDateTime start;
    private final JxDateTime end;
    private final Double version;
    private final Map<String, Integer> features;

    /**
     * Marker that getVersionFromLicenseString returns for the string DEV-SNAPSHOT;
     * getVersionString turns it back into that text.
     */
    public static final Double DEV_SNAPSHOT_VERSION = -1.0;

    public LicenseInfo(String licenseLock, JxDateTime start, JxDateTime end, Double version,
            Map<String, Integer> features) {
        this.licenseLock = licenseLock;
        this.start = start;
        this.end = end;
        this.version = version;
        this.features = features;
    }

    public JxDateTime getStart() {
        return start;
    }

    public JxDateTime getEnd() {
        return end;
    }

    public Double getVersion() {
        return version;
    }

    /**
     * A missing version reads as "0.0" and the snapshot marker as "DEV-SNAPSHOT". Any other value
     * uses Double.toString, so 2.31 becomes "2.31".
     */
    public String getVersionString() {
        if (version == null) {
            return "0.0";
        }
        if (version.equals(DEV_SNAPSHOT_VERSION)) {
            return "DEV-SNAPSHOT";
        } else {
            return version.toString();
        }
    }

    public Map<String, Integer>getFeatures() {
        return features;
    }

    /**
     * Both bounds use isBefore/isAfter, so the period is open at each end. The date result is
     * returned only after the checker passes; a MOCK lock skips that check, and any checked or
     * runtime failure comes back as LicenseInvalidException.
     */
    public boolean isActive(JxDateTime now) throws LicenseInvalidException {
        boolean result = getStart().isBefore(now) && getEnd().isAfter(now);

        if (!licenseLock.equals("MOCK")) {
            try {
                LicenseChecker.getInstance().validateLicense(version, licenseLock);
            } catch (LicenseEnforcementException | LicenseDecodeException | RuntimeException e) {
                throw new LicenseInvalidException("Could not validate license: " + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "LicenseInfo{" +
            "version=" + version +
            ", lock=" + licenseLock +
            ", start=" + start +
            ", end=" + end +
            ", features=" + features +
            '}';
    }

    /**
     * A feature that is not listed counts as zero seats.
     */
    public int getSeatCountForFeature(String feature) {
        return features.getOrDefault(feature, 0);
    }

    /**
     * True for any listed feature, even one with zero seats.
     */
    public boolean hasFeature(String feature) {
        return this.getFeatures().containsKey(feature);
    }

    /**
     * getInstance sets up a checker if none exists, so this call may create one just before
     * cleaning it up.
     */
    public void shutdown() throws LicenseInvalidException {
        try {
            LicenseChecker.getInstance().shutdown();
        } catch (LicenseEnforcementException | LicenseDecodeException e) {
            throw new LicenseInvalidException("Error with shutdown: " + e.getMessage());
        }
    }
}
