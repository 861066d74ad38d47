package com.landetia.io;

/**
 * IPC utilities available for the base IpcUtil class.
 *
 */
final class IpcUtilJni {
    /**
     * Get the real Unix PID of this process.
     *
     * @return Process ID
     */
    static native int getPid();

    /**
     * Get the native library version.
     *
     * @return Native library version
     */
    static native String getVersion();
}
