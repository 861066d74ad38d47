/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing;

public class NoSuchAuthorityCodeException extends FactoryException {
    private static final long serialVersionUID = 1L;
    private final String authority;
    private final String code;

    public NoSuchAuthorityCodeException(String message, String authority, String code) {
        super(message);
        this.authority = authority;
        this.code = code;
    }

    public String getAuthority() {
        return authority;
    }

    public String getAuthorityCode() {
        return code;
    }
}
