/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.coverage;

import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.factory.Hints;

public final class CoverageFactoryFinder {
    private CoverageFactoryFinder() {
    }

    public static GridCoverageFactory getGridCoverageFactory(Hints hints) {
        return new GridCoverageFactory();
    }
}
