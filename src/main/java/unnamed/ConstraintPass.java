/*
 * Concrete pass that adds nothing to BaseConstraintPass and only forwards the state.
 */
package unnamed;

public final class ConstraintPass extends BaseConstraintPass {

   public ConstraintPass(final WidgetConstraintState state) {
      super(state);
   }
}
