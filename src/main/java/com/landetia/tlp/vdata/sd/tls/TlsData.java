/*
 * Holds one sensor event record as a set of integer counts, and packs it into or unpacks it from a
 * bit-aligned byte layout: a 272-bit header followed by up to 15 bipolar and 15 unipolar pulse
 * records of 44 bits each. Each setter clamps its argument into the range of its bit field. The
 * unit-based setters first convert to counts, rounding to the nearest count, so a stored value
 * fits its slot on the wire. deserialize passes each header field it reads through those same
 * setters and then appends pulses with addBipolar and addUnipolar, while serializeSansId writes
 * the same offsets back through a BitBuffer. Flag queries, equality and two text formats read the
 * stored counts.
 */
package com.landetia.tlp.vdata.sd.tls;

import com.landetia.tlp.vdata.util.BitBuffer;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Arrays;

public class TlsData {

	public static final int MAX_PULSES = 15;
	/**
	 * The header is 264 bits of measurement fields plus the two 4-bit pulse counts at bits 264 and
	 * 268, giving 272 bits, exactly 34 bytes.
	 */
	public static final int DATA_BUFFER_SIZE_BITS = 272;
	public static final int DATA_BUFFER_SIZE_BYTES = 34;
	/**
	 * Each pulse record is a signed 16-bit relative time, a signed 16-bit magnitude and an
	 * unsigned 12-bit angle.
	 */
	public static final int PULSE_RECORD_SIZE_BITS = 44;
	/**
	 * 272 header bits plus 30 full pulse records of 44 bits gives 1592 bits, which is exactly 199
	 * bytes.
	 */
	public static final int MAX_SERIALIZED_SIZE_BITS = 1592;
	public static final int MAX_SERIALIZED_SIZE_BYTES = 199;

	private int _Flags = 0;
	private int _DayOfYear = 0; // 9 bits
	private int _SecOfDay = 0; // 17 bits
	private int _FracOfSec = 0; // 25 bits, 50ns
	private int _Onset = 0; // 11 bits, 50ns = 1 count, offset by -64us
	private int _RiseTime = 0; // 11 bits, 50ns = 1 count
	private int _PercentPeakEnable = 0; // 7 bits
	private int _MaxRateRise = 0; // 8 bits 0.5 kA/us = 1 count
	private int _PercentPeak10 = 0; // 11 bits, 50ns = 1 count
	private int _PercentPeak50 = 0; // 11 bits, 50ns = 1 count
	private int _PercentPeak90 = 0; // 11 bits, 50ns = 1 count
	private int _Ptz = 0; // 12 bits, 50ns = 1 count
	private int _Ptz2 = 0; // 8 bits, 1us = 1 count
	private int _Bipolarity = 0; // 9 bits, 0.00-4.00
	private int _Ptp = 0; // 9 bits, 1us = 1 count
	private int _Angle = 0; // 12 bits, 0.1deg = 1 count
	private int _Bmag = 0; // signed, 0.05mV/m = 1 count
	private int _EbRatio = 0; // 8 bits, unsigned, E/B = count / 100
	private int _RiseTimeAdditionalPeaks = 0; // 3 bits
	private int _PtzAdditionalPeaks = 0; // 3 bits
	private int _Lobes = 0; // 8 bits
	private int _TimeWaveformBefore = 0; // 8 bits, 5us = 1 count
	private int _TimeWaveformAfter = 0; // 8 bits, 5us = 1 count
	private int _BipolarBefore = 0; // 7 bits, ms (0 to 100)
	private int _BipolarAfter = 0; // 7 bits, ms
	private int _UnipolarBefore = 0; // 7 bits, ms
	private int _UnipolarAfter = 0; // 7 bits, ms
	private int _BipolarSent = 0; // num bipolars to send (0 <= x <= 15)
	private int _UnipolarSent = 0; // num unipolars to send (0 <= x <= 15)

	/**
	 * Slots from index 0 up to the matching sent count hold the pulses in the order they were
	 * added; the add methods fill them upward and nothing here removes one.
	 */
	TlsDataPulse _Bipolar[] = new TlsDataPulse[MAX_PULSES];
	TlsDataPulse _Unipolar[] = new TlsDataPulse[MAX_PULSES];

	/**
	 * Leaves every pulse slot empty, so a new record carries no pulses and both sent counts are
	 * zero.
	 */
	public TlsData() {
		for (int i = 0; i < MAX_PULSES; ++i) {
			_Bipolar[i] = null;
			_Unipolar[i] = null;
		}
	}

	public int getFlags() {
		return _Flags;
	}

	public void setFlags(final int flags) {
		// Only the low ten bits are kept, so any higher bits passed in are dropped.
		_Flags = flags & 0x3FF;
	}

	/**
	 * CLD and CLG together classify the record: only CLD set means cloud, only CLG means
	 * cloud-to-ground, both mean ambiguous, and with neither set all three of these queries return
	 * false.
	 */
	public boolean isCloud() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.CLD, getFlags())
				&& !TlsDataFlags.isFlagSet(TlsDataFlags.CLG, getFlags());
	}

	public boolean isCloudToGround() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.CLG, getFlags())
				&& !TlsDataFlags.isFlagSet(TlsDataFlags.CLD, getFlags());
	}

	public boolean isAmbiguous() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.CLG, getFlags())
				&& TlsDataFlags.isFlagSet(TlsDataFlags.CLD, getFlags());
	}

	public boolean isNegative() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.NEGATIVE, getFlags());
	}

	public boolean isOverRange() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.OVER_RANGE, getFlags());
	}

	public boolean isFake() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.TEST, getFlags());
	}

	public boolean isReverted() {
		return TlsDataFlags.isFlagSet(TlsDataFlags.REVERTED, getFlags());
	}

	/**
	 * Takes a time in 50 ns counts, of which 20,000,000 make one second, and splits it into
	 * fraction, second of day and day of year; the fields are assigned directly, without the
	 * clamps the individual setters apply.
	 */
	public void setTimeRaw(long t) {
		// frac secs
		final int DAY = 24 * 60 * 60;
		_FracOfSec = (int) (t % 20000000L);
		t = t / 20000000L;
		// secs
		_SecOfDay = (int) (t % (long) DAY);
		// Whole days since count zero; at 86,400 seconds per day, 90,000 seconds gives day 1 and
		// second 3,600.
		int days = (int) (t / (long) DAY);
		// day within the four-year leap cycle
		days = days % 1461;
		// The 1461-day cycle is read as years of 365, 365, 366 and 365 days, with 730 to 1095 as
		// the long third year: day 1095 becomes 365, and day 1100 falls past 1096 and becomes 4.
		if (days >= 730) {
			if (days >= 1096) {
				days -= 1096;
			} else {
				days -= 730;
			}
		} else {
			if (days >= 365) {
				days -= 365;
			}
		}
		// The day of year is zero-based here, 0 to 364, or up to 365 in the long year.
		_DayOfYear = days;
	}

	/**
	 * Takes nanoseconds; for a non-negative time, 1,000,000,037 ns gives (1,000,000,037 + 25) / 50
	 * = 20,000,001 counts, which is second 1 with a fraction of one count.
	 */
	public void setTime(long t) {
		// nearest integer count
		setTimeRaw((t + 25L) / 50L);
	}

	public int getDayOfYear() {
		return _DayOfYear;
	}

	public void setDayOfYear(final int val) {
		// Clamped to 0..365, the range a zero-based day in a 366-day year can take.
		_DayOfYear = Math.max(0, Math.min(val, 365)); // 9 bits
	}

	/**
	 * Returns second of day 17 bits
	 */
	public int getSecOfDay() {
		return _SecOfDay;
	}

	/**
	 * Sets second of day 17 bits
	 */
	public void setSecOfDay(final int val) {
		// 86399 is the last second of a day.
		_SecOfDay = Math.max(0, Math.min(val, 86399)); // 17 bits
	}

	/**
	 * Returns fraction of second in counts of 50ns
	 */
	public int getFracOfSecRaw() {
		return _FracOfSec;
	}

	/**
	 * Returns fraction of second in nanoseconds
	 */
	public int getFracOfSecNanos() {
		return getFracOfSecRaw() * 50;
	}

	/**
	 * Set fraction of second from counts of 50ns
	 */
	public void setFracOfSecRaw(final int val) {
		// 19,999,999 is the last 50 ns count before a full second.
		_FracOfSec = Math.max(0, Math.min(val, 19999999)); // 25 bits, 50ns
	}

	/**
	 * Set fraction of second from nanoseconds
	 */
	public void setFracOfSecNanos(final int val) {
		// scaleInt rounds nanoseconds to the nearest 50 ns count before the clamp, so 125 ns
		// becomes 3 counts and reads back as 150 ns.
		setFracOfSecRaw(scaleInt(val, 50));
	}

	/**
	 * Get onset in counts of 50 ns (-64 us to +36 us)
	 */
	public int getOnsetRaw() {
		return _Onset;
	}

	/**
	 * Get onset in nanoseconds (-64 us to +36 us)
	 */
	public int getOnsetNanos() {
		// Raw 0 maps to -64000 ns and raw 2000 maps to +36000 ns.
		return (getOnsetRaw() * 50) - 64000;
	}

	/**
	 * Set onset from counts of 50 ns (-64 us to +36 us)
	 */
	public void setOnsetRaw(final int val) {
		_Onset = Math.max(0, Math.min(val, 2000)); // 11 bits
	}

	/**
	 * Set onset from nanoseconds (-64000 to +36000 ns)
	 */
	public void setOnsetNanos(final int val) {
		// The 64 us offset is added before rounding so in-range input gives a non-negative count;
		// 1000 ns gives 65000 / 50 = 1300 counts, and 1300 * 50 - 64000 reads back as 1000.
		setOnsetRaw(scaleInt(val + 64000, 50));
	}

	/**
	 * Get rise time in counts of 50 ns (0 to 100 us)
	 */
	public int getRiseTimeRaw() {
		return _RiseTime;
	}

	/**
	 * Get rise time in nanoseconds (0 to 100 us)
	 */
	public int getRiseTimeNanos() {
		return getRiseTimeRaw() * 50;
	}

	/**
	 * Set rise time from counts of 50 ns (0 to 100 us)
	 */
	public void setRiseTimeRaw(final int val) {
		_RiseTime = Math.max(0, Math.min(val, 2000)); // 11 bits
	}

	/**
	 * Set rise time from nanoseconds (0 to 100000 ns)
	 */
	public void setRiseTimeNanos(final int val) {
		setRiseTimeRaw(scaleInt(val, 50));
	}

	public int getPercentPeakEnableRaw() {
		return _PercentPeakEnable;
	}

	public int getPercentPeakEnable() {
		return getPercentPeakEnableRaw();
	}

	public void setPercentPeakEnableRaw(final int val) {
		_PercentPeakEnable = Math.max(0, Math.min(val, 100)); // 7 bits
	}

	public void setPercentPeakEnable(final int val) {
		setPercentPeakEnableRaw(val);
	}

	public int getMaxRateRiseRaw() {
		return _MaxRateRise;
	}

	// in kA/us
	public double getMaxRateRise() {
		return _MaxRateRise * 0.5;
	}

	public void setMaxRateRiseRaw(final int val) {
		_MaxRateRise = Math.max(0, Math.min(val, 255)); // 8 bits
	}

	public void setMaxRateRise(final double val) {
		// Rounds half up to the nearest half kA/us count; 12.3 becomes floor(24.6 + 0.5) = 25
		// counts, read back as 12.5.
		setMaxRateRiseRaw((int) Math.floor(val * 2.0 + 0.5));
	}

	public int getPercentPeak10Raw() {
		return _PercentPeak10;
	}

	public int getPercentPeak10Nanos() {
		return getPercentPeak10Raw() * 50;
	}

	public void setPercentPeak10Raw(final int val) {
		_PercentPeak10 = Math.max(0, Math.min(val, 2000)); // 11 bits
	}

	public void setPercentPeak10Nanos(final int val) {
		setPercentPeak10Raw(scaleInt(val, 50));
	}

	public int getPercentPeak50Raw() {
		return _PercentPeak50;
	}

	public int getPercentPeak50Nanos() {
		return getPercentPeak50Raw() * 50;
	}

	public void setPercentPeak50Raw(final int val) {
		_PercentPeak50 = Math.max(0, Math.min(val, 2000)); // 11 bits
	}

	public void setPercentPeak50Nanos(final int val) {
		setPercentPeak50Raw(scaleInt(val, 50));
	}

	public int getPercentPeak90Raw() {
		return _PercentPeak90;
	}

	public int getPercentPeak90Nanos() {
		return getPercentPeak90Raw() * 50;
	}

	public void setPercentPeak90Raw(final int val) {
		_PercentPeak90 = Math.max(0, Math.min(val, 2000)); // 11 bits
	}

	public void setPercentPeak90Nanos(final int val) {
		setPercentPeak90Raw(scaleInt(val, 50));
	}

	public int getPtzRaw() {
		return _Ptz;
	}

	public int getPtzNanos() {
		return _Ptz * 50;
	}

	public void setPtzRaw(final int val) {
		// The 12-bit field is held to 4000 counts, 200 us at 50 ns each.
		_Ptz = Math.max(0, Math.min(val, 4000)); // 12 bits
	}

	public void setPtzNanos(final int val) {
		setPtzRaw(scaleInt(val, 50));
	}

	public int getPtz2Raw() {
		return _Ptz2;
	}

	public int getPtz2Nanos() {
		return getPtz2Raw() * 1000;
	}

	public void setPtz2Raw(final int val) {
		_Ptz2 = Math.max(0, Math.min(val, 200)); // 8bits
	}

	public void setPtz2Nanos(final int val) {
		// Ptz2 uses 1 us counts, so nanoseconds are rounded to the nearest 1000 before the clamp
		// to 200.
		setPtz2Raw(scaleInt(val, 1000));
	}

	public int getBipolarityRaw() {
		return _Bipolarity;
	}

	public double getBipolarityRatio() {
		return getBipolarityRaw() / 100.0;
	}

	public void setBipolarityRaw(final int val) {
		_Bipolarity = Math.max(0, Math.min(val, 400)); // 9 bits
	}

	public void setBipolarityRatio(final double val) {
		// Stored as hundredths, so the 0..400 clamp gives ratios from 0.00 to 4.00.
		setBipolarityRaw((int) Math.floor(val * 100.0 + 0.5));
	}

	public int getPtpRaw() {
		return _Ptp;
	}

	public int getPtpNanos() {
		return getPtpRaw() * 1000;
	}

	public void setPtpRaw(final int val) {
		_Ptp = Math.max(0, Math.min(val, 400)); // 9 bits
	}

	public void setPtpNanos(final int val) {
		setPtpRaw(scaleInt(val, 1000));
	}

	public int getAngleRaw() {
		return _Angle;
	}

	public double getAngleDeg() {
		return getAngleRaw() * 0.1;
	}

	public void setAngleRaw(final int val) {
		_Angle = Math.max(0, Math.min(val, 3599)); // 12 bits
	}

	public void setAngleDeg(final double val) {
		// Tenths of a degree with no wrap-around: 359.96 rounds to 3600 and is clamped to 3599,
		// and a negative angle is clamped to 0.
		setAngleRaw((int) Math.floor(val * 10.0 + 0.5));
	}

	public int getBmagRaw() {
		return _Bmag;
	}

	/*
	 * Bmag conversions mV/m to llp = 0.8192, llp to mV/m = 1 / 0.8192
	 */
	public static double milliVoltsToLlp(final double milliVolts) {
		// 256 / 312.5 is exactly 0.8192, so llpToMilliVolts undoes this conversion.
		return milliVolts * (256.0 / 312.5);
	}

	public static double llpToMilliVolts(final double llp) {
		return llp / 0.8192;
	}

	public double getBmagMilliVolts() {
		return getBmagRaw() * 0.05;
	}

	public void setBmagRaw(final int val) {
		// Unlike the other fields this one is signed, and the clamp holds it to plus or minus
		// 32000 counts, which is 1600 mV/m at 0.05 each.
		_Bmag = Math.max(-32000, Math.min(val, 32000)); // signed short
	}

	public void setBmagMilliVolts(final double val) {
		// Twenty counts per unit, rounded half up: 1.234 gives floor(24.68 + 0.5) = 25 counts,
		// read back as 1.25.
		setBmagRaw((int) Math.floor(val * 20.0 + 0.5));
	}

	public int getEbRatioRaw() {
		return _EbRatio;
	}

	public double getEbRatio() {
		return getEbRatioRaw() * 0.01;
	}

	public void setEbRatioRaw(final int val) {
		_EbRatio = Math.max(0, Math.min(val, 255)); // 8 bits
	}

	public void setEbRatio(final double val) {
		// Stored in hundredths and clamped to 255, so ratios above 2.55 saturate.
		setEbRatioRaw((int) Math.floor(val * 100.0 + 0.5));
	}

	public int getRiseTimeAdditionalPeaks() {
		return _RiseTimeAdditionalPeaks;
	}

	public void setRiseTimeAdditionalPeaks(final int val) {
		_RiseTimeAdditionalPeaks = Math.max(0, Math.min(val, 7)); // 3 bits
	}

	public int getPtzAdditionalPeaks() {
		return _PtzAdditionalPeaks;
	}

	public void setPtzAdditionalPeaks(final int val) {
		_PtzAdditionalPeaks = Math.max(0, Math.min(val, 7)); // 3 bits
	}

	public int getLobes() {
		return _Lobes;
	}

	public void setLobes(final int val) {
		_Lobes = Math.max(0, Math.min(val, 255)); // 8 bits
	}

	public int getTimeWaveformBeforeRaw() {
		return _TimeWaveformBefore;
	}

	public int getTimeWaveformBeforeNanos() {
		return getTimeWaveformBeforeRaw() * 5000;
	}

	public void setTimeWaveformBeforeRaw(final int val) {
		_TimeWaveformBefore = Math.max(0, Math.min(val, 255)); // 8 bits
	}

	public void setTimeWaveformBeforeNanos(final int val) {
		// Uses 5 us counts: nanoseconds are rounded to the nearest 5000, and the cap of 255 gives
		// at most 1,275,000 ns.
		setTimeWaveformBeforeRaw(scaleInt(val, 5000));
	}

	public int getTimeWaveformAfterRaw() {
		return _TimeWaveformAfter;
	}

	public int getTimeWaveformAfterNanos() {
		return getTimeWaveformAfterRaw() * 5000;
	}

	public void setTimeWaveformAfterRaw(final int val) {
		_TimeWaveformAfter = Math.max(0, Math.min(val, 255)); // 8 bits
	}

	public void setTimeWaveformAfterNanos(final int val) {
		setTimeWaveformAfterRaw(scaleInt(val, 5000));
	}

	public int getBipolarBefore() {
		return _BipolarBefore;
	}

	public void setBipolarBefore(final int val) {
		// Millisecond values are held to 0..100, though the 7-bit field could carry 127.
		_BipolarBefore = Math.max(0, Math.min(val, 100)); // ms, 7 bits
	}

	public int getBipolarAfter() {
		return _BipolarAfter;
	}

	public void setBipolarAfter(final int val) {
		_BipolarAfter = Math.max(0, Math.min(val, 100)); // ms 7 bits
	}

	public int getUnipolarBefore() {
		return _UnipolarBefore;
	}

	public void setUnipolarBefore(final int val) {
		_UnipolarBefore = Math.max(0, Math.min(val, 100)); // ms 7 bits
	}

	public int getUnipolarAfter() {
		return _UnipolarAfter;
	}

	public void setUnipolarAfter(final int val) {
		_UnipolarAfter = Math.max(0, Math.min(val, 100)); // ms 7 bits
	}

	public int getBipolarSent() {
		return _BipolarSent;
	}

	public void setBipolarSent(final int val) {
		// Changes only the count, without touching the slots; addBipolar is what fills slots and
		// advances the count together.
		_BipolarSent = Math.max(0, Math.min(val, MAX_PULSES));
	}

	public TlsDataPulse getBipolar(final int idx) {
		// Negative indices and indices at or above the sent count yield null rather than an
		// exception.
		if (idx >= 0 && idx < _BipolarSent) {
			return _Bipolar[idx];
		} else {
			return null;
		}
	}

	public boolean addBipolar(final TlsDataPulse record) {
		// Appends at the current count and then increments it; once all 15 slots are taken the
		// record is left unchanged and false is returned.
		if (_BipolarSent < MAX_PULSES) {
			_Bipolar[_BipolarSent] = record;
			++_BipolarSent;
			return true;
		} else {
			return false;
		}
	}

	public int getUnipolarSent() {
		return _UnipolarSent;
	}

	void setUnipolarSent(final int val) {
		_UnipolarSent = Math.max(0, Math.min(val, MAX_PULSES));
	}

	public TlsDataPulse getUnipolar(final int idx) {
		if (idx >= 0 && idx < _UnipolarSent) {
			return _Unipolar[idx];
		} else {
			return null;
		}
	}

	public boolean addUnipolar(final TlsDataPulse record) {
		if (_UnipolarSent < MAX_PULSES) {
			_Unipolar[_UnipolarSent] = record;
			++_UnipolarSent;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null for a null buffer, a count above 15, or a buffer shorter than its pulse counts
	 * require; otherwise out-of-range field values come back clamped by the setters.
	 */
	public static final TlsData deserialize(final ByteBuffer data) {
		if (data == null) {
			return null;
		}
		int expLen;
		final TlsData ret = new TlsData();
		// Reads the whole backing array from byte zero, so the buffer's position and limit play no
		// part, and the buffer must be array-backed.
		final byte[] buffer = data.array();
		int t, b, a;
		TlsDataPulse tdp;
		int biCnt, uniCnt;
		int bitOfs;
		/*
		 * Find number of each pulse type received to verify length of incoming
		 * data
		 */
		if (buffer.length < DATA_BUFFER_SIZE_BYTES) {
			return null;
		}
		BitBuffer bb = new BitBuffer(buffer);
		// The pulse counts sit at the end of the fixed header and are read first, because they
		// decide how many bytes the full record needs.
		biCnt = (int) bb.getUnsigned(264, 4);
		if (biCnt < 0 || biCnt > MAX_PULSES) {
			return null;
		}
		uniCnt = (int) bb.getUnsigned(268, 4);
		if (uniCnt < 0 || uniCnt > MAX_PULSES) {
			return null;
		}
		// For example, 2 bipolar and 1 unipolar pulses need 272 + 3 * 44 = 404 bits, which rounds
		// up to 51 bytes.
		expLen = DATA_BUFFER_SIZE_BITS + (biCnt + uniCnt) * PULSE_RECORD_SIZE_BITS;
		expLen = (expLen + 7) / 8;
		if (buffer.length < expLen) {
			return null;
		}
		/* Unbuild TLS Data byte array into respective fields */
		ret.setFlags((int) bb.getUnsigned(0, 11));
		ret.setDayOfYear((int) bb.getUnsigned(11, 9));
		ret.setSecOfDay((int) bb.getUnsigned(20, 17));
		ret.setFracOfSecRaw((int) bb.getUnsigned(37, 25));
		ret.setOnsetRaw((int) bb.getUnsigned(62, 11));
		ret.setRiseTimeRaw((int) bb.getUnsigned(73, 11));
		ret.setPercentPeakEnableRaw((int) bb.getUnsigned(84, 7));
		ret.setMaxRateRiseRaw((int) bb.getUnsigned(91, 8));
		ret.setPercentPeak10Raw((int) bb.getUnsigned(99, 11));
		ret.setPercentPeak50Raw((int) bb.getUnsigned(110, 11));
		ret.setPercentPeak90Raw((int) bb.getUnsigned(121, 11));
		ret.setPtzRaw((int) bb.getUnsigned(132, 12));
		ret.setPtz2Raw((int) bb.getUnsigned(144, 8));
		ret.setBipolarityRaw((int) bb.getUnsigned(152, 9));
		ret.setPtpRaw((int) bb.getUnsigned(161, 9));
		ret.setAngleRaw((int) bb.getUnsigned(170, 12));
		// Bmag is the only header field read as signed, matching its range of negative and
		// positive counts.
		ret.setBmagRaw(bb.getSigned(182, 16));
		ret.setEbRatioRaw((int) bb.getUnsigned(198, 8));
		ret.setRiseTimeAdditionalPeaks((int) bb.getUnsigned(206, 3));
		ret.setPtzAdditionalPeaks((int) bb.getUnsigned(209, 3));
		ret.setLobes((int) bb.getUnsigned(212, 8));
		ret.setTimeWaveformBeforeRaw((int) bb.getUnsigned(220, 8));
		ret.setTimeWaveformAfterRaw((int) bb.getUnsigned(228, 8));
		ret.setBipolarBefore((int) bb.getUnsigned(236, 7));
		ret.setBipolarAfter((int) bb.getUnsigned(243, 7));
		ret.setUnipolarBefore((int) bb.getUnsigned(250, 7));
		ret.setUnipolarAfter((int) bb.getUnsigned(257, 7));
		// Pulse records start right after the header, all bipolar ones first and then the unipolar
		// ones, with bitOfs advancing 44 bits per record.
		bitOfs = DATA_BUFFER_SIZE_BITS;
		for (int i = 0; i < biCnt; ++i) {
			t = bb.getSigned(bitOfs, 16);
			bitOfs += 16;
			b = bb.getSigned(bitOfs, 16);
			bitOfs += 16;
			a = (int) bb.getUnsigned(bitOfs, 12);
			bitOfs += 12;
			tdp = new TlsDataPulse(t, b, a);
			if (!ret.addBipolar(tdp)) {
				return null;
			}
		}
		for (int i = 0; i < uniCnt; ++i) {
			t = bb.getSigned(bitOfs, 16);
			bitOfs += 16;
			b = bb.getSigned(bitOfs, 16);
			bitOfs += 16;
			a = (int) bb.getUnsigned(bitOfs, 12);
			bitOfs += 12;
			tdp = new TlsDataPulse(t, b, a);
			if (!ret.addUnipolar(tdp)) {
				return null;
			}
		}

		return ret;
	}

	/**
	 * Header plus 44 bits per stored pulse, rounded up to whole bytes: 34 bytes with no pulses and
	 * 199 with all 30.
	 */
	public int serializedSize() {
		final int bitSize = DATA_BUFFER_SIZE_BITS + (getBipolarSent() + getUnipolarSent()) * PULSE_RECORD_SIZE_BITS;
		return ((bitSize + 7) / 8);
	}

	/**
	 * Writes the record at the buffer's current position; put throws BufferOverflowException if
	 * fewer bytes remain than the record needs, and ReadOnlyBufferException for a read-only
	 * buffer.
	 */
	public final void serializeSansId(final ByteBuffer data)
			throws BufferOverflowException, ReadOnlyBufferException {
		final int size = serializedSize();
		// The bit buffer is sized from the current pulse counts, so the output is exactly
		// serializedSize() bytes.
		final BitBuffer bb = new BitBuffer(size * 8);
		final int biSent = getBipolarSent();
		final int uniSent = getUnipolarSent();
		TlsDataPulse tdp;
		int bitOfs;
		bb.setValue(getFlags(), 0, 11);
		bb.setValue(getDayOfYear(), 11, 9);
		bb.setValue(getSecOfDay(), 20, 17);
		bb.setValue(getFracOfSecRaw(), 37, 25);
		bb.setValue(getOnsetRaw(), 62, 11);
		bb.setValue(getRiseTimeRaw(), 73, 11);
		bb.setValue(getPercentPeakEnableRaw(), 84, 7);
		bb.setValue(getMaxRateRiseRaw(), 91, 8);
		bb.setValue(getPercentPeak10Raw(), 99, 11);
		bb.setValue(getPercentPeak50Raw(), 110, 11);
		bb.setValue(getPercentPeak90Raw(), 121, 11);
		bb.setValue(getPtzRaw(), 132, 12);
		bb.setValue(getPtz2Raw(), 144, 8);
		bb.setValue(getBipolarityRaw(), 152, 9);
		bb.setValue(getPtpRaw(), 161, 9);
		bb.setValue(getAngleRaw(), 170, 12);
		bb.setValue(getBmagRaw(), 182, 16);
		bb.setValue(getEbRatioRaw(), 198, 8);
		bb.setValue(getRiseTimeAdditionalPeaks(), 206, 3);
		bb.setValue(getPtzAdditionalPeaks(), 209, 3);
		bb.setValue(getLobes(), 212, 8);
		bb.setValue(getTimeWaveformBeforeRaw(), 220, 8);
		bb.setValue(getTimeWaveformAfterRaw(), 228, 8);
		bb.setValue(getBipolarBefore(), 236, 7);
		bb.setValue(getBipolarAfter(), 243, 7);
		bb.setValue(getUnipolarBefore(), 250, 7);
		bb.setValue(getUnipolarAfter(), 257, 7);
		// The counts go in the last 8 header bits, where deserialize looks for them before it
		// reads anything else.
		bb.setValue(biSent, 264, 4);
		bb.setValue(uniSent, 268, 4);
		bitOfs = DATA_BUFFER_SIZE_BITS;
		// Bipolar records are written before unipolar ones, the order in which deserialize reads
		// them back.
		for (int i = 0; i < biSent; ++i) {
			tdp = getBipolar(i);
			bb.setValue(tdp.getRelativeTime(), bitOfs, 16);
			bitOfs += 16;
			bb.setValue(tdp.getBMagRaw(), bitOfs, 16);
			bitOfs += 16;
			bb.setValue(tdp.getAngleRaw(), bitOfs, 12);
			bitOfs += 12;
		}
		for (int i = 0; i < uniSent; ++i) {
			tdp = getUnipolar(i);
			bb.setValue(tdp.getRelativeTime(), bitOfs, 16);
			bitOfs += 16;
			bb.setValue(tdp.getBMagRaw(), bitOfs, 16);
			bitOfs += 16;
			bb.setValue(tdp.getAngleRaw(), bitOfs, 12);
			bitOfs += 12;
		}
		data.put(bb.getBuffer());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}

		final TlsData td = (TlsData) o;
		if (td._Flags == _Flags && td._DayOfYear == _DayOfYear && td._SecOfDay == _SecOfDay
				&& td._FracOfSec == _FracOfSec && td._Onset == _Onset && td._RiseTime == _RiseTime
				&& td._PercentPeakEnable == _PercentPeakEnable && td._MaxRateRise == _MaxRateRise
				&& td._PercentPeak10 == _PercentPeak10 && td._PercentPeak50 == _PercentPeak50
				&& td._PercentPeak90 == _PercentPeak90 && td._Ptz == _Ptz && td._Ptz2 == _Ptz2
				&& td._Bipolarity == _Bipolarity && td._Ptp == _Ptp && td._Angle == _Angle && td._Bmag == _Bmag
				&& td._EbRatio == _EbRatio && td._RiseTimeAdditionalPeaks == _RiseTimeAdditionalPeaks
				&& td._PtzAdditionalPeaks == _PtzAdditionalPeaks && td._Lobes == _Lobes
				&& td._TimeWaveformBefore == _TimeWaveformBefore && td._TimeWaveformAfter == _TimeWaveformAfter
				&& td._BipolarBefore == _BipolarBefore && td._BipolarAfter == _BipolarAfter
				&& td._UnipolarBefore == _UnipolarBefore && td._UnipolarAfter == _UnipolarAfter
				&& td._BipolarSent == _BipolarSent && td._UnipolarSent == _UnipolarSent) {
			// Arrays.equals compares all 15 slots of each array using element equals, and it
			// treats two null slots as equal.
			if (Arrays.equals(td._Bipolar, _Bipolar) && Arrays.equals(td._Unipolar, _Unipolar)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes only the scalar fields and leaves the pulses out, which still agrees with equals
		// because records that compare equal share every scalar.
		return Arrays.hashCode(new int[] { _Flags, _DayOfYear, _SecOfDay, _FracOfSec, _Onset, _RiseTime,
				_PercentPeakEnable, _MaxRateRise, _PercentPeak10, _PercentPeak50, _PercentPeak90, _Ptz, _Ptz2,
				_Bipolarity, _Ptp, _Angle, _Bmag, _EbRatio, _RiseTimeAdditionalPeaks, _PtzAdditionalPeaks, _Lobes,
				_TimeWaveformBefore, _TimeWaveformAfter, _BipolarBefore, _BipolarAfter, _UnipolarBefore,
				_UnipolarAfter, _BipolarSent, _UnipolarSent });
	}

	private static int scaleInt(int val, final int scale) {
		// Adds half the scale with the value's sign before Java's truncating division, so halves
		// round away from zero: 125 by 50 gives 3 and -125 gives -3.
		int pad = scale / 2;
		if (val < 0) {
			pad = -pad;
		}
		return ((val + pad) / scale);
	}

	@Override
	public String toString() {
		final int biSent = getBipolarSent();
		final int uniSent = getUnipolarSent();

		// Columns follow the wire layout; times are printed in microseconds and the fraction in
		// seconds, while bipolarity and E/B are multiplied by 100 back to their stored hundredths.
		String ret = String.format(
				"%s %03x %3d %5d %10.8f %8.2f %8.2f %3d  %5.1f  %8.2f %8.2f %8.2f %8.2f %8.2f %8.2f %8.2f %8.1f %8.2f %7.1f %6d %6d %6d %7.1f %7.1f %3d %3d %3d %3d %2d %2d",
				TlsDataFlags.flagsToString((long) getFlags()), getFlags(), getDayOfYear(), getSecOfDay(),
				getFracOfSecNanos() * 1e-9, getOnsetNanos() * 0.001, getRiseTimeNanos() * 0.001,
				getPercentPeakEnable(), getMaxRateRise(), getPercentPeak10Nanos() * 0.001,
				getPercentPeak50Nanos() * 0.001, getPercentPeak90Nanos() * 0.001, getPtzNanos() * 0.001,
				getPtz2Nanos() * 0.001, getBipolarityRatio() * 100.0, getPtpNanos() * 0.001, getAngleDeg(),
				getBmagMilliVolts(), getEbRatio() * 100.0, getRiseTimeAdditionalPeaks(), getPtzAdditionalPeaks(),
				getLobes(), getTimeWaveformBeforeNanos() * 0.001, getTimeWaveformAfterNanos() * 0.001,
				getBipolarBefore(), getBipolarAfter(), getUnipolarBefore(), getUnipolarAfter(), biSent, uniSent);
		// Each pulse adds three columns, its relative time in microseconds, its magnitude and its
		// angle in degrees, with bipolar pulses first.
		for (int i = 0; i < biSent; ++i) {
			final TlsDataPulse tdp = getBipolar(i);
			ret += String.format(" %8.2f %8.2f %8.2f", tdp.getRelativeTimeNanos() * 0.001, tdp.getBMagMilliVolts(),
					tdp.getAngleDeg());
		}
		for (int i = 0; i < uniSent; ++i) {
			final TlsDataPulse tdp = getUnipolar(i);
			ret += String.format(" %8.2f %8.2f %8.2f", tdp.getRelativeTimeNanos() * 0.001, tdp.getBMagMilliVolts(),
					tdp.getAngleDeg());
		}
		return ret;
	}

	/**
	 * Prints the same columns as toString, with day of year, second of day and fraction of second
	 * left out.
	 */
	public String printNoTime() {
		final int biSent = getBipolarSent();
		final int uniSent = getUnipolarSent();

		String ret = String.format(
				"%s %03x %8.2f %8.2f %3d  %5.1f  %8.2f %8.2f %8.2f %8.2f %8.2f %8.2f %8.2f %8.1f %8.2f %7.1f %6d %6d %6d %7.1f %7.1f %3d %3d %3d %3d %2d %2d",
				TlsDataFlags.flagsToString((long) getFlags()), getFlags(), getOnsetNanos() * 0.001,
				getRiseTimeNanos() * 0.001, getPercentPeakEnable(), getMaxRateRise(),
				getPercentPeak10Nanos() * 0.001, getPercentPeak50Nanos() * 0.001, getPercentPeak90Nanos() * 0.001,
				getPtzNanos() * 0.001, getPtz2Nanos() * 0.001, getBipolarityRatio() * 100.0, getPtpNanos() * 0.001,
				getAngleDeg(), getBmagMilliVolts(), getEbRatio() * 100.0, getRiseTimeAdditionalPeaks(),
				getPtzAdditionalPeaks(), getLobes(), getTimeWaveformBeforeNanos() * 0.001,
				getTimeWaveformAfterNanos() * 0.001, getBipolarBefore(), getBipolarAfter(), getUnipolarBefore(),
				getUnipolarAfter(), biSent, uniSent);
		for (int i = 0; i < biSent; ++i) {
			final TlsDataPulse tdp = getBipolar(i);
			ret += String.format(" %8.2f %8.2f %8.2f", tdp.getRelativeTimeNanos() * 0.001, tdp.getBMagMilliVolts(),
					tdp.getAngleDeg());
		}
		for (int i = 0; i < uniSent; ++i) {
			final TlsDataPulse tdp = getUnipolar(i);
			ret += String.format(" %8.2f %8.2f %8.2f", tdp.getRelativeTimeNanos() * 0.001, tdp.getBMagMilliVolts(),
					tdp.getAngleDeg());
		}
		return ret;
	}
}
