/*
 * Shows the drawer menu held by AllBooksVM, reading that list on every call rather than keeping a
 * copy. Each item's view model class picks one of three row layouts and view types. Every row gets
 * its item through the vm binding variable, and the layouts do the rest of the binding.
 */
package com.mellator.zlibrary.presentation.allBooks.drawerMenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.presentation.allBooks.AllBooksVM;

public class DrawerAdapter extends BaseAdapter {

    private final AllBooksVM allBooksVM;

    public DrawerAdapter(final AllBooksVM allBooksVM) {
        this.allBooksVM = allBooksVM;
    }

    @Override
    public int getCount() {
        return allBooksVM.getDrawerMenu().size();
    }

    @Override
    public Object getItem(final int position) {
        return allBooksVM.getDrawerMenu().get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the three values, 0 to 2, that getItemViewType returns.
        return 3;
    }

    /**
     * One type for each row layout, so a recycled row always has the layout that its item needs.
     */
    @Override
    public int getItemViewType(final int position) {
        Object item = getItem(position);
        // A SwitchDrawerItemVM gets type 2, and so does any other DrawerItemVM, though getView
        // throws rather than inflate a row for one.
        return item instanceof ClickableDrawerItemVM ? 0 : item instanceof InformationDrawerItemVM ? 1 : 2;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        DrawerItemVM item = allBooksVM.getDrawerMenu().get(position);
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) return null;
        // A recycled view has this item's layout and is bound to the item at this position.
        if (convertView != null) {
          ViewDataBinding binding = DataBindingUtil.getBinding(convertView);
          if (binding != null) {
            binding.setVariable(BR.vm, item);
            return binding.getRoot();
          }
          return null;
        }
        else {
            int layoutId;
            // The item's class alone picks the layout, so only one of these three subclasses gets
            // a row here.
            if (item instanceof ClickableDrawerItemVM)
                layoutId = R.layout.clickable_drawer_menu_item;
            else if (item instanceof InformationDrawerItemVM)
                layoutId = R.layout.info_drawer_menu_item;
            else if (item instanceof SwitchDrawerItemVM)
                layoutId = R.layout.switch_drawer_menu_item;
            else
                throw new UnsupportedOperationException("Unsupported drawer menu item ViewModel type.");

            // The binding stays attached to the root view, which lets DataBindingUtil.getBinding
            // find it when the row is recycled.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, false);
            viewDataBinding.setVariable(BR.vm, item);
            return viewDataBinding.getRoot();
        }
    }
}
