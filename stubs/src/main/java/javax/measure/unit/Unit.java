/* Stand-in for the JSR-275 class of this name (javax.measure 0.9), with only the members this project
 * calls. The JSR-275 jar cannot be used: its javax.measure.quantity types clash with unit-api 2.x. */
package javax.measure.unit;

public class Unit<Q> {
    private final String symbol;

    Unit(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
