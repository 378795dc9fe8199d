/*
 * Resolves a barrier's single position from the anchors of the widgets it covers. applyConstraints
 * wires the graph: each covered widget's chosen anchor becomes a target of this startAnchor, and
 * the barrier widget's own two anchors on that axis become dependents of it. applyConstraint then
 * sets startAnchor to the lowest or highest target value plus the margin, and applyToWidget copies
 * that value into the widget's x or y.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierConstraint extends WidgetConstraintState {
   public BarrierConstraint(LayoutWidget widget) {
      super(widget);
   }

   /**
    * Links both ways: node is notified when startAnchor changes, and it lists startAnchor as a
    * target it waits on.
    */
   public final void addDependency(LayoutNode node) {
      LayoutNode start = this.startAnchor;
      start.dependents.add(node);
      node.targets.add(start);
   }

   @Override
   public final void applyConstraint(LayoutDependency dependency) {
      BarrierWidget barrier = (BarrierWidget)this.widget;
      int side = barrier.side;
      ArrayList targets = this.startAnchor.targets;
      int count = targets.size();
      int i = 0;
      // min starts at -1 as an unset marker; with no targets it stays -1 and max stays 0, so sides
      // 0 and 2 resolve to margin minus 1 and the others to margin.
      int min = -1;

      int max;
      for(max = 0; i < count; ++i) {
         int value = ((LayoutNode)targets.get(i)).value;
         if(min == -1 || value < min) {
            min = value;
         }

         if(max < value) {
            max = value;
         }
      }

      // Example: targets 10, 30 and 20 with margin 4 give 14 for side 0 or 2, and 34 for any other
      // side.
      if(side != 0 && side != 2) {
         this.startAnchor.resolve(max + barrier.margin);
      } else {
         this.startAnchor.resolve(min + barrier.margin);
      }

   }

   @Override
   public final void applyConstraints() {
      LayoutWidget widget = this.widget;
      if(widget instanceof BarrierWidget) {
         LayoutNode start = this.startAnchor;
         // Side values 0 to 3 pick the anchor set and node types 4 to 7; any other side only marks
         // startAnchor delegated and adds no links.
         start.delegated = true;
         ArrayList targets = start.targets;
         BarrierWidget barrier = (BarrierWidget)widget;
         int side = barrier.side;
         boolean allowsGone = barrier.allowsGoneWidget;
         int i = 0;
         if(side != 0) {
            if(side == 1) {
               start.type = 5;

               while(i < barrier.widgetCount) {
                  widget = barrier.widgets[i];
                  // Widgets with visibility 8 are skipped unless allowsGoneWidget is set.
                  if(allowsGone || widget.visibility != 8) {
                     LayoutNode end = widget.horizontalState.endAnchor;
                     end.dependents.add(start);
                     targets.add(end);
                  }

                  ++i;
               }

               // this.widget is used here because the loop reused the local widget variable for
               // the covered widgets.
               this.addDependency(this.widget.horizontalState.startAnchor);
               this.addDependency(this.widget.horizontalState.endAnchor);
            } else if(side == 2) {
               start.type = 6;

               while(i < barrier.widgetCount) {
                  widget = barrier.widgets[i];
                  if(allowsGone || widget.visibility != 8) {
                     LayoutNode top = widget.verticalState.startAnchor;
                     top.dependents.add(start);
                     targets.add(top);
                  }

                  ++i;
               }

               this.addDependency(this.widget.verticalState.startAnchor);
               this.addDependency(this.widget.verticalState.endAnchor);
            } else if(side == 3) {
               start.type = 7;

               while(i < barrier.widgetCount) {
                  widget = barrier.widgets[i];
                  if(allowsGone || widget.visibility != 8) {
                     LayoutNode bottom = widget.verticalState.endAnchor;
                     bottom.dependents.add(start);
                     targets.add(bottom);
                  }

                  ++i;
               }

               this.addDependency(this.widget.verticalState.startAnchor);
               this.addDependency(this.widget.verticalState.endAnchor);
            }
         } else {
            start.type = 4;

            while(i < barrier.widgetCount) {
               widget = barrier.widgets[i];
               if(allowsGone || widget.visibility != 8) {
                  LayoutNode left = widget.horizontalState.startAnchor;
                  left.dependents.add(start);
                  targets.add(left);
               }

               ++i;
            }

            this.addDependency(this.widget.horizontalState.startAnchor);
            this.addDependency(this.widget.horizontalState.endAnchor);
         }
      }

   }

   @Override
   public final void applyToWidget() {
      LayoutWidget widget = this.widget;
      if(widget instanceof BarrierWidget) {
         int side = ((BarrierWidget)widget).side;
         LayoutNode start = this.startAnchor;
         // Sides 0 and 1 write x and the others write y, matching the horizontal and vertical
         // anchors chosen in applyConstraints.
         if(side != 0 && side != 1) {
            widget.y = start.value;
         } else {
            widget.x = start.value;
         }
      }

   }

   @Override
   public final boolean canResolve() {
      // Reports that this constraint cannot resolve itself; its value comes through
      // applyConstraint.
      return false;
   }

   @Override
   public final void clearResolution() {
      this.group = null;
      this.startAnchor.clear();
   }
}
