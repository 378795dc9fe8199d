/*
 * Resolves one anchor of a widget from another anchor in a dependency graph. applyConstraints
 * wires this.start to a horizontal or vertical edge and to the widget's own start and end anchors,
 * and apply later computes its value. Both methods work on this.start, so applyConstraints must
 * run first or apply finds no dependency to read.
 */
package unnamed;

public final class ConstraintAnchorRunnable extends WidgetConstraintState {

    public ConstraintAnchorRunnable(Widget widget) {
        super(widget);
    }

    @Override
    public final void apply(ResolutionContext context) {
        ResolutionAnchor anchor = this.start;

        // Skips anchors that are invalid or already resolved, so later passes do not overwrite a
        // value.
        if (!anchor.isValid || anchor.resolved) {
            return;
        }
        // Reads only the first dependency, which is the edge added in applyConstraints; an empty
        // list throws IndexOutOfBoundsException.
        ResolutionAnchor anchor2 =
            (ResolutionAnchor) anchor.dependencies.get(0);
        ConstraintWidget constraintWidget =
            (ConstraintWidget) this.widget;
        float ratio = constraintWidget.ratio;
        // Scales the dependency's value by ratio and rounds half up: a value of 10 with ratio 0.25
        // gives (int)(2.5 + 0.5) = 3.
        anchor.setResolvedValue(
            (int) (anchor2.resolvedValue * ratio + 0.5f));
    }

    @Override
    public final void applyConstraints() {
        Widget widget = this.widget;
        ConstraintWidget constraintWidget = (ConstraintWidget) widget;
        int startMargin = constraintWidget.startMargin;
        int endMargin = constraintWidget.endMargin;
        int orientation = constraintWidget.orientation;
        ResolutionAnchor anchor = this.start;
        // Orientation 1 uses the horizontal edges; any other value uses the vertical ones.
        if (orientation == 1) {
            // -1 marks an unset margin, and the start margin wins over the end margin. The end
            // margin is negated so it counts back from the end edge: endMargin 16 gives offset
            // -16.
            if (startMargin != -1) {
                anchor.dependencies.add(
                    this.widget.constraints.horizontal.start);
                this.widget.constraints.horizontal.start.dependents
                    .add(anchor);
                anchor.offset = startMargin;
            } else if (endMargin != -1) {
                anchor.dependencies.add(
                    this.widget.constraints.horizontal.end);
                this.widget.constraints.horizontal.end.dependents.add(
                    anchor);
                anchor.offset = -endMargin;
            } else {
                // With neither margin set, the anchor is pinned to the end edge and no offset is
                // written.
                anchor.pinned = true;
                anchor.dependencies.add(
                    this.widget.constraints.horizontal.end);
                this.widget.constraints.horizontal.end.dependents
                    .add(anchor);
            }
            // Makes the widget's own start and end anchors depend on this anchor.
            this.addDependency(this.widget.horizontal.start);
            this.addDependency(this.widget.horizontal.end);
        } else {
            if (startMargin != -1) {
                anchor.dependencies.add(
                    this.widget.constraints.vertical.start);
                this.widget.constraints.vertical.start.dependents.add(
                    anchor);
                anchor.offset = startMargin;
            } else if (endMargin != -1) {
                anchor.dependencies.add(
                    this.widget.constraints.vertical.end);
                this.widget.constraints.vertical.end.dependents.add(
                    anchor);
                anchor.offset = -endMargin;
            } else {
                anchor.pinned = true;
                anchor.dependencies.add(
                    this.widget.constraints.vertical.end);
                this.widget.constraints.vertical.end.dependents.add(
                    anchor);
            }
            this.addDependency(this.widget.vertical.start);
            this.addDependency(this.widget.vertical.end);
        }
    }

    /**
     * Links both directions so the graph can be walked from either side: anchor lists this.start
     * as a dependency, and this.start lists anchor as a dependent.
     */
    public final void addDependency(ResolutionAnchor anchor) {
        ResolutionAnchor thisAnchor = this.start;
        thisAnchor.dependents.add(anchor);
        anchor.dependencies.add(thisAnchor);
    }
}
