// Library-internal members moved out of MenuBuilder: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import sun.misc.Unsafe;

/**
 * Members of MenuBuilder that belong to library internals (text compat, constraint solver,
 * coroutines, futures, protobuf lists and UTF-8), kept here verbatim.
 */
abstract class MenuBuilderInternals {
    /**
     * Sets the distance from the top of the view to the first baseline, in pixels.
     *
     * @param padding exact size of padding required
     */
    public static void setTopFontPadding(@NonNull TextView tv, int padding) {
        // A negative padding throws before anything is changed.
        if (padding < 0) {
            throw new IllegalArgumentException();
        }

        // From API 28 the setting is delegated to TextCompat and this method adds nothing more.
        if (Build.VERSION.SDK_INT >= 28) {
            TextCompat.applyTopPadding(tv, padding);
            return;
        }

        Paint.FontMetricsInt fontMetricsInt = tv.getPaint().getFontMetricsInt();
        // Android font metrics above the baseline are negative. With include-font-padding the line
        // starts at top, otherwise at ascent.
        int fontPadding = tv.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        // The padding is only raised, never lowered. With ascent -20, a padding of 24 sets top
        // padding to 24 + (-20) = 4, while a padding of 15 leaves the view as it is.
        if (padding > Math.abs(fontPadding)) {
            tv.setPadding(
                    tv.getPaddingLeft(),
                    padding + fontPadding,
                    tv.getPaddingRight(),
                    tv.getPaddingBottom()
            );
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback cb) {
        // Only on API 26 and later is a CallbackWrapper unwrapped; earlier, and for any other
        // callback, the argument comes back unchanged.
        if (cb instanceof CallbackWrapper && Build.VERSION.SDK_INT >= 26) {
            return ((CallbackWrapper) cb).wrapped;
        }
        return cb;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback cb, TextView tv) {
        // Wrapping only happens on API 26 and 27; every other level gets the callback back as it
        // was.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27)
            return cb;
        // An already wrapped callback is not wrapped again, and null stays null.
        if (cb instanceof CallbackWrapper || cb == null) return cb;
        return new CallbackWrapper(cb, tv);
    }

    public static void resolveMatchConstraints(ConstraintContainer constraintWidgetContainer, SolverSystem linearSystem,
                                               ConstraintWidget widget) {
        // Both resolutions start at -1, so an axis that none of the branches below handles stays
        // unresolved.
        widget.horizontalResolution = -1;
        ConstraintAnchor baseline = widget.baselineAnchor;
        int[] type = widget.dimensionBehaviors;
        ConstraintAnchor bottom = widget.bottomAnchor;
        ConstraintAnchor top = widget.topAnchor;
        ConstraintAnchor right = widget.rightAnchor;
        ConstraintAnchor left = widget.leftAnchor;
        widget.verticalResolution = -1;
        int[] parentType = constraintWidgetContainer.dimensionBehaviors;
        // An axis is pinned only when the parent's behaviour on it is not 2 and the widget's is 4.
        if (parentType[0] != 2 && type[0] == 4) {
            int leftMargin = left.position;
            // The right edge is measured from the container's far side. With width 400 and both
            // positions 16, the anchors land at 16 and 384 and the size is 368.
            int width = constraintWidgetContainer.getWidth() - right.position;
            left.solved = linearSystem.createVariable(left);
            right.solved = linearSystem.createVariable(right);
            linearSystem.addEquality(left.solved, leftMargin);
            linearSystem.addEquality(right.solved, width);
            widget.horizontalResolution = 2;
            widget.horizontalOrigin = leftMargin;
            widget.horizontalSize = width - leftMargin;
            // The computed size never drops below the widget's minimum.
            if (widget.horizontalSize < widget.minWidth) {
                widget.horizontalSize = widget.minWidth;
            }
        }
        if (parentType[1] != 2 && type[1] == 4) {
            int topMargin = top.position;
            // This is the same scheme as the horizontal axis: the bottom anchor sits at height
            // minus bottom.position.
            int bottomMargin = constraintWidgetContainer.getHeight() - bottom.position;
            top.solved = linearSystem.createVariable(top);
            bottom.solved = linearSystem.createVariable(bottom);
            linearSystem.addEquality(top.solved, topMargin);
            linearSystem.addEquality(bottom.solved, bottomMargin);
            // The baseline gets its own variable, offset by the widget's leftMargin from the top,
            // only when that margin is positive or visibility is 8.
            if (widget.leftMargin > 0 || widget.visibility == 8) {
                baseline.solved = linearSystem.createVariable(baseline);
                linearSystem.addEquality(baseline.solved, topMargin + widget.leftMargin);
            }
            widget.verticalResolution = 2;
            widget.verticalOrigin = topMargin;
            widget.verticalSize = bottomMargin - topMargin;
            if (widget.verticalSize < widget.minHeight) {
                widget.verticalSize = widget.minHeight;
            }
        }
    }

    @Nullable
    public static final Completion attachListener(@NonNull CallContinuation continuation) {
        // A continuation that is not Listenable gets a fresh Completion of kind 1 without touching
        // any shared state.
        if (!(continuation instanceof Listenable)) {
            return new Completion(1, continuation);
        }
        Listenable listenable = (Listenable) continuation;
        // The same shared reusableClaimedState object marks the state field as claimed for every
        // caller.
        ClaimedState addedNode = AnalyticsUtil.reusableClaimedState;
        long stateOffset = Listenable.STATE_OFFSET;
        Unsafe unsafe;
        Completion claimedParticle;
        claimLoop:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object state = unsafe.getObjectVolatile(listenable, stateOffset);
            // An empty state is claimed with a plain volatile write, and no earlier Completion is
            // taken over.
            if (state == null) {
                unsafe.putObjectVolatile(listenable, stateOffset, addedNode);
                claimedParticle = null;
                break;
            }
            // A Completion in the field is swapped for the claim marker by compare-and-swap. The
            // swap is retried while the field still holds the same Completion, and the outer loop
            // re-reads it once it changes.
            if (state instanceof Completion) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    if (unsafe.compareAndSwapObject(listenable, Listenable.STATE_OFFSET, state, addedNode)) {
                        claimedParticle = (Completion) state;
                        break claimLoop;
                    }
                } while (unsafe.getObjectVolatile(listenable, stateOffset) == state);
                continue;
            }
            // already claimed or failed states are retried until they change
            if (state != addedNode && !(state instanceof Throwable)) {
                // Any state that is not null, a Completion, the claim marker or a Throwable ends
                // here; logMessage throws IllegalStateException with the state appended.
                Logger2.logMessage(state, "Inconsistent state ");
                return null;
            }
        }

        if (claimedParticle != null) {
            Completion unlistenParticle = null;
            long nextParticle = Completion.NEXT_OFFSET;
            Object candidate = unsafe.getObjectVolatile(claimedParticle, nextParticle);
            // When the taken-over Completion's next field holds a Cancellation with a cause, that
            // Completion is cancelled and a new kind 2 Completion is returned instead.
            if (candidate instanceof Cancellation && ((Cancellation) candidate).cause != null) {
                claimedParticle.cancel();
            } else {
                // Otherwise the Completion gets this state value and the DONE marker in its next
                // field, and the same object is handed back to the caller.
                unsafe.putIntVolatile(claimedParticle, Completion.STATE_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimedParticle, nextParticle, Markers.DONE);
                unlistenParticle = claimedParticle;
            }
            if (unlistenParticle != null) {
                return unlistenParticle;
            }
        }
        // Reached after claiming an empty state, or after cancelling the taken-over Completion.
        return new Completion(2, continuation);
    }

    public static TextMetricsParams getTextMetricsParams(AppTextView view) {
        int sdk = Build.VERSION.SDK_INT;
        // From API 28 the platform's own parameters are wrapped, and the rest of this method only
        // runs on older levels.
        if (sdk >= 28) {
            return new TextMetricsParams(TextCompat.getPlatformParams(view));
        }
        // The paint is copied, so the returned params do not change when the view's paint changes
        // later.
        TextPaint paint = new TextPaint(view.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = view.getBreakStrategy();
        int hyphenationFrequency = view.getHyphenationFrequency();
        // Password fields always measure left to right, whatever the view's text direction is.
        if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (view.getInputType() & 0xf) == 3) {
            // phone input follows the direction of the locale's digits
            byte directionality = Character.getDirectionality(
                    TextCompat.getDigitStrings(DecimalFormatSymbols.getInstance(view.getTextLocale()))[0]
                            .codePointAt(0));
            // Java's directionality values 1 and 2 are the right-to-left classes; a first digit of
            // any other class gives LTR.
            heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                    : TextDirectionHeuristics.RTL;
        } else {
            boolean rtlLayout = view.getLayoutDirection() == 1;
            // Text direction 2 maps to ANYRTL_LTR, 3 to LTR, 4 to RTL, 5 to LOCALE and 7 to
            // FIRSTSTRONG_RTL. Case 6 keeps FIRSTSTRONG_LTR, and any other value follows the
            // layout direction.
            switch (view.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (rtlLayout) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    @NonNull
    public static CoroutineContext plusContext(@NonNull CoroutineContext context,
                                               @NonNull CoroutineContext folded) {
        // An empty folded context returns the first context unchanged. Otherwise each element of
        // folded is folded onto context by ContextPrinter kind 1.
        return folded == EmptyContext2.EMPTY ? context : (CoroutineContext) folded.fold(context, new ContextPrinter((byte) 1));
    }

    public static final IntList getOrCreateList(long offset, Object owner) {
        // The list is read straight from the owner's field at the given offset, and the same
        // offset is used to write it back.
        IntList list = (IntList) FieldAccess.getObject(offset, owner);
        // A frozen list is replaced by a writable copy that is stored back into the field, so
        // later calls get that copy instead. Size 0 gives capacity 10, and size 6 gives 12.
        if (((ImmutableFlag) list).frozen) {
            int oldSize = list.size();
            list = list.withCapacity(oldSize == 0 ? 10 : oldSize + oldSize);
            FieldAccess.putObject(owner, offset, list);
        }
        return list;
    }

    public boolean compareAndSetListeners(FutureState future, FutureListener expect, FutureListener update) {
        // The future object itself is the lock, so these updates are atomic only against code that
        // synchronizes on the same future.
        synchronized (future) {
            // The comparison is by reference, not equals; a mismatch leaves the field untouched
            // and returns false.
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
        }
        return true;
    }

    public boolean compareAndSetValue(FutureState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    public boolean compareAndSetWaiters(FutureState future, FutureWaiter expect, FutureWaiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    public FutureListener getAndClearListeners(FutureState future) {
        FutureListener tombstone = FutureListener.TOMBSTONE;
        FutureListener old;
        synchronized (future) {
            // The field is swapped for the tombstone unless it already holds it. Once it does, a
            // second call returns the tombstone.
            old = future.listeners;
            if (old != tombstone) {
                future.listeners = tombstone;
            }
        }
        return old;
    }

    public FutureWaiter getAndClearWaiters(FutureState future) {
        FutureWaiter tombstone = FutureWaiter.TOMBSTONE;
        FutureWaiter old;
        synchronized (future) {
            // Waiters are cleared the same way as listeners, swapped for their own tombstone under
            // the future's lock.
            old = future.waiters;
            if (old != tombstone) {
                future.waiters = tombstone;
            }
        }
        return old;
    }

    public void putNext(FutureWaiter waiter, FutureWaiter next) {
        // A plain write with no lock, unlike the compare-and-set methods above.
        waiter.next = next;
    }

    public void putThread(FutureWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Subclasses supply the UTF-8 codec; decodeUtf8 reads size bytes starting at index and is
     * declared to throw InvalidDataException.
     */
    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws InvalidDataException;

    public abstract int encodeUtf8(String text, byte[] out, int offset, int length);

    /** From reverse: the first branch, for the immutable list class the project lacks. */
    public static List reverseImmutableBranch(@NonNull List list) {
        if (list instanceof ImmutableList2) {
            return ((ImmutableList2) list).getItems();
        }
        // Any list other than ImmutableList2 yields null.
        return null;
    }
}
