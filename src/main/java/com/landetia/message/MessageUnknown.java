package com.landetia.message;

import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * This class provides a simple Message container for
 * messages whose id is not yet known to this software distribution.
 */
public final class MessageUnknown implements Message {
	/**
	 * A shared empty array, so getBinary never returns null.
	 */
	private final static byte[] NO_DATA = new byte[0];

	private final byte[] _Binary;

	public MessageUnknown( ) {
		this( null );
	}

	public MessageUnknown( final byte[] data ) {
		if( data == null )
			_Binary = NO_DATA;
		else
			_Binary = data;
	}

	public byte[] getBinary( ) {
		return _Binary;
	}

	@Override
	public String toString( ) { return "MessageUnknown (" + _Binary.length + " bytes):\n" + MessageUtil.hexdump(_Binary); }

	/**
	 * Wrap the remainder of this ByteBuffer starting from the current position
	 */
	//  Clients must correctly realize they weren't passed the entire message!
	public static MessageUnknown deserialize( final ByteBuffer msg ) {
		// Reads the heap buffer's backing array directly; the buffer's position is not moved.
		final int begOfs  = msg.position();
		// At most 262144 bytes are kept; for example, 300000 bytes remaining gives 262144.
		final int len     = Math.min( msg.remaining(), 262144 );
		final int endOfs  = begOfs + len;
		final byte[] buf  = msg.array();
		final byte[] msgData = Arrays.copyOfRange( buf, begOfs, endOfs );
		return new MessageUnknown( msgData );
	}

	/** {@inheritDoc} */
	public void serialize(DataOutputStream dst) throws MessageException {
		// suppress
	}

	/** {@inheritDoc} */
	public void serializeSansId(DataOutputStream dst) throws MessageException {
		// suppress
	}

	/** {@inheritDoc} */
	public byte[] getIdBytes() {
		// No id is known, so the id is empty.
		return NO_DATA;
	}
}
