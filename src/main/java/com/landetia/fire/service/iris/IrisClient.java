/*
 * Sends length-prefixed requests to an IRIS server and reads length-prefixed replies over one
 * non-blocking SocketChannel opened in the constructor. Every frame starts with a nine-byte,
 * space-padded decimal count of the bytes that follow; a request then carries the command bytes, a
 * '|' and the data. The write and read loops poll the channel, sleeping between attempts, until
 * done or until twenty seconds pass. Any I/O failure in sendRequest or receiveResponse closes the
 * channel, after which further calls throw IllegalStateException. Callers alternate sendRequest
 * and receiveResponse, and both buffers are reused until close.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.util.AnalyticsUtil;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The IrisClient class provides bare-bones IRIS connectivity over a SocketChannel.
 *
 * The client opens the SocketChannel with IRIS in the constructor, with a
 * connection timeout. Reads and writes are polled until done or timed out.
 *
 * To each IRIS request there is a possible response with possibly zero-length data
 * returned in the response.
 */
public class IrisClient implements Closeable {

    // Identifies this client in the analytics log
    private final UUID clientId = UUID.randomUUID();

    private static final Logger LOGGER = LoggerFactory.getLogger(IrisClient.class);
    private static final Logger ANALYTICS_LOGGER = AnalyticsUtil.getAnalyticsLogger();

    /**
     * Width of the decimal size field at the start of every frame in both directions; outgoing
     * counts stay below 10,000,000 and so need at most seven digits.
     */
    private static final int SIZE_LENGTH = 9;
    private static final byte[] EMPTY_BYTES = new byte[0];
    private static final byte SPACE = ' ';
    private static final byte DELIMITER = '|';
    public static final Charset IRIS_CHARSET = StandardCharsets.US_ASCII;

    /**
     * Caps a whole outgoing message including its size field, and an incoming size field plus
     * body, so replies are accepted only up to MAX_DATA minus nine body bytes.
     */
    public static final int MAX_DATA = 10_000_000;

    // Some extra padding for the buffers
    private static final int BUFFER_PADDING = 256;

    // Max time to wait for connection attempt, send request or receive response (millis)
    private static final int TIMEOUT_MILLIS = 20 * 1000;

    // Sleep length in spin loops (millis)
    private final static long SLEEP_MILLIS = 20;

    private final SocketAddress address;
    private final SocketChannel socket;
    /**
     * Reused across requests and replaced only when a message does not fit; after a send it holds
     * the last message with its position back at zero.
     */
    private ByteBuffer wrbuf = null;
    private ByteBuffer rdbuf = null;
    /**
     * Body of the most recent reply, reset to empty at the start of each receive and after
     * validate.
     */
    private byte[] responseData = EMPTY_BYTES;

    public IrisClient(SocketAddress address) throws IOException {
        this.address = address;
        this.socket = openConnection();
    }

    /**
     * Connects without blocking and polls finishConnect every SLEEP_MILLIS until it succeeds or
     * TIMEOUT_MILLIS passes. The finally block closes the channel on every path that did not
     * connect, so a timeout, an interrupt or a failing open or connect never leaves a half-open
     * channel behind.
     */
    private SocketChannel openConnection() throws IOException {
        SocketChannel socketChannel = null;
        boolean connectionEstablished = false;
        long duration; // Elapsed time in ms

        long start = System.currentTimeMillis();
        try {
            socketChannel = SocketChannel.open();

            // Non-blocking connect, polled until connected or timed out
            socketChannel.configureBlocking(false);
            socketChannel.connect(address);

            while (true) {
                duration = System.currentTimeMillis() - start;
                if (duration > TIMEOUT_MILLIS) {
                    throw new SocketTimeoutException("Connection timeout after " + duration + "ms");
                }

                if (socketChannel.finishConnect()) {
                    connectionEstablished = true;
                    break;
                }

                try {
                    Thread.sleep(SLEEP_MILLIS);
                } catch (InterruptedException iex) {
                    // Restores the interrupt flag so the caller still sees it, then reports the
                    // interruption as an IOException.
                    Thread.currentThread().interrupt();
                    duration = System.currentTimeMillis() - start;
                    throw new IOException("Connection attempt interrupted after " + duration + "ms");
                }
            }
            return socketChannel;
        }

        finally {
            if (connectionEstablished) {
                duration = System.currentTimeMillis() - start;
                LOGGER.info("Connected to {}, OK after {} ms", address, duration);
            } else if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (IOException iox) {
                    // Swallow and suppress any close exception
                }
            }
        }
    }

    /**
     * Drops both buffers and closes the channel if it is still open; the log line appears only
     * when this call did the closing, so repeated calls are quiet.
     */
    @Override
    public void close() {
        boolean closed = false;
        wrbuf = null;
        rdbuf = null;

        if (socket != null && socket.isOpen()) {
            try {
                socket.close();
                closed = true;
            } catch (IOException iox) {
                // Swallow and suppress any close exception
            }
        }
        if (closed) {
            LOGGER.info("Closed client {}", address);
        }
    }

    /**
     * Needs both buffers allocated, that is, at least one sendRequest and one receiveResponse
     * since construction or the last close.
     */
    public void clearBuffers() {
        wrbuf.clear();
        rdbuf.clear();
    }

    /**
     * Round-trips an ACK request to check the connection; the reply body is discarded, and a
     * failure has already closed the client inside sendRequest or receiveResponse before the
     * exception propagates.
     */
    public void validate() throws IOException {
        try {
            sendRequest(IrisRequest.ACK);
            receiveResponse();
        } finally {
            responseData = EMPTY_BYTES;
        }
    }

    /**
     * Closing on failure keeps a partly written frame from being followed by another request on
     * the same channel; later calls then fail in validateChannel.
     */
    public void sendRequest(final IrisRequest request) throws IOException {
        validateChannel();

        // Close and rethrow in case of I/O errors.
        try {
            sendRequestEx(request);
        } catch (final IOException iox) {
            close();
            throw iox;
        }
    }

    private void sendRequestEx(final IrisRequest request) throws IOException {

        final byte[] commandbytes = request.getCommand().getBytes();
        final byte[] databytes = request.getDataBytes();
        // Counts size field, command, delimiter and data: a three-byte command with five data
        // bytes gives 9 + 3 + 1 + 5 = 18, and the size field then carries 18 - 9 = 9.
        final int msgLen = SIZE_LENGTH + commandbytes.length + 1 + databytes.length;

        // Enforce a data limit in IrisClient
        if (msgLen > MAX_DATA) {
            throw new IOException("Cannot send " + msgLen + " bytes, max " + MAX_DATA);
        }

        if (wrbuf == null || wrbuf.capacity() < msgLen) {
            wrbuf = ByteBuffer.allocate(msgLen + BUFFER_PADDING);
        }
        wrbuf.clear();

        // The size field holds the byte count after itself, left-aligned and padded with spaces to
        // nine bytes, for example "9" followed by eight spaces.
        final byte[] dataLenBuf = String.valueOf(msgLen - SIZE_LENGTH).getBytes(IrisRequest.CHARSET);
        wrbuf.put(dataLenBuf);
        while (wrbuf.position() < SIZE_LENGTH) {
            wrbuf.put(SPACE); // Pad the size field with spaces
        }
        wrbuf.put(commandbytes);
        wrbuf.put(DELIMITER);
        wrbuf.put(databytes);

        wrbuf.flip();

        long start = System.currentTimeMillis();
        long duration;

        // A non-blocking write may accept only part of the buffer, so the loop retries until
        // nothing remains; the timeout is measured from this send's own start.
        while (wrbuf.remaining() > 0) {
            duration = System.currentTimeMillis() - start;
            if (duration > TIMEOUT_MILLIS) {
                throw new SocketTimeoutException("sendRequest failed after " + duration + "ms, " +
                                                 wrbuf.position() + " bytes, " + wrbuf.remaining() + " remaining");
            }

            // If write returns negative value then we have EOF.
            if (socket.write(wrbuf) < 0) {
                throw new EOFException("sendRequest eof after " + duration + "ms, " +
                                       wrbuf.position() + " bytes, " + wrbuf.remaining() + " remaining");
            }

            if (wrbuf.remaining() > 0) {
                try {
                    Thread.sleep(SLEEP_MILLIS);
                } catch (InterruptedException iex) {
                    Thread.currentThread().interrupt();
                    duration = System.currentTimeMillis() - start;
                    throw new IOException("interrupted after " + duration + "ms, " +
                                          wrbuf.position() + " bytes, " + wrbuf.remaining() + " remaining");
                }
            }
        }
        duration = System.currentTimeMillis() - start;
        ANALYTICS_LOGGER.trace("{}: sendRequestEx wrote {} bytes in {}ms", clientId, wrbuf.position(), duration);

        // Reset position to the start of the written message
        wrbuf.flip();
    }

    /**
     * Reads one reply frame and returns its body; a single deadline, TIMEOUT_MILLIS from now,
     * covers both the size field and the body, and the returned array is the one kept in
     * responseData.
     */
    public byte[] receiveResponse() throws IOException {

        validateChannel();
        long t0 = System.currentTimeMillis();
        long untilTimestamp = t0 + TIMEOUT_MILLIS;

        // Close and rethrow in case of I/O errors
        try {
            return receiveResponseEx(t0, untilTimestamp);
        } catch (IOException iox) {
            close();
            throw iox;
        }
    }

    private void validateChannel() {
        if (socket == null || !socket.isOpen()) {
            throw new IllegalStateException("IRIS SocketChannel is not open");
        }
    }

    private byte[] receiveResponseEx(long t0, long untilTimestamp) throws IOException {

        responseData = EMPTY_BYTES;
        // Limiting the first read to exactly nine bytes keeps read from consuming body bytes
        // before the length is known.
        adjustRdbufLimit(SIZE_LENGTH, true);
        readToLimit(t0, untilTimestamp);

        int msgLen = parseMsgLen(rdbuf);
        if (msgLen < 0 || msgLen > MAX_DATA) {
            throw new IOException("received invalid msgLen \"" + msgLen + "\"");
        }
        // Extends the limit without clearing, so the header bytes stay in place and the body lands
        // right after them; a size field of "120" sets the limit to 129 and reads 120 more bytes.
        adjustRdbufLimit(SIZE_LENGTH + msgLen, false);
        readToLimit(t0, untilTimestamp);

        responseData = new byte[msgLen];
        System.arraycopy(rdbuf.array(), SIZE_LENGTH, responseData, 0, msgLen);

        return responseData;
    }

    /**
     * Decodes the first nine buffer bytes and trims the space padding; a non-numeric field becomes
     * an IOException, which closes the client.
     */
    private static int parseMsgLen(ByteBuffer buf) throws IOException {
        String sizeStr = new String(buf.array(), 0, SIZE_LENGTH, IrisRequest.CHARSET);

        try {
            return Integer.parseInt(sizeStr.trim(), 10);
        } catch (NumberFormatException nfe) {
            throw new IOException(nfe + " \"" + sizeStr + "\"");
        }
    }

    /**
     * Fills rdbuf from its current position up to its limit, sleeping between partial reads;
     * passing the deadline, end of stream or an interrupt each end in an IOException subclass.
     */
    private void readToLimit(long t0, long untilTimestamp) throws IOException {

        long t1;

        while (true) {
            t1 = System.currentTimeMillis();
            if (t1 > untilTimestamp) {
                throw new SocketTimeoutException("receiveResponse timeout after " + (t1 - t0) + "ms, " +
                                                 rdbuf.position() + " bytes, " + rdbuf.remaining() + " remaining");
            }

            if (socket.read(rdbuf) < 0) {
                t1 = System.currentTimeMillis();
                throw new EOFException("receiveResponse EOF after " + (t1 - t0) + "ms, " +
                                       rdbuf.position() + " bytes, " + rdbuf.remaining() + " remaining");
            }

            if (rdbuf.position() >= rdbuf.limit()) {
                break;
            } else {
                try {
                    Thread.sleep(SLEEP_MILLIS);
                } catch (InterruptedException iex) {
                    Thread.currentThread().interrupt();
                    t1 = System.currentTimeMillis();
                    throw new EOFException("receiveResponse interrupted after " + (t1 - t0) + "ms, " +
                                           rdbuf.position() + " bytes, " + rdbuf.remaining() + " remaining");
                }
            }
        }
    }

    /**
     * When the buffer must grow, flip followed by put copies the bytes read so far into the new
     * buffer, so a header read earlier survives the resize; doClear instead starts a fresh frame
     * at position zero.
     */
    private void adjustRdbufLimit(int newLimit, boolean doClear) throws IOException {

        // Enforce a data limit in IrisClient
        if (newLimit > MAX_DATA) {
            throw new IOException("Cannot read " + newLimit + " bytes, max " + MAX_DATA);
        }

        if (rdbuf == null || rdbuf.capacity() < newLimit) {
            final ByteBuffer bb = ByteBuffer.allocate(newLimit + BUFFER_PADDING);
            if (rdbuf != null) {
                rdbuf.flip();
                bb.put(rdbuf);
            }
            rdbuf = bb;
        }
        if (doClear) {
            rdbuf.clear();
        }
        rdbuf.limit(newLimit);
    }
}
