package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.belnonix.ui.widget.SupportButton;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * View lookups and toasts shared by screens, bindings and adapters, the last gate key, bid-cart
 * captions, and the few safe-parcel writers the parcelables use.
 */
public final class ViewFinder {
    /** Guards lastKey and lastFetchTime (written by CoreHelper.recordFetchTime). */
    public static final Object lock = new Object();
    public static String lastKey;
    public static long lastFetchTime;

    private ViewFinder() {
    }

    /** The child of root with this id, or null; bindings test for null and report the id. */
    public static View find(View root, int id) {
        return root.findViewById(id);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChild(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static View findById(View root, int id) {
        return root.findViewById(id);
    }

    public static View findRequiredView(View root, int id) {
        return root.findViewById(id);
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The key of the last successful gate fetch (null before the first), used to refresh it. */
    public static String currentToken() {
        synchronized (lock) {
            return lastKey;
        }
    }

    /** The bulk-entry options of a game: the BetTypes list that matches its name. */
    public static List findOptions(String game) {
        switch (game) {
            case "single_digit": return BetTypes.digitBets;
            case "jodi_digit": return BetTypes.jodiBets;
            case "single_panna": return BetTypes.singlePannaBets;
            case "double_panna": return BetTypes.doublePannaBets;
            case "triple_panna": return BetTypes.triplePannaBets;
            case "half_sangam": return BetTypes.digitAndPannaBets;
            case "full_sangam": return BetTypes.pannaBets;
            default: return Collections.EMPTY_LIST;
        }
    }

    /** "single_panna" gives "Single Panna"; a null or empty type gives null (nothing to show). */
    public static String formatType(String type) {
        if (type == null || type.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String word : type.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** Caption of the cart: its game types, and with sessions the open and close counts. */
    public static String describeBids(List bids, boolean withSession) {
        List<String> types = new ArrayList<>();
        int open = 0;
        int close = 0;
        for (Object o : bids) {
            BetEntry bet = (BetEntry) o;
            String label = formatType(bet.type);
            if (label != null && !types.contains(label)) {
                types.add(label);
            }
            if ("close".equals(bet.action)) {
                close++;
            } else {
                open++;
            }
        }
        String text = String.join(", ", types);
        if (withSession) {
            text = text + " · " + open + " open, " + close + " close";
        }
        return text;
    }

    /** A chip's colour given as "#RRGGBB" (or a colour name). */
    public static int toColor(String value) {
        return Color.parseColor(value);
    }

    public static List copyList(Collection items) {
        return new ArrayList(items);
    }

    public static List toList(Collection items) {
        return items == null ? Collections.EMPTY_LIST : new ArrayList(items);
    }

    /** Uniform auto-size of a text between min and max sp (type 0 turns it off). */
    public static void setAutoSize(TextView view, int type, float minSp, float maxSp) {
        if (type == 0) {
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(view, 0);
            return;
        }
        float scaled = view.getResources().getDisplayMetrics().scaledDensity;
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view,
                Math.round(minSp * scaled), Math.max(Math.round(minSp * scaled) + 1, Math.round(maxSp * scaled)), 1, TypedValue.COMPLEX_UNIT_PX);
    }

    /** A form's scroll root: fills the viewport and scrolls the focused field above the keyboard. */
    public static void prepareRoot(ScrollView root) {
        root.setFillViewport(true);
        root.setClipToPadding(false);
        ViewTreeObserver.OnGlobalFocusChangeListener listener = (oldFocus, newFocus) -> {
            if (newFocus != null && isDescendant(root, newFocus)) {
                root.post(() -> {
                    if (root.getChildCount() > 0 && isDescendant(root, newFocus)) {
                        root.requestChildFocus(root.getChildAt(0), newFocus);
                    }
                });
            }
        };
        if (root.isAttachedToWindow()) {
            root.getViewTreeObserver().addOnGlobalFocusChangeListener(listener);
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalFocusChangeListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalFocusChangeListener(listener);
            }
        });
    }

    private static boolean isDescendant(View root, View child) {
        for (Object p = child.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == root) {
                return true;
            }
        }
        return false;
    }

    /** A support button on an auth screen: enabled, announced with its label. */
    public static void prepare(SupportButton button) {
        bindSupport(button);
    }

    public static void bindSupport(SupportButton button) {
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        button.setContentDescription(button.label);
    }

    // Safe-parcel writing: a field header is (size << 16 | id), or id | 0xFFFF0000 followed by the
    // size when the size is not known yet; sections are patched with their size when they end.

    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static int beginSection(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endSection(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginSection(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        endSection(parcel, start);
    }

    /** Writes nothing for a null value. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginSection(parcel, id);
        parcel.writeString(value);
        endSection(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginSection(parcel, id);
        value.writeToParcel(parcel, flags);
        endSection(parcel, start);
    }
}
