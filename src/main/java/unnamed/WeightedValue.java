/*
 * Immutable pairing of a ComponentHolder unit with a double weight.
 */
package unnamed;

public final class WeightedValue {
   public final ComponentHolder unit;
   public final double weight;

   public WeightedValue(ComponentHolder unit, double weight) {
      this.unit = unit;
      this.weight = weight;
   }
}
