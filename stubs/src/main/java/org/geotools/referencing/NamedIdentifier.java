/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing;

import org.opengis.metadata.Identifier;
import org.opengis.metadata.citation.Citation;
import org.opengis.referencing.ReferenceIdentifier;

public class NamedIdentifier implements ReferenceIdentifier {
    private final Citation authority;
    private final String code;

    public NamedIdentifier(Citation authority, String code) {
        this.authority = authority;
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getCodeSpace() {
        if (authority == null) {
            return null;
        }
        for (Identifier identifier : authority.getIdentifiers()) {
            return identifier.getCode();
        }
        return null;
    }

    @Override
    public String toString() {
        String codeSpace = getCodeSpace();
        return codeSpace == null ? code : codeSpace + ":" + code;
    }
}
