/*
 * Base for pulse data messages. It writes a message body without the ID to a stream by filling a
 * 1024-byte heap buffer through the abstract ByteBuffer overload, then copying only the bytes
 * written. It also gives a property-mask test and zero defaults for the optional getters, which
 * subclasses override for the fields they carry.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.tlp.vdata.PulseData;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

abstract public class PulseDataAdapter extends MessageAdapter implements PulseData {

	protected PulseDataAdapter ( byte[] idBytes )
		{ super( idBytes ); }

	final public void serializeSansId ( DataOutputStream dst ) throws MessageException
		{
		try {
			// Only IOException is wrapped, so a body larger than this estimate surfaces as an
			// unchecked BufferOverflowException from the subclass writer.
			int		sizeEst = 1024;
			ByteBuffer data = ByteBuffer.allocate(sizeEst);
			serializeSansId(data);
			// position() counts exactly the bytes the subclass wrote, so the unused tail of the
			// buffer is never sent.
			dst.write(data.array(), 0, data.position());
			}
		catch (IOException e)
			{ throw new MessageException( e ); }
		}

	abstract public void serializeSansId ( ByteBuffer data )
	throws BufferOverflowException, ReadOnlyBufferException;


	/**
	 * True only when every bit in require is set; a require of 0 is always true.
	 */
	final public boolean hasProperties ( int require )
		{ return (getProperties() & require) == require; }
	
	public double getAzimuthDeg ()
		{ return 0; }

	public double getAzimuthRad ()
		{ return 0; }

	public int getPolarityType ()
		{ return 0; }

	public int getTimeMeasuredAt ()
		{ return 0; }
	
	public int getTimeOffset ()
		{ return 0; }

	public double getBFieldLlp ()
		{ return 0; }
	

	}
