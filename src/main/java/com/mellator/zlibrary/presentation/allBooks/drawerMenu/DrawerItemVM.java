/*
 * Base drawer entry holding a string resource for the label and a drawable resource for the icon,
 * both fixed at construction.
 */
package com.mellator.zlibrary.presentation.allBooks.drawerMenu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class DrawerItemVM {

    @StringRes
    private int item;

    @DrawableRes
    private int icon;

    /**
     * This constructor is package-private, so only code in this package, such as the three
     * subclasses, creates entries directly.
     */
    DrawerItemVM(int item, int icon) {
        this.item = item;
        this.icon = icon;
    }

    @StringRes
    public int getItem() {
        return item;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
