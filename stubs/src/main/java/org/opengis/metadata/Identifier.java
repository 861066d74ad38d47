/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.metadata;

public interface Identifier {
    String getCode();
}
