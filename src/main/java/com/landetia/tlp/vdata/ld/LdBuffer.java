package com.landetia.tlp.vdata.ld;

import com.landetia.tlp.vdata.Ld;

import java.util.ArrayList;

/**
 * Buffer that holds Ld objects. Not thread safe.
 */
public class LdBuffer {
    /**
     * Holds references to the added Ld objects. Records are never copied on the way in.
     */
    private final ArrayList<Ld> _Buffer;
    
    /**
     * Constructs an empty LdBuffer.
     */
    public LdBuffer() {
        _Buffer = new ArrayList<>();        
    }

    /**
     * Create a copy of a buffer.
     * 
     * @param buf buffer to clone.
     * @return cloned buffer
     */
    public static LdBuffer clone(LdBuffer buf) {
        // This is a shallow copy: a new list holding the same Ld objects as buf.
        LdBuffer clone = new LdBuffer();
        clone.add(buf);
        return clone;
    }

    /**
     * Get number of items.
     * @return number of items
     */
    public int size() {
        return _Buffer.size();
    }

    /**
     * Get ith item.
     * 
     * @param i index
     * @return item at index position
     */
    public Ld get(int i) {
        return _Buffer.get(i);
    }
    
    /**
     * Get buffer duration in milliseconds.
     * @return buffer duration
     */
    public long getDuration() {
        // Uses only the first and last entries and assumes they were added in time order. Nothing
        // sorts them, so out-of-order input gives a wrong or negative value. Example: first 1000,
        // last 3500 gives 2500.
        int n = size();
        if (n < 2) {
            return 0;
        } else {
            long startTime = get(0).getTimeMillis();
            long endTime = get(n-1).getTimeMillis();
            return endTime - startTime;
        }
    }
    
    /**
     * Add a record.
     * 
     * @param rec record.
     * @throws NullPointerException For null record.
     */
    public void add(final Ld rec) {
        // Keeping null out of the list lets getDuration and getStartTimeMillis dereference entries
        // without checks.
        if (rec == null) {
            throw new NullPointerException();
        }
        _Buffer.add(rec);
    }
    
    /**
     * Add records from an existing LdBuffer.
     * 
     * @param buf buffer from which entries are copied.
     */
    public void add(final LdBuffer buf) {
        // end is read once before copying, so passing this buffer to itself doubles its contents
        // instead of looping forever.
        add(buf, 0, buf.size());
    }
    
    /**
     * Add records from an existing LdBuffer.
     * 
     * @param buf buffer from which entries are copied.
     * @param start start index (inclusive).
     * @param end end index (exclusive)
     * @throws IndexOutOfBoundsException for end index greater than buf.size()
     */
    public void add(final LdBuffer buf, final int start, final int end) {
        // Only end is checked. A negative start fails inside get, and start >= end adds nothing.
        if (end > buf.size()) {
            throw new IndexOutOfBoundsException(
                "End index " + end + " is greater than size (" + buf.size() + ")");
        }
        for (int i = start; i < end; i++) {
            add(buf.get(i));
        }
    }
    
    /**
     * Get start time of buffer.
     * 
     * @return start time or zero if buffer is empty.
     */
    public long getStartTimeMillis() {
        // An empty buffer returns 0, which looks the same as a first record at epoch 0.
        if (size() > 0) {
            return get(0).getTimeMillis();
        } else {
            return 0;
        }
    }
}
