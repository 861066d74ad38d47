/* Stand-in for the GeoTools class of this name: it reads well known text with the JTS reader and
 * gives the ISO geometry stand-in. */
package org.geotools.geometry.text;

import java.text.ParseException;

import org.geotools.geometry.GeometryBuilder;
import org.geotools.geometry.iso.root.GeometryImpl;
import org.opengis.geometry.Geometry;

import com.vividsolutions.jts.io.WKTReader;

public class WKTParser {
    private final GeometryBuilder builder;

    public WKTParser(GeometryBuilder builder) {
        this.builder = builder;
    }

    public Geometry parse(String text) throws ParseException {
        try {
            return new GeometryImpl(builder.getCoordinateReferenceSystem(), new WKTReader().read(text));
        } catch (com.vividsolutions.jts.io.ParseException e) {
            ParseException pe = new ParseException(e.getMessage(), 0);
            pe.initCause(e);
            throw pe;
        }
    }
}
