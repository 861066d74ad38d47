/*
 * Writes one Ld as a single tab-separated line that starts with the literal 2, followed by the
 * measurement type, UTC date parts with the fraction of a second, and position. Signal, quality,
 * timing-shape and usage fields follow, and the line ends with CRLF. Most numeric values are
 * clamped or capped to fixed ranges before formatting. Three optional trailing fields are chained,
 * so a later one forces the earlier ones out with placeholders. The date and number formats are
 * per-instance mutable objects, and SimpleDateFormat is not safe for concurrent use, so one
 * instance must not be used by several threads at once.
 */
package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.MeasurementType;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Ld formatter for UALF2
 */
public final class LdFormatUalf2 implements LdFormat {
    private final NumberFormat NUM1 = LdFormatAdapter.createFixedFormat(1);
    private final NumberFormat NUM2 = LdFormatAdapter.createFixedFormat(2);
    private final NumberFormat NUM4 = LdFormatAdapter.createFixedFormat(4);

    private final SimpleDateFormat UALF_DATE_FORMAT;
    
    public LdFormatUalf2() {
        Locale c = Locale.US;
        // The date fields are written in UTC, whatever the JVM default zone. The trailing tab
        // lets the fraction of the second follow directly.
        UALF_DATE_FORMAT = new SimpleDateFormat("y\tM\td\tH\tm\ts\t", c);
        UALF_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    @Override
    public StringBuilder format(StringBuilder out, final Ld ld) {
        final char sep = '\t';
        out.append("2\t");
        
        final int mtype = ld.getMeasurementType();
        out.append(mtype);
        out.append(sep);
        
        final long timeMillis = ld.getTimeMillis();
        out.append(UALF_DATE_FORMAT.format(new Date(timeMillis)));
        // The fraction follows the date pattern's trailing tab and is written as a raw integer
        // without zero padding.
        out.append(ld.getFracOfSec());
        out.append(sep);
        
        // lat
        double lat = ld.getLatDeg();
        // Clamps to the valid range, so 91.2 prints as 90.0000.
        lat = Math.min(90, Math.max(-90, lat));
        out.append(NUM4.format(lat));
        out.append(sep);
        
        // lon
        double lon = ld.getLonDeg();
        lon = Math.min(180, Math.max(-180, lon));
        out.append(NUM4.format(lon));
        out.append(sep);
        
        // alt
        out.append((int) Math.rint(ld.getAltitude()));
        out.append(sep);
        
        // altitude uncertainty
        out.append((int) Math.rint(ld.getAltitudeUncertainty()));
        out.append(sep);
        
        // signal
        final double ka = ld.getSignalKa();
        // Rounds to the nearest integer and clamps, so 12345.6 becomes 9999. VHF types put 0 in
        // the first signal column and the value in the second; all other types reverse that.
        final int rnss = Math.min(9999, Math.max(-9999, (int) Math.rint(ka)));
        if (MeasurementType.isVhf(mtype)) {
            out.append("0\t");
            out.append(rnss);
        } else {
            out.append(rnss);
            out.append("\t0");
        }
        out.append(sep);
        
        // multiplicity
        int mult = 0;
        // Multiplicity is written only when property bit 32 is set, otherwise 0, and is clamped to
        // 0..99.
        if (ld.hasProperties(32)) {
            mult = ld.getMultiplicity();
        }
        out.append(Math.min(99, Math.max(0, mult)));
        out.append('\t');
        
        // cp count
        int cpCnt = -1;
        // Writes -1 when the bit is absent; the value is not clamped.
        if (ld.hasProperties(536870912)) {
            cpCnt = ld.getCpCount();
        }
        out.append(cpCnt);
        out.append(sep);
        
        // nsens
        int nsens = ld.getNumSensorsUsed();
        out.append(Math.min(99, Math.max(0, nsens)));
        out.append(sep);
        
        // dof
        int dof = ld.getDegreesOfFreedom();
        out.append(Math.min(99, Math.max(0, dof)));
        out.append(sep);
        
        // eang deg
        double eang = ld.getErrEllAngDeg();
        // Subtracts 180 at most once, so 270 gives 90.00 but 400 gives 220.00.
        if (eang > 180) {
            eang -= 180;
        }
        out.append(NUM2.format(eang));
        out.append(sep);
        
        // emaj km
        double emaj = ld.getErrEllSemiMaj();
        // Meters to kilometers, capped above only: 62000 gives 50.00 and 1500 gives 1.50.
        out.append(NUM2.format(Math.min(50, emaj/1000)));
        out.append(sep);
        
        // emin km
        double emin = ld.getErrEllSemiMin();
        out.append(NUM2.format(Math.min(50, emin/1000)));
        out.append(sep);
        
        // chi2
        double chi2 = ld.getChiSquare();
        out.append(NUM2.format(Math.min(999.99, chi2)));
        out.append(sep);
        
        // rise time
        double riseTime = ld.getRiseTime();
        // Divides by 1000 and caps, so 12500 gives 12.5 and 150000 gives 99.9.
        out.append(NUM1.format(Math.min(99.9, riseTime/1000)));
        out.append(sep);
        
        // ptz
        double ptz = ld.getPtz();
        out.append(NUM1.format(Math.min(999.9, ptz/1000)));
        out.append(sep);
        
        // max rate of rise
        double mrr = ld.getMaxRateRise();
        // Scales by the KA signal: a rate of 0.5 with a signal of 10 gives 0.5 / 0.2 * 10 = 25.0,
        // capped at 999.9 with no lower bound.
        final double show = mrr / 0.2 * ka;
        out.append(NUM1.format(Math.min(999.9, show)));
        out.append(sep);
        
        // cloud (derived)
        out.append(ld.isGround() ? "0\t" : "1\t");
        
        // usage flags
        final int usage = ld.getUsage();
        // The columns come out in the order of bits 2, 8, 4. The last column has no trailing tab
        // because each optional field writes its own leading separator.
        out.append(((usage & 2) != 0) ? "1\t" : "0\t");
        out.append(((usage & 8) != 0) ? "1\t" : "0\t");
        out.append(((usage & 4) != 0) ? '1' : '0');
        
        // optional trailing fields; a present later field forces output of the earlier ones
        final boolean hasContinuingCurrent = ld.hasExtended(16L);
        boolean showContinuingCurrent = hasContinuingCurrent;
        
        final boolean hasChargeTransferred = ld.hasExtended(8L);
        // Continuing current forces the charge column, and either of those forces the flash id.
        // With only bit 16 set, the output is flash id 0, charge 0.0, then the flag.
        boolean showChargeTransferred = hasChargeTransferred || showContinuingCurrent;
        
        final boolean hasFlashId = ld.hasExtended(4L);
        boolean showFlashId = hasFlashId || showChargeTransferred;
        
        if (showFlashId) {
            out.append(sep);
            final long flashId = hasFlashId ? ld.getFlashId() : 0L;
            out.append(flashId);
        }
        
        if (showChargeTransferred) {
            final double chargeTransferred = hasChargeTransferred ? ld.getChargeTransferred() : 0;
            out.append(sep);
            // Written with the default double text rather than a fixed format, so 0 prints as 0.0.
            out.append(chargeTransferred);
        }
        
        if (showContinuingCurrent) {
            // Stays -1 when the field is shown only because nothing forces it and its bit is
            // absent; with the chain above that happens only if hasContinuingCurrent is false,
            // which cannot reach here.
            int continuingCurrent = -1;
            if (hasContinuingCurrent) {
                continuingCurrent = ld.isContinuingCurrent() ? 1 : 0;
            }
            out.append(sep);
            out.append(continuingCurrent);
        }
        
        out.append("\r\n");
        
        return out;
    }
    
    @Override
    public String format(final Ld ld) {
        // Each call builds a fresh builder, so the returned string holds exactly one line.
        StringBuilder sb = new StringBuilder(4096);
        sb = format(sb, ld);
        return sb.toString();
    }
}
