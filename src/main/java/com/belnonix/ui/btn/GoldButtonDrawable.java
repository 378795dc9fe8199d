/*
 * Passes 2 to the ButtonDrawable constructor; everything else is inherited.
 */
package com.belnonix.ui.btn;

import unnamed.ButtonDrawable;

public final class GoldButtonDrawable extends ButtonDrawable {

    public GoldButtonDrawable() {
        super(2);
    }
}
