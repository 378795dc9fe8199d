package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.HashMap;

/**
 * A small holder whose fields mean what its kind says:
 * 0 the amount panel (bind): root and the amount Field (amountContainer);
 * 1 the outcome of adding form bets (first: error, second: message, third: the new cart);
 * 2 a form option group (inflate): root, title and the row container;
 * 3 the bulk head: root (panDigit), help text (desc) and the amount panel (amountContainer);
 * 5 a cart row of BidSlipAdapter: root, amount, digit, remove button, type;
 * 11 the market screen: root, closed banner (firstChild), game list (secondChild);
 * 14 a map entry's encoding: key type (keyType), value type (valueType), syntax (third);
 * 20 the special section of a game: its name (digit), typed amounts (amount), merged bids (remove);
 * 23 the statement list footer: root, action button, note;
 * 30 styled attributes (obtain): the TypedArray (first) and its context (second).
 */
public final class BidSlipViews {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object root;
    public Object amountContainer;
    public Object panDigit;
    public Object desc;
    public Object title;
    public Object container;
    public Object amount;
    public Object digit;
    public Object remove;
    public Object type;
    public Object firstChild;
    public Object secondChild;
    public Object keyType;
    public Object valueType;
    public Object action;
    public Object note;

    public BidSlipViews(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        switch (kind) {
            case 3:
                this.root = first;
                this.panDigit = first;
                this.desc = second;
                this.amountContainer = third;
                break;
            case 11:
                this.root = first;
                this.firstChild = second;
                this.secondChild = third;
                break;
            case 14:
                this.keyType = first;
                this.valueType = second;
                break;
            case 23:
                this.root = first;
                this.action = second;
                this.note = third;
                break;
            default:
                break;
        }
    }

    /** Kind 20: the special section of a game, with no typed amounts and no bids yet. */
    public BidSlipViews(String gameName, byte kind) {
        this.kind = kind;
        this.digit = gameName;
        this.amount = new HashMap();
        this.remove = null;
    }

    /** Kind 5: a cart row. */
    public BidSlipViews(LinearLayout root, TextView amount, TextView digit, View remove, TextView type) {
        this.kind = 5;
        this.root = root;
        this.amount = amount;
        this.digit = digit;
        this.remove = remove;
        this.type = type;
    }

    /** Kind 1, failed: only the error is set. */
    public static BidSlipViews failure(String error) {
        return new BidSlipViews(error, null, null, (byte) 1);
    }

    /** Kind 0: the amount panel, whose amount Field has the id amount_field. */
    public static BidSlipViews bind(View view) {
        View field = view.findViewById(R.id.amount_field);
        if (field == null) {
            Logger2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.amount_field)));
            return null;
        }
        BidSlipViews views = new BidSlipViews(view, field, null, (byte) 0);
        views.root = view;
        views.amountContainer = field;
        return views;
    }

    /** Kind 2: a form option group (bid_form_group) with its title and row container. */
    public static BidSlipViews inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.bid_form_group, parent, false);
        BidSlipViews views = new BidSlipViews(view, null, null, (byte) 2);
        views.root = view;
        views.title = view.findViewById(R.id.group_title);
        views.container = view.findViewById(R.id.group_rows);
        return views;
    }

    /** Kind 30: the styled attributes of a view. */
    public static BidSlipViews obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0);
        return new BidSlipViews(array, context, null, (byte) 30);
    }

    public static BidSlipViews obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return obtainStyledAttributes(context, set, attrs, defStyleAttr);
    }

    /** Kind 30: the drawable at index, or null when the attribute is not set. */
    public Drawable getDrawableIfKnown(int index) {
        TypedArray array = (TypedArray) this.first;
        if (!array.hasValue(index)) {
            return null;
        }
        int id = array.getResourceId(index, 0);
        return id != 0 ? ((Context) this.second).getDrawable(id) : array.getDrawable(index);
    }

    /** Kind 30: the colour list at index, resolved through the context for theme references. */
    public ColorStateList getColorStateList(int index) {
        TypedArray array = (TypedArray) this.first;
        int id = array.getResourceId(index, 0);
        return id != 0 ? ((Context) this.second).getColorStateList(id) : array.getColorStateList(index);
    }

    public void recycle() {
        ((TypedArray) this.first).recycle();
    }
}
