package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;
import com.landetia.tlp.vdata.SdUsage;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

/**
 * CSV/TSV/etc formatter for Ld data.
 */
public class LdFormatAdapter implements LdFormat {
    /** Time as epoch milliseconds. */
    public static final int FIELD_TIME_MILLIS = 1;
    
    /** Latitude in degrees. */
    public static final int FIELD_LAT_DEG = 2;
    
    /** Longitude in degrees. */
    public static final int FIELD_LON_DEG = 3;
    
    /** Altitude in meters. */
    public static final int FIELD_ALT_M = 4;
    
    /** Event type. */
    public static final int FIELD_EVENT_TYPE = 5;
    
    /** Error ellipse orientation in degrees. */
    public static final int FIELD_ERR_ELLIPSE_ANG_DEG = 6;
    
    /** Error ellipse semi-major axis in meters. */
    public static final int FIELD_ERR_ELLIPSE_SEMI_MAJ_M = 7;
    
    /** Error ellipse semi-minor axis in meters. */
    public static final int FIELD_ERR_ELLIPSE_SEMI_MIN_M = 8;
    
    /** Epoch seconds. */
    public static final int FIELD_TIME_SECS = 9;
    
    /** Time value as returned by Ld.getTime(). */
    public static final int FIELD_TIME_NANOS = 10;
    
    /** LLP signal. */
    public static final int FIELD_SIGNAL_LLP = 11;
    
    /** KA signal. */
    public static final int FIELD_SIGNAL_KA = 12;
    
    /** nanoseconds of a second. */
    public static final int FIELD_NANO_OF_SEC = 13;
    
    /** microseconds of a second. */
    public static final int FIELD_MICRO_OF_SEC = 14;
    
    /** Measurement type. */
    public static final int FIELD_MEASUREMENT_TYPE = 15;
    
    /** Altitude uncertainty in meters. */
    public static final int FIELD_ALT_UNCERT_M = 16;
    
    /** Multiplicity. */
    public static final int FIELD_MULTIPLICITY = 17;
    
    /** CP count. */
    public static final int FIELD_CP_COUNT = 18;
    
    /** Number of sensors used. */
    public static final int FIELD_NUM_SENSORS = 19;
    
    /** Degrees of freedom. */
    public static final int FIELD_DOF = 20;
    
    /** Chi Square. */
    public static final int FIELD_CHI2 = 21;
    
    /** Rise time. */
    public static final int FIELD_RISE_TIME = 22;
    
    /** PTZ duration. */
    public static final int FIELD_PTZ = 23;
    
    /** Maximum rate of rise. */
    public static final int FIELD_MAX_RATE_RISE = 24;
    
    /** Angle data used in solution generation (value 1/0). */
    public static final int FIELD_ANGLE_USED = 25;

    /** Data used in signal solution generation (value 1/0). */
    public static final int FIELD_SIGNAL_USED = 26;

    /** Data used in time solution generation (value 1/0). */
    public static final int FIELD_TIME_USED = 27;

    /** Network id. */
    public static final int FIELD_NETWORK_ID = 28;

    /** Track id. */
    public static final int FIELD_TRACK_ID = 29;

    /** Flash id. */
    public static final int FIELD_FLASH_ID = 30;

    /** Charge transferred. */
    public static final int FIELD_CHARGE_TRANSFERRED = 31;

    /** Continuing current: -1 unknown; 0 no; 1 yes. */
    public static final int FIELD_CONTINUING_CURRENT = 32;

    /** ISO instant format of time. */
    public static final int FIELD_ISO_INSTANT = 33;

    /** Ground strike point: -1 unknown; 0 no; 1 yes. */
    public static final int FIELD_GROUND_STRIKE_PT = 34;

    /** Number of ground strike points. */
    public static final int FIELD_GROUND_STRIKE_PTS = 35;

    /** Damage potential factor 1. */
    public static final int FIELD_DAMAGE_POTENTIAL_FACTOR1 = 36;

    /** Ground strike point id. */
    public static final int FIELD_GRND_STRIKE_PT_ID = 37;

    /** Min field value. */
    public static final int FIELD_MIN = FIELD_TIME_MILLIS;
    
    /** Max field value. */
    public static final int FIELD_MAX = FIELD_GRND_STRIKE_PT_ID;
    
    /** Default field set. */
    public static final int[] FIELDS_DEFAULT = {
        FIELD_TIME_MILLIS,
        FIELD_LAT_DEG,
        FIELD_LON_DEG,
        FIELD_SIGNAL_KA,
        FIELD_EVENT_TYPE,
    };
    
    /** DateTimeFormatter for ISO instants */
    private static final DateTimeFormatter FORMAT_ISO_INSTANT = DateTimeFormatter.ISO_INSTANT;
    
    /**
     * These are per-instance because NumberFormat is not synchronized. One formatter should not be
     * shared across threads.
     */
    private final NumberFormat NUM1 = createFixedFormat(1);
    private final NumberFormat NUM2 = createFixedFormat(2);
    private final NumberFormat NUM4 = createFixedFormat(4);

    private int[] fields;
    private char[] sep;
    private char[] term;
    
    /**
     * Uses FIELDS_DEFAULT, a comma separator and a CRLF terminator.
     */
    public LdFormatAdapter() {
        this(FIELDS_DEFAULT, ",");
    }

    /**
     * @param fields output fields.
     * @param sep field separator
     */
    public LdFormatAdapter(int[] fields, String sep) {
        this(fields, sep, "\r\n");
    }

    /**
     * @param fields output fields.
     * @param sep field separator
     * @param term line terminator
     */
    public LdFormatAdapter(int[] fields, String sep, String term) {
        this.setFields(fields);
        this.setFieldSeparator(sep);
        this.setLineTerminator(term);
    }

    /**
     * Create a CSV formatter.
     * @param fields output fields
     */
    public static LdFormat createCsv(final int[] fields) {
        return new LdFormatAdapter(fields, ",");
    }
    
    /**
     * Create a TSV formatter.
     * @param fields output fields
     */
    public static LdFormat createTsv(final int[] fields) {
        return new LdFormatAdapter(fields, "\t");
    }
    
    /**
     * Create a formatter with a fixed number of digit places.
     * 
     * @param digits number of decimal places
     */
    public static NumberFormat createFixedFormat(final int digits) {
        // Locale.US forces '.' as the decimal mark, so a comma separator never collides with a
        // decimal comma. Grouping is off, so 1234.5 prints as "1234.5" and never "1,234.5".
        // HALF_EVEN with 2 digits prints 0.125 as "0.12".
        Locale c = Locale.US;
        NumberFormat nf = NumberFormat.getNumberInstance(c);
        nf.setMinimumFractionDigits(digits);
        nf.setMaximumFractionDigits(digits);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.HALF_EVEN);
    
        return nf;
    }

    /**
     * Check if field is a valid value.
     * 
     * @param field field to check.
     * @return true if field is valid.
     */
    public static boolean isFieldValid(final int field) {
        // Checks the range only. Neither the constructors nor setFields call this, so callers must
        // validate.
        return (field >= FIELD_MIN) && (field <= FIELD_MAX);
    }
    
    /**
     * Parse comma/space/semicolon separated string of fields.
     * 
     * @param fieldStr comma/space/semicolon separated string of fields.
     * 
     * @return Array of parsed field numbers.
     */
    public static int[] parseFields(String fieldStr) {
        // Only whitespace is trimmed. A leading comma or an empty string yields an empty token,
        // and parseInt throws NumberFormatException on it. Parsed numbers are not range-checked.
        // Example: "1, 2;3" gives {1, 2, 3}.
        String[] sa = fieldStr.trim().split("[,\\s;]+");
        int[] ia = new int[sa.length];
        for (int i = 0; i < sa.length; i++) {
            ia[i] = Integer.parseInt(sa[i]);
        }
        return ia;
    }
    
    @Override
    public StringBuilder format(StringBuilder out, final Ld ld) {
        // A separator goes before every field except the first, so there is none at the line end.
        boolean needSep = false;
        for (int field : this.fields) {
            if (needSep) {
                out.append(this.sep);
            } else {
                needSep = true;
            }

            // There is no default case. An unknown field number still gets its separator, which
            // leaves an empty column.
            switch (field) {
                case FIELD_TIME_MILLIS:
                    out.append(ld.getTimeMillis());
                    break;
                case FIELD_TIME_SECS:
                    out.append(ld.getTimeSecs());
                    break;
                case FIELD_TIME_NANOS:
                    out.append(ld.getTime());
                    break;
                case FIELD_NANO_OF_SEC:
                    out.append(ld.getFracOfSec());
                    break;
                case FIELD_MICRO_OF_SEC:
                    // Truncates nanoseconds to microseconds: 123456789 becomes 123456.
                    out.append(ld.getFracOfSec()/1000);
                    break;
                case FIELD_ISO_INSTANT:
                    // Treats getFracOfSec as nanoseconds. Example: secs 0 and frac 500000000 give
                    // "1970-01-01T00:00:00.500Z".
                    Instant t = 
                        Instant.ofEpochSecond(ld.getTimeSecs(), ld.getFracOfSec());
                    String tstr = FORMAT_ISO_INSTANT.format(t);
                    appendString(out, tstr);
                    break;
                case FIELD_LAT_DEG:
                   out.append(NUM4.format(ld.getLatDeg()));
                   break;
                case FIELD_LON_DEG:
                   out.append(NUM4.format(ld.getLonDeg()));
                   break;
                case FIELD_ALT_M:
                    // Rounds to whole meters, so 12.5 becomes 13. Math.round returns long, and the
                    // int cast keeps only the low 32 bits.
                    out.append((int) Math.round(ld.getAltitude()));
                    break;
                case FIELD_ALT_UNCERT_M:
                    out.append((int) Math.round(ld.getAltitudeUncertainty()));
                    break;
                case FIELD_ERR_ELLIPSE_SEMI_MAJ_M:
                    out.append((int) Math.round(ld.getErrEllSemiMaj()));
                    break;
                case FIELD_ERR_ELLIPSE_SEMI_MIN_M:
                    out.append((int) Math.round(ld.getErrEllSemiMin()));
                    break;
                case FIELD_ERR_ELLIPSE_ANG_DEG:
                    double eang = ld.getErrEllAngDeg();
                    // An ellipse rotated by 180 degrees is the same ellipse, so 270 prints as
                    // 90.00. Only one subtraction is made: values above 360 stay above 180, and
                    // negative values are unchanged.
                    if (eang > 180.0) {
                        eang -= 180.0;
                    }
                    out.append(NUM2.format(eang));
                    break;
                case FIELD_SIGNAL_LLP:
                    out.append(NUM1.format(ld.getSignalLlp()));
                    break;
                case FIELD_SIGNAL_KA:
                    out.append(NUM1.format(ld.getSignalKa()));
                    break;
                case FIELD_MEASUREMENT_TYPE:
                    out.append(ld.getMeasurementType());
                    break;
                case FIELD_MULTIPLICITY:
                    out.append(ld.getMultiplicity());
                    break;
                case FIELD_CP_COUNT:
                    out.append(ld.getCpCount());
                    break;
                case FIELD_EVENT_TYPE:
                    out.append(ld.getEventType());
                    break;
                case FIELD_NUM_SENSORS:
                    out.append(ld.getNumSensorsUsed());
                    break;
                case FIELD_DOF:
                    out.append(ld.getDegreesOfFreedom());
                    break;
                case FIELD_CHI2:
                    out.append(NUM2.format(ld.getChiSquare()));
                    break;
                case FIELD_RISE_TIME:
                    out.append(ld.getRiseTime());
                    break;
                case FIELD_PTZ:
                   out.append(ld.getPtz());
                   break;
                case FIELD_MAX_RATE_RISE:
                    out.append(NUM2.format(ld.getMaxRateRise()));
                    break;
                case FIELD_ANGLE_USED: {
                    int usage = ld.getUsage();
                    out.append(SdUsage.angleUsed(usage) ? '1' : '0');
                    break;
                }
                case FIELD_SIGNAL_USED: {
                    int usage = ld.getUsage();
                    out.append(SdUsage.signalUsed(usage) ? '1' : '0');
                    break;
                }
                case FIELD_TIME_USED: {
                    int usage = ld.getUsage();
                    out.append(SdUsage.timeUsed(usage) ? '1' : '0');
                    break;
                }
                case FIELD_NETWORK_ID: {
                    out.append(ld.getNetworkId());
                    break;
                }
                case FIELD_TRACK_ID: {
                    // When the extended bit for a field is absent, a placeholder is written so the
                    // column count stays fixed. Track id uses -1, and the following fields use 0,
                    // 0.00 or -1.
                    int tid = -1;
                    if (ld.hasExtended(2L)) {
                        tid = ld.getTrackId();
                    }
                    out.append(tid);
                    break;
                }
                case FIELD_FLASH_ID: {
                    long fid = 0;
                    if (ld.hasExtended(4L)) {
                        fid = ld.getFlashId();
                    }
                    out.append(fid);
                    break;
                }
                case FIELD_CHARGE_TRANSFERRED: {
                    double ct = 0;
                    if (ld.hasExtended(8L)) {
                        ct = ld.getChargeTransferred();
                    }
                    out.append(NUM2.format(ct));
                    break;
                }
                case FIELD_CONTINUING_CURRENT: {
                    int cc = -1;
                    if (ld.hasExtended(16L)) {
                        cc = (ld.isContinuingCurrent() ? 1 : 0);
                    }
                    out.append(cc);
                    break;
                }
                case FIELD_GROUND_STRIKE_PT: {
                    int cc = -1;
                    if (ld.hasExtended(32L)) {
                        cc = (ld.isGroundStrikePt() ? 1 : 0);
                    }
                    out.append(cc);
                    break;
                }
                case FIELD_GROUND_STRIKE_PTS: {
                    int val = 0;
                    if (ld.hasExtended(64L)) {
                        val = ld.getNumGroundStrikePts();
                    }
                    out.append(val);
                    break;
                }
                case FIELD_DAMAGE_POTENTIAL_FACTOR1: {
                    double val = 0;
                    if (ld.hasExtended(128L)) {
                        val = ld.getDamagePotentialFactor1();
                    }
                    out.append(NUM2.format(val));
                    break;
                }
                case FIELD_GRND_STRIKE_PT_ID: {
                    long gspid = 0;
                    if (ld.hasExtended(256L)) {
                        gspid = ld.getGndStrikePtId();
                    }
                    out.append(gspid);
                    break;
                }
            }
        }
        // The terminator is always written, so an empty field list produces just the terminator.
        out.append(this.term);
        return out;
    }
    
    /**
     * Append a string for output.
     * @param out string builder
     * @param val string value
     */
    protected void appendString(StringBuilder out, final String val) {
        // String.valueOf turns null into the text "null". Subclasses override this to quote or
        // escape the value.
        out.append(String.valueOf(val));
    }

    @Override
    public final String format(final Ld ld) {
        StringBuilder sb = new StringBuilder(4096);
        sb = format(sb, ld);
        return sb.toString();
    }
    
    /**
     * Set fields.
     * @param fields fields to output.
     */
    public final void setFields(final int[] fields) {
        // Copied, so later changes to the caller's array do not alter the output.
        this.fields = Arrays.copyOf(fields, fields.length);
    }
    
    /**
     * Set field separator.
     * @param sep field separator.
     */
    public final void setFieldSeparator(final String sep) {
        // The separator may span several characters. An empty string runs the fields together.
        this.sep = sep.toCharArray();
    }
    
    /**
     * Set line terminator.
     * @param term line terminator.
     */
    public final void setLineTerminator(final String term) {
        this.term = term.toCharArray();
    }
}
