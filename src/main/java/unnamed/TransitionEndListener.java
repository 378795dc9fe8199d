/*
 * Finishes an animator-driven fragment transition when the animator ends. It ends the container's
 * view transition for the view, and applies the operation's final state to the view when hiding or
 * when that state is GONE. It then completes the transition state through the operation held by
 * its owner, with a verbose log when that is enabled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionEndListener extends AnimatorListenerAdapter {

   public final TransitionState transitionInfo;
   public final ViewGroup container;
   public final SpecialEffectsOperation operation;
   public final View view;
   public final boolean isHide;

   public TransitionEndListener(ViewGroup container, View view, boolean isHide, SpecialEffectsOperation operation, TransitionState transitionInfo) {
      this.container = container;
      this.view = view;
      this.isHide = isHide;
      this.operation = operation;
      this.transitionInfo = transitionInfo;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      ViewGroup container = this.container;
      View view = this.view;
      // Ends the container's hold on the view during the animation before any final state is
      // applied to the view.
      container.endViewTransition(view);
      SpecialEffectsOperation operation = this.operation;
      if (this.isHide || operation.finalState == OperationState.GONE) {
         OperationState finalState = operation.finalState;
         finalState.applyTo(view, container);
      }

      TransitionState transitionInfo = this.transitionInfo;
      ((SpecialEffectsOperation) transitionInfo.owner.value).complete(transitionInfo);
      if (FragmentLog.isLoggable(2)) {
         Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
      }
   }
}
