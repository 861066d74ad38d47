/*
 * Decodes a fixed 25-byte big-endian record kept as received. Each accessor reads its field
 * straight from the raw array at a fixed offset. Time is rebuilt from whole receipt seconds in the
 * first 4 bytes and a 5-byte field holding seconds of day plus 2^23-per-second tiks. Serialization
 * writes the raw bytes back unchanged, so decoding never alters the wire form.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.MeasurementType;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * Untyped SD message content.<br/>
 *
 */
final public class SdImpact extends SdAdapter {

	public static final byte[] ID_BYTES = MessageUtil.LP_SDIMPACT_ID;

	public static final int RAW_SIZE = 25;	// size of original msg
	// data is Big Endian

	public static final double HEXDII_TO_DEG = (360.0 / (1<<16));
	/**
	 * A 16-bit azimuth spans one full turn; for example, 0x4000 is 90 degrees, or PI/2.
	 */
	public static final double HEXDII_TO_RAD = (2.0*Math.PI / (1<<16));

	/**
	 * Top two bits of the low byte of the CA flags; getTimeQuality maps them to 0, 1 or 2.
	 */
	public static final int TIME_QUALITY_MASK	= 0xc0;

	// mask for model occupies 1st byte of FLAGS_CA_OFS
	private static final int MODEL_MASK	= 0x1e00;

	/**
	 * Values compared against the CA flags after MODEL_MASK, in getModel.
	 */
	private static final int MODEL_CT		= 0x0800;
	private static final int MODEL_ES		= 0x0600;

	//========================================================================
	
	private static final int SID_OFS		= 4;
	private static final int SIGNAL_OFS		= 6;
	private static final int AZIMUTH_OFS	= 8;
	private static final int FLAGSCA_OFS		= 10;	// code measured in cloud/ground, time accuracy, model
	private static final int EPEAK_OFS		= 12;
	private static final int ESTATIC_OFS	= 14;
	/**
	 * Five bytes, 16 to 20: seconds of day in the top 17 bits of the first three, then 23 bits of
	 * tiks.
	 */
	private static final int TIK_OFS		= 16;	// seconds of day in upper 17 bits, tiks follow
	private static final int PTZ_OFS		= 21;
	private static final int FLAGSIMP_OFS	= 22;	// hardware id, group, group start/end
	private static final int RISETIME_OFS	= 24;

	/**
	 * A clear bit means the record is treated as simulated.
	 */
	private static final int IMPACT_REAL	= 0x02;	// set for an actual, not simulated, flash
	private static final int ONSET_APPLIED	= 0x04;
	/**
	 * A clear bit means ground, so isGround tests for zero.
	 */
	private static final int IMPACT_GROUND	= 0x08;	// mask for impact type
	private static final int IMPACT_OVERRANGE = 0x20;


	//========================================================================

	private static final byte[]		NO_RAW				= new byte[RAW_SIZE];
	private static final int		MEASUREMENT_TYPE	= MeasurementType.LF.getId();

	private byte[]		_Raw;

	//========================================================================


	public SdImpact ()
		{
		super(ID_BYTES);
		// Shared all-zero array, so a default instance decodes as zeros and serializes as 25 zero
		// bytes.
		_Raw = NO_RAW;
		}

	final public void serializeSansId ( ByteBuffer data ) throws BufferOverflowException, ReadOnlyBufferException
		{
		data.put(_Raw);
		}

	/**
	 * Deserialize a SdImpact.
	 *
	 * @param data ByteBuffer which will be advanced past the deserialized data
	 * @return deserialized SdImpact or null, sometimes the data is bad
	 */
	static final public SdImpact deserialize ( ByteBuffer data )
		{
		SdImpact		sdq = new SdImpact();

		try {
			byte[] raw = new byte[RAW_SIZE];
			// A short buffer throws BufferUnderflowException before anything is copied, giving
			// null.
			data.get(raw);
			sdq._Raw = raw;
			}

		catch ( Exception e )
			{ return null; }

		return sdq;
		}

	//========================================================================
	//		RAW FIELD ACCESSORS
	//========================================================================

	private long joinBytes ( int ofs, int n )
		{
		// Big-endian unsigned join of n bytes; for example, 0x01 0x02 0x03 gives 66051. n must be
		// 8 or less or high bytes shift out.
		long	val		= 0;
		int		eofs	= ofs + n;
		for ( int i = ofs ; i < eofs ; ++i )
			{
			val <<= 8;
			val += (_Raw[i]&0xff);
			}
		return val;
		}

	private short getShort ( int ofs )
		{
		// Builds a signed short; 0xFF 0x38 wraps to -200, so callers mask with 0xffff when they
		// need it unsigned.
		short val = (short)(_Raw[ofs++]&0xff);
		val <<= 8;
		val += (short)(_Raw[ofs]&0xff);
		return val;
		}

	//========================================================================
	//		GENERAL ACCESSORS
	//========================================================================
	
	// returns nanos for 3-byte tiks
	private long tikToNanos ( long tiks )
		{
		// Multiplying before dividing by 2^23 keeps precision, and 8388607 tiks times 10^9 still
		// fits in a long. For example, 4194304 tiks give 500000000 ns; the result is truncated.
		long nanos = tiks * Nanoval.NANOS_PER_SEC;
		nanos /= 8388608L;
		return nanos;
		}

	
	//-------------------------------------------------------------------------

	private int getFlagsCa ()
		{
		// Masked to 0 to 65535 so flag tests never see sign extension.
		return getShort(FLAGSCA_OFS) & 0xffff;
		}

	private int getFlagsImp ()
		{
		return getShort(FLAGSIMP_OFS) & 0xffff;
		}

	//========================================================================
	
	@Override
	public int getProperties ()
		{
		// Base set of property bits reported for every impact record, with more bits added from
		// the fields below.
		int props = 0x1875f;
		int flagsImp = getFlagsImp();
			// Reads the same six bits that getHardwareId returns.
			int algType = (flagsImp>>10) & 0x3f;
			if ( algType != 0 )
				props |= 0x4000;
		short epeak = getShort(EPEAK_OFS);
		short estatic = getShort(ESTATIC_OFS);
		// Either electric-field value being nonzero adds the 0x7000 bits.
		if ( epeak!=0 || estatic!=0 )
			props |= 0x7000;
		if ( getMultiplicity() > 0 )
			props |= 0x20;
		return props;
		}

	public int getModel ()
		{
		// Only the masked model bits are compared; any pattern other than the two known ones
		// returns 5.
		int flags = getFlagsCa() & MODEL_MASK;

		switch ( flags )
			{
			case MODEL_ES:
				return 6;
			case MODEL_CT:
				return 7;
			}
		return 5;
		}
	
	// -----------------------------------------------------------------------
	//		Sd overrides
	// -----------------------------------------------------------------------
	
	public int getSid ()
		{
		// Only the low 12 bits form the station ID; the top four are dropped.
		return getShort(SID_OFS) & 0x0fff;
		}

	public int getTimeResolution ()
		{ return 8388608; }
	
	public int getTimeQuality ()
		{
		// 0x00 gives 0, 0x40 gives 1, and both 0x80 and 0xC0 give 2.
		int tqRaw = getFlagsCa() & TIME_QUALITY_MASK;
		if ( tqRaw == 0 )
			return 0;
		if ( tqRaw == 0x40 )
			return 1;
		return 2;
		}
	
	@Override
	public long getTime ()
		{
		return getTimeSecs()*Nanoval.NANOS_PER_SEC
						+ getFracOfSec();
		}
		
	@Override
	public long getTimeMillis ()
		{
		// Integer division drops any part of the fraction below one millisecond.
		return getTimeSecs()*1000L
						+ getFracOfSec() / Nanoval.NANOS_PER_MILLI;
		}
		
	@Override
	public long getTimeSecs ()
		{
		long	time_t	= joinBytes(0,4);
		// The receipt time in bytes 0 to 3 gives the day number; the stroke record itself carries
		// only seconds of day.
		int		day		= (int)(time_t / 86400L);
		int		secRxd	= (int)(time_t % 86400L);
		// The top 17 of the 24 bits are the stroke's seconds of day, so the shift by 7 removes the
		// tik bits.
		int		secStroke = (int)(joinBytes(TIK_OFS,3) >> 7);
		// when RXD is just after midnight, and STROKE before there is ambiguity:
		// if the difference is 12 hours or more, assume STROKE roll-over happened
		if ( secStroke > secRxd && (secStroke-secRxd) >= 43200 )
			--day;
		return day * 86400
							+ secStroke;
		}
		
	@Override
	public int getFracOfSec ()
		{
		// Bytes 18 to 20 with the top bit dropped, since that bit is the last seconds bit; this
		// leaves 23 bits of tiks.
		long tiks = joinBytes(TIK_OFS+2,3) & 0x7fffffl;
		long nanos = tikToNanos(tiks);
		return (int) nanos;
		}
	
	// -----------------------------------------------------------------------
	@Override
	public double getAzimuthDeg ()
		{
		// Read as unsigned, so the result stays in the range 0 up to just under 360.
		return joinBytes(AZIMUTH_OFS,2) * HEXDII_TO_DEG;
		}

	@Override
	public double getAzimuthRad ()
		{
		return joinBytes(AZIMUTH_OFS,2) * HEXDII_TO_RAD;
		}
	
	public int getMultiplicity ()
		{ return 0; }
	
	@Override
	public double getSignal ()
		{
		// Read as signed tenths; 0xFF38 gives -200, which returns -20.0.
		short signal = (short) joinBytes(SIGNAL_OFS,2);
		return signal / 10.0;
		}
	
	@Override
	public boolean isOverrange ()
		{ return (getFlagsCa() & IMPACT_OVERRANGE) != 0; }
	
	@Override
	public boolean isSimulated ()
		{ return (getFlagsCa() & IMPACT_REAL) == 0; }
		
	@Override
	public boolean isGround ()
		{ return (getFlagsCa() & IMPACT_GROUND) == 0; }
	
	@Override
	public boolean isCloud ()
		{ return !isGround(); }
		
	
	
	@Override
	public int getPtz ()
		{ return (int) tikToNanos(_Raw[PTZ_OFS]&0xff); }
	
	@Override
	public int getRiseTime ()
		{ return (int) tikToNanos(_Raw[RISETIME_OFS]&0xff); }

	public double getEfieldPeak ()	// HF
		{
		short epeak = getShort(EPEAK_OFS);
		return(epeak);
		}
	
	public double getEfieldStatic ()	// HF
		{
		short estatic = getShort(ESTATIC_OFS);
		return(estatic);
		}
	
	public int getHardwareId ()
		{
		// Top six bits of the IMP flags.
		return (getFlagsImp()>>10) & 0x3f;
		}
	
	public int getGroup ()
		{
		// Low four bits give a group from 0 to 15; bits 0x20 and 0x10 mark its start and end.
		return getFlagsImp() & 0x0f;
		}
	
	public boolean isGroupStart ()
		{ return (getFlagsImp() & 0x20) != 0; }

	public boolean isGroupEnd ()
		{ return (getFlagsImp() & 0x10) != 0; }

	public int getMeasurementType ()
		{ return MEASUREMENT_TYPE; }

	//-------------------------------------------------------------------------

	@Override
	public boolean isOnsetApplied ()
		{ return (getFlagsCa() & ONSET_APPLIED) != 0; }

	//========================================================================

	@Override
	public String toString ()
		{ return SdTools.format(this); }

	//========================================================================
	
	@Override
	public boolean hasCommunicationsDelay ()
		{ return true; }

	/**
	 * @return seconds that service received message after lightning strike
	 */
	@Override
	public double getCommunicationsDelay ()
		{
		// One second is added to the whole-second receipt time before subtracting the stroke time.
		// For example, receipt 1000 s and stroke 999.25 s give (1001 - 999.25) = 1.75 s.
		long timeRxd = (joinBytes(0,4) + 1) * Nanoval.NANOS_PER_SEC;
		long sdTime = getTime();
		return (timeRxd - sdTime) / 1E9;
		}
		
	}
