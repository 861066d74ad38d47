/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.factory;

import java.awt.RenderingHints;

public class Hints extends RenderingHints {
    public static final Key FORCE_LONGITUDE_FIRST_AXIS_ORDER = new Key(0) {
        @Override
        public boolean isCompatibleValue(Object value) {
            return value instanceof Boolean;
        }
    };

    public Hints() {
        super(null);
    }

    public Hints(Key key, Object value) {
        super(key, value);
    }
}
