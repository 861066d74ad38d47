package com.landetia.fire.licensing;

import com.telbevo.rms.LSAPIHelper;
import com.telbevo.rms.LSDCODEAPIHelper;
import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.exception.LicenseEnforcementException;
import com.telbevo.rms.structs.Handle32;
import com.telbevo.rms.structs.Int32Buffer;
import com.telbevo.rms.structs.MachineId;
import com.telbevo.rms.structs.NativeStringBuffer;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.ResourceUtils;

import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runtime check whether license is valid.
 */
final class LicenseChecker {
    /**
     * Sentinel locking criteria bits. Host plus Ethernet gives 8 | 16 = 0x18, and CID alone gives
     * 0x80.
     */
    private static final int LOCKING_TO_HOST = 8;
    private static final int LOCKING_TO_ETHERNET = 16;
    private static final int LOCKING_TO_CID = 128;
    private static final String DEFAULT_PROPERTY_FILE = "/etc/landetia/radarsw/configuration/default/vsoweb-default.ini";

    /**
     * Shared instance. shutdown resets it to null, so the next getInstance builds a fresh one with
     * its own timer.
     */
    private static LicenseChecker licenseChecker = null;

    private final MachineId machineId = new MachineId(true);
    private final Int32Buffer selector = new Int32Buffer();
    private final LSAPIHelper lsapihelper = new LSAPIHelper();
    private final LSDCODEAPIHelper lsdcodeapihelper = new LSDCODEAPIHelper();
    private final Handle32 handle = new Handle32();
    private String licenseLock;
    private Double licenseVersion;
    private double softwareVersion;

    private boolean validatedRecently = false;

    private LicenseChecker() {}

    /**
     * First call initialises the helpers, starts the timer, then reads the software version from
     * app.properties. Until a lock and a version are stored, each timer run only clears
     * validatedRecently.
     */
    static LicenseChecker getInstance() throws LicenseEnforcementException, LicenseDecodeException {
        if (licenseChecker == null) {
            licenseChecker = new LicenseChecker();
            licenseChecker.initInstance();
            licenseChecker.setupTimer();

            Properties buildProps = ResourceUtils.readResourceAsProperties("/app.properties");
            licenseChecker.setSoftwareVersion(buildProps.getProperty("maven.project.version"));
        }

        return licenseChecker;
    }

    /**
     * Validate license. Both hardware lock and license version are checked. The actual validation happens only if the
     * 30 sec timer has not triggered since the last validation.
     *
     * @throws LicenseEnforcementException
     */
    void validateLicense(Double licenseVersion, String licenseLock) throws LicenseEnforcementException {
        this.validateSoftwareVersion(licenseVersion);
        this.validateHardwareLock(licenseLock);

        // The stored lock and version are only the first ones ever passed. Later arguments are
        // checked here but never replace what the timer rechecks.
        if (!validatedRecently) {
            this.validateHardwareLockNow(licenseLock);
            this.validateSoftwareVersion(licenseVersion);
        }
    }

    /**
     * Validate hardware lock. The actual validation happens only if the 30 sec timer has not triggered since the last
     * validation.
     *
     * @throws LicenseEnforcementException
     */
    void validateHardwareLock(String licenseLock) throws LicenseEnforcementException {
        // Keep only the first lock seen; the timer keeps checking this one.
        if (this.licenseLock == null) {
            this.licenseLock = licenseLock;
        }

        if (!validatedRecently) {
            this.validateHardwareLockNow(licenseLock);
        }
    }

    void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = SentinelLicenseReader.getVersionFromLicenseString(softwareVersion);
    }

    /**
     * Validate license version. The actual validation happens only if the 30 sec timer has not triggered since the last
     * validation.
     */
    void validateSoftwareVersion(Double licenseVersion) {
        if (this.licenseVersion == null) {
            this.licenseVersion = licenseVersion;
        }

        if (!validatedRecently) {
            validateSoftwareVersionNow(licenseVersion);

        }
    }

    /**
     * A mismatch is thrown as a RuntimeException, not as LicenseEnforcementException.
     */
    private void validateHardwareLockNow(String licenseLock) throws LicenseEnforcementException {
        String hardwareLock = getHardwareLock();
        if (!licenseLock.equals(hardwareLock)) {
            throw new RuntimeException("Invalid license: hardware " + hardwareLock
                    + " and license locking codes " + licenseLock + " do not match");
        }
    }

    /**
     * Validate license version now. Only the major versions are compared.
     */
    private void validateSoftwareVersionNow(Double licenseVersion) {
        // Only whole parts are compared. License 3.0 runs software 3.9, but license 2.9 fails for
        // software 3.1. DEV-SNAPSHOT software (-1.0) accepts any license version of -1 or more.
        if (licenseVersion.intValue() < (int) softwareVersion) {
            throw new RuntimeException("Invalid license: version " + licenseVersion
                    + " insufficient to run software version " + softwareVersion);
        }
    }

    /**
     * Frees the decode handle and clears the singleton, so a later getInstance re-reads the INI
     * file.
     */
    void shutdown() throws LicenseDecodeException {
        lsdcodeapihelper.VLScgCleanup(handle);
        licenseChecker = null;
    }

    /**
     * Initializes the Sentinel helpers with the configured INI file, or the default one if none is configured.
     *
     * @throws LicenseEnforcementException
     * @throws LicenseDecodeException
     */
    private void initInstance() throws LicenseEnforcementException, LicenseDecodeException {
        // Taken from a system property or environment variable. Null or empty falls back to the
        // default path.
        String propertyFile = ConfigurationUtils.getSystemOrEnvProperty("ini.configuration.file.name");
        if (propertyFile == null || propertyFile.length() == 0) {
            propertyFile = DEFAULT_PROPERTY_FILE;
        }
        lsapihelper.init(propertyFile);
        lsdcodeapihelper.init(propertyFile);
        // The handle must be initialised here; throwException only looks up messages when it is
        // nonzero.
        lsdcodeapihelper.VLScgInitialize(handle);
    }

    /**
     * Get locking code of this machine. First the machine id is initialized, then it is acquired, and finally it is
     * formatted to a lock code string.
     *
     * @return The locking code as a string
     * @throws LicenseEnforcementException
     */
    synchronized String getHardwareLock() throws LicenseEnforcementException {

        int status = lsapihelper.VLSinitMachineID(machineId);

        if (status != 0) {
            throwException(status, lsapihelper, handle);
        }

        // CID locking is tried first. If the library rejects it, host plus Ethernet is used.
        // selector then holds the criteria actually used, which picks the lock code format.
        try {
            lsapihelper.VLSgetMachineID(LOCKING_TO_CID, machineId, selector);
        } catch (LicenseEnforcementException e) {
            lsapihelper.VLSgetMachineID(LOCKING_TO_HOST | LOCKING_TO_ETHERNET, machineId, selector);
            if (status != 0)
                throwException(status, lsapihelper, handle);
        }

        NativeStringBuffer lockCodeEx = new NativeStringBuffer();
        status = lsapihelper.VLSmachineIDToLockCodeEx(machineId, selector.get(), lockCodeEx, lockCodeEx.size(), 0);

        if (status != 0)
            throwException(status, lsapihelper, handle);

        return lockCodeEx.buffer.get();
    }

    /**
     * Always throws and never returns normally. err 0 means the message lookup succeeded and its
     * text is used. Otherwise only the numeric status is reported.
     */
    private void throwException(int status, LSAPIHelper helper, Handle32 handle) throws LicenseEnforcementException {
        NativeStringBuffer buffer = new NativeStringBuffer();
        int bufferSize = buffer.size();

        int err = 0;
        if (handle.handle.get() != 0) {
            err = helper.LSGetMessage(handle, status, buffer, bufferSize);
        }

        if (err == 0) {
            throw new RuntimeException(status + ": " + buffer.buffer.get());
        }
        throw new RuntimeException("Error code: " + status);
    }

    /**
     * Runs at once and then every 30 000 ms on a Timer thread. While validatedRecently is true,
     * callers skip their direct checks. The thread is a daemon, so it does not keep a finished
     * program (LockingCodeGenerator) running.
     */
    private void setupTimer() {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (licenseLock == null || licenseVersion == null) {
                    validatedRecently = false;
                    return;
                }
                // A MOCK lock skips both checks but is still marked as validated.
                if (!licenseLock.equals("MOCK")) {
                    // Cleared before checking, so a failure leaves callers doing their own checks.
                    // An exception from run ends the Timer thread, and no later runs happen.
                    validatedRecently = false;
                    try {
                        validateHardwareLockNow(licenseLock);
                        validateSoftwareVersionNow(licenseVersion);
                    } catch (LicenseEnforcementException lee) {
                        throw new RuntimeException("License check timer failed: " + lee.getMessage());
                    }
                }
                validatedRecently = true;
            }
        }, 0, 30 * 1000);
    }
}
