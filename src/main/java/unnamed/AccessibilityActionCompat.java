/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an integer id, an
 * optional MultiCallback and an optional command class. The static block builds a fixed table of
 * actions once, when the class loads, and keeps some of them in public constants. For platform
 * actions that only exist from a given SDK level, the platform constant is passed only when
 * Build.VERSION.SDK_INT is high enough. Otherwise null is passed and the constructor builds a
 * fresh AccessibilityAction from the id. Equality and hashing depend only on the wrapped action,
 * while toString names the action by its id through AccessibilityActionNames.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Passing null as the action makes the constructor build new AccessibilityAction(1, null), an
     * action with id 1 and no label.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(null, 1,
            null, null);
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(
            null, 2, null, null);
    /**
     * These constants are final but assigned inside the static block below, so each must be
     * assigned exactly once there.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;
    /**
     * Never null after construction. getId2 and toString cast it to AccessibilityAction, so a
     * non-null argument to the constructor must be of that type.
     */
    public final Object action;
    /**
     * Kept apart from the wrapped action's id. toString looks up names by this field, not by the
     * platform id.
     */
    public final int actionId;
    public final MultiCallback converter;
    /**
     * Records an argument type for the action, for example ScrollCommand for ids 256 and 512. This
     * class only stores it.
     */
    public final Class commandClass;

    static {
        // Ids from 1 up to 2097152 double at each step, so each of these early action ids is a
        // single bit.
        new AccessibilityActionCompat(null, 4, null, null);
        new AccessibilityActionCompat(null, 8, null, null);
        new AccessibilityActionCompat(null, 16, null, null);
        new AccessibilityActionCompat(null, 32, null, null);
        new AccessibilityActionCompat(null, 64, null, null);
        new AccessibilityActionCompat(null, 128, null, null);
        new AccessibilityActionCompat(null, 256, null, ScrollCommand.class);
        new AccessibilityActionCompat(null, 512, null, ScrollCommand.class);
        new AccessibilityActionCompat(null, 1024, null, SelectionCommand.class);
        new AccessibilityActionCompat(null, 2048, null, SelectionCommand.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null, null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null, null);
        new AccessibilityActionCompat(null, 16384, null, null);
        new AccessibilityActionCompat(null, 32768, null, null);
        new AccessibilityActionCompat(null, 65536, null, null);
        new AccessibilityActionCompat(null, 131072, null, SetSelectionCommand.class);
        new AccessibilityActionCompat(null, 262144, null, null);
        new AccessibilityActionCompat(null, 524288, null, null);
        ACTION_DISMISS = new AccessibilityActionCompat(null, 1048576, null, null);
        new AccessibilityActionCompat(null, 2097152, null, TextCommand.class);
        // From here on the ids come from android.R.id resources rather than bit values, and
        // platform constants are passed directly where the API level allows.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, ScrollToCommand.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null);
        // Below API 29 the ternary yields null, so the constructor falls back to an unlabelled
        // action built from the resource id. Equality then compares that fallback object.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, ProgressCommand.class);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, BaseScreen.class);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null);
        // DirectionHelper.scrollInDirection() is only called on API 34 or higher. Lower levels get
        // the id-only fallback.
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 34 ? DirectionHelper.scrollInDirection() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * Keeps callback and cClass as given, and replaces a null action with a new
     * AccessibilityAction(actionId, null).
     */
    public AccessibilityActionCompat(Object action, int actionId, MultiCallback callback, Class cClass) {
        this.actionId = actionId;
        this.converter = callback;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, null);
        } else {
            this.action = action;
        }
        this.commandClass = cClass;
    }

    /**
     * Reads the id from the wrapped platform action rather than from the actionId field.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (paramObject == null) {
            return false;
        }
        if (!(paramObject instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Two wrappers are equal exactly when their wrapped actions are equal. actionId, converter
        // and commandClass play no part.
        Object object1 = ((AccessibilityActionCompat) paramObject).action;
        Object object = this.action;
        if (object == null) {
            if (object1 != null) {
                return false;
            }
        } else if (!object.equals(object1)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only the wrapped action.
        Object object = this.action;
        if (object != null) {
            return object.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        // Falls back to the action's label when the id has no known name. For example, an unknown
        // id with label "Archive" prints "AccessibilityActionCompat: Archive". With a null label
        // it prints "ACTION_UNKNOWN".
        String actionName = AccessibilityActionNames.nameOf(this.actionId);
        if (actionName.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel() != null) {
            actionName = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel().toString();
        }
        return "AccessibilityActionCompat: " + actionName;
    }
}
