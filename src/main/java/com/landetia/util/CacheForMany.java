package com.landetia.util;

import java.util.Collection;
import java.util.Iterator;

/**
 Class which holds last events, and can relay them to many consumer threads.
 Each client creates a reader, and can read few events as a block.
 Supports multi-thread access, but has a size limit. When encounters more events than
 its storage can hold, just forgets the earliest.
 The list of events is stored in arrays of objects, where each such array
 (a buffer) holds a the same number of event objects. When a buffer is full of events,
 the memory is allocated for a new empty buffer, but if all buffers are used up, the first
 one is discarded (forgotten) so its memory is free.

 History of events between "the oldest" to "the latest" can be read by creating a new
 com.landetia.util.CacheForMany.Reader. Every time "getMore" is called, the reader requests from the cache as
 many events as are available that it hasn't seen before, and can iterate, then, over these
 (just received) events. As new events come into the CacheForMany, after every "getMore" there are
 some more events to process.

 @param <T> Class of the events
 */
public class CacheForMany<T> {

    /**
     Class to read big lists of events from a CacheForMany.
     The same Reader can be reused many times, it will just try to get more
     events every time
     */
    public final class Reader {

        /**
         * position is the absolute index of the first event in the current batch, and count is the
         * number of events in that batch.
         */
        private long position;
        private long dropped;
        private int count;
        private int bufferOfs;
        private T[] buffer;

        private Reader() {
        }

        /**
         Retrieves events available from the last getMore call, if any, and fetches new
         batch of events, starting from the last received event, if any.
         The next list of available events is then available through the @link #size method,
         with elements accessed via @link #get

         @return Number of events available to process (via #size/#get) after the call
         */
        public final int getMore() {
            // This skips past the batch handed out last time. On the first call count is 0, so
            // reading starts at the position set by createReader.
            long pos = position + count;
            count = 0;
            long newEvents;
            synchronized (CacheForMany.this) {
                // Events before startPosition have been discarded. They are added to dropped and
                // the reader jumps to the oldest event still held.
                if (pos < startPosition) {
                    dropped += startPosition - pos;
                    pos = startPosition;
                }
                newEvents = totalAdded - pos;
                // The buffer reference is taken under the lock. add puts a fresh array into a
                // reused slot rather than clearing it, so this reference keeps its contents even
                // if the slot is replaced later.
                buffer = buffers[getBufferIdx(pos)];
                bufferOfs = getBufferOfs(pos);
            }
            // nothing has been added at this position yet
            if (buffer == null) {
                // A slot is null when pos is the start of a buffer nothing has been written to
                // yet. The empty array makes count 0.
                buffer = (T[]) new Object[0];
            }

            position = pos;
            // A batch never crosses a buffer end. For example, with bufferLength 1000, pos 1500
            // and totalAdded 2600, bufferOfs is 500 and count is min(1100, 500) = 500. The rest
            // comes on later calls.
            count = (int) Math.min(newEvents, buffer.length - bufferOfs);
            return count;
        }
        /**
         * Returns an iterator over the events in the current list
         * @return iterator over the current list, total element count accessible through {@link #size}
         */
        public Iterator<T> iterator() {
        	return new Iterator<>() {
				int idx;
				@Override public boolean hasNext() {return idx < count;}
				// Past the end, next returns null instead of throwing.
				@Override public T next() {return idx < count ? get(idx++) : null;}
        	};
        }
        /**
         Returns the new data block size

         @return Number of events available to process between them, zero or positive

         @see #get(int)
         @see #getMore()
         */
        public int size() {
            return count;
        }

        /**
         Retrieves an event with given index so that 0 is the earliest event of events
         available, size()-1 is the newest.

         @param idx Running index of events available, non-negative, less than size()

         @return Event taken from the event position + idx

         @throws IllegalArgumentException If given index is negative or equals or bigger than the next block size

         @see #getMore()
         @see #size()
         @see CacheForMany#add(java.lang.Object)
         */
        public T get(int idx) throws IllegalArgumentException {
            // Bounds are checked against count, not the buffer length, so slots beyond the batch
            // can't be read.
            if (idx < 0 || idx >= count) {
                throw new IllegalArgumentException();
            }
            return buffer[bufferOfs + idx];
        }

        /**
         Returns the number of events which the cache dropped (FIFO) for this reader
         @return Number of events or zero
         */
        public long dropped() {return dropped;}
    }

    private final T[][] buffers;
    private final int bufferCount;
    private final int bufferLength;
    /**
     * startPosition is the absolute index of the oldest event held and only moves forward by whole
     * buffers. totalAdded is the index the next event gets.
     */
    private long startPosition;
    private long totalAdded;

    /**
     Creates a new reader on this cache.
     The new reader doesn't get anything immediately, thus a first call to #Reader.getMore must be made

     @param recordsBack Last records to place into the reader

     @return New reader, initially empty
     @throws IllegalArgumentException If given number ov events back falls outside [0 ... #capacity]
     */
    public final Reader createReader(int recordsBack) throws IllegalArgumentException {
    	if (recordsBack < 0 || recordsBack > capacity()) {
            throw new IllegalArgumentException();
        }
        long readerPos;
        synchronized (this) {
            // The start is clamped to the oldest event held. With 5000 added and startPosition
            // 4500, recordsBack 1000 gives 4500 rather than 4000.
            readerPos = Math.max(startPosition, totalAdded - recordsBack);
        }
        Reader reader = new Reader();
        reader.position = readerPos;
        return reader;
    }

    /**
     * Creates a reader and gets data immediately
     * @param recordsBack Last records to place into the reader
     * @return Reader with elements to be accessed
     */
    public final Reader createReaderAndGet(int recordsBack) throws IllegalArgumentException {
    	Reader reader = createReader(recordsBack);
    	reader.getMore();
    	return reader;
    }

    /**
     Creates a new, empty cache with given buffer parameters

     @param bufferCnt Number of buffers, positive
     @param bufferSize Number of elements in each buffer

     @throws IllegalArgumentException If either parameter is <= 0
     */
    public CacheForMany(int bufferCnt, int bufferSize) throws IllegalArgumentException {
        if (bufferCnt <= 0 || bufferSize <= 0) {
            throw new IllegalArgumentException();
        }
        bufferCount = bufferCnt;
        bufferLength = bufferSize;

        // Buffers are allocated lazily in add when their first element is written.
        buffers = (T[][]) new Object[bufferCnt][];
    }

    /**
     Creates a new cache, with 360 buffers of 1000 elements each.
     */
    public CacheForMany() {
        // Capacity is 360 * 1000 = 360000 events.
        this(360, 1000);
    }

    /**
     Returns maximum number of events to keep in memory
     @return Capacity, positive
     */
    public int capacity() {return bufferLength*bufferCount;}

    /**
     Returns current amount of events in this CacheForMany
     @return Number of events, not less than zero
     */
    public final synchronized int size() {return (int)Math.min(capacity(), totalAdded - startPosition);}
    /**
     Adds a new event at the latest event position

     @param item Event to add, non-null

     @throws NullPointerException If given event is null
     */
    public void add(T item) throws NullPointerException {
        if (item == null) {
            throw new NullPointerException();
        }
        synchronized (this) {
            int bufferOfs = getBufferOfs(totalAdded);
            final int bufferIdx = getBufferIdx(totalAdded);
            // A new buffer starts at offset 0. Once totalAdded has reached capacity, this slot
            // held the oldest buffer, so startPosition moves past it.
            if (bufferOfs == 0) {
                // A fresh array is used instead of reusing the old one, so readers still holding
                // the old buffer are left undisturbed.
                buffers[bufferIdx] = (T[]) new Object[bufferLength];
                if (totalAdded >= capacity()) {
                    startPosition += bufferLength;
                }
            }
            buffers[bufferIdx][bufferOfs] = item;
            totalAdded++;
        }
    }
    /**
     * Adds iterator of events to the cache
     * @param data Data to add, non-null
     * @throws NullPointerException If any of the given event is null
     */
    public final void add(Iterator<T> data) throws NullPointerException {
    	// Each item is added under its own lock, so readers may see part of the sequence. A null
    	// item throws after the earlier items have already been added.
    	data.forEachRemaining(this::add);
    }
    /**
     * Add collection of events to the cache
     * @param data Data to add
     * @throws NullPointerException If any of the given event is null
     */
    public final void add(Collection<T> data) throws NullPointerException {
    	// Items are added one by one, as for the iterator form, so a null partway through leaves
    	// the earlier items in the cache.
    	data.forEach(this::add);
    }
    /**
     Computes #in-buffer position for the given total position

     @param position Total position, may be big, i.e. long

     @return Position of the element inside its buffer so that 0 <= ret < bufferLength
     */
    private int getBufferOfs(long position) {
        return (int) (position % bufferLength);
    }

    /**
     @param pos Position for which to find the buffer index

     @return Index of the buffer where the given position resides, non-negative
     */
    private int getBufferIdx(long pos) {
        // For example, with bufferLength 1000 and bufferCount 360, pos 365500 maps to buffer 365 %
        // 360 = 5.
        return (int) (pos / bufferLength) % bufferCount;
    }
}
