/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.metadata.iso;

import org.opengis.metadata.Identifier;

public class IdentifierImpl implements Identifier {
    private final String code;

    public IdentifierImpl(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
