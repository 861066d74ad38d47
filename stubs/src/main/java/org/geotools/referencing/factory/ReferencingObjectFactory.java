/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.factory;

import java.util.Map;

import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.crs.DefaultProjectedCRS;
import org.geotools.referencing.datum.DefaultEllipsoid;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.cs.CartesianCS;
import org.opengis.referencing.operation.Conversion;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.MathTransformFactory;

/**
 * Builds CRS objects. A projected CRS gets its transform from the math transform factory, with the
 * ellipsoid axes of its (WGS84) base.
 */
public class ReferencingObjectFactory implements CRSFactory {
    private final MathTransformFactory mtFactory;

    public ReferencingObjectFactory(MathTransformFactory mtFactory) {
        this.mtFactory = mtFactory;
    }

    @Override
    public ProjectedCRS createProjectedCRS(Map<String, ?> properties, GeographicCRS baseCRS,
            Conversion conversionFromBase, CartesianCS derivedCS) throws FactoryException {
        // Any other base fails here, while GeoTools accepts any geographic base CRS and takes the
        // axes from its ellipsoid.
        if (baseCRS != DefaultGeographicCRS.WGS84) {
            throw new FactoryException("Only a WGS84 base CRS is supported: " + baseCRS);
        }
        final ParameterValueGroup parameters = conversionFromBase.getParameterValues();
        parameters.parameter("semi_major").setValue(DefaultEllipsoid.WGS84.getSemiMajorAxis());
        parameters.parameter("semi_minor").setValue(DefaultEllipsoid.WGS84.getSemiMinorAxis());
        // The axes and units of derivedCS are not applied to this transform, while GeoTools fits
        // the base-to-derived transform to the derived coordinate system.
        final MathTransform transform = mtFactory.createParameterizedTransform(parameters);
        final ReferenceIdentifier name = conversionFromBase.getName();
        Conversion conversion = new Conversion() {
            @Override
            public ReferenceIdentifier getName() {
                return name;
            }

            @Override
            public ParameterValueGroup getParameterValues() {
                return parameters;
            }

            @Override
            public MathTransform getMathTransform() {
                return transform;
            }
        };
        Object crsName = properties.get("name");
        return new DefaultProjectedCRS(crsName == null ? name.getCode() : crsName.toString(), baseCRS,
                conversion, derivedCS);
    }

}
