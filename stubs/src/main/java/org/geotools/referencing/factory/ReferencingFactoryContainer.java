/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.factory;

import org.geotools.factory.Hints;
import org.geotools.referencing.operation.DefaultMathTransformFactory;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.operation.MathTransformFactory;

public class ReferencingFactoryContainer {
    private final MathTransformFactory mtFactory = new DefaultMathTransformFactory();
    private final CRSFactory crsFactory = new ReferencingObjectFactory(mtFactory);

    public ReferencingFactoryContainer(Hints hints) {
    }

    public MathTransformFactory getMathTransformFactory() {
        return mtFactory;
    }

    public CRSFactory getCRSFactory() {
        return crsFactory;
    }
}
