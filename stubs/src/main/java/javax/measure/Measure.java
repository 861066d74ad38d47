/* Stand-in for the JSR-275 class of this name (javax.measure 0.9), with only the members this project
 * calls: a value with its unit. */
package javax.measure;

import javax.measure.unit.Unit;

public final class Measure<V, Q> {
    private final V value;
    private final Unit<Q> unit;

    private Measure(V value, Unit<Q> unit) {
        this.value = value;
        this.unit = unit;
    }

    public static <Q> Measure<Double, Q> valueOf(double value, Unit<Q> unit) {
        return new Measure<>(value, unit);
    }

    public V getValue() {
        return value;
    }

    public Unit<Q> getUnit() {
        return unit;
    }
}
