package com.landetia.tlp.regstatd2;

import java.util.Date;

/**
 * An object to hold information about one coordinate region for reporting in the RegionStatusReport class.
 *
 * This object keeps track of lightning ("LD") and the expected or actual quality of EACH
 * region as well as an OVERALL quality value for EACH region (GOOD or BAD).
 *
 */
public class RegionInfo {

    /**
     * These are public so RegionStatusReport can publish them. CHI_HIGH_LIMIT is only published;
     * the health checks here use only the average, fraction and DOF limits.
     */
    public static final double CHI_HIGH_LIMIT       = 5.0 ;
    public static final double CHI_FRAC_HIGH_LIMIT  = 0.02 ;
    public static final double CHI_AVG_LIMIT        = 1.5 ;
    public static final double DOF_MIN_LIMIT        = 1.0 ;

    /**
     * A non-finite DOF becomes 0.0. That fails any positive dofMin, and computeRelativeHealth
     * never asks for less than 1.0.
     */
    private static final double DEFAULT_AVG_DOF         = 0.0 ;
    private static final double DEFAULT_AVG_CHI         = 1.5 ;
    private static final double DEFAULT_HIGH_CHI        = 0.02 ;
    /**
     * A non-finite LA becomes 10000 km, which fails any laMax below 10000.
     */
    private static final double DEFAULT_MDN_LA_KM       = 10000.0 ;

    private STATE status ;

    private Boolean byLightning ;
    private Double actualAvgChi ;
    private Double actualHighChi ;
    private Double actualAvgDof ;
    private Double actualMdnLA ;
    private Double actualDE ;

    private Boolean showOnUi ;

    private final double minLat ;
    private final double maxLat ;
    private final double minLon ;
    private final double maxLon ;
    private Long ldCnt ;

    private Double idealAvgDof ;
    private Double idealMdnLA ;
    private Double idealDE ;
    private final int[] sids ;

    // history
    private Date ldTime ;
    private Double ldAvgChi ;
    private Double ldHighChi ;
    private Double ldAvgDof ;
    private Double ldMdnLA ;

    /**
     * Construct a RegionInfo from its bounds and the IDs of the sensors covering it.
     */
    public RegionInfo(double minLat, double maxLat, double minLon, double maxLon, int[] sidList) {
        this.minLat = minLat ;
        this.maxLat = maxLat ;
        this.minLon = minLon ;
        this.maxLon = maxLon ;
        if (sidList != null) {
            int[] sidListCopy = new int[sidList.length] ;
            // Copied so later changes to the caller's array do not alter this region. A null list
            // stays null, and getCoveringSensorIDs then returns null.
            System.arraycopy(sidList, 0, sidListCopy, 0, sidList.length);  // shallow copy
            this.sids = sidListCopy ;
        }
        else {
            this.sids = null ;
        }
    }

    /**
     * Copy ctor; the sensor ID array is shared with the other object.
     */
    public RegionInfo(RegionInfo other) {
        this.actualAvgChi   = other.actualAvgChi;
        this.actualHighChi  = other.actualHighChi;
        this.actualAvgDof   = other.actualAvgDof;
        this.actualMdnLA    = other.actualMdnLA;
        this.actualDE       = other.actualDE;
        this.byLightning    = other.byLightning;

        this.idealAvgDof    = other.idealAvgDof ;
        this.idealMdnLA     = other.idealMdnLA ;
        this.idealDE        = other.idealDE ;
        
        this.ldCnt          = other.ldCnt ;
        this.ldTime         = other.ldTime;
        this.ldAvgDof       = other.ldAvgDof;
        this.ldAvgChi       = other.ldAvgChi;
        this.ldHighChi      = other.ldHighChi;
        this.ldMdnLA        = other.ldMdnLA;

        this.minLat         = other.minLat ;
        this.minLon         = other.minLon ;
        this.maxLat         = other.maxLat ;
        this.maxLon         = other.maxLon ;
        
        this.showOnUi       = other.showOnUi;
        // The array is shared rather than copied. This class never writes to it after construction
        // and hands out only copies.
        this.sids           = other.sids ;
        this.status         = other.status ;
    }

    /** Getter */
    public STATE getStatus() {
        return status ;
    }

    /** Setter */
    public void setStatus(STATE st) {
        status = st;
    }

    /** Getter */
    public Long getLdCount() {
        return ldCnt ;
    }

    /** Setter */
    public void setLdCount(Long cnt) {
        ldCnt = cnt;
    }

    /** Sets the ideal (expected) DOF and LA and whether the region is covered. */
    public void setIdeal(double dof, double la, Boolean show) {
        // NaN or infinite inputs become the defaults, so ideal values are never non-finite once
        // set. The ideal DE is left untouched.
        idealAvgDof  = makeNumber(dof, DEFAULT_AVG_DOF) ;
        idealMdnLA   = makeNumber(la, DEFAULT_MDN_LA_KM) ;
        showOnUi     = show ;
    }

    /** Getter */
    public Double getIdealAverageDOF() {
        return idealAvgDof;
    }

    /** Getter */
    public Double getIdealMedianLA() {
        return idealMdnLA;
    }

    /** Getter */
    public Double getIdealDE() {
        return idealDE ;
    }

    /** Setter; values outside 0..1 are stored as null */
    public void setIdealDE(double de) {
        idealDE = (de >= 0.0 && de <= 1.0) ? de : null ;
    }

    /**
     * Getter.
     *
     * @return average chi over the latest window of time, or null if not stored in this object
     */
    public Double getActualAverageChi() {
        return actualAvgChi ;
    }

    /**
     * Getter.
     *
     * @return high chi ratio over the latest window of time, or null if not stored in this object
     */
    public Double getActualHighChiRatio() {
        return actualHighChi ;
    }

    /**
     * Getter.
     *
     * @return average DOF from the latest window of time, or null if not stored in this object
     */
    public Double getActualAverageDOF() {
        return actualAvgDof;
    }

    /**
     * Getter.
     *
     * @return median LA from the latest window of time, or null if not stored in this object
     */
    public Double getActualMedianLA() {
        return actualMdnLA;
    }

    /** Getter */
    public Double getActualDE() {
        return actualDE ;
    }

    /** Setter; values outside 0..1 are stored as null */
    public void setActualDE(double de) {
        actualDE = (de >= 0.0 && de <= 1.0) ? de : null ;
    }

    /**
     * Return how the actual values of this region were determined.
     *
     * @return true if actual values are being reported by LD values. false if only solver-provided
     *         values (set by setBySensorQuality) are being reported. null if no data has been supplied via that method for this region.
     */
    public Boolean actualDeterminedByLightning() {
        return byLightning ;
    }

    /**
     * Sets the actual quality values from sensor data.
     */
    public void setBySensorQuality(double dof, double la) {
        // Chi is cleared so chi from an earlier lightning-based update cannot mark this region BAD
        // while it is reported by sensor quality.
        actualAvgChi    = null ;
        actualHighChi   = null ;
        actualAvgDof    = makeNumber(dof, 0.0) ;
        actualMdnLA     = makeNumber(la, DEFAULT_MDN_LA_KM) ;
        byLightning     = false ;
    }

    /**
     * Sets the actual quality values from lightning data.
     */
    public void setByLdQuality(Date time, double chiAvg, double chiHigh, double dof, double la, boolean stick) {
        actualAvgChi    = makeNumber(chiAvg, DEFAULT_AVG_CHI) ;
        actualHighChi   = makeNumber(chiHigh, DEFAULT_HIGH_CHI) ;
        actualAvgDof    = makeNumber(dof, DEFAULT_AVG_DOF) ;
        actualMdnLA     = makeNumber(la, DEFAULT_MDN_LA_KM) ;
        byLightning     = true ;

        // History receives the already-substituted values, so both sets use the same defaults.
        if (stick) {
            // keep these values as the lightning history
            setLdHistory(time, actualAvgChi, actualHighChi, actualAvgDof, actualMdnLA);
        }
    }

    /**
     * Sets the lightning-based quality values kept as history.
     */
    public void setLdHistory(Date time, double chiAvg, double chiHigh, double dof, double la) {
        ldTime      = time;
        ldAvgChi    = makeNumber(chiAvg, DEFAULT_AVG_CHI) ;
        ldHighChi   = makeNumber(chiHigh, DEFAULT_HIGH_CHI) ;
        ldAvgDof    = makeNumber(dof, DEFAULT_AVG_DOF) ;
        ldMdnLA     = makeNumber(la, DEFAULT_MDN_LA_KM) ;
    }

    /** Getter */
    public Date getLdTime() {
        return ldTime ;
    }
    
    /** Getter */
    public Double getLdAverageChi() {
        return ldAvgChi ;
    }
    
    /** Getter */
    public Double getLdHighChiRatio() {
        return ldHighChi ;
    }
    
    /** Getter */
    public Double getLdAverageDOF() {
        return ldAvgDof ;
    }
    
    /** Getter */
    public Double getLdMedianLA() {
        return ldMdnLA ;
    }

    /** Setter */
    public void setCovered(Boolean show) {
        showOnUi = show ;
    }

    /** Getter */
    public Boolean isCovered() {
        return showOnUi ;
    }

    /** Getter */
    public int[] getCoveringSensorIDs() {
        if (sids == null) {
            return null ;
        }
        else {
            int[] ids = new int[sids.length] ;
            System.arraycopy(sids, 0, ids, 0, sids.length);  // shallow copy
            return ids ;
        }
    }

    /** Getter */
    public double getMinLatitudeDeg() {
        return minLat ;
    }

    public double getMaxLatitudeDeg() {
        return maxLat ;
    }

    public double getMinLongitudeDeg() {
        return minLon ;
    }

    public double getMaxLongitudeDeg() {
        return maxLon ;
    }

    /**
     * Given only two covered-ness criteria, compute whether the region is covered.
     *
     * @param dofMin ask for DOF of at least this much (0 or higher)
     * @param laMax ask for LA no greater than this amount
     */
    public boolean computeCovered(double dofMin, double laMax) {
        // Missing ideal values count as not covered instead of failing on unboxing.
        if (idealAvgDof == null || idealMdnLA == null) {
            return false ;
        }
        else {
            return (idealAvgDof >= dofMin) && (idealMdnLA <= laMax) ;
        }
    }

    /**
     * Compute health with limits relative to the ideal values; returns null if the ideal values are not set.
     * 
     * @param dofConfMul multiply the ideal DOF by this much to get the minimum DOF (at least DOF_MIN_LIMIT)
     * @param laConfMul multiply the ideal LA by this much to get the maximum LA
     * @param useLdHistory if we have a history quadruplet, whether to consider it
     */
    public STATE computeRelativeHealth(double dofConfMul, double laConfMul, boolean useLdHistory) {
        if (idealAvgDof == null || idealMdnLA == null) {
            return null ;
        }
        else {
            // Example: ideal LA 2.0 with laConfMul 1.5 gives laMax 3.0. Ideal DOF 3.0 with
            // dofConfMul 0.8 gives dofMin 2.4. Ideal DOF 1.0 gives 0.8, which is raised to
            // DOF_MIN_LIMIT 1.0.
            double laMax  = laConfMul * getIdealMedianLA();
            double dofMin = Math.max(DOF_MIN_LIMIT, dofConfMul * getIdealAverageDOF()) ;
            return computeAbsoluteHealth(dofMin, laMax, useLdHistory) ;
        }
    }

   /**
     * Compute health using provided absolute limits.
     *
     * @param dofMin minimum acceptable average DOF
     * @param laMax maximum acceptable median LA
     * @param useLdHistory if we have a history quadruplet, whether to consider it
     */
    public STATE computeAbsoluteHealth(double dofMin, double laMax, boolean useLdHistory) {
        // Null and false both give false here. Null means neither actual-value setter has run.
        final boolean byLtg = byLightning == Boolean.TRUE ;

        // when by LTNG 1st check chi results
        if (byLtg) {
            // Both chi limits are inclusive: an average of exactly 1.5 or a fraction of exactly
            // 0.02 is BAD.
            if (actualAvgChi != null && actualAvgChi >= CHI_AVG_LIMIT) {
                return STATE.BAD ;
            }
            if (actualHighChi != null && actualHighChi >= CHI_FRAC_HIGH_LIMIT) {
                return STATE.BAD ;
            }
        }

        STATE st ;
        
        // byLightning == null is tested first, so the later unboxing in byLightning == false never
        // sees null. History is consulted only for sensor-based values with useLdHistory set.
        if (byLightning == null || byLtg || (byLightning == false && !useLdHistory)) {
            st = checkState(null, actualAvgDof, dofMin, actualMdnLA, laMax) ;
        }
        else {
            // when NOT by LTNG check the history chi results, then the actual and history values
            if (ldAvgChi != null && ldAvgChi >= CHI_AVG_LIMIT) {
                return STATE.BAD ;
            }
            if (ldHighChi != null && ldHighChi >= CHI_FRAC_HIGH_LIMIT) {
                return STATE.BAD ;
            }
            st = checkState(null, actualAvgDof, dofMin, actualMdnLA, laMax) ;
            // Both the actual and the history pair must pass. A BAD from the first call carries
            // through, and a missing history pair keeps the first result.
            st = checkState(st, ldAvgDof, dofMin, ldMdnLA, laMax) ;
        }
        // This is null when the checked DOF or LA values are missing, for example before any
        // setter ran.
        return st ;
    }

    // return BAD if any input is bad
    private STATE checkState(STATE state, Double dof, double dofMax, Double la, double laMax) {
        // BAD is sticky across chained calls.
        if (state == STATE.BAD) {
            return STATE.BAD ;
        }
        // Missing data neither passes nor fails: the incoming state, possibly null, is returned.
        if (dof == null || la == null) {
            return state ;
        }
        // Boundary values pass: dof equal to the minimum or la equal to laMax gives GOOD.
        if (dof < dofMax || la > laMax) {
            state = STATE.BAD ;
        }
        else {
            state = STATE.GOOD ;
        }
        return state ;
    }

    @Override
    public String toString() {
        // Unset Double fields print as "null" here rather than throwing.
        return String.format("region bnds: %.3f to %.3f; %.3f to %.3f ", minLat, maxLat, minLon, maxLon)
                + String.format("LA actual / ideal: %.3f / %.3f ", actualMdnLA, idealMdnLA)
                + String.format("DOF actual / ideal: %.2f / %.2f ", actualAvgDof, idealAvgDof)
                + String.format("ltng? %s\n", byLightning) ;
    }

    // helper: return defVal if val is not finite
    private double makeNumber(double val, double defVal) {
        // Rejects NaN and both infinities.
        if (Double.isFinite(val)) {
            return val ;
        }
        else {
            return defVal ;
        }
    }

    /**
     * Overall health state of a region.
     */
    public enum STATE {
        BAD, GOOD
    }
}
