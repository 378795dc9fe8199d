/*
 * Editable factory that wraps the source in a ReflectiveEditable when editableClass has been set,
 * and otherwise returns the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static final Object lock = new Object();
    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence source) {
        Class cls = EditableFactory.editableClass;
        return (cls != null) ? new ReflectiveEditable(cls, source) : super.newEditable(source);
    }
}
