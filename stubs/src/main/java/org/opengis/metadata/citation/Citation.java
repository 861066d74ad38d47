/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.metadata.citation;

import java.util.Collection;

import org.opengis.metadata.Identifier;
import org.opengis.util.InternationalString;

public interface Citation {
    InternationalString getTitle();

    Collection<? extends Identifier> getIdentifiers();
}
