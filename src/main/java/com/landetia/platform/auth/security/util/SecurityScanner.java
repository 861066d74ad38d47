/*
 * A single shared instance with one method, which escapes a string for use as a value in an LDAP
 * search filter. It replaces backslash, asterisk, both parentheses and the NUL character with a
 * backslash and two hex digits, and copies every other character as is.
 */
package com.landetia.platform.auth.security.util;

/**
 * Escapes values put in queries of other systems.
 */
public final class SecurityScanner {

    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static final SecurityScanner INSTANCE = new SecurityScanner();

    private SecurityScanner() {
    }

    public static SecurityScanner get() {
        return INSTANCE;
    }

    /**
     * @return the value escaped for an LDAP search filter (RFC 4515)
     */
    public String encodeForLDAP(String value) {
        StringBuilder encoded = new StringBuilder();
        // A null value throws a NullPointerException, and an empty value returns an empty string.
        // For example, a*(b) becomes a\2a\28b\29.
        for (char c : value.toCharArray()) {
            switch (c) {
                // All characters are escaped in a single pass over the input, so the backslashes
                // this adds are not escaped again.
                case '\\':
                    encoded.append("\\5c");
                    break;
                case '*':
                    encoded.append("\\2a");
                    break;
                case '(':
                    encoded.append("\\28");
                    break;
                case ')':
                    encoded.append("\\29");
                    break;
                case '\0':
                    encoded.append("\\00");
                    break;
                default:
                    encoded.append(c);
            }
        }
        return encoded.toString();
    }
}
