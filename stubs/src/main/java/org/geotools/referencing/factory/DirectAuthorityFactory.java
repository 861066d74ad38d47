/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.factory;

import org.geotools.factory.Hints;
import org.opengis.metadata.Identifier;
import org.opengis.referencing.AuthorityFactory;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.IdentifiedObject;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Base of authority factories that build their objects directly with the referencing factories.
 */
public abstract class DirectAuthorityFactory implements AuthorityFactory {
    protected final ReferencingFactoryContainer factories;
    private final int priority;

    protected DirectAuthorityFactory(Hints hints, int priority) {
        // The container ignores these hints and always builds its own factories, whereas GeoTools
        // uses hints to choose the referencing factories.
        this.factories = new ReferencingFactoryContainer(hints);
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public CoordinateReferenceSystem createCoordinateReferenceSystem(String code) throws FactoryException {
        IdentifiedObject object = createObject(code);
        if (object instanceof CoordinateReferenceSystem) {
            return (CoordinateReferenceSystem) object;
        }
        throw noSuchAuthorityCode(CoordinateReferenceSystem.class, code);
    }

    protected final NoSuchAuthorityCodeException noSuchAuthorityCode(Class<?> type, String code) {
        String authority = null;
        for (Identifier identifier : getAuthority().getIdentifiers()) {
            authority = identifier.getCode();
            break;
        }
        return new NoSuchAuthorityCodeException("No " + type.getSimpleName() + " for code \"" + code
                + "\" from authority " + authority + ".", authority, code);
    }
}
