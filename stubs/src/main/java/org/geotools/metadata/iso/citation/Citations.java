/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.metadata.iso.citation;

import org.geotools.metadata.iso.IdentifierImpl;
import org.opengis.metadata.citation.Citation;

public final class Citations {
    public static final Citation OGC = create("Open Geospatial Consortium", "OGC");
    public static final Citation EPSG = create("European Petroleum Survey Group", "EPSG");

    private Citations() {
    }

    private static Citation create(String title, String code) {
        CitationImpl citation = new CitationImpl(title);
        citation.getIdentifiers().add(new IdentifierImpl(code));
        citation.freeze();
        return citation;
    }
}
