package com.landetia.fire.licensing;

import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.exception.LicenseEnforcementException;

/**
 * Service for creating locking codes. Prints the hardware locking code of this machine.
 */
public class LockingCodeGenerator {

    /**
     * Prints this machine's locking code. RuntimeExceptions from failing Sentinel status codes are
     * not caught here.
     */
    public static void main(String[] args) {
        try {
            System.out.println(LicenseChecker.getInstance().getHardwareLock());
        } catch (LicenseEnforcementException | LicenseDecodeException e) {
            System.err.println("Failed to get hardware lock (" + e.getLocalizedMessage() + ")");
        }

    }
}
