package unnamed;

import com.belnonix.ui.widget.Field;

import java.util.function.Consumer;

/** A suggestion chip of the easy panel was tapped: its text goes into field a (kind 0) or b (kind 1). */
public final class ChipPick implements Consumer<String> {
    public final byte kind;
    public final ColumnNames binding;

    public ChipPick(ColumnNames binding, byte kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void accept(String suggestion) {
        Field field = (Field) (this.kind == 0 ? this.binding.leftField : this.binding.rightField);
        field.setText(suggestion);
        field.focusInput();
        field.editText.setSelection(field.editText.length());
    }
}
