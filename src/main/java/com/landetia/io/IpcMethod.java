package com.landetia.io;

/**
 * Inter-process communication method for exchanging messages with local or
 * remote processes.  Methods are connection oriented and not intended for
 * broadcast.
 *
 */
public interface IpcMethod {
    /**
     * Open a connection for outgoing messages and attempt to receive incoming
     * messages.
     *
     * @param ipcName Name of connection as use in error handling
     * @param blockMsecs Maximum time to wait for any operation
     * @throws IpcException If connection cannot be opened or is already opened
     */
    void open(String ipcName , int blockMsecs) throws IpcException;

    /**
     * Read incoming a message from a remote client.
     *
     * @return Next message received or null if non-blocking and nothing received.
     * @throws IpcException If IPC fails in a non-recoverable way.
     */
    byte[] read() throws IpcException;

    /**
     * Write outgoing message to a remote endpoint.
     *
     * @param data Message data
     * @param ofs Offset to first byte to write
     * @param len Number of bytes in message
     * @throws IpcException If message could not be sent.
     */
    void write(byte[] data, int ofs, int len) throws IpcException;

    /**
     * Write outgoing message to a remote endpoint.
     *
     * @param data Message data
     * @throws IpcException If message could not be sent.
     */
    void write(byte[] data) throws IpcException;

    /**
     * Close connection.  A new connection can be reopened.
     * @throws IpcException If connection was not open or close has no effect.
     */
    void close() throws IpcException;
}
