package unnamed;

import com.belnonix.R;

/**
 * Attribute sets the app widgets read from XML (declared in res/values/attrs.xml, sorted so the
 * indexes the widgets read match).
 */
public final class AttrSets {
    /** 0 text, 1 maxLength, 2 inputType, 3 imeOptions, 4 helper, 5 hint, 6 label, 7 leadingIcon, 8 passwordToggle, 9 prefix. */
    public static final int[] FIELD = R.styleable.Field;
    /** 0 onHero. */
    public static final int[] BALANCE_PILL = R.styleable.BalancePill;
    /** 0 masked, 1 pinLength. */
    public static final int[] PIN_BOXES = R.styleable.PinBoxes;
    /** 0 emptyIcon, 1 emptyMessage, 2 emptyTitle. */
    public static final int[] STATE_LAYOUT = R.styleable.StateLayout;

    private AttrSets() {
    }
}
