/*
 * Converts between slant range, elevation, beam height and ground distance for a beam travelling
 * over a sphere four thirds the Earth's radius, the usual allowance for refraction. Each method
 * solves the triangle formed by the sphere centre, the radar and the beam point. getBeamHeight and
 * getBeamElev invert each other, as do getBeamOrthoDist and getBeamRangeForHeight.
 */
package com.landetia.fire.server.rpg;

public final class BeamFormulas {

    private static final double EARTH_RADIUS = 6.374e6D; 
    private static final double RP = EARTH_RADIUS * 4 / 3;

    private BeamFormulas() {
        throw new AssertionError("Utility class");
    }

    /**
     * The angle at the radar is 90 degrees plus elevation, and its cosine is minus sin(elevation),
     * which gives the plus sign; elevation is in radians. At altitude 0, range 100000 and
     * elevation 0, the result is about 588, from curvature alone.
     */
    public static double getBeamHeight(final double radarAltitude, final double rangeMeters, final double elevation) {
        double range = rangeMeters;
        double radarRadius = RP + radarAltitude;
        double beamRadius = Math.sqrt(sq(range) + sq(radarRadius) + 2 * range * radarRadius * Math.sin(elevation));
        return beamRadius - RP;
    }

    public static double getBeamOrthoDist(final double radarAltitude, final double beamHeight, final double rangeMeters) {
        double range = rangeMeters;
        double radarRadius = RP + radarAltitude;
        double beamRadius = RP + beamHeight;
        // The three sides give the central angle, and the arc along the effective sphere is that
        // angle times RP.
        double cosAlpha = (sq(range) - sq(radarRadius) - sq(beamRadius)) / (-2 * radarRadius * beamRadius);
        return Math.acos(cosAlpha) * RP;
    }

    public static double getBeamRangeForHeight(final double radarAltitude, final double orthoDist, final double beamHeight) {
        double radarRadius = RP + radarAltitude;
        double beamRadius = RP + beamHeight;

        // The ground arc is turned back into the central angle, and the opposite side is the slant
        // range.
        double alpha = orthoDist / RP;
        return Math.sqrt(sq(radarRadius) + sq(beamRadius) - 2 * radarRadius * beamRadius * Math.cos(alpha));
    }

    /**
     * Elevations below 0.1 rad are special-cased: very short ground distances return a linear
     * approximation, and otherwise tiny elevations are pushed away from zero before the quadratic
     * is solved.
     */
    public static double getBeamRangeForElev(final double radarAltitude, final double orthoDist, double elevation) {
        final double elevationMag = Math.abs(elevation);

        if (elevationMag < 0.1D) {
            if (orthoDist < 250.0D || orthoDist < 500.0D && elevationMag < 0.001D) {
                return orthoDist + (orthoDist / 500d) * 5.886068075722e-5 * radarAltitude;
            } else if (orthoDist < 10000.0D && elevationMag < 0.001D) {
                elevation = elevation < 0.0D ? -0.001D : 0.001D;
            } else if (elevationMag < 0.0001D) {
                elevation = 0.0001D;
            }
        }
        double radarRadius = RP + radarAltitude;
        double alpha = orthoDist / RP;

        double sinAlpha = Math.sin(alpha);
        double cosAlpha = Math.cos(alpha);
        double elevationTerm = Math.sin(Math.PI / 2 + elevation);

        double quadA = 1 - sq(elevationTerm) / sq(sinAlpha);
        double quadB = 2 * radarRadius * elevationTerm * cosAlpha / sinAlpha;
        double quadC = -sq(radarRadius);

        final double range;
        // The root of the quadratic in range is chosen by the sign of the elevation.
        if (elevation < 0) {
            range = (-quadB + Math.sqrt(sq(quadB) - 4.0 * quadA * quadC)) / (2 * quadA);
        } else {
            range = (-quadB - Math.sqrt(sq(quadB) - 4.0 * quadA * quadC)) / (2 * quadA);
        }
        return range;
    }

    /**
     * Solves the same triangle as getBeamHeight for sin(elevation).
     */
    public static double getBeamElev(double radarAltitude, double rangeMeters, double beamHeight) {
        double range = rangeMeters;
        double radarRadius = RP + radarAltitude;
        double beamRadius = RP + beamHeight;

        return Math.asin((sq(beamRadius) - sq(range) - sq(radarRadius)) / (2 * range * radarRadius));
    }

    private static double sq(final double v) {
        return v * v;
    }

}
