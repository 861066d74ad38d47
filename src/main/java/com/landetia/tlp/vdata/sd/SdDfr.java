/*
 * Keeps a 20-byte record exactly as received and writes it back unchanged. Only the station ID is
 * decoded from the bytes; the time accessors return 0, there are no properties, and the
 * measurement type is fixed to LF.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.MeasurementType;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * Internal usage.<br/>
 *
 */
final public class SdDfr extends SdAdapter {

	public static final byte[] ID_BYTES = MessageUtil.LP_SDDFR_ID;

	/**
	 * Every instance's raw array has exactly this length, which the SID offsets rely on.
	 */
	public static final int RAW_SIZE = 20;	// size of original msg

	// ------------------------------------------------------------------------

	private static final byte[] NO_RAW = new byte[RAW_SIZE];

	private static final int		MEASUREMENT_TYPE = MeasurementType.LF.getId();

	// ------------------------------------------------------------------------

	private byte[]		_Raw = NO_RAW;


	public SdDfr ()
		{ super(ID_BYTES); }

	final public void serializeSansId ( ByteBuffer data ) 
	throws BufferOverflowException, ReadOnlyBufferException
		{
		// A default-constructed instance writes 20 zero bytes from the shared empty array.
		data.put(_Raw);
		}

	/**
	 * Deserialize a SdDfr.
	 *
	 * @param data ByteBuffer which will be advanced past the deserialized data
	 * @return deserialized SdDfr or null, sometimes the data is bad
	 */
	static final public SdDfr deserialize ( ByteBuffer data )
		{
		SdDfr		sdq = new SdDfr();

		try {
			byte[] raw = new byte[RAW_SIZE];
			// With fewer than 20 bytes remaining, get throws BufferUnderflowException without
			// moving the position, and null is returned.
			data.get(raw);
			sdq._Raw = raw;
			}

		catch ( Exception e )
			{ return null; }

		return sdq;
		}

	// ------------------------------------------------------------------------
	
	public int getProperties ()
		{ return 0; }
	
	public int getSid ()
		{ 
		// Big-endian unsigned 16 bits from bytes 8 and 9; for example, 0x01 and 0x2C give 300.
		return ((_Raw[8]&0xff)<<8) + (_Raw[9]&0xff);
		}

	public long getTime ()
		{ return 0; }
	
	@Override
	public long getTimeMillis ()
		{ return 0; }

	public long getTimeSecs ()
		{ return 0; }

	public int getFracOfSec ()
		{ return 0; }
		
	public int getMeasurementType ()
		{ return MEASUREMENT_TYPE; }
	}
