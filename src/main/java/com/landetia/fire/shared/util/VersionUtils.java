package com.landetia.fire.shared.util;

public class VersionUtils {
	
	private VersionUtils(){
		
	}
    /**
     * Packs up to three dot-separated parts, each 0 to 999, as major * 1000000 + minor * 1000 +
     * patch, so "1.2.3" gives 1002003. Null, empty, non-numeric, out-of-range or four-part input
     * returns defval.
     */
    public static int getVersionComparable(String version, int defval) {
        int verInt = defval;
        if (version == null) {
        	return verInt;
        }
        int vlen = version.length();
        if (vlen == 0) {
        	return verInt;
        }
        try {
            int v = 0;
            int numParts = 0;
            int spos = 0;
            int epos = indexOrLen(version, spos);
            while (numParts < 3 && spos < vlen) { // make sure that v ends up three positions long
                int nextPart = Integer.parseInt(version.substring(spos, epos));

                // make sure that we have some limit so that we dont end up exploding the version int
                if (nextPart < 0 || nextPart > 999) {
                	return defval; 
                }
                v = v * 1000 + nextPart;

                spos = epos + 1;
                epos = indexOrLen(version, spos);
                numParts++;
            }

            // Make sure we parsed the whole length and not stopped by the part cap
            if (spos > vlen) {

                // After parsing the normal way, there might be fewer than three parts, like 2.1
                for (int i = numParts; i < 3; i++) {
                    // Missing parts are padded, so "2.1" becomes 2001000, the same as "2.1.0".
                    v *= 1000;
                }
                verInt = v;
            }
        } catch (NumberFormatException e) {
            // Leave the version as was
        }
        return verInt;
    }

    public static String getVersionWithoutZeros(String version) {
        // Integer.MAX_VALUE is above the largest encoding, 999999999, so it only comes back when
        // parsing failed.
        int versionNumber = getVersionComparable(version, Integer.MAX_VALUE);
        if (versionNumber == Integer.MAX_VALUE) {
        	return version;
        }
        // 2001000 splits into 2, 1 and 0 and prints "2.1", while 2000000 prints "2". A nonzero
        // patch keeps all three parts, as in "2.0.5".
        int thirdDigit = versionNumber % 1000;
        int secondDigit = (versionNumber - thirdDigit) / 1000 % 1000;
        int firstDigit = versionNumber / 1000000;

        if (thirdDigit != 0) {
        	return firstDigit + "." + secondDigit + "." + thirdDigit;
        }
        if (secondDigit != 0) {
        	return firstDigit + "." + secondDigit;
        }
        return String.valueOf(firstDigit);
    }

	
    private static int indexOrLen(String version, int spos) {
        int pos = version.indexOf('.', spos);
        return pos >= 0 ? pos : version.length();
    }

}
