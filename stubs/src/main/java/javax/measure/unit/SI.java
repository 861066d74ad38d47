/* Stand-in for the JSR-275 class of this name (javax.measure 0.9), with only the members this project
 * calls. */
package javax.measure.unit;

public final class SI {
    public static final Unit<Object> SQUARE_METRE = new Unit<>("m²");

    private SI() {
    }
}
