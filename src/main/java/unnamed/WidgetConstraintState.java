/*
 * Builds and solves the constraint graph for one widget along one axis: a dimension node plus
 * start and end anchor nodes that nodes of other widgets point at or depend on. applyConstraints
 * wires this graph for the horizontal axis from the widget's size behavior, match type and
 * anchors, returning as soon as a case is handled. resolveCenter then fixes the size and both
 * positions once the two bounding anchor nodes are resolved, clamping sizes through resolveSize.
 * connect and connectWithDirection always record a link on both ends, so each node knows both its
 * targets and the nodes that depend on it.
 */
package unnamed;

import java.util.ArrayList;

public abstract class WidgetConstraintState implements DependencyTarget {
    public LayoutWidget widget;
    /**
     * Starts at 1 and is set to 4 when applyConstraints registers this run with the nodes of both
     * connected anchors.
     */
    public int resolutionState;
    public final DimensionNode dimension;
    public final ResolutionNode startAnchor;
    public final ResolutionNode endAnchor;
    /**
     * Copied from widget.dimensionBehaviors[0] while the dimension is unresolved: 1 takes the
     * widget width, 3 follows the match-type paths, and 4 sizes from the parent.
     */
    public int dimensionBehavior;
    public ResolutionGroup dependency;
    public int offset = 0;
    /**
     * Chooses in resolveCenter how a behavior-3 dimension is sized: 0 fills the span, 1 uses the
     * wrap value capped by the span, 2 takes a percent of the parent, 3 uses the ratio to the
     * other axis.
     */
    public int resolvedType;
    public boolean resolved = false;

    public WidgetConstraintState(LayoutWidget widget) {
        this.dimension = new DimensionNode(this);
        this.startAnchor = new ResolutionNode(this);
        this.endAnchor = new ResolutionNode(this);
        this.resolutionState = 1;
        this.widget = widget;
    }

    /**
     * Links node to target in both directions: target joins node.targets, node joins
     * target.dependencies, and the offset becomes node's margin, replacing any margin set earlier.
     */
    public static void connect(ResolutionNode startAnchor, ResolutionNode endAnchor, int offset) {
        startAnchor.targets.add(endAnchor);
        startAnchor.margin = offset;
        endAnchor.dependencies.add(startAnchor);
    }

    // the node of the anchor's target, if the anchor is connected
    public static ResolutionNode getAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        ResolutionNode node = null;
        if (target == null) return null;
        LayoutWidget targetWidget = target.owner;
        // Ordinals 1 and 3 give the target widget's horizontal start and end nodes, 2 and 4 its
        // vertical start and end, and 5 its vertical baseline; any other ordinal yields null.
        int type = Strings.ordinal(target.type);
        if (type == 1) {
            node = targetWidget.horizontalRun.startAnchor;
        } else if (type == 2) {
            node = targetWidget.verticalRun.startAnchor;
        } else if (type == 3) {
            node = targetWidget.horizontalRun.endAnchor;
        } else if (type == 4) {
            node = targetWidget.verticalRun.endAnchor;
        } else if (type == 5) {
            node = targetWidget.verticalRun.baseline;
        }
        return node;
    }

    /**
     * Unlike getAnchor, picks the run by orientation (0 horizontal, anything else vertical) and
     * maps ordinals 1 and 2 to its start, 3 and 4 to its end, and everything else, or an
     * unconnected anchor, to null.
     */
    public static ResolutionNode getTargetAnchor(WidgetAnchor anchor, int orientation) {
        WidgetAnchor target = anchor.target;
        if (target == null) return null;
        LayoutWidget targetWidget = target.owner;
        WidgetConstraintState widgetRun = orientation == 0 ? targetWidget.horizontalRun : targetWidget.verticalRun;
        int type = Strings.ordinal(target.type);
        if (type == 1 || type == 2) {
            return widgetRun.startAnchor;
        } else if (type == 3 || type == 4) {
            return widgetRun.endAnchor;
        } else {
            return null;
        }
    }

    /**
     * Links node to target without a fixed margin: direction goes into marginFactor and the given
     * dimension into marginDependency, so the offset can come from a size that is still unknown,
     * and node is registered as a dependency of both target and that dimension.
     */
    public final void connectWithDirection(ResolutionNode node,
                                           ResolutionNode target, int direction, DimensionNode dimension) {
        node.targets.add(target);
        // add the dimension as a dependency in case we need to resolve
        // it (e.g. match constraints)
        node.targets.add(this.dimension);
        node.marginFactor = direction;
        node.marginDependency = dimension;
        target.dependencies.add(node);
        dimension.dependencies.add(node);
    }

    public void applyConstraints() {
        // Ensure its dimension is up to date
        if (this.widget.measured) {
            // A measured widget fixes the dimension at its current width before the branches below
            // test dimension.resolved.
            this.dimension.resolve(this.widget.getWidth());
        }
        ArrayList dependencies = this.dimension.dependencies;
        ArrayList targets = this.dimension.targets;

        // resolve our dimension if not a fixed value
        if (!this.dimension.resolved) {
            // The behavior is re-read only while the dimension is unresolved; the else-branch
            // below tests whatever value an earlier call left.
            this.dimensionBehavior = this.widget.dimensionBehaviors[0];

            if (this.dimensionBehavior != 3) {
                if (this.dimensionBehavior == 4) {
                    LayoutWidget wrapper = this.widget.parent;
                    if (wrapper != null) {
                        int wrapperBehavior = wrapper.dimensionBehaviors[0];
                        // Behavior 4 inside a parent of behavior 1 or 4 spans the parent, so both
                        // anchors hang off the parent's horizontal anchors and nothing more is
                        // wired.
                        if (wrapperBehavior == 1 || wrapperBehavior == 4) {
                            // Parent width minus both margins, e.g. a parent of 300 with margins
                            // 16 and 24 gives 260.
                            int wrapperDimension = wrapper.getWidth() - this.widget.leftAnchor.getMargin()
                                    - this.widget.rightAnchor.getMargin();
                            connect(startAnchor, wrapper.horizontalRun.startAnchor, this.widget.leftAnchor.getMargin());
                            // The right margin is negated because it is measured back from the
                            // parent's end.
                            connect(endAnchor, wrapper.horizontalRun.endAnchor, -this.widget.rightAnchor.getMargin());
                            this.dimension.resolve(wrapperDimension);
                            return;
                        }
                    }
                }
                // Behavior 1 takes the widget's current width; other values stay unresolved and
                // fall through to the match-type and anchor code.
                if (this.dimensionBehavior == 1) {
                    this.dimension.resolve(this.widget.getWidth());
                }
            }
        } else if (this.dimensionBehavior == 4) {
            // our dimension is fixed, but our margin will depend on our wrapper dimension
            // so we add as a dependency to him.
            LayoutWidget wrapper = this.widget.parent;
            if (wrapper != null) {
                int wrapperBehavior = wrapper.dimensionBehaviors[0];
                if (wrapperBehavior == 1 || wrapperBehavior == 4) {
                    connect(startAnchor, wrapper.horizontalRun.startAnchor, this.widget.leftAnchor.getMargin());
                    connect(endAnchor, wrapper.horizontalRun.endAnchor, -this.widget.rightAnchor.getMargin());
                    return;
                }
            }
        }

        if (this.dimension.resolved && this.widget.measured) {
            // we have an exact size, so we just need to propagate it to our anchors
            WidgetAnchor[] anchors = this.widget.anchors;
            WidgetAnchor firstAnchor = anchors[0];
            // Both sides connected: a widget in a horizontal chain only records its margins, the
            // end one negated; otherwise each side links to its target's node and both anchors are
            // marked delegated.
            if (firstAnchor.target != null && anchors[1].target != null) {
                if (this.widget.isInHorizontalChain()) {
                    startAnchor.margin = this.widget.anchors[0].getMargin();
                    endAnchor.margin = -this.widget.anchors[1].getMargin();
                    return;
                }
                ResolutionNode startTarget = getAnchor(this.widget.anchors[0]);
                if (startTarget != null) {
                    connect(startAnchor, startTarget, this.widget.anchors[0].getMargin());
                }
                ResolutionNode endTarget = getAnchor(this.widget.anchors[1]);
                if (endTarget != null) {
                    connect(endAnchor, endTarget, -this.widget.anchors[1].getMargin());
                }
                startAnchor.delegated = true;
                endAnchor.delegated = true;
                return;
            }
            // Only the start side connected: start is offset from its target by the margin and end
            // from start by the resolved size.
            if (firstAnchor.target != null) {
                ResolutionNode target = getAnchor(firstAnchor);
                if (target != null) {
                    connect(startAnchor, target, this.widget.anchors[0].getMargin());
                    connect(endAnchor, startAnchor, dimension.value);
                }
                return;
            }
            // Only the end side connected: the mirror image, with the margin and the size both
            // negated so start sits one size before end.
            WidgetAnchor sg2 = anchors[1];
            if (sg2.target != null) {
                ResolutionNode target = getAnchor(sg2);
                if (target != null) {
                    connect(endAnchor, target, -this.widget.anchors[1].getMargin());
                    connect(startAnchor, endAnchor, -dimension.value);
                }
                return;
            }
            // No horizontal anchor: a non-helper widget with a parent and no target on anchor 7
            // starts at its x from the parent's start, with end one size after start.
            if (!(this.widget instanceof HelperWidget)
                    && this.widget.parent != null
                    && this.widget.getAnchor(7).target == null) {
                connect(startAnchor, this.widget.parent.horizontalRun.startAnchor, this.widget.getX());
                connect(endAnchor, startAnchor, dimension.value);
            }
            return;
        }

        // Behavior 3 wires the dimension by width match type here; the standard anchor connections
        // below still run afterwards.
        if (this.dimensionBehavior == 3) {
            int widthMatchType = this.widget.widthMatchType;
            // Match type 2: the dimension waits on the parent's vertical-run dimension, is marked
            // delegated, and lists both of this run's anchors as dependencies.
            if (widthMatchType == 2) {
                LayoutWidget parent = this.widget.parent;
                if (parent != null) {
                    ResolutionNode parentDimension = parent.verticalRun.dimension;
                    targets.add(parentDimension);
                    parentDimension.dependencies.add(dimension);
                    dimension.delegated = true;
                    dependencies.add(startAnchor);
                    dependencies.add(endAnchor);
                }
            } else if (widthMatchType == 3) {
                // Both match types 3: this run becomes the run of all five nodes, and how the two
                // dimensions link depends on hasDependencies and on horizontal chain membership.
                if (this.widget.heightMatchType == 3) {
                    startAnchor.run = this;
                    endAnchor.run = this;
                    WidgetConstraintState verticalRun = this.widget.verticalRun;
                    verticalRun.startAnchor.run = this;
                    verticalRun.endAnchor.run = this;
                    dimension.run = this;
                    if (this.widget.hasDependencies()) {
                        targets.add(this.widget.verticalRun.dimension);
                        this.widget.verticalRun.dimension.dependencies.add(dimension);
                        WidgetConstraintState vertical = this.widget.verticalRun;
                        vertical.dimension.run = this;
                        targets.add(vertical.startAnchor);
                        targets.add(this.widget.verticalRun.endAnchor);
                        this.widget.verticalRun.startAnchor.dependencies.add(dimension);
                        this.widget.verticalRun.endAnchor.dependencies.add(dimension);
                    } else if (this.widget.isInHorizontalChain()) {
                        this.widget.verticalRun.dimension.targets.add(dimension);
                        dependencies.add(this.widget.verticalRun.dimension);
                    } else {
                        this.widget.verticalRun.dimension.targets.add(dimension);
                    }
                } else {
                    // Only the width has match type 3: the vertical dimension and both vertical
                    // anchors feed this dimension, which is marked delegated and linked both ways
                    // with this run's anchors.
                    ResolutionNode verticalDimension = this.widget.verticalRun.dimension;
                    targets.add(verticalDimension);
                    verticalDimension.dependencies.add(dimension);
                    this.widget.verticalRun.startAnchor.dependencies.add(dimension);
                    this.widget.verticalRun.endAnchor.dependencies.add(dimension);
                    dimension.delegated = true;
                    dependencies.add(startAnchor);
                    dependencies.add(endAnchor);
                    startAnchor.targets.add(dimension);
                    endAnchor.targets.add(dimension);
                }
            }
        }

        // standard connection
        WidgetAnchor[] anchors = this.widget.anchors;
        WidgetAnchor firstAnchor = anchors[0];
        // Both sides connected and not chained: no fixed links are made; this run is added as a
        // dependency of both target nodes and resolutionState becomes 4, the centering case
        // resolveCenter computes once both nodes are resolved.
        if (firstAnchor.target != null && anchors[1].target != null) {
            if (this.widget.isInHorizontalChain()) {
                startAnchor.margin = this.widget.anchors[0].getMargin();
                endAnchor.margin = -this.widget.anchors[1].getMargin();
                return;
            }
            ResolutionNode start = getAnchor(this.widget.anchors[0]);
            ResolutionNode end = getAnchor(this.widget.anchors[1]);

            if (start != null) start.addDependency(this);
            if (end != null) end.addDependency(this);

            resolutionState = 4;
            return;
        }
        // One side only: that side gets a fixed link and the other follows through
        // connectWithDirection, +1 after start or -1 before end, because the size may still be
        // unknown.
        if (firstAnchor.target != null) {
            ResolutionNode target = getAnchor(firstAnchor);
            if (target != null) {
                connect(startAnchor, target, this.widget.anchors[0].getMargin());
                connectWithDirection(endAnchor, startAnchor, 1, dimension);
            }
        } else {
            WidgetAnchor sg2 = anchors[1];
            if (sg2.target != null) {
                ResolutionNode target = getAnchor(sg2);
                if (target != null) {
                    connect(endAnchor, target, -this.widget.anchors[1].getMargin());
                    connectWithDirection(startAnchor, endAnchor, -1, dimension);
                }
            } else if (!(this.widget instanceof HelperWidget)) {
                LayoutWidget parent = this.widget.parent;
                if (parent != null) {
                    connect(startAnchor, parent.horizontalRun.startAnchor, this.widget.getX());
                    connectWithDirection(endAnchor, startAnchor, 1, dimension);
                }
            }
        }
    }

    // Copies the resolved start position to the widget.
    public void applyToWidget() {
        // The cast requires a GuideWidget and throws ClassCastException for any other widget;
        // orientation 1 writes posX, any other value writes posY.
        if (((GuideWidget) this.widget).orientation == 1) {
            this.widget.posX = this.startAnchor.value;
        } else {
            this.widget.posY = this.startAnchor.value;
        }
    }

    // Clears the resolution of the start anchor.
    public void clearResolution() {
        this.startAnchor.clear();
    }

    /**
     * Clamps size to the widget's minimum and maximum for the orientation (0 width, else height),
     * where a maximum of 0 or less means no upper bound; e.g. with min 80 and max 200, 50 becomes
     * 80, 300 becomes 200 and 120 stays 120.
     */
    public final int resolveSize(int size, int widgetOrientation) {
        boolean resolved = false;
        int resultSize = size;

        if (widgetOrientation == 0) {
            int maxSize = this.widget.maxWidth;
            int minSize = this.widget.minWidth;
            resultSize = Math.max(minSize, resultSize);
            resultSize = maxSize > 0 ? Math.min(maxSize, resultSize) : resultSize;
            if (resultSize != size) resolved = true;
        } else {
            int maxSize = this.widget.maxHeight;
            int minSize = this.widget.minHeight;
            resultSize = Math.max(minSize, resultSize);
            resultSize = maxSize > 0 ? Math.min(maxSize, resultSize) : resultSize;
            if (resultSize != size) resolved = true;
        }

        return resolved ? resultSize : size;
    }

    public long getResolutionValue() {
        // Zero until the dimension is resolved.
        return dimension.resolved ? dimension.value : 0;
    }

    public boolean canResolve() {
        // Always false for this class.
        return false;
    }

    // Places this run between two resolved anchors, first resolving a match-constraint dimension.
    public final void resolveCenter(WidgetAnchor begin, WidgetAnchor end, int orientation) {
        // getAnchor returns null for an unconnected anchor, so both anchors need targets before
        // this is called.
        ResolutionNode startNode = getAnchor(begin);
        ResolutionNode endNode = getAnchor(end);

        if (startNode.resolved && endNode.resolved) {
            // The free span runs from the start node plus the begin margin to the end node minus
            // the end margin; e.g. start 0, margin 10, end 300, margin 20 gives 10, 280 and a
            // distance of 270.
            int distanceFromStart = startNode.value + begin.getMargin();
            int distanceFromEnd = endNode.value - end.getMargin();
            int distance = distanceFromEnd - distanceFromStart;

            // Only an unresolved behavior-3 dimension is sized here; any other dimension must
            // already be resolved for the placement below to run.
            if (!dimension.resolved && dimensionBehavior == 3) {
                switch (resolvedType) {
                    case 0:
                        // Fills the whole span, clamped to min and max.
                        this.dimension.resolve(resolveSize(distance, orientation));
                        break;
                    case 1:
                        // The clamped wrap size, but never more than the span.
                        this.dimension.resolve(Math.min(resolveSize(dimension.wrapValue, orientation), distance));
                        break;
                    case 2: {
                        LayoutWidget parent = this.widget.parent;
                        if (parent != null) {
                            ResolutionNode parentDimension =
                                    (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                            if (parentDimension.resolved) {
                                float percent = orientation == 0 ? this.widget.widthPercent : this.widget.heightPercent;
                                // Percent of the resolved parent size, rounded half up: a parent
                                // of 333 at 0.5 gives 166.5 + 0.5 = 167.
                                this.dimension.resolve(resolveSize((int) (parentDimension.value * percent + 0.5F), orientation));
                            }
                        }
                        break;
                    }
                    case 3: {
                        WidgetConstraintState horizontal = this.widget.horizontalRun;
                        WidgetConstraintState vertical = this.widget.verticalRun;
                        // not when both runs are ratio-matched
                        if (horizontal.dimensionBehavior != 3 || horizontal.resolvedType != 3
                                || vertical.dimensionBehavior != 3 || vertical.resolvedType != 3) {
                            ResolutionNode other = (orientation == 0 ? vertical : horizontal).dimension;
                            if (other.resolved) {
                                float ratio = this.widget.ratio;
                                int otherSize = other.value;
                                // Orientation 1 divides the other size by the ratio and 0
                                // multiplies, both rounded: ratio 2 with other size 150 gives a
                                // height of 75 or a width of 300.
                                this.dimension.resolve(orientation == 1
                                        ? (int) (otherSize / ratio + 0.5F)
                                        : (int) (ratio * otherSize + 0.5F));
                            }
                        }
                        break;
                    }
                }
            }

            if (this.dimension.resolved) {
                int size = this.dimension.value;
                // An exact fit puts the anchors straight on the two bounds.
                if (size == distance) {
                    // it fits exactly, let's just take that
                    this.startAnchor.resolve(distanceFromStart);
                    this.endAnchor.resolve(distanceFromEnd);
                    return;
                }
                float bias = orientation == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
                // Sharing one node also discards both margins.
                if (startNode == endNode) {
                    // the center is on the same anchor, we'll alter the bias to drop in the middle
                    distanceFromStart = startNode.value;
                    distanceFromEnd = endNode.value;
                    bias = 0.5F;
                }
                // The leftover space, which may be negative, is split by bias: bounds 10 and 280,
                // size 100 and bias 0.5 give (170 * 0.5) + 10.5 = 95.5, so start 95.
                this.startAnchor.resolve((int) ((distanceFromEnd - distanceFromStart - size) * bias
                        + (distanceFromStart + 0.5F)));
                // End is start plus size, so the two anchors always lie exactly one dimension
                // apart.
                this.endAnchor.resolve(this.startAnchor.value + this.dimension.value);
            }
        }
    }
}
