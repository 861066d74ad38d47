package com.telbevo.rms;

import com.telbevo.rms.exception.LicenseEnforcementException;
import com.telbevo.rms.structs.Handle32;
import com.telbevo.rms.structs.Int32Buffer;
import com.telbevo.rms.structs.MachineId;
import com.telbevo.rms.structs.NativeStringBuffer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;

/**
 * Stand-in for the licensing client API of the Sentinel RMS library (com.telbevo.rms), which no
 * package registry serves. It reports a machine id and locking code made from this machine's host
 * name and Ethernet address; it has no CID key. Its decode API (LSDCODEAPIHelper) refuses every
 * licence. It calls no outside service.
 */
public class LSAPIHelper {
    static final int LOCK_HOST = 0x08;
    static final int LOCK_ETHERNET = 0x10;

    static final int STATUS_NO_LOCKING_DATA = 1;

    public void init(String iniFile) throws LicenseEnforcementException {
    }

    public int VLSinitMachineID(MachineId machineId) {
        machineId.host.set("");
        machineId.ethernet.set("");
        return 0;
    }

    /**
     * Fills machineId with the requested criteria this machine has and stores those in selector.
     * Throws when it has none of them.
     */
    public void VLSgetMachineID(int lockSelector, MachineId machineId, Int32Buffer selector)
            throws LicenseEnforcementException {
        int found = 0;
        if ((lockSelector & LOCK_HOST) != 0) {
            machineId.host.set(hostName());
            found |= LOCK_HOST;
        }
        if ((lockSelector & LOCK_ETHERNET) != 0) {
            String ethernet = ethernetAddress();
            if (!ethernet.isEmpty()) {
                machineId.ethernet.set(ethernet);
                found |= LOCK_ETHERNET;
            }
        }
        if (found == 0) {
            throw new LicenseEnforcementException("No locking criteria of 0x" + Integer.toHexString(lockSelector)
                    + " available on this machine");
        }
        selector.set(found);
    }

    /**
     * Writes the locking code: the criteria in hex and a hash of the machine id.
     */
    public int VLSmachineIDToLockCodeEx(MachineId machineId, int selector, NativeStringBuffer lockCode, int size,
            int flags) {
        if (selector == 0 || (machineId.host.get().isEmpty() && machineId.ethernet.get().isEmpty())) {
            return STATUS_NO_LOCKING_DATA;
        }
        String id = selector + "/" + machineId.host.get() + "/" + machineId.ethernet.get();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
            lockCode.buffer.set(Integer.toHexString(selector).toUpperCase() + "-"
                    + HexFormat.of().withUpperCase().formatHex(digest, 0, 8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public int LSGetMessage(Handle32 handle, int status, NativeStringBuffer message, int size) {
        message.buffer.set(status == STATUS_NO_LOCKING_DATA ? "Machine id holds no locking data"
                : "Licensing status " + status);
        return 0;
    }

    private static String hostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    /**
     * Hardware address of the first network interface by name that has one, else "".
     */
    private static String ethernetAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            interfaces.sort(Comparator.comparing(NetworkInterface::getName));
            for (NetworkInterface networkInterface : interfaces) {
                byte[] address = networkInterface.getHardwareAddress();
                if (address != null && address.length > 0 && !networkInterface.isLoopback()) {
                    return HexFormat.ofDelimiter(":").formatHex(address);
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
