package com.landetia.message.nobj;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.nio.ByteBuffer;

/**
 * This class represents a null value used in an Vector or other container. This
 * is different from a nil message which represents a valid obj expected to have
 * a value but is empty.
 */
public final class NobjNull extends MessageAdapter {

    public final static byte[] ID_BYTES = MessageUtil.NLIB_NULL_ID;

    /**
     * NobjVector.deserialize compares against this exact object by identity to restore null
     * entries.
     */
    private static final NobjNull _Instance = new NobjNull();

    /**
     * Instances made here are distinct objects, so they fail that identity check.
     */
    public NobjNull()
    {
        super(ID_BYTES);
    }

    public static NobjNull getInstance()
    {
        return _Instance;
    }

    public String toString()
    {
        return "null";
    }

    /**
     * Deserialize the buffer into a NobjNull object. No content is consumed.
     * 
     * @param msg
     *            the ByteBuffer to deserialize.
     * @return the shared NobjNull instance.
     */
    public static NobjNull deserialize(final ByteBuffer msg)
    {
        // Nothing follows the id on the wire, so the buffer position is left as it is.
        return _Instance;
    }

    /**
     * Write the data from this Nobj to the DataOutputStream.
     * 
     * @param dst
     *            the DataOutputStream to send this obj.
     * @throws MessageException
     *             if there is a problem performing the method.
     */
    @Override
    public void serializeSansId(final DataOutputStream dst)
            throws MessageException
    {
        // do nothing
    }
}
