/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.coverage.grid;

import java.io.IOException;

import org.geotools.coverage.grid.GridCoverage2D;

public interface GridCoverageWriter {
    void write(GridCoverage2D coverage, Object[] parameters) throws IOException;

    void dispose();
}
