/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing;

import java.util.Set;

import org.opengis.metadata.citation.Citation;
import org.opengis.util.InternationalString;

public interface AuthorityFactory {
    Citation getAuthority();

    Set<String> getAuthorityCodes(Class<? extends IdentifiedObject> type) throws FactoryException;

    InternationalString getDescriptionText(String code) throws FactoryException;

    IdentifiedObject createObject(String code) throws FactoryException;
}
