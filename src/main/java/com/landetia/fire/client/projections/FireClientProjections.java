package com.landetia.fire.client.projections;

import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.resources.client.TextResource;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.client.ProjectionResources;
import com.landetia.platform.projections.shared.SrsDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility methods for initializing & using projections in FIRE Client applications.
 *
 */
public final class FireClientProjections {

    private FireClientProjections() {
        throw new AssertionError("Utility");
    }

    /**
     * Only initialize touches this flag, and its guard makes script injection happen once per
     * page.
     */
    private static boolean initialized;

    /**
     * This must be declared before the static block below, which fills it through
     * resetProjections, because static initializers run in textual order.
     */
    private static final List<SrsDefinition> srsDefinitions = new ArrayList<>();

    /**
     * Holds only azimuthal-equidistant projections; plain proj4 ones are never put here.
     */
    private static final Map<Srs,LonLat> azEqProjections = new HashMap<>();

    /**
     * Initialize the class.
     */
    static {
        // Loading this class injects the scripts, so any call into it, including the other
        // classes' static blocks, finds proj4 ready.
        FireClientProjections.initialize();
        resetProjections();
    }

    /**
     * This method MUST be called at app startup before using any projection methods.
     *
     * It injects the proj4, Vincenty and projector scripts into the top window.
     */
    public static void initialize() {
        if (!initialized) {
            // set before injecting, so a failed injection is not retried on each call
            initialized = true;
            ProjectionResources res = ProjectionResources.INSTANCE;
            // ScriptInjector runs each script immediately, in this order, in the top window;
            // native code reaches them through $wnd.
            inject(res.proj4());
            inject(res.vincenty1());
            inject(res.vincenty2());
            inject(res.vincenty3());
            inject(res.projector());
        }
    }

    private static void inject(TextResource textResource) {
        ScriptInjector.fromString(textResource.getText())
                .setWindow(ScriptInjector.TOP_WINDOW)
                .inject();
    }

    /**
     * Resets the projections to only the default ones.
     */
    public static void resetProjections() {
        // Only the Java-side lists are cleared. Definitions already handed to proj4 or the
        // projector script stay registered there.
        srsDefinitions.clear();
        azEqProjections.clear();
        srsDefinitions.add(SrsDefinition.WGS84);
        srsDefinitions.add(SrsDefinition.WEB_MERCATOR);
    }

    /**
     * Adds projection from proj4.
     *
     * @param srs The Srs object representing the proj4def
     *
     * @param proj4def Proj4js definition string
     */
    public static void addProj4Projection(Srs srs, String proj4def) {
        addProj4ProjectionImpl(srs.getValue(), proj4def);
        // There is no duplicate check: adding the same srs twice leaves two definitions, and
        // getSrsDefinition returns the first.
        srsDefinitions.add(SrsDefinition.builder(srs).azimuthalEquidistant(false).build());
    }

    /**
     * Adds projection from proj4.
     *
     * @param srs               The Srs object representing the proj4def
     * @param proj4def          Proj4js definition string
     * @param srsDefinition
     *          The srs definition to register for this projection.
     */
    public static void addProj4Projection(Srs srs, String proj4def, SrsDefinition srsDefinition) {
        addProj4ProjectionImpl(srs.getValue(), proj4def);
        srsDefinitions.add(srsDefinition);
    }

    private static native void addProj4ProjectionImpl(
            String srsName,
            String proj4def) /*-{
         $wnd.proj4.defs(srsName,proj4def);
        }-*/;

    /**
     * Adds AZEQ-projection for given center point. Implementation is in projector.js.
     *
     * @param srs Srs name to give to the projection.
     * @param center
     *          the center point of the azimuthal equidistant projection.
     */
    public static void addAzEqProjection(Srs srs, LonLat center) {
        // A repeated srs replaces its center here but still adds another entry to srsDefinitions.
        azEqProjections.put(srs,center);
        addAzEqProjectionImpl(srs.getValue(),center.getLongitude(), center.getLatitude());
        // Fixed maximum resolution used for all AEQ projections
        double azEqResolution = 9783.939619140625;
        srsDefinitions.add(SrsDefinition.builder(srs).azimuthalEquidistant(true).maxResolution(azEqResolution).build());
    }

    private static native void addAzEqProjectionImpl(
            String srsName,
            double longitude,
            double latitude) /*-{
        $wnd.registerAzEqProjection(srsName,longitude,latitude);
    }-*/;

    /**
     * Gets list of currently registered Srs definitions.
     * @return list of Srs definitions
     */
    public static List<SrsDefinition> getSrsDefinitions() {
        // Returns the live list, not a copy, so later registrations show up in it.
        return srsDefinitions;
    }

    /**
     * Gets Srs definition for given Srs.
     * @return Srs definition matching srs
     */
    public static SrsDefinition getSrsDefinition(Srs srs) {
        for (SrsDefinition srsDefinition: srsDefinitions) {
            if (srsDefinition.getSrs().equals(srs)) {
                return srsDefinition;
            }
        }
        // An unknown srs is an error rather than null; when several definitions match, the
        // earliest registered wins.
        throw new IllegalStateException("Unknown srs: " + srs);
    }

    /**
     * Gets the center of an azimuthal-equidistant projection for the given Srs.
     *
     * @param srs the Srs of the azimuthal-equidistant projection for which the center is to be returned
     *
     * @return the center of the Srs
     */
    public static LonLat getAzEqProjectionCenter(Srs srs) {
        // Returns null when srs was not registered as an azimuthal-equidistant projection.
        return azEqProjections.get(srs);
    }

    /**
     * Finds a matching azimuthal-equidistant (AEQ) Srs for a given location defined by a LonLat
     * and a distance threshold.
     * <p>
     * A matching AEQ Srs is one whose center is near the given location within the given threshold.
     * </p>
     *
     * @param location the LonLat that defines the location for which to match an Srs
     * @param degreeThreshold the threshold that determines a matching location
     *
     * @return the AEQ Srs that matches the location and threshold, or null if none is found
     */
    public static Srs findMatchingAEQSrs(LonLat location, double degreeThreshold) {
        // HashMap order is unspecified, so when several centers lie within the threshold, which
        // one is returned is not fixed.
        for (Map.Entry<Srs,LonLat> entry : azEqProjections.entrySet()) {
            LonLat projectionCenter = entry.getValue();
            if (location.isNear(projectionCenter,degreeThreshold)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
