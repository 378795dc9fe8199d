/*
 * Passes 3 to the ButtonDrawable constructor; everything else is inherited.
 */
package com.belnonix.ui.btn;

import unnamed.ButtonDrawable;

public final class WhiteButtonDrawable extends ButtonDrawable {

    public WhiteButtonDrawable() {
        super(3);
    }
}
