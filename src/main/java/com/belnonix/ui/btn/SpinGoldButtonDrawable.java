/*
 * Passes 1 to the ButtonDrawable constructor; everything else is inherited.
 */
package com.belnonix.ui.btn;

import unnamed.ButtonDrawable;

public final class SpinGoldButtonDrawable extends ButtonDrawable {

    public SpinGoldButtonDrawable() {
        super(1);
    }
}
