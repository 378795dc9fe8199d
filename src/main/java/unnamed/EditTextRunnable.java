/*
 * Holds an EditText only weakly and, when run, hands it to EditTextProcessor.processText with 1.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRunnable extends ReadyCallback {

    /**
     * A weak reference does not keep the view alive, so get() returns null once the EditText has
     * been collected.
     */
    public final WeakReference weakReference;

    public EditTextRunnable(EditText et) {
        weakReference = new WeakReference(et);
    }

    @Override
    public final void run() {
        EditTextProcessor.processText((EditText) weakReference.get(), 1);
    }
}
