/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.factory;

import java.awt.RenderingHints;

public class Hints extends RenderingHints {
    public Hints() {
        super(null);
    }
}
