/*
 * Finds where a radar beam, tilted up by an elevation angle from a device position, sits above a
 * chosen ground point on a spherical earth: its slant length, its straight-line height and its
 * height under the 4/3 effective earth radius model. Callers set device location, elevation and
 * end location on this mutable object in any order, then call compute, which copies the current
 * values into an immutable Results. Values never set stay at latitude 0, longitude 0, altitude 0
 * and elevation 0.
 */
package com.landetia.fire.shared.projections;

import com.landetia.fire.shared.projections.IrisProjections.D2Polar8;
import com.landetia.fire.shared.projections.IrisProjections.latlon8;

import static com.landetia.fire.shared.projections.SphericalEarth.AE;
import static com.landetia.fire.shared.projections.SphericalEarth.EARTH_MEAN_RADIUS_KM;
import static java.lang.Double.POSITIVE_INFINITY;
import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * Computes radar beam length and height from a device location towards an end location.
 */
public class BeamLengthHeightFromLocation {

    private Location endLocation = Location.DEFAULT_LOCATION;
    private Location deviceLocation = Location.DEFAULT_LOCATION;
    private double elevationRad;

    /**
     * Computes the beam results for the current device location, end location and elevation
     */
    public Results compute() {
        return new Results(deviceLocation, endLocation, elevationRad);
    }

    /**
     * Set the instruments (radar) location
     */
    public void setDeviceLocation(double latDeg, double lonDeg, double altitudeKm) {
        deviceLocation = new Location(latDeg, lonDeg, altitudeKm);
    }

    /**
     * Set the devices (radar) beam elevation angle in degrees
     */
    public void setElevation(double elevationDeg) {
        elevationRad = toRadians(elevationDeg);
    }

    /**
     * Set the location of where you want the beam end location to be computed for
     */
    public void setEndLocation(double latDeg, double lonDeg) {
        endLocation = new Location(latDeg, lonDeg, 0.0);
    }

    /**
     * Immutable outcome of one compute call, fixed in the constructor; distances and heights are
     * kilometres, angles radians unless named Deg.
     */
    public static final class Results {

        private final Location deviceLocation;
        private final double gcAngle;
        private final double gcGroundDistance;
        private final double gcBearing;
        private final boolean outOfRange;
        private final double deviceSlantLength;
        private final double beamHeightAboveDevice;
        private final double beamHeightAltitude;
        private final double beamHeightAbovePlane;
        private final double radarBeamAltitude;

        private Results(Location deviceLocation, Location endLocation, double elevationRad) {
            this.deviceLocation = deviceLocation;
            latlon8 deviceLoc = latlon8.createRad(deviceLocation.latRad, deviceLocation.lonRad);
            latlon8 endLoc = latlon8.createRad(endLocation.latRad, endLocation.lonRad);

            D2Polar8 bearDist = new D2Polar8();
            IrisProjections.PolarFromEarth(deviceLoc, endLoc, bearDist);

            gcGroundDistance = bearDist.fRange;
            // Central angle in radians as arc length over mean radius, e.g. 100 km gives 100 /
            // 6371 ≈ 0.0157.
            gcAngle = bearDist.fRange / EARTH_MEAN_RADIUS_KM;
            gcBearing = bearDist.fAz;

            // gcChord is an internal computation within this class.
            double gcChord = 2.0 * sin(gcAngle / 2.0);
            // Triangle on a unit sphere between device D, ground point E and beam point H: chord
            // DE lies gcAngle/2 below the device horizon, so the angle at D is gcAngle/2 +
            // elevation, the angle at E is π/2 + gcAngle/2, and ang22, the sine of the angle at H,
            // reduces to cos(gcAngle + elevation).
            double aAHD = PI / 2.0 - (PI - gcAngle) / 2.0 + elevationRad;
            double aA2 = PI - (PI - gcAngle) / 2.0;
            double ang22 = sin(PI - aAHD - aA2);

            // Law of sines gives DH and EH; 100 km at elevation 0 yields about 0.015697 and
            // 0.0001232, which times 6371 are about 100.0 km of slant and 0.785 km of height.
            double slantLength = gcChord * sin(aA2) / ang22;
            double slantHeight = gcChord * sin(aAHD) / ang22;

            // Flags elevations within 0.0001 rad of vertical, or central angles above
            // cos(elevation), about 6371 km of ground at elevation 0; then slant length and the
            // device, altitude and radar heights become positive infinity.
            outOfRange = elevationRad > PI / 2.0 - 0.0001 || gcAngle > cos(elevationRad);
            // Scaling by the device radius, mean radius plus device altitude, turns unit-sphere
            // values into kilometres on the sphere through the device.
            deviceSlantLength = outOfRange ? POSITIVE_INFINITY : slantLength * deviceLocation.radiusKm;
            beamHeightAboveDevice = outOfRange ? POSITIVE_INFINITY : slantHeight * deviceLocation.radiusKm;
            beamHeightAltitude = beamHeightAboveDevice + deviceLocation.altKm;
            beamHeightAbovePlane = deviceSlantLength * sin(elevationRad);
            double radarBeamAlt = POSITIVE_INFINITY;
            if (!outOfRange) {
                // Beam height with 4/3 earth radius AE: sqrt(r² + AE² + 2·r·AE·sin(elevation)) −
                // AE plus device altitude; the 100 km, zero-elevation case gives about 10000 /
                // (2·8494.7) ≈ 0.589 km.
                double addendum = (2.0 * deviceSlantLength * AE * sin(elevationRad));
                addendum += (deviceSlantLength * deviceSlantLength) + (AE * AE);
                addendum = sqrt(addendum);
                radarBeamAlt = deviceLocation.altKm + addendum - AE;
            }
            radarBeamAltitude = radarBeamAlt;
        }

        public double getBeamHeightAboveDevice() {
            return beamHeightAboveDevice;
        }

        public double getBeamHeightAbovePlane() {
            return beamHeightAbovePlane;
        }

        public double getBeamHeightAltitude() {
            return beamHeightAltitude;
        }

        public double getBeamLength() {
            return deviceSlantLength;
        }

        public double getGcAngle() {
            return gcAngle;
        }

        /**
         * Arc length on the sphere through the device, exceeding gcGroundDistance by (6371 + alt)
         * / 6371, e.g. about 100.016 km for 100 km at 1 km altitude.
         */
        public double getGcDeviceDistance() {
            return getGcDistance(deviceLocation.radiusKm);
        }

        public double getGcDistance(double radius) {
            return getGcAngle() * radius;
        }

        public double getGcGroundDistance() {
            return gcGroundDistance;
        }

        public double getGcBearingRad() {
            return gcBearing;
        }

        public double getGcBearingDeg() {
            return toDegrees(gcBearing);
        }

        public double getRadarBeamAltitude() {
            return radarBeamAltitude;
        }

        /**
         * Refraction offset as 4/3-earth height minus straight-line height; the 100 km,
         * zero-elevation case gives about 0.589 − 0.785 ≈ −0.196 km.
         */
        public double getRadarRefraction() {
            return isOutOfRange() ? POSITIVE_INFINITY : radarBeamAltitude - beamHeightAltitude;
        }

        public boolean isOutOfRange() {
            return outOfRange;
        }
    }

    private static class Location {

        private final static Location DEFAULT_LOCATION = new Location(0, 0, 0);
        private final double lonRad;
        private final double latRad;
        private final double radiusKm;
        private final double altKm;

        /**
         * Stores degree inputs as radians and the radius from earth centre; Results reads only the
         * device's radius and altitude, while end locations carry altitude 0 and only their
         * latitude and longitude are used.
         */
        Location(double latDeg, double lonDeg, double altKm) {
            this.altKm = altKm;
            this.latRad = toRadians(latDeg);
            this.lonRad = toRadians(lonDeg);
            radiusKm = EARTH_MEAN_RADIUS_KM + altKm;
        }
    }
}
