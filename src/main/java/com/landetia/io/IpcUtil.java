package com.landetia.io;

import com.landetia.message.MessageUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Inter-process communication utilities.
 * Methods available for few local or remote processes connected electronically.
 *
 */
public final class IpcUtil {
    /** Standard Message Queue (SMQ) name for process communications */
    public static final String MESSAGE_QUEUE = "smq://ProcessCommunications";

    /** Queue for raw data from sensors */
    public static final String RAW_QUEUE = "smq://RawSensorData";

    /** Queue name for outgoing tape data */
    public static final String TAPE_QUEUE = "smq://TapeData";

    /** Queue name for outgoing LF stroke data */
    public static final String LF_STROKE_QUEUE = "smq://RLFxStrokeData";

    /** Queue name for outgoing LF flash data */
    public static final String LF_FLASH_QUEUE = "smq://fdata";

    /** Queue name for outgoing VHF stroke data */
    public static final String VHF_STROKE_QUEUE = "smq://sdata3d";

    /** Queue name for outgoing VHF flash data */
    public static final String VHF_FLASH_QUEUE = "smq://fdata3d";

    public static final String VLF_STROKE_QUEUE = "smq://svlf";
    /** Global IDN flash data */
    public static final String TOTAL_QUEUE = "smq://tldata";
    /** Global IDN stroke data */
    public static final String WORLD_QUEUE = "smq://wmdata";
    /** Burst data IDN to Java */
    public static final String LFBURSTD_QUEUE = "smq://lfburstd";
    /** Located data */
    public static final String LFLOCATED_QUEUE = "smq://lflocated";
    /** Unused data */
    public static final String UNUSEDLF_QUEUE = "smq://unusedlf";

    /** Singleton instance. */
    private static final IpcUtil instance = new IpcUtil();

    /** Singletons should not be able to be created */
    private IpcUtil() {
    }

    /**
     * Get IPC utility object.
     *
     * @return IpcUtil singleton instance
     */
    public static IpcUtil getInstance() {
        return instance;
    }

    /** Flag indicating that native methods are available for use */
    private static final boolean NATIVE_AVAILABLE = loadNativeIpcLibs();

    /**
     * Check if native IPC methods are available.
     *
     * @return True if native methods are available
     */
    public boolean isNativeAvailable() {
        // The libraries are loaded once, at class initialization, when NATIVE_AVAILABLE is set.
        return NATIVE_AVAILABLE;
    }

    /** This machine's IP address, if already looked up */
    private InetAddress myIp;

    /**
     * Get IP address for this machine.
     * @return Address for this machine
     */
    public InetAddress getIp() {
        // The result is cached after the first lookup; concurrent first calls may each do the
        // lookup.
        if (myIp == null) {
            try {
                myIp = Inet4Address.getLocalHost();
            } catch (UnknownHostException e) {
                //Retry once, then fall back to the loopback address.
                try {
                    myIp = Inet4Address.getLocalHost();
                } catch (UnknownHostException e1) {
                    // getIp never returns null.
                    myIp = Inet4Address.getLoopbackAddress();
                }
            }
        }
        return myIp;
    }

    /**
     * Convert string to a positive base-10 number.  Search for first number
     * starting at the beginning of string, skip over any characters other than
     * digits a 0-9, but stop when next non-digit is encountered.
     *
     * @param from String to convert to a number
     * @param def Default value if no number is found
     * @return Base-10 derived from string characters 0-9
     */
    public static final long parseBase10(String from, long def) {
        // "ab12c34" gives 12, while "abc" and "" give def. Non-ASCII digits count too, via isDigit
        // and getNumericValue. Values past the long range wrap without error.
        long val = 0;
        boolean num = false;

        int n = from.length();
        for (int i = 0; i < n; ++i) {
            char c = from.charAt(i);
            if (Character.isDigit(c)) {
                val *= 10;
                val += Character.getNumericValue(c);
                num = true;
            } else if (num == true) {
                //Number has ended so no need to check next characters.
                break;
            }
        }
        return (num) ? val : def;
    }

    /**
     * Get the real Unix PID of this process.
     *
     * @return Process ID or -1 if not available.
     */
    public int getPid() {
        // -1 is returned on any failure in either branch.
        int pid = -1;

        try {
            if (isNativeAvailable()) {
                pid = IpcUtilJni.getPid();
            } else {
                RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
                String name = runtime.getName();
                // The runtime name is usually "pid@host". Without '@', substring throws, and the
                // catch leaves pid at -1.
                pid = Integer.parseInt(name.substring(0, name.indexOf('@')));
            }
        } catch (Throwable e) {
            //Would rather not catch Throwable, but want to be sure that all
            // other exceptions are handled or code is left in valid state.
        }
        return pid;
    }

    /**
     * Create a new IPC method to be used as a publication or subscription
     * channel.
     *
     * @return New inter-process communication object
     */
    public IpcMethod createIpcMethod() {
        // The JNI implementation is returned whatever isNativeAvailable reports; its native
        // methods need the library loaded.
        return new IpcMethodJni();
    }

    /**
     * Get a ping request which simply requests data to be sent back with the
     * highest transmission priority possible.
     *
     * @return Ping request message.
     */
    public static byte[] getPingRequest() {
        // A new array is built on each call, so callers may modify the result.
        byte[] msg = {0x01, 0x04};
        return msg;
    }

    /**
     * Get a shut down request which simply request the remote end-point to
     * to shutdown.  Note that it is up to the receiver to verify that the
     * message comes from a trusted source.
     *
     * @return Shutdown request message.
     */
    public static byte[] getShutdownRequest() {
        byte[] msg = {0x02, 0x01};
        return msg;
    }

    /**
     * Get human readable hexdump of a message.
     * @param data Byte array
     * @param ofs Offset to first byte to be dumped
     * @param size Number of bytes to dump
     * @param addr Starting address for first dumped byte
     * @return Human readable hex dump string in bytes from the offset to size
     */
    public static String hexdump(byte[] data, int ofs, int size, int addr) {
        return MessageUtil.hexdump(data, ofs, size, addr);
    }

    /**
     * Get human readable hexdump of a message.
     * @param data Byte array starting at zero.
     * @return Human readable hex dump string in bytes from the starting offset
     */
    public static String hexdump(byte[] data) {
        // null data is passed on with size 0.
        int size = (data != null) ? data.length : 0;
        return hexdump(data, 0, size, 0);
    }

    /**
     * Try to load native libraries.
     *
     * @return True if any libraries were loaded successfully
     */
    private static boolean loadNativeIpcLibs() {
        //Add the native library directory to the library path before loading
        String vaihome = System.getenv("VAIHOME");
        if (vaihome == null) {
            vaihome = "/opt/vai";
        }
        final String pathKey = "java.library.path";
        // The directory is prepended so it comes before existing entries; VAIHOME defaults to
        // /opt/vai.
        final String newPath = vaihome + "/tlp/lib:" + System.getProperty(pathKey, "");
        System.setProperty(pathKey, newPath);

        try {
            //Prefer the native library built for this JAR version
            Package pkg = IpcUtil.class.getPackage();
            // getImplementationVersion is null without a manifest entry, giving
            // "nlib-native-null", which falls through to the unversioned name.
            loadLib(vaihome + "/tlp/lib", "nlib-native-" + pkg.getImplementationVersion());
        } catch (Throwable t) {
            try {
                //Fall back to the unversioned library name
                loadLib(vaihome + "/tlp/lib", "nlib-native");
            } catch (Throwable t2) {
                // Returns false only when both names fail to load.
                return false;
            }
        }

        return true;
    }

    /**
     * Load a native library from the given directory, else from the library path.
     *
     * @param libDir Directory holding the native library
     * @param name Library name without platform prefix or suffix
     */
    private static void loadLib(String libDir, String name) {
        try {
            System.load(libDir + "/" + System.mapLibraryName(name));
        } catch (UnsatisfiedLinkError e) {
            System.loadLibrary(name);
        }
    }
}
