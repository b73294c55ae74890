/*
 * Binds one drawer row to a ClickableDrawerItemVM. The constructor collects the root layout and
 * its text view and forces a first pass. setVm stores the vm and sets dirty bit 0x1.
 * executeBindings takes the bits under a lock and writes the click listener, the start drawable
 * and the label in one go. The drawable is resolved from the vm's icon resource id through the
 * root view's context.
 */
package com.mellator.zlibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mellator.zlibrary.presentation.allBooks.drawerMenu.ClickableDrawerItemVM;

/**
 * One-way binding of ClickableDrawerItemVM: label and icon on the text, the vm's listener on the
 * whole row.
 */
public class ClickableDrawerMenuItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by their binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.TextView tvMenuItem;
    // variables
    @Nullable
    private ClickableDrawerItemVM mVm;

    // Dirty flag values
    private long mDirtyFlags = -1L;

    public ClickableDrawerMenuItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root RelativeLayout and 1 is the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutItem = (android.widget.RelativeLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.tvMenuItem = (android.widget.TextView) bindings[1];
        this.tvMenuItem.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x2 alone already forces a full pass.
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
            setVm((ClickableDrawerItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ClickableDrawerItemVM Vm) {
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
    public ClickableDrawerItemVM getVm() {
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
            // Reading and clearing the flags in one locked step means a setVm made during the
            // writes below sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.item
        int vmItem = 0;
        // vm.icon
        int vmIcon = 0;
        // vm.onClickListener
        android.view.View.OnClickListener vmOnClickListener = null;
        // getRoot().getContext().getDrawable(vm.icon)
        android.graphics.drawable.Drawable convertDrawableToStartCompoundDrawableWithSize = null;
        // vm
        ClickableDrawerItemVM vm = mVm;

        // The drawable lookup sits inside this check, so it is fetched again only when the vm
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                // All three values come from the same vm read, so listener, label and icon always
                // match one vm.
                if (vm != null) {
                    // read vm.onClickListener
                    vmOnClickListener = vm.getOnClickListener();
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

            // The listener goes on the whole RelativeLayout, so the full row is the touch target,
            // not just the text, and it is the vm's own object with no wrapper.
            this.layoutItem.setOnClickListener(vmOnClickListener);
            // The icon goes on the start edge, so it moves to the right in right-to-left layouts.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvMenuItem, convertDrawableToStartCompoundDrawableWithSize);
            // The int overload resolves vm.item as a string resource id.
            this.tvMenuItem.setText(vmItem);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ClickableDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClickableDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and asks DataBinderMapper for the binding by this
        // layout id.
        return android.databinding.DataBindingUtil.<ClickableDrawerMenuItemBinding>inflate(inflater, com.mellator.zlibrary.R.layout.clickable_drawer_menu_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClickableDrawerMenuItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this two-argument bind exists here. Because the constructor clears the root's tag,
        // binding the same view again fails this check.
        if (!"layout/clickable_drawer_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClickableDrawerMenuItemBinding(bindingComponent, view);
    }

}
