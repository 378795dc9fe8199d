package unnamed;

import java.util.ArrayList;

/** Consecutive form fields of one kind (0 alone, 1 required, 2 editable) that share a line. */
public final class BidGroup {
    public final int kind;
    public final ArrayList<FormFieldSpec> items = new ArrayList<>();

    public BidGroup(int kind) {
        this.kind = kind;
    }
}
