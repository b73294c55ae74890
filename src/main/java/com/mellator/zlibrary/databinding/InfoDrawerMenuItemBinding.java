/*
 * Binds one drawer row to an InformationDrawerItemVM. The constructor collects the root layout,
 * the label and the info text and forces a first pass. setVm stores the vm and sets dirty bit 0x1.
 * executeBindings takes the bits under a lock, reads item, icon and info once, and writes the
 * start drawable, the label and the info text. The icon is turned into a drawable through the root
 * view's context.
 */
package com.mellator.zlibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mellator.zlibrary.presentation.allBooks.drawerMenu.InformationDrawerItemVM;

/**
 * One-way binding of InformationDrawerItemVM: label and icon on the text, the vm's info beside it.
 */
public class InfoDrawerMenuItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is found by its binding tag, so there is no id lookup table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.TextView tvMenuItem;
    @NonNull
    public final android.widget.TextView tvInfo;
    // variables
    @Nullable
    private InformationDrawerItemVM mVm;

    // Dirty flag values
    private long mDirtyFlags = -1L;

    public InfoDrawerMenuItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root RelativeLayout, 1 the label and 2 the info text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutItem = (android.widget.RelativeLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.tvMenuItem = (android.widget.TextView) bindings[1];
        this.tvMenuItem.setTag(null);
        this.tvInfo = (android.widget.TextView) bindings[2];
        this.tvInfo.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs; 0x2 alone already forces a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and the value is ignored; a value of another type throws
        // ClassCastException in the cast.
        if (com.mellator.zlibrary.BR.vm == variableId) {
            setVm((InformationDrawerItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable InformationDrawerItemVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.mellator.zlibrary.BR.vm);
        // Schedules a pass instead of binding now, so several setVm calls before it runs end in
        // one pass with the last vm.
        super.requestRebind();
    }
    @Nullable
    public InformationDrawerItemVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setVm made during the
            // writes below sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.item
        int vmItem = 0;
        // vm.icon
        int vmIcon = 0;
        // vm.info
        java.lang.String vmInfo = null;
        // getRoot().getContext().getDrawable(vm.icon)
        android.graphics.drawable.Drawable convertDrawableToStartCompoundDrawableWithSize = null;
        // vm
        InformationDrawerItemVM vm = mVm;

        // The drawable lookup is inside this check, so it runs again only after setVm or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vm, info stays null, which leaves tvInfo empty.
                if (vm != null) {
                    // read vm.info
                    vmInfo = vm.getInfo();
                    // read vm.item
                    vmItem = vm.getItem();
                    // read vm.icon
                    vmIcon = vm.getIcon();
                }

                // read getRoot().getContext().getDrawable(vm.icon)
                convertDrawableToStartCompoundDrawableWithSize = getRoot().getContext().getDrawable(vmIcon);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon goes on the start edge of the label, so it moves to the right in
            // right-to-left layouts.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvMenuItem, convertDrawableToStartCompoundDrawableWithSize);
            // vm.item is used as a string resource id.
            this.tvMenuItem.setText(vmItem);
            // Info is a String that may be null, so it goes through the adapter, which shows null
            // as empty and skips the write when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, vmInfo);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static InfoDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InfoDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and asks DataBinderMapper for the binding by this
        // layout id.
        return android.databinding.DataBindingUtil.<InfoDrawerMenuItemBinding>inflate(inflater, com.mellator.zlibrary.R.layout.info_drawer_menu_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InfoDrawerMenuItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so calling bind on the same view a second time
        // fails this check.
        if (!"layout/info_drawer_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoDrawerMenuItemBinding(bindingComponent, view);
    }

}
