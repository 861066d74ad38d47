/*
 * Checks that LicenseChecker compares a licence version against the software's major version: with
 * software 3.1.0, licence 2.9 is refused and 3.0 accepted.
 */
package com.landetia.fire.licensing;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseCheckerTest {

    /**
     * LicenseChecker is a shared singleton, so each test shuts it down.
     */
    @AfterEach
    void shutdown() throws Exception {
        LicenseChecker.getInstance().shutdown();
    }

    @Test
    void licenceMajorVersionMustReachSoftwareMajor() throws Exception {
        LicenseChecker checker = LicenseChecker.getInstance();
        checker.setSoftwareVersion("3.1.0");

        assertThrows(RuntimeException.class, () -> checker.validateSoftwareVersion(2.9));
        assertDoesNotThrow(() -> checker.validateSoftwareVersion(3.0));
    }
}
