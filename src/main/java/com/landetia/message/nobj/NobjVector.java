/*
 * Holds an ordered list of Message entries, null entries included, and converts it to and from a
 * count-prefixed wire form. Serialization writes a four-byte count, then each entry's own
 * serialization, with a null entry written as the bare NobjNull id. Deserialization reads the
 * count and hands each entry back to the supplied MessageDeserializer, turning the shared NobjNull
 * instance back into a null entry.
 */
package com.landetia.message.nobj;

import com.landetia.message.Message;
import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageDeserializer;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This class is used to contain a collection of zero or more Message objects.
 * The public interface is a mimic of ArrayList.
 */
public final class NobjVector extends MessageAdapter {

    public final static byte[] ID_BYTES = MessageUtil.NLIB_VECTOR_ID;

    private static final Message[] EMPTY_ARRAY = new Message[0];

    private ArrayList<Message> _Array;

    public NobjVector()
    {
        this(EMPTY_ARRAY);
    }

    /**
     * Entries are copied one at a time through add, so null array elements become null entries.
     */
    public NobjVector(final Message[] list)
    {
        super(ID_BYTES);

        _Array = new ArrayList<Message>(list.length);
        addArray(list);
    }

    public NobjVector(final Collection<Message> c)
    {
        super(ID_BYTES);

        _Array = new ArrayList<Message>(c);
    }

    public void addArray(final Message[] list)
    {
        for (final Message item : list) {
            add(item);
        }
    }

    public void addAll(final Collection<Message> c)
    {
        _Array.addAll(c);
    }

    public void add(final Message item)
    {
        _Array.add(item);
    }

    public int size()
    {
        return _Array.size();
    }

    /**
     * Returns a new array, so changing it does not change this vector.
     */
    public Message[] toArray()
    {
        final ArrayList<Message> list = _Array;

        final Message[] a = new Message[list.size()];

        return list.toArray(a);
    }

    public void clear()
    {
        _Array.clear();
    }

    public Message get(final int i)
    {
        return _Array.get(i);
    }

    @Override
    public String toString()
    {
        return "Vector[" + _Array.size() + "]";
    }

    /**
     * Returns null if fewer than four bytes remain or if any entry fails to parse; entries read
     * before the failure have already advanced the buffer.
     */
    public static NobjVector deserialize(final ByteBuffer msg, MessageDeserializer md)
    {
        if (msg.remaining() < 4) { return null; }

        NobjVector vector = new NobjVector();

        // This sets the byte order on the caller's buffer, and the setting stays after return.
        msg.order(ByteOrder.BIG_ENDIAN);
        final int n = msg.getInt();

        Message obj;
        final Message nullInstance = NobjNull.getInstance();

        for (int i = 0; i < n; ++i) {
            if ((obj = md.deserialize(msg)) == null) { return null; }

            // Compared by identity, so only the shared instance maps to null; other NobjNull
            // objects are kept as entries.
            if (obj == nullInstance) {
                vector.add(null);
            }
            else {
                vector.add(obj);
            }
        }

        return vector;
    }

    @Override
    public void serializeSansId(final DataOutputStream dst) throws MessageException
    {
        final int n = size();

        try {
            dst.writeInt(n);

            for (int i = 0; i < n; ++i) {
                final Message obj = _Array.get(i);

                if (obj != null) {
                    obj.serialize(dst);
                }
                else {
                    // Only the id is written, because NobjNull serializes no content after its id.
                    dst.write(NobjNull.ID_BYTES);
                }
            }
        }
        catch (IOException e) {
            throw new MessageException(e);
        }
    }
}
