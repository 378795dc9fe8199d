/*
 * Prepares views tagged for window-inset padding. applyInsetBase walks a view tree and records
 * each tagged view's original top or bottom padding under R.id.inset_base. It then runs a
 * CustomTabManager over the two lists and registers another, wrapping it, as the root's
 * attach-state listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class InsetPaddingHelper {
    public static volatile int bottomInsetCount;
    public static volatile int topInsetCount;
    public static final ArrayList pendingViews = new ArrayList<>();

    /**
     * Depth-first walk: "inset_top" adds the view to the first list and "inset_bottom" to the
     * second. Any other tag, or none, adds nothing, but every ViewGroup's children are still
     * visited, so tagged views at any depth are found.
     */
    public static void collectInsetViews(View view, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        Object tag = view.getTag();
        if ("inset_top".equals(tag)) {
            arrayList.add(view);
        } else if ("inset_bottom".equals(tag)) {
            arrayList2.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectInsetViews(viewGroup.getChildAt(i), arrayList, arrayList2);
            }
        }
    }

    public static void applyInsetBase(View view) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        collectInsetViews(view, arrayList, arrayList2);
        // A tree with no tagged views ends here, with no tags written and no listener added.
        if (!arrayList.isEmpty() || !arrayList2.isEmpty()) {
            // remember the original padding so insets can be added on top of it
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                View view2 = (View) it.next();
                view2.setTag(R.id.inset_base, Integer.valueOf(view2.getPaddingTop()));
            }
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                View view3 = (View) it2.next();
                view3.setTag(R.id.inset_base, Integer.valueOf(view3.getPaddingBottom()));
            }
            // Byte 11 and byte 2 select CustomTabManager behaviour; the first instance runs at
            // once, before the root is attached, and the second holds it as the attach-state
            // listener.
            CustomTabManager eventPublisher$1 = new CustomTabManager(arrayList, arrayList2, (byte) 11);
            eventPublisher$1.run();
            view.addOnAttachStateChangeListener(new CustomTabManager(eventPublisher$1, (byte) 2));
        }
    }
}
