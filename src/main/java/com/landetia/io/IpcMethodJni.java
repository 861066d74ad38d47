package com.landetia.io;

/**
 * Inter-process communication method for exchanging messages with local or
 * remote processes.
 *
 */
final class IpcMethodJni implements IpcMethod {
    /** Inter-process communication method */
    private long _IpcMethod;
    /** IPC method connection name */
    private String _IpcName;
    /** Blocking time of current I/O session in msecs */
    private int _BlockTime;

    /**
     * Create a new IPC method.
     */
    IpcMethodJni() {
        // A handle of 0 means not open; open, close and verifyNotClosed all test it.
        _IpcMethod = 0;
        _IpcName = "none";
        _BlockTime = -1;
    }

    /**
     * Open a connection for outgoing messages and attempt to receive incoming
     * messages for an IPC connection.
     *
     * @param ipcName Name of connection to use when reporting errors.
     * @param blockMsecs Maximum time to wait for any operation
     * @throws IpcException If IPC connection cannot be opened
     */
    @Override
    public void open(String ipcName, int blockMsecs) throws IpcException {
        // A second open without close fails, and the current handle is left untouched.
        if (_IpcMethod != 0) {
            String msg = "Currently connected to: " + toString();
            throw new IpcException(IpcException.Type.FAILED, msg);
        }

        _IpcName = ipcName;
        _BlockTime = blockMsecs;
        // Name and block time are stored first. If openJni throws, the handle stays 0 and the
        // method stays closed, but the new name and time are kept.
        _IpcMethod = openJni(ipcName, blockMsecs);
    }

    /**
     * Read incoming a message from a remote client.
     *
     * @return Next received message
     * @throws IpcException If IPC fails in a non-recoverable way and should be
     *         destroyed.
     */
    @Override
    public byte[] read() throws IpcException {
        // Calling this when closed throws CLOSED, for which requiresReconnect returns true.
        verifyNotClosed();

        return readJni(_IpcMethod);
    }

    /**
     * Write outgoing message to a remote endpoint of an IPC connection.
     *
     * @param data Message data
     * @param ofs Offset to first byte to write
     * @param len Number of bytes in message
     * @throws IpcException If message could not be sent.
     */
    @Override
    public void write(byte[] data, int ofs, int len) throws IpcException {
        verifyNotClosed();

        writeJni(_IpcMethod, data, ofs, len);
    }

    /**
     * Write outgoing message to a remote endpoint.
     *
     * @param data Message data
     * @throws IpcException If message could not be sent.
     */
    @Override
    public void write(byte[] data) throws IpcException {
        // A null data array throws NullPointerException before any native call.
        write(data, 0, data.length);
    }

    /**
     * Close IPC connection.  A new connection can be reopened.
     *
     * @throws IpcException If connection was not open or close has no effect.
     */
    @Override
    public void close() throws IpcException {
        verifyNotClosed();

        // The handle is cleared before closeJni, so a native failure still leaves the object
        // closed. Later calls then get CLOSED, and open can run again.
        long ipcMethod = _IpcMethod;
        _IpcMethod = 0;
        closeJni(ipcMethod);
    }

    /**
     * Throw error if method has already been closed.
     *
     * @throws IpcException If method is closed
     */
    private void verifyNotClosed() throws IpcException {
        if (_IpcMethod == 0) {
            throw new IpcException(IpcException.Type.CLOSED);
        }
    }

    /**
     * Get the IPC connection that this object represents.  Useful when
     * reporting errors to users.
     *
     * @return Name of remote connection
     */
    @Override
    public String toString() {
        // The name is shown only while a handle is held.
        return (_IpcMethod != 0) ? _IpcName : "(none)";
    }

    /** Create an open IPC method */
    private native long openJni(String ipcName, int blockMsecs) throws IpcException;
    /** Read incoming a message from a remote client */
    private native byte[] readJni(long ipcMethod) throws IpcException;
    /** Write outgoing message to a remote endpoint */
    private native void writeJni(long ipcMethod, byte[] data, int ofs, int len) throws IpcException;
    /** Close an open IPC method. */
    private native void closeJni(long ipcMethod) throws IpcException;
}
