/*
 * Drawer entry that adds a piece of text, shown by the information row layout, to the shared label
 * and icon.
 */
package com.mellator.zlibrary.presentation.allBooks.drawerMenu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class InformationDrawerItemVM extends DrawerItemVM {

    private String info;

    public InformationDrawerItemVM(@StringRes int item, @DrawableRes int icon, String info) {
        super(item, icon);
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
