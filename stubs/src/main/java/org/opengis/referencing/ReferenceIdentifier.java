/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing;

import org.opengis.metadata.Identifier;

public interface ReferenceIdentifier extends Identifier {
    String getCodeSpace();
}
