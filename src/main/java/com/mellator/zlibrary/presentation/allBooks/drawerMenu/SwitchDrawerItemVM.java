/*
 * Drawer entry for a toggle: besides the label and icon, it holds a check-change listener and the
 * checked state set at construction.
 */
package com.mellator.zlibrary.presentation.allBooks.drawerMenu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.widget.CompoundButton;

public class SwitchDrawerItemVM extends DrawerItemVM {

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Only the constructor sets this, so it stays the starting state and does not follow later
     * toggles; changes are reported through the listener.
     */
    private boolean value;

    public SwitchDrawerItemVM(@StringRes int drawerMenuItem, @DrawableRes int drawerMenuIcon, CompoundButton.OnCheckedChangeListener onCheckedChange, boolean value) {
        super(drawerMenuItem, drawerMenuIcon);
        this.onCheckedChangeListener = onCheckedChange;
        this.value = value;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public boolean isValue() {
        return value;
    }
}
