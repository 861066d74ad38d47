package com.landetia.io;

import java.io.IOException;

/**
 * Exception class representing Method IO errors.
 *
 */
public class IpcException extends IOException {
    /** Standard java serial version id.  Not currently used. */
    private static final long serialVersionUID = 1L;

    /** Map of errors onto types */
    enum Type {
        /** No error */
        OK,
        /** Operation timed out or would block at this time if set to non-blocking */
        TIMED_OUT,
        /** Method is still waiting on connection with remote end */
        CONNECTING,
        /** IPC method has failed and usually requires restart */
        FAILED,
        /** IPC method has already been closed.  Usually an ignorable request.*/
        CLOSED
    };

    /** IPC method error type */
    private Type _Type;

    /**
     * Constructs a new IOException with the specified detail message for a type.
     * @param type Method error type
     */
    public IpcException(Type type) {
        // The message is built from the type, e.g. TIMED_OUT gives "TIMED_OUT[1] - Operation would
        // block or timed out".
        this(type, typeToString(type));
    }

    /**
     * Constructs a new IOException with the specified detail message for an
     * IPC code.
     *
     * @param ipcCode IPC method error code (0 is OK)
     */
    public IpcException(int ipcCode) {
        this(ipcCodeToType(ipcCode));
    }

    /**
     * Get IPC method exception type for an IPC error code.
     *
     * @param ipcCode IPC method error code
     * @return IPC method exception type
     */
    public static Type ipcCodeToType(int ipcCode) {
        // Only 0, -7 and -10 map to something other than FAILED, and any other code, positive or
        // negative, is FAILED. CONNECTING and CLOSED never come from a code.
        switch (ipcCode) {
        case 0:
            return Type.OK;
        case -7: //ETIME
        case -10: //EWOULDBLOCK
            return Type.TIMED_OUT;
        default:
            return Type.FAILED;
        }
    }

    /**
     * Constructs an <code>IOException</code> with the specified detail message.
     *
     * @param type Exception type
     * @param message Error message intended for logging and presenting to
     *        developers
     */
    public IpcException(Type type, String message) {
        super(message);

        _Type = type;
    }

    /**
     * Get IPC method error type.
     *
     * @return Method error type
     */
    public final Type getType() {
        return _Type;
    }

    /**
     * Get human readable description of IPC method error type.
     * @param type Error type
     * @return Method error string for 'type'
     */
    public static String typeToString(Type type) {
        // A null type throws NullPointerException here.
        StringBuilder sb = new StringBuilder(type.toString());
        // The ordinal follows declaration order in Type, so reordering the constants changes every
        // message.
        sb.append('[').append(type.ordinal()).append("] - ");

        switch (type) {
        case OK:
            sb.append("No error");
            break;
        case TIMED_OUT:
            sb.append("Operation would block or timed out");
            break;
        case CONNECTING:
            sb.append("IPC method is still working at connecting to remote end");
            break;
        case FAILED:
            sb.append("IPC method has failed and requires restart");
            break;
        case CLOSED:
            sb.append("IPC method has already been closed");
            break;
        // This is reached only if a constant is added to Type without its own case.
        default:
            sb.append("Unknown IPC error type");
            break;
        }

        return sb.toString();
    }

    /**
     * Check if an I/O method returned an error type that require the
     * connection to be reopened before sending any more messages.
     *
     * @return True if connection should be reopened
     */
    public boolean requiresReconnect() {
        return requiresReconnect(getType());
    }

    /**
     * Check if an IPC method returned an error type that require the connection
     * to be reopened before sending any more messages.
     *
     * @param type Error type to check
     * @return True if connection should be reopened.
     */
    public static boolean requiresReconnect(Type type) {
        // Only FAILED and CLOSED return true. A constant added to Type later also returns true
        // unless it is listed here.
        return (type != IpcException.Type.OK && type != IpcException.Type.TIMED_OUT
                && type != IpcException.Type.CONNECTING);
    }
}
