/*
 * Drawer menu entry that adds a click listener to the shared label and icon, for the clickable row
 * layout to bind.
 */
package com.mellator.zlibrary.presentation.allBooks.drawerMenu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public class ClickableDrawerItemVM extends DrawerItemVM {

    private View.OnClickListener onClickListener;

    public ClickableDrawerItemVM(@StringRes int item, @DrawableRes int icon, View.OnClickListener onClickListener) {
        super(item, icon);
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
