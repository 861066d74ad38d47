/*
 * Holds the optional fields of one cloud pulse, each guarded by a bit in a property mask that
 * setters turn on. serializeSansId writes the masked flags as a big-endian int and then only the
 * flagged fields in a fixed order; deserialize reads the same layout back through the setters. The
 * setters for polarity and time-measured-at drop out-of-range values, so a decoded object can lack
 * a flag that was present in the input.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjMath;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;

/**
 * Raw data for an LF cloud pulse.<br/>
 *
 */
final public class PulseDataMutable extends PulseDataAdapter {

	public static final byte[] ID_BYTES = MessageUtil.LP_PULSE_DATA_MUTABLE_ID;


	/**
	 * Bit mask saying which of the fields below hold real values; the getters return the field
	 * regardless, so callers should test hasProperties first.
	 */
	private int		_Properties;	// TODO: short
	private int		_TimeOffset;
	private float	_BField;
	private float	_AzimuthRad;	// range is 0-2PI
	private byte	_PolarityType;
	private byte	_TimeMeasuredAt;


	public PulseDataMutable ()
		{ super(ID_BYTES); }

	final public void serializeSansId ( ByteBuffer data ) 
	throws BufferOverflowException, ReadOnlyBufferException
		{
		// Big-endian is forced on the caller's buffer, and deserialize sets the same order, so
		// both sides agree on multi-byte fields.
		data.order(ByteOrder.BIG_ENDIAN);
		// Unknown bits are dropped before writing, so the flags sent always describe exactly the
		// fields that follow. For example, POLARITY plus BFIELD gives 4 + 1 + 4 = 9 bytes.
		int flags = _Properties & ALL_PROPERTIES;
		data.putInt( flags );
		// Field order here must match deserialize exactly, since nothing marks where one field
		// ends.
		if ( (flags&POLARITY) != 0 )
			data.put(_PolarityType);
		if ( (flags&TIME_MEASURED_AT) != 0 )
			data.put(_TimeMeasuredAt);
		if ( (flags&TIME_OFFSET) != 0 )
			data.putInt(_TimeOffset);
		if ( (flags&BFIELD) != 0 )
			data.putFloat(_BField);
		if ( (flags&AZIMUTH) != 0 )
			data.putFloat(_AzimuthRad);
		}

	/**
	 * Deserialize a PulseDataMutable.
	 *
	 * @param data ByteBuffer which will be advanced past the deserialized data
	 * @return PulseDataMutable, or null if the data is bad
	 */
	static final public PulseDataMutable deserialize ( ByteBuffer data )
		{
		// Any failure, such as a BufferUnderflowException on a short buffer, yields null, and the
		// buffer may already have been advanced partway.
		PulseDataMutable		pd = new PulseDataMutable();

		try {
			data.order(ByteOrder.BIG_ENDIAN);
			int flags = data.getInt();
			// ignore unknown property bits
			flags &= ALL_PROPERTIES;
			// get() returns a signed byte, so a stored value of 0x80 or above arrives negative,
			// fails the setter's range check and leaves the flag clear.
			if ( (flags&POLARITY) != 0 )
				pd.setPolarityType(data.get());
			if ( (flags&TIME_MEASURED_AT) != 0 )
				pd.setTimeMeasuredAt(data.get());
			if ( (flags&TIME_OFFSET) != 0 )
				{
				int timeOffset = data.getInt();
				pd.setTimeOffset(timeOffset);
				}
			if ( (flags&BFIELD) != 0 )
				{
				float bfield = data.getFloat();
				pd.setBFieldLlp(bfield);
				}
			if ( (flags&AZIMUTH) != 0 )
				{
				float azimuthRad = data.getFloat();
				pd.setAzimuthRad(azimuthRad);
				}
			}

		catch ( Exception e )
			{ return null; }

		return pd;
		}

	// ------------------------------------------------------------------------

	public void clearProperties ( int props )
		{ _Properties &= ~props; }


	// ------------------------------------------------------------------------
	//		PulseData implementation
	// ------------------------------------------------------------------------
	
	@Override
	public int getProperties ()
		{ return _Properties; }

	@Override
	public double getAzimuthDeg ()
		{ return Math.toDegrees(_AzimuthRad); }

	@Override
	public double getAzimuthRad ()
		{ return _AzimuthRad; }
	
	public void setAzimuthRad ( double v )
		{
		// The angle is normalized by NobjMath and then narrowed to float, so a read-back value can
		// differ slightly from the argument.
		_AzimuthRad = (float) NobjMath.normalizeUnsignedRad(v);
		_Properties |= AZIMUTH;
		}

	@Override
	public int getPolarityType ()
		{ return _PolarityType; }

	/**
	 * Values outside 0 to 2 are ignored silently; the previous value and flag stay as they were.
	 */
	public void setPolarityType ( int ptype )
		{
		// only 0-2 are valid values
		if ( ptype >= 0 && ptype < 3 )
			{
			_PolarityType = (byte) ptype;
			_Properties |= POLARITY;
			}
		}

	@Override
	public int getTimeMeasuredAt ()
		{ return _TimeMeasuredAt; }

	/**
	 * Accepts 0 to 4 only; any other value leaves the field and flag unchanged.
	 */
	void setTimeMeasuredAt ( int tma )
		{
		if ( tma >= 0 && tma < 5 )		// 0-4 are valid values
			{
			_TimeMeasuredAt = (byte) tma;
			_Properties |= TIME_MEASURED_AT;
			}
		}
	
	@Override
	public int getTimeOffset ()
		{ return _TimeOffset; }

	void setTimeOffset ( int nanos )
		{
		// Any int is accepted and marked as present.
		_TimeOffset = nanos;
		_Properties |= TIME_OFFSET;
		}

	@Override
	public double getBFieldLlp ()
		{ return _BField; }

	/**
	 * @param bfield in NANOTeslAS (llp RMS)
	 */
	void setBFieldLlp ( double bfield )
		{
		// Narrowed to float; the flag is set even for 0 or NaN.
		_BField = (float) bfield;
		_Properties |= BFIELD;
		}
	// ------------------------------------------------------------------------

	}
