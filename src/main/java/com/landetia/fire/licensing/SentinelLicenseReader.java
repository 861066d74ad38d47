/*
 * Turns license text, one license per line, into a single LicenseInfo using the Sentinel decode
 * API. The constructors initialize both helpers with an INI file and obtain the handle that every
 * later decode call uses. Each line has its locking criteria checked, then its lock code matched
 * against this machine through LicenseChecker, and is then decoded into a Feature. The features
 * are merged, and the merge requires one shared period and one non-zero version. The licenseLock
 * field holds the lock of the most recently read line and goes into the result.
 */
package com.landetia.fire.licensing;

import com.telbevo.rms.LSAPIHelper;
import com.telbevo.rms.LSDCODEAPIHelper;
import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.exception.LicenseEnforcementException;
import com.telbevo.rms.structs.CodeT;
import com.telbevo.rms.structs.Handle32;
import com.telbevo.rms.structs.Int32Buffer;
import com.telbevo.rms.structs.NativeStringBuffer;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Reads features from license using the Sentinel licensing API.
 */
public class SentinelLicenseReader {
    /**
     * Locking criteria bits. verifyLockingCriteria accepts host and Ethernet together (8 | 16 =
     * 24) or CID (128) alone.
     */
    private static final int LOCKING_TO_HOST = 8;
    private static final int LOCKING_TO_ETHERNET = 16;
    private static final int LOCKING_TO_CID = 128;
    private static final String DEFAULT_PROPERTY_FILE = "/etc/landetia/radarsw/configuration/default/vsoweb-default.ini";

    private LSAPIHelper lsapihelper = new LSAPIHelper();
    private LSDCODEAPIHelper lsdcodeapihelper = new LSDCODEAPIHelper();
    private Handle32 handle = new Handle32();
    /**
     * Overwritten by each readSingleLicense call, so after read it holds the lock of the last
     * line.
     */
    private String licenseLock;

    public SentinelLicenseReader() throws LicenseEnforcementException, LicenseDecodeException {
        this.init(DEFAULT_PROPERTY_FILE);
    }

    public SentinelLicenseReader(String propertyFilePath) throws LicenseDecodeException, LicenseEnforcementException {
        this.init(propertyFilePath);
    }

    public LicenseInfo read(String license) throws LicenseDecodeException, IOException, LicenseEnforcementException, LicenseInvalidException {
        // String.split drops trailing empty strings, so "A\nB\n" yields two licenses, A and B.
        return combineFeatureLicenses(readLicenses(license.split("\n")));
    }

    public void cleanup() throws LicenseDecodeException {
    }

    /**
     * Adds up the dot-separated parts, dividing each by a further power of ten: "2.3.1" gives 2 +
     * 3/10 + 1/100 = 2.31. "DEV-SNAPSHOT" gives -1.0, and callers treat a result of 0.0 as having
     * no version.
     */
    public static double getVersionFromLicenseString(String version) {
        if (version.equals("DEV-SNAPSHOT")) {
            return LicenseInfo.DEV_SNAPSHOT_VERSION;
        }

        double result = 0;
        StringTokenizer st = new StringTokenizer(version, ".");
        double divisor = 1.0d;

        try {
            while (st.hasMoreElements()) {
                result += Double.parseDouble(st.nextToken()) / divisor;
                divisor *= 10.0d;
            }
        } catch (NumberFormatException e) {
            // Any non-numeric part resets the whole sum. For example, "2.1-SNAPSHOT" parses 2 and
            // then fails on "1-SNAPSHOT", so it yields 0.0 rather than 2.0.
            result = 0.0;
        }

        return result;
    }

    /**
     * Every feature must share the start and end of the feature before it. Versions of 0.0 are
     * skipped, and all other versions must be equal. A repeated feature name keeps the seats from
     * its last line, and an empty list gives a LicenseInfo with null dates and version.
     */
    private LicenseInfo combineFeatureLicenses(List<Feature> features) throws LicenseInvalidException {
        JxDateTime start = null;
        JxDateTime end = null;
        Double version = null;

        Map<String, Integer> featureMap = new HashMap<>();

        for (Feature feature : features) {
            if (start != null && !start.equals(feature.start)) {
                throw new LicenseInvalidException("Different licensing periods for different features are not allowed.");
            }
            if (end != null && !end.equals(feature.end)) {
                throw new LicenseInvalidException("Different licensing periods for different features are not allowed.");
            }
            if (version != null && feature.version != 0.0 && !version.equals(feature.version)) {
                throw new LicenseInvalidException("Different licensing versions for different features are not allowed.");
            }

            start = feature.start;
            end = feature.end;
            if (feature.version != 0.0) {
                version = feature.version;
            }

            featureMap.put(feature.name, feature.seats);
        }

        return new LicenseInfo(licenseLock, start, end, version, featureMap);
    }

    private List<Feature> readLicenses(String[] licenseStrings) throws
        LicenseEnforcementException, LicenseDecodeException, LicenseInvalidException, IOException {

        List<Feature> licenses = new ArrayList<>();
        for (String licenseString : licenseStrings) {
            licenses.add(readSingleLicense(licenseString));
        }
        return licenses;
    }

    private Feature readSingleLicense(String licenseString) throws LicenseDecodeException, IOException,
        LicenseEnforcementException, LicenseInvalidException {
        // The locking criteria are checked before the lock code is read, so a license locked any
        // other way is rejected before the hardware comparison.
        verifyLockingCriteria(licenseString);

        licenseLock = getLockingCodeFromLicenseString(licenseString);
        // The shared checker stores this lock on its first call. It compares the lock with this
        // machine's code unless its timer validated recently.
        LicenseChecker.getInstance().validateHardwareLock(licenseLock);

        CodeT codeT = new CodeT(true);
        NativeStringBuffer decode_string = new NativeStringBuffer();
        Int32Buffer len = new Int32Buffer();
        // The length buffer starts at the string buffer's capacity; each decoding method repeats
        // this setup.
        len.set(decode_string.size());

        int status = lsdcodeapihelper.VLScgDecodeLicenseExt(handle, licenseString, decode_string, len, codeT);

        if (status != 0) {
            throw new LicenseInvalidException("Could not decode license file");
        }

        // Only the first key count is taken as the seat count.
        int seats = (int) codeT.num_keys[0].get();

        long birth_day = codeT.birth_day.get();
        long birth_month = codeT.birth_month.get();
        long birth_year = codeT.birth_year.get();

        long death_day = codeT.death_day.get();
        long death_month = codeT.death_month.get();
        long death_year = codeT.death_year.get();

        // The decoded month is raised by one before fromNum, so a decoded 0 becomes fromNum(1).
        // The remaining time parts are all zero.
        JxDateTime start = JxDateTimeBuilder.fromParts((int) birth_year, JxDateTimeMonth.fromNum((int) birth_month + 1),
            (int) birth_day, 0, 0, 0, 0);
        JxDateTime end = JxDateTimeBuilder.fromParts((int) death_year, JxDateTimeMonth.fromNum((int) death_month + 1),
            (int) death_day, 0, 0, 0, 0);

        String feature = codeT.feature_name.get();
        double version = getVersionFromLicenseString(codeT.feature_version.get());

        // A line whose version is 0.0 skips the version check. Otherwise, unless the checker
        // validated recently, the version's major part must reach that of the running software.
        if (version != 0.0) {
            LicenseChecker.getInstance().validateSoftwareVersion(version);
        }

        return new Feature(seats, feature, start, end, version);
    }

    /**
     * @param propertyFilePath INI file path
     * @throws LicenseEnforcementException
     * @throws LicenseDecodeException
     */
    private void init(String propertyFilePath) throws LicenseEnforcementException, LicenseDecodeException {
        // A null or blank path fails before any helper is initialized.
        if (propertyFilePath == null || propertyFilePath.trim().isEmpty()) {
            throw new IllegalArgumentException("Property file path is not defined or empty");
        }

        lsapihelper.init(propertyFilePath);
        lsdcodeapihelper.init(propertyFilePath);
        // Runs after both helpers are initialized and fills the handle that every decode call in
        // this class passes.
        lsdcodeapihelper.VLScgInitialize(handle);
    }


    /**
     * Decodes the license and returns its server locking code.
     *
     * @param license The license to decode
     * @return The locking code of the license
     * @throws LicenseDecodeException
     * @throws LicenseEnforcementException
     * @throws IOException
     */
    private String getLockingCodeFromLicenseString(String license) throws LicenseDecodeException,
            LicenseEnforcementException, IOException {
        CodeT codeT = new CodeT(true);
        NativeStringBuffer decode_string = new NativeStringBuffer();
        Int32Buffer len = new Int32Buffer();
        len.set(decode_string.size());

        int status;
        try {
            // A decode exception becomes an unchecked RuntimeException that carries the API's
            // message. A non-zero status below also fails as unchecked.
            status = lsdcodeapihelper.VLScgDecodeLicenseExt(handle, license, decode_string, len, codeT);
        } catch (LicenseDecodeException e) {
            throw new RuntimeException("Could not decode license: " + e.getErrorMessage(), e);
        }

        if (status != 0) {
            throw new RuntimeException("Could not decode license file");
        }
        // Only the first server lock entry is used as the license's lock code.
        return codeT.server_lock_info1[0].get();
    }

    /**
     * Verifies that the license is locked correctly: either to host and Ethernet together (0x18), or to CID (0x80).
     *
     * @param license The license, whose locking is to be verified.
     * @throws LicenseInvalidException
     */
    private void verifyLockingCriteria(String license) throws LicenseInvalidException {
        CodeT codeT = new CodeT(true);
        NativeStringBuffer decode_string = new NativeStringBuffer();
        Int32Buffer len = new Int32Buffer();
        len.set(decode_string.size());

        int status;
        try {
            status = lsdcodeapihelper.VLScgDecodeLicenseExt(handle, license, decode_string, len, codeT);
        } catch (LicenseDecodeException e) {
            throw new RuntimeException("Could not decode license: " + e.getErrorMessage(), e);
        }

        if (status != 0) {
            throw new RuntimeException("Could not decode license file");
        }

        // Only the first locking criterion is checked. For example, 8 alone (host without
        // Ethernet) fails with the message "0x8".
        long lockingCriteria = codeT.server_locking_crit1[0].get();

        if (lockingCriteria != (LOCKING_TO_HOST | LOCKING_TO_ETHERNET) && lockingCriteria != LOCKING_TO_CID) {
            String lockingCriteriaHex = Integer.toHexString((int) lockingCriteria);
            throw new LicenseInvalidException("Locking criteria should be 0x18 or 0x80. It is: 0x" +
                lockingCriteriaHex + ".");
        }
    }

    /**
     * Inner class holding one decoded license line. A version of 0.0 marks a line with no usable
     * version.
     */
    private class Feature {
        public int seats;
        public String name;
        public JxDateTime start;
        public JxDateTime end;
        public Double version;

        public Feature(int seats, String name, JxDateTime start, JxDateTime end, Double version) {
            this.seats = seats;
            this.name = name;
            this.start = start;
            this.end = end;
            this.version = version;
        }
    }
}
