/*
 * Writes text it receives as a TextCallback into one of the two fields of a ColumnNames, chosen by
 * the target byte given at construction.
 */
package unnamed;

import com.belnonix.ui.widget.Field;

public final class FieldTextSetter implements TextCallback {
    public final byte target;
    public final ColumnNames columnNames;

    public FieldTextSetter(final ColumnNames columnNames, final byte target) {
        this.target = target;
        this.columnNames = columnNames;
    }

    @Override
    public final void setText(final String s) {
        // Only 0 selects primaryField; any other target value, such as 1 or -1, writes to
        // secondaryField.
        switch (this.target) {
            case 0:
                ((Field) this.columnNames.primaryField).setText(s);
                return;
            default:
                ((Field) this.columnNames.secondaryField).setText(s);
                return;
        }
    }
}
