/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.metadata.iso.citation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.geotools.util.SimpleInternationalString;
import org.opengis.metadata.Identifier;
import org.opengis.metadata.citation.Citation;
import org.opengis.util.InternationalString;

public class CitationImpl implements Citation {
    private final InternationalString title;
    private Collection<Identifier> identifiers = new ArrayList<>();

    public CitationImpl(String title) {
        this.title = new SimpleInternationalString(title);
    }

    @Override
    public InternationalString getTitle() {
        return title;
    }

    @Override
    public Collection<Identifier> getIdentifiers() {
        return identifiers;
    }

    /**
     * Makes this citation unmodifiable.
     */
    public void freeze() {
        identifiers = Collections.unmodifiableCollection(identifiers);
    }

    @Override
    public String toString() {
        // Gives only the title, while GeoTools citations print a listing of all their metadata
        // properties.
        return title.toString();
    }
}
