// Library-internal members moved out of AppHelper: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Members of AppHelper that belong to library internals (text compat, action mode wrapping,
 * precondition checks, constraint solver chains, saved-state recreation, coroutine exception
 * handling), kept here verbatim.
 */
final class AppHelperInternals {

    /**
     * Rejects a negative request with IllegalArgumentException before touching the view, so every
     * later branch works with paddingTop of zero or more.
     */
    public static void setFirstBaselinePadding(TextView view, int paddingTop) {
        if (paddingTop < 0) {
            throw new IllegalArgumentException();
        }
        int initialPadding;
        // Below API 28 the padding is computed here from the paint's font metrics; from API 28 on
        // the whole job is passed to j7.o with the raw request.
        if (Build.VERSION.SDK_INT < 28) {
            Paint.FontMetricsInt metrics = view.getPaint().getFontMetricsInt();
            // The reference distance is metrics.top when font padding is included and
            // metrics.ascent otherwise, matching how TextView places the first line in each mode;
            // both are normally negative because they lie above the baseline.
            if (view.getIncludeFontPadding()) {
                initialPadding = metrics.top;
            } else {
                initialPadding = metrics.ascent;
            }
            // Padding changes only when the requested distance exceeds the font's own distance;
            // otherwise the view keeps its current padding. Example: paddingTop 20 with ascent -15
            // sets top padding to 20 + (-15) = 5, while paddingTop 10 changes nothing.
            if (paddingTop > Math.abs(initialPadding)) {
                view.setPadding(
                        view.getPaddingLeft(),
                        paddingTop + initialPadding,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
            }
        } else {
            j7.o(view, paddingTop);
        }
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // Unwrapping happens only on API 26 and above and only for an em0 instance, whose field a
        // is returned; any other callback, including null, comes back unchanged.
        if (Build.VERSION.SDK_INT < 26
                || !(callback instanceof em0)) {
            return callback;
        }
        return ((em0) callback).a;
    }

    public static ActionMode.Callback wrapActionModeCallback(
            ActionMode.Callback callback, TextView textView) {
        int sdk = Build.VERSION.SDK_INT;
        // Wrapping is limited to API 26 and 27. A callback that is already an em0 is returned as
        // is, so calling this twice never nests wrappers, and a null callback stays null.
        if (sdk < 26
                || sdk > 27
                || (callback instanceof em0)
                || callback == null) {
            return callback;
        }
        return new em0(callback, textView);
    }

    /**
     * Only the first size slots are scanned, so the array may be longer than size; the scan stops
     * at the first null it finds.
     */
    public static void requireNoNullElements(int size, Object[] elements) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == null) {
                // The capacity is the digit count of i plus 9, the length of "at index ", so the
                // builder holds the whole message without growing.
                StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 9);
                MessageFormatter.nullElement(MessageBuilder.concat(sb, "at index ", i));
                break;
            }
        }
    }

    public static void checkIndex(int index, int size) {
        // The valid range is 0 up to size minus 1; an index inside it returns at once with no
        // message built.
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        // A non-negative index outside the range means it is at or past size. Example: index 5
        // with size 3 gives "index (5) must be less than size (3)", and index -1 gives "index (-1)
        // must not be negative".
        if (index >= 0) {
            if (size < 0) {
                StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 15);
                MessageFormatter.badArgument(MessageBuilder.concat(sb, "negative size: ", size));
                return;
            }
            message = ErrorReporter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ErrorReporter.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkFromToIndex(int startIndex, int endIndex, int size) {
        // Accepts any range with 0 <= startIndex <= endIndex <= size; an empty range such as start
        // 2, end 2 passes.
        if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
            // The message is chosen in a fixed order: a start outside 0..size first, then an end
            // outside 0..size, and only then the reversed-range text. Example: start 3, end 1,
            // size 5 passes both bound checks and reports "end index (1) must not be less than
            // start index (3)".
            throw new IndexOutOfBoundsException(
                    startIndex < 0 || startIndex > size
                            ? badIndexMessage(startIndex, size, "start index")
                            : (endIndex < 0 || endIndex > size
                            ? badIndexMessage(endIndex, size, "end index")
                            : ErrorReporter.format(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(endIndex),
                            Integer.valueOf(startIndex)))
            );
        }
    }

    /**
     * desc names the bound in the text, so one helper serves both the start and the end index.
     * Example: index 7, size 5, desc "end index" gives "end index (7) must not be greater than
     * size (5)".
     */
    public static String badIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return ErrorReporter.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return ErrorReporter.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }

        // The capacity is 15 for "negative size: " plus the digit count of size.
        int n = 15 + String.valueOf(size).length();
        StringBuilder sb = new StringBuilder(n);
        MessageFormatter.badArgument(MessageBuilder.concat(sb, "negative size: ", size));
        return null;
    }

    // collects each chain for the orientation (0 = horizontal, 1 = vertical) and adds its constraints to the system
    public static void solveChain(ConstraintWidgetContainer layout, LinearSystem system, ArrayList<ConstraintWidget> widgets, int orientation) {
        // Orientation 0 reads the container's z0 count and C0 array with anchorOffset 0; any other
        // value reads A0 and B0 with anchorOffset 2. Throughout, anchors[anchorOffset] and
        // anchors[anchorOffset + 1] then pick a pair from a widget's Q array, for example Q[2] and
        // Q[3] on the vertical pass.
        int anchorOffset;
        ChainHead[] chains;
        int chainsCount;
        if (orientation == 0) {
            chainsCount = layout.z0;
            chains = layout.C0;
            anchorOffset = 0;
        } else {
            chainsCount = layout.A0;
            chains = layout.B0;
            anchorOffset = 2;
        }
        for (int i = 0; i < chainsCount; i++) {
            ChainHead chainHead = chains[i];
            boolean defined = chainHead.q;
            ConstraintWidget first = chainHead.a;
            ConstraintAnchor[] firstAnchors = first.Q;
            if (!defined) {
                // walk the chain once to collect visible, match-constraint and weighted widgets
                int chainOrientation = chainHead.l ? 1 : 0;
                int offset = chainOrientation * 2;
                ConstraintWidget widget = first;
                ConstraintWidget previous = widget;
                boolean done = false;
                while (!done) {
                    // i counts every widget walked, including those whose g0 is 8, while j counts
                    // only the qualifying match widgets; the spread steps later compare the two to
                    // decide allMatch.
                    chainHead.i++;
                    ConstraintWidget[] nextChain = widget.m0;
                    ConstraintAnchor[] anchors = widget.Q;
                    // This axis's forward link in m0 and match link in l0 are cleared before being
                    // set again, so links left from an earlier layout do not survive into this
                    // walk.
                    nextChain[chainOrientation] = null;
                    widget.l0[chainOrientation] = null;
                    // A widget whose g0 is 8 is still walked and linked, but it never becomes b or
                    // d and is not counted or weighted.
                    if (widget.g0 != 8) {
                        widget.j(chainOrientation);
                        anchors[offset].e();
                        int endOffset = offset + 1;
                        anchors[endOffset].e();
                        anchors[offset].e();
                        anchors[endOffset].e();
                        if (chainHead.b == null) {
                            chainHead.b = widget;
                        }
                        chainHead.d = widget;
                        int behaviour = widget.p0[chainOrientation];
                        // Only a p0 value of 3 with a t value of 0, 2 or 3 counts toward j.
                        // Positive weights from k0 are summed into k, so weights 1 and 2 give k =
                        // 3, and zero or negative weights add nothing.
                        if (behaviour == 3) {
                            int matchDefault = widget.t[chainOrientation];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chainHead.j++;
                                float weight = widget.k0[chainOrientation];
                                if (weight > 0.0F) {
                                    chainHead.k += weight;
                                }
                                if (widget.g0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chainHead.n = true;
                                    } else {
                                        chainHead.o = true;
                                    }
                                    ArrayList weighted = chainHead.h;
                                    if (weighted == null) {
                                        weighted = new ArrayList<>();
                                        chainHead.h = weighted;
                                    }
                                    weighted.add(widget);
                                }
                                // f keeps the first counted widget and g the latest, and each
                                // counted widget is linked to the next through l0, which gives a
                                // second list over just those widgets.
                                if (chainHead.f == null) {
                                    chainHead.f = widget;
                                }
                                ConstraintWidget lastMatch = chainHead.g;
                                if (lastMatch != null) {
                                    lastMatch.l0[chainOrientation] = widget;
                                }
                                chainHead.g = widget;
                            }
                            if (chainOrientation == 0) {
                                if (widget.r == 0 && widget.u == 0) {
                                    int maxWidth = widget.v;
                                }
                            } else if (widget.s == 0 && widget.x == 0) {
                                int maxHeight = widget.y;
                            }
                        }
                    }
                    // Each widget after the first is stored in its predecessor's m0 slot for this
                    // axis, building the forward list that the spread passes later follow.
                    if (previous != widget) {
                        previous.m0[chainOrientation] = widget;
                    }
                    ConstraintAnchor endTarget = anchors[offset + 1].f;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.d;
                        ConstraintAnchor backTarget = next.Q[offset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                ConstraintWidget firstVisible = chainHead.b;
                if (firstVisible != null) {
                    firstVisible.Q[offset].e();
                }
                ConstraintWidget lastVisible = chainHead.d;
                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = lastVisible.Q;
                    offset++;
                    lastAnchors[offset].e();
                }
                chainHead.c = widget;
                // e, the head whose style and bias are read later, is the last widget when the
                // walk ran horizontally with the m flag set, and the first widget in every other
                // case.
                if (chainOrientation == 0 && chainHead.m) {
                    chainHead.e = widget;
                } else {
                    chainHead.e = first;
                }
                chainHead.p = chainHead.o && chainHead.n;
            }
            chainHead.q = true;
            // A null widgets list processes every chain; otherwise a chain is processed only when
            // its first widget is in the list.
            if (widgets == null || widgets.contains(first)) {
                ConstraintWidget last = chainHead.c;
                ConstraintWidget firstVisible = chainHead.b;
                ConstraintWidget lastVisible = chainHead.d;
                ConstraintWidget head = chainHead.e;
                float totalWeight = chainHead.k;
                int[] behaviours = layout.p0;
                ConstraintAnchor[] layoutAnchors = layout.Q;
                boolean wrapContent = behaviours[orientation] == 2;
                boolean isSpread;
                boolean isSpreadInside;
                boolean isPacked;
                // The chain style comes from the head's i0 horizontally or j0 vertically: 0 is
                // spread, 1 spread inside and 2 packed. Any other value leaves all three flags
                // false, so none of the centering branches below apply.
                if (orientation == 0) {
                    int style = head.i0;
                    isSpread = style == 0;
                    isSpreadInside = style == 1;
                    isPacked = style == 2;
                } else {
                    int style = head.j0;
                    isSpread = style == 0;
                    isSpreadInside = style == 1;
                    isPacked = style == 2;
                }
                ConstraintWidget widget = first;
                boolean done = false;
                while (!done) {
                    ConstraintAnchor[] anchors = widget.Q;
                    int[] widgetBehaviours = widget.p0;
                    ConstraintAnchor begin = anchors[anchorOffset];
                    // The base strength is 4, or 1 for a packed chain. In a packed chain it rises
                    // to 8 for widgets after the first and first visible ones, and in a non-packed
                    // chain a widget with p0 3 and t 0 uses 5.
                    int strength = isPacked ? 1 : 4;
                    int margin = begin.e();
                    boolean matchSpread = widgetBehaviours[orientation] == 3 && widget.t[orientation] == 0;
                    ConstraintAnchor beginTarget = begin.f;
                    // For every widget but the first, the target anchor's e() value is added to
                    // the widget's own begin margin, and the sum is the margin passed to both
                    // calls below.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.e() + margin;
                    }
                    if (isPacked && widget != first && widget != firstVisible) {
                        strength = 8;
                    }
                    ConstraintAnchor target = begin.f;
                    if (target != null) {
                        SolverVariable beginVariable = begin.i;
                        SolverVariable targetVariable = target.i;
                        if (widget == firstVisible) {
                            system.f(beginVariable, targetVariable, margin, 6);
                        } else {
                            system.f(beginVariable, targetVariable, margin, 8);
                        }
                        if (matchSpread && !isPacked) {
                            strength = 5;
                        }
                        // The one exception to the strength above is the first visible widget of a
                        // packed chain whose S entry for this axis is true, which uses 5.
                        int equalityStrength = widget == firstVisible && isPacked && widget.S[orientation] ? 5 : strength;
                        system.e(begin.i, begin.f.i, margin, equalityStrength);
                    }
                    // With wrap content, each widget's begin is related to the container's begin
                    // anchor. Widgets with p0 3 whose g0 is not 8 also relate their end to their
                    // begin with a zero margin.
                    if (wrapContent) {
                        if (widget.g0 != 8 && widgetBehaviours[orientation] == 3) {
                            system.f(anchors[anchorOffset + 1].i, anchors[anchorOffset].i, 0, 5);
                        }
                        system.f(anchors[anchorOffset].i, layoutAnchors[anchorOffset].i, 0, 8);
                    }
                    // This uses the same two-way link test as the collecting walk, but with
                    // anchorOffset taken from the orientation argument, so the loop stops on the
                    // last mutually linked widget.
                    ConstraintAnchor endTarget = anchors[anchorOffset + 1].f;
                    ConstraintWidget next;
                    if (endTarget != null) {
                        next = endTarget.d;
                        ConstraintAnchor backTarget = next.Q[anchorOffset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // The chain end is tied only when the last widget's end anchor has a target. The
                // margins are negated because they apply on the end side.
                if (lastVisible != null) {
                    ConstraintAnchor[] lastAnchors = last.Q;
                    int endOffset = anchorOffset + 1;
                    if (lastAnchors[endOffset].f != null) {
                        ConstraintAnchor end = lastVisible.Q[endOffset];
                        ConstraintAnchor endTarget;
                        // The extra tie applies when the last visible widget has p0 3 and t 0 in a
                        // chain that is not packed, or when the chain is packed, and in both cases
                        // only when the target belongs to the container itself.
                        if (lastVisible.p0[orientation] == 3 && lastVisible.t[orientation] == 0 && !isPacked
                                && (endTarget = end.f).d == layout) {
                            system.e(end.i, endTarget.i, -end.e(), 5);
                        } else if (isPacked) {
                            ConstraintAnchor packedTarget = end.f;
                            if (packedTarget.d == layout) {
                                system.e(end.i, packedTarget.i, -end.e(), 4);
                            }
                        }
                        system.g(end.i, last.Q[endOffset].f.i, -end.e(), 6);
                    }
                }
                // With wrap content, the container's end anchor is also related to the last
                // widget's end using that end anchor's margin.
                if (wrapContent) {
                    int endOffset = anchorOffset + 1;
                    SolverVariable layoutEnd = layoutAnchors[endOffset].i;
                    ConstraintAnchor lastEnd = last.Q[endOffset];
                    system.f(layoutEnd, lastEnd.i, lastEnd.e(), 8);
                }
                // weighted match-constraint widgets share the space by their weights
                ArrayList weighted = chainHead.h;
                // Weight sharing needs at least two widgets in h, because each row relates a
                // widget to the previous weighted one.
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // When some weights are negative but p is false, totalWeight becomes the
                        // match count j instead of the weight sum, so the ratios are computed
                        // against the number of widgets.
                        if (chainHead.n && !chainHead.p) {
                            totalWeight = chainHead.j;
                        }
                        ConstraintWidget previousMatch = null;
                        float previousWeight = 0.0F;
                        for (int w = 0; w < size; w++) {
                            ConstraintWidget match = (ConstraintWidget) weighted.get(w);
                            float[] weights = match.k0;
                            ConstraintAnchor[] matchAnchors = match.Q;
                            float weight = weights[orientation];
                            // A negative weight is handled in one of two ways: when p is set, the
                            // widget gets a fixed end-to-begin relation with strength 4 and does
                            // not join the ratio rows; otherwise it counts as weight 1.
                            if (weight < 0.0F) {
                                if (chainHead.p) {
                                    system.e(matchAnchors[anchorOffset + 1].i, matchAnchors[anchorOffset].i, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            int sign = weight > 0.0F ? 1 : weight == 0.0F ? 0 : -1;
                            // A zero weight relates the widget's end to its begin with a zero
                            // margin at strength 8, and the widget does not become previousMatch,
                            // so the next row skips it.
                            if (sign == 0) {
                                system.e(matchAnchors[anchorOffset + 1].i, matchAnchors[anchorOffset].i, 0, 8);
                            } else {
                                if (previousMatch != null) {
                                    ConstraintAnchor[] previousAnchors = previousMatch.Q;
                                    SolverVariable previousBegin = previousAnchors[anchorOffset].i;
                                    int endOffset = anchorOffset + 1;
                                    SolverVariable previousEnd = previousAnchors[endOffset].i;
                                    SolverVariable currentBegin = matchAnchors[anchorOffset].i;
                                    SolverVariable currentEnd = matchAnchors[endOffset].i;
                                    // The new row has constant 0 and combines the previous
                                    // widget's begin minus end with the current widget's end minus
                                    // begin, so the two sizes are tied in proportion to their
                                    // weights.
                                    ArrayRow row = system.l();
                                    row.b = 0.0F;
                                    if (totalWeight != 0.0F && previousWeight != weight) {
                                        r7 variables = row.d;
                                        if (previousWeight == 0.0F) {
                                            variables.g(previousBegin, 1.0F);
                                            row.d.g(previousEnd, -1.0F);
                                        } else if (sign == 0) {
                                            variables.g(currentBegin, 1.0F);
                                            row.d.g(currentEnd, -1.0F);
                                        } else {
                                            // Each weight is divided by totalWeight before the two
                                            // are divided. Example: previousWeight 1, weight 2 and
                                            // totalWeight 3 give (1/3)/(2/3) = 0.5 as the
                                            // coefficient on the current widget's span.
                                            float ratio = previousWeight / totalWeight / (weight / totalWeight);
                                            variables.g(previousBegin, 1.0F);
                                            row.d.g(previousEnd, -1.0F);
                                            row.d.g(currentEnd, ratio);
                                            row.d.g(currentBegin, -ratio);
                                        }
                                    } else {
                                        // With equal weights, or a total of zero, both spans get
                                        // coefficients of plus and minus 1, which ties the two
                                        // widgets to the same size.
                                        row.d.g(previousBegin, 1.0F);
                                        row.d.g(previousEnd, -1.0F);
                                        row.d.g(currentEnd, 1.0F);
                                        row.d.g(currentBegin, -1.0F);
                                    }
                                    system.c(row);
                                }
                                previousWeight = weight;
                                previousMatch = match;
                            }
                        }
                    }
                }
                // The block is labeled so that the spread loop can leave the whole centering step
                // with break centering once it runs past the last widget.
                centering:
                {
                    // A chain with a single visible widget, or any packed chain with a visible
                    // widget, gets one biased call spanning from the first widget's begin target
                    // to the last widget's end target. The call is skipped if either target is
                    // missing.
                    if (firstVisible != null && (firstVisible == lastVisible || isPacked)) {
                        ConstraintAnchor begin = firstAnchors[anchorOffset];
                        ConstraintAnchor[] lastAnchors = last.Q;
                        int endOffset = anchorOffset + 1;
                        ConstraintAnchor end = lastAnchors[endOffset];
                        ConstraintAnchor beginTarget = begin.f;
                        SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                        ConstraintAnchor endTarget = end.f;
                        SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                        ConstraintAnchor visibleBegin = firstVisible.Q[anchorOffset];
                        // The end anchor moves to the last visible widget, while endTargetVariable
                        // still comes from the last widget's end, so hidden trailing widgets do
                        // not shift the span.
                        if (lastVisible != null) {
                            end = lastVisible.Q[endOffset];
                        }
                        if (beginTargetVariable != null && endTargetVariable != null) {
                            float bias = orientation == 0 ? head.d0 : head.e0;
                            int beginMargin = visibleBegin.e();
                            int endMargin = end.e();
                            system.b(visibleBegin.i, beginTargetVariable, beginMargin, bias, endTargetVariable, end.i, endMargin, 7);
                        }
                    } else {
                        if (isSpread && firstVisible != null) {
                            int matchCount = chainHead.j;
                            // allMatch needs every walked widget to be a counted match widget.
                            // Example: a chain of 3 with all 3 counted gives i = 3 and j = 3, and
                            // the calls use strength 8 instead of 5.
                            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
                            ConstraintWidget current = firstVisible;
                            ConstraintWidget previousVisible = current;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.Q;
                                if (current == null) {
                                    break centering;
                                }
                                ConstraintAnchor[] currentAnchors = current.Q;
                                ConstraintWidget next;
                                // Widgets whose g0 is 8 are skipped by following m0 until a
                                // different widget or the end of the list is reached.
                                for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
                                }
                                if (next != null || current == lastVisible) {
                                    ConstraintAnchor begin = currentAnchors[anchorOffset];
                                    SolverVariable beginVariable = begin.i;
                                    ConstraintAnchor beginTarget = begin.f;
                                    SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                                    // After the first step, a widget's begin is measured from the
                                    // previous visible widget's end; the first visible widget
                                    // instead uses the first widget's begin target.
                                    if (previousVisible != current) {
                                        beginTargetVariable = previousAnchors[anchorOffset + 1].i;
                                    } else if (current == firstVisible) {
                                        ConstraintAnchor firstTarget = firstAnchors[anchorOffset].f;
                                        beginTargetVariable = firstTarget != null ? firstTarget.i : null;
                                    }
                                    int beginMargin = begin.e();
                                    int endOffset = anchorOffset + 1;
                                    int endMargin = currentAnchors[endOffset].e();
                                    ConstraintAnchor nextAnchor;
                                    SolverVariable nextVariable;
                                    if (next != null) {
                                        nextAnchor = next.Q[anchorOffset];
                                        nextVariable = nextAnchor.i;
                                    } else {
                                        // For the last visible widget there is no next widget, so
                                        // the far side is the last widget's end target, or null if
                                        // it has none, in which case no call is made.
                                        nextAnchor = last.Q[endOffset].f;
                                        nextVariable = nextAnchor != null ? nextAnchor.i : null;
                                    }
                                    SolverVariable endVariable = currentAnchors[endOffset].i;
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.e();
                                    }
                                    // The gap between neighbours is the previous widget's end
                                    // margin plus this widget's begin margin. The first visible
                                    // widget keeps only its own begin margin and the last visible
                                    // widget only its own end margin, because their outer sides
                                    // face the chain's targets.
                                    int margin = previousAnchors[endOffset].e() + beginMargin;
                                    if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null) {
                                        if (current == firstVisible) {
                                            margin = firstVisible.Q[anchorOffset].e();
                                        }
                                        if (current == lastVisible) {
                                            endMargin = lastVisible.Q[endOffset].e();
                                        }
                                        system.b(beginVariable, beginTargetVariable, margin, 0.5F, nextVariable, endVariable, endMargin, allMatch ? 8 : 5);
                                    }
                                }
                                // A widget whose g0 is 8 is not remembered as previousVisible, so
                                // the next widget measures from the last widget that is not 8.
                                if (current.g0 != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // In spread inside, only widgets strictly between the first and last
                        // visible ones get centering calls, each with bias 0.5 and strength 8 when
                        // allMatch or 4 otherwise.
                        if (isSpreadInside && firstVisible != null) {
                            int matchCount = chainHead.j;
                            boolean allMatch = matchCount > 0 && chainHead.i == matchCount;
                            ConstraintWidget previousVisible = firstVisible;
                            ConstraintWidget current = previousVisible;
                            while (true) {
                                ConstraintAnchor[] previousAnchors = previousVisible.Q;
                                if (current == null) {
                                    break;
                                }
                                ConstraintAnchor[] currentAnchors = current.Q;
                                ConstraintWidget next;
                                for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
                                }
                                if (current != firstVisible && current != lastVisible && next != null) {
                                    // When the next visible widget is the last one, next is set to
                                    // null. The else branch then uses lastVisible's begin anchor
                                    // and this widget's own end, so the inner widget is not tied
                                    // to the last widget's begin target.
                                    if (next == lastVisible) {
                                        next = null;
                                    }
                                    ConstraintAnchor begin = currentAnchors[anchorOffset];
                                    SolverVariable beginVariable = begin.i;
                                    int endOffset = anchorOffset + 1;
                                    SolverVariable previousEnd = previousAnchors[endOffset].i;
                                    int beginMargin = begin.e();
                                    int endMargin = currentAnchors[endOffset].e();
                                    ConstraintAnchor nextAnchor;
                                    SolverVariable nextVariable;
                                    SolverVariable endVariable;
                                    if (next != null) {
                                        nextAnchor = next.Q[anchorOffset];
                                        nextVariable = nextAnchor.i;
                                        ConstraintAnchor nextTarget = nextAnchor.f;
                                        endVariable = nextTarget != null ? nextTarget.i : null;
                                    } else {
                                        nextAnchor = lastVisible.Q[anchorOffset];
                                        nextVariable = nextAnchor != null ? nextAnchor.i : null;
                                        endVariable = currentAnchors[endOffset].i;
                                    }
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.e();
                                    }
                                    int margin = previousAnchors[endOffset].e() + beginMargin;
                                    int strength = allMatch ? 8 : 4;
                                    if (beginVariable != null && previousEnd != null && nextVariable != null && endVariable != null) {
                                        system.b(beginVariable, previousEnd, margin, 0.5F, nextVariable, endVariable, endMargin, strength);
                                    }
                                }
                                if (current.g0 != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            // The two outer widgets are pinned to the chain's ends with strength
                            // 5: the first visible widget's begin to the first widget's begin
                            // target, and the last visible widget's end to the last widget's end
                            // target.
                            ConstraintAnchor begin = firstVisible.Q[anchorOffset];
                            ConstraintAnchor beginTarget = firstAnchors[anchorOffset].f;
                            ConstraintAnchor[] lastAnchors = lastVisible.Q;
                            int endOffset = anchorOffset + 1;
                            ConstraintAnchor end = lastAnchors[endOffset];
                            ConstraintAnchor endTarget = last.Q[endOffset].f;
                            if (beginTarget != null) {
                                // A chain with only one visible widget has no inner gaps, so that
                                // widget is centered with bias 0.5 between both targets instead.
                                if (firstVisible != lastVisible) {
                                    system.e(begin.i, beginTarget.i, begin.e(), 5);
                                } else if (endTarget != null) {
                                    system.b(begin.i, beginTarget.i, begin.e(), 0.5F, end.i, endTarget.i, end.e(), 5);
                                }
                            }
                            if (endTarget != null && firstVisible != lastVisible) {
                                system.e(end.i, endTarget.i, -end.e(), 5);
                            }
                        }
                    }
                }
                // Spread and spread-inside chains with more than one visible widget also get a
                // 0.5-bias call that spans from the first visible widget's begin target to the end
                // target.
                if ((isSpread || isSpreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    ConstraintAnchor[] firstVisibleAnchors = firstVisible.Q;
                    ConstraintAnchor begin = firstVisibleAnchors[anchorOffset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    ConstraintAnchor[] lastAnchors = lastVisible.Q;
                    int endOffset = anchorOffset + 1;
                    ConstraintAnchor end = lastAnchors[endOffset];
                    ConstraintAnchor beginTarget = begin.f;
                    SolverVariable beginTargetVariable = beginTarget != null ? beginTarget.i : null;
                    ConstraintAnchor endTarget = end.f;
                    SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                    // When trailing widgets follow the last visible one, the end target is taken
                    // from the last widget's end anchor rather than from the last visible widget's
                    // own end.
                    if (last != lastVisible) {
                        ConstraintAnchor lastTarget = last.Q[endOffset].f;
                        endTargetVariable = lastTarget != null ? lastTarget.i : null;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstVisibleAnchors[endOffset];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        int beginMargin = begin.e();
                        int endMargin = lastAnchors[endOffset].e();
                        system.b(begin.i, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.i, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * The entry is read from impl.b under the lock on impl.a, and the lock is released before any
     * further calls so they do not run while holding it.
     */
    public static final void restoreSavedState(jq0 owner, ApiResponse registry, r20 lifecycle) {
        kq0 impl = owner.a;
        AutoCloseable closeable;
        synchronized (impl.a) {
            closeable = (AutoCloseable) impl.b.get("androidx.lifecycle.savedstate.vm.tag");
        }
        jg0 controller = (jg0) closeable;
        // Nothing happens when no entry is stored under the key or when the entry's m flag is set.
        if (controller != null && !controller.m) {
            controller.e(registry, lifecycle);
            LifecycleState state = lifecycle.b;
            // For a lifecycle state that is not INITIALIZED and is ordered before STARTED, a yk
            // observer is added and the method returns. INITIALIZED and every state from STARTED
            // on reach scheduleRecreation directly instead.
            if (state != LifecycleState.INITIALIZED && state.compareTo(LifecycleState.STARTED) < 0) {
                lifecycle.a(new yk(lifecycle, registry, (byte) 1));
                return;
            }
            registry.scheduleRecreation();
        }
    }

    /**
     * o and p are reset to -1 first, and each is set to 2 only when its axis is handled below, so
     * a widget that qualifies on neither axis keeps -1 in both.
     */
    public static void resolveCenterPositions(ConstraintWidgetContainer system, LinearSystem linearSystem, ConstraintWidget w) {
        w.o = -1;
        ConstraintAnchor centerX = w.M;
        int[] typesArray = w.p0;
        ConstraintAnchor leftAnchor = w.L;
        ConstraintAnchor topAnchor = w.J;
        ConstraintAnchor rightAnchor = w.K;
        ConstraintAnchor bottomAnchor = w.I;
        w.p = -1;
        int p0Type = system.p0[0];
        // An axis qualifies when the container's p0 entry for it is not 2 and the widget's own p0
        // entry is 4.
        boolean hasDirection0 = p0Type != 2 && typesArray[0] == 4;
        int p2Type = system.p0[1];
        boolean hasDirection1 = p2Type != 2 && typesArray[1] == 4;
        if (hasDirection0) {
            int leftMargin = bottomAnchor.g;
            int rightSolved = system.q();
            rightSolved -= rightAnchor.g;
            bottomAnchor.i = linearSystem.k(bottomAnchor);
            rightAnchor.i = linearSystem.k(rightAnchor);
            linearSystem.d(bottomAnchor.i, leftMargin);
            linearSystem.d(rightAnchor.i, rightSolved);
            w.o = 2;
            w.Y = leftMargin;
            int dimension = rightSolved - leftMargin;
            w.U = dimension;
            int minWidth = w.b0;
            // The size is raised to b0 when the span is smaller, so with b0 of 300 the example
            // above ends with U at 300, while the anchors stay at 10 and 280.
            if (dimension < minWidth) {
                w.U = minWidth;
            }
        }
        if (hasDirection1) {
            // The second axis works the same way: J is fixed at its g value, L at system.k() minus
            // L's g value, Z is set to J's g value, V to the difference, and c0 is the lower bound
            // for V.
            int topMargin = topAnchor.g;
            int bottomSolved = system.k();
            bottomSolved -= leftAnchor.g;
            topAnchor.i = linearSystem.k(topAnchor);
            leftAnchor.i = linearSystem.k(leftAnchor);
            linearSystem.d(topAnchor.i, topMargin);
            linearSystem.d(leftAnchor.i, bottomSolved);
            // The M anchor gets a variable only when a0 is positive or g0 is 8, and it is fixed at
            // a0 plus J's margin. Example: margin 8 and a0 12 fix it at 20.
            if (w.a0 > 0 || w.g0 == 8) {
                centerX.i = linearSystem.k(centerX);
                int centerXMargin = w.a0 + topMargin;
                linearSystem.d(centerX.i, centerXMargin);
            }
            w.p = 2;
            w.Z = topMargin;
            int dimension = bottomSolved - topMargin;
            w.V = dimension;
            int minHeight = w.c0;
            if (dimension < minHeight) {
                w.V = minHeight;
            }
        }
    }

    public static za0 buildTextLayoutParams(a7 tv) {
        int sdk = Build.VERSION.SDK_INT;
        // From API 28 on, the parameters come from j7.l on the view; below that they are assembled
        // by hand from the view's paint and settings.
        if (sdk >= 28) {
            return new za0(j7.l(tv));
        }
        // The paint is copied into a new TextPaint, so the returned parameters hold their own
        // paint object rather than the one the view draws with.
        TextPaint textPaint = new TextPaint(tv.getPaint());
        TextDirectionHeuristic dir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int bs = tv.getBreakStrategy();
        int hf = tv.getHyphenationFrequency();
        // A password transformation always forces left-to-right, whatever direction the view's
        // settings ask for.
        if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) {
            dir = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (tv.getInputType() & 0xf) == 3) {
            byte digits = Character.getDirectionality(
                    j7.c(DecimalFormatSymbols.getInstance(tv.getTextLocale()))[0].codePointAt(0));
            dir = digits != Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    && digits != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL;
        } else {
            // The view's text direction setting is mapped to a heuristic, and FIRSTSTRONG_LTR is
            // the starting value. Any value not listed, such as inherit, falls back to the layout
            // direction: FIRSTSTRONG_RTL for a right-to-left layout, and FIRSTSTRONG_LTR
            // otherwise.
            boolean isRtl = tv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            switch (tv.getTextDirection()) {
                case View.TEXT_DIRECTION_ANY_RTL:
                    dir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case View.TEXT_DIRECTION_LTR:
                    dir = TextDirectionHeuristics.LTR;
                    break;
                case View.TEXT_DIRECTION_RTL:
                    dir = TextDirectionHeuristics.RTL;
                    break;
                case View.TEXT_DIRECTION_LOCALE:
                    dir = TextDirectionHeuristics.LOCALE;
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                    dir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (isRtl) {
                        dir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new za0(textPaint, dir, bs, hf);
    }

    // passes the exception to the context's handler, falling back to the global handling
    public static final void handleCoroutineException(di context, Throwable exception) {
        // An exception of type cn is replaced by the one held in its k field before it is
        // reported.
        if (exception instanceof cn) {
            exception = ((cn) exception).k;
        }
        // The try covers both the handler lookup and the handler call, so a failure in either of
        // them goes to the catch block.
        try {
            z3 handler = (z3) context.l(ky.l);
            // When the context returns a handler, it alone receives the exception; without one,
            // control reaches si1.r at the end.
            if (handler != null) {
                handler.c(exception);
                return;
            }
        } catch (Throwable handlerError) {
            // The handler's own failure is wrapped in a RuntimeException and passed to on0.a
            // together with the exception, and the wrapper is what si1.r then receives. If the
            // handler rethrew the same exception, that exception is passed on as it is.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                on0.a(wrapped, exception);
                exception = wrapped;
            }
            si1.r(context, exception);
            return;
        }
        si1.r(context, exception);
    }
}
