/*
 * Fills one drawer switch row from a SwitchDrawerItemVM, one way only. The row's label and start
 * icon come from resource ids. The switch gets its checked state, a checked-change listener and a
 * content description. Nothing in the VM is observed, so the row refreshes only through setVm (bit
 * 0x1) or invalidateAll (bit 0x2). Each of these marks a pass that rereads every value.
 */
package com.mellator.zlibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM;

public class SwitchDrawerMenuItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three are found by tag in slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutItem;
    @NonNull
    private final android.support.v7.widget.SwitchCompat switchItem;
    @NonNull
    public final android.widget.TextView tvMenuItem;
    // variables
    @Nullable
    private SwitchDrawerItemVM mVm;

    // Dirty flag values
    private long mDirtyFlags = -1L;

    public SwitchDrawerMenuItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because this layout binds no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutItem = (android.widget.RelativeLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.switchItem = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.switchItem.setTag(null);
        this.tvMenuItem = (android.widget.TextView) bindings[1];
        this.tvMenuItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Either bit, 0x1 or 0x2, matches the single mask 0x3, so a full pass and a new VM
                // do the same work.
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
        if (com.mellator.zlibrary.BR.vm == variableId) {
            setVm((com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the row for a full reread of the new VM.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.mellator.zlibrary.BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Same snapshot-and-clear under lock as the other bindings, so later changes set bits
            // anew.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.item
        int vmItem = 0;
        // getRoot().getContext()
        android.content.Context getRootContext = null;
        // getRoot().getContext().getDrawable(vm.icon)
        android.graphics.drawable.Drawable convertDrawableToStartCompoundDrawableWithSize = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.isValue()
        boolean vmIsValue = false;
        // vm
        com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM vm = mVm;
        // getRoot().getContext().getString(vm.item)
        java.lang.String getRootContextGetStringVmGetItem = null;
        // vm.onCheckedChangeListener
        android.widget.CompoundButton.OnCheckedChangeListener vmOnCheckedChangeListener = null;
        // vm.item
        int vmItemGetInt = 0;
        // vm.icon
        int vmIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // With a null VM, the item, icon and value stay at their defaults of 0 and false,
                // and the listener stays null.
                if (vmJavaLangObjectNull) {

                    // read vm.onCheckedChangeListener
                    vmOnCheckedChangeListener = vm.getOnCheckedChangeListener();
                    // read vm.item
                    vmItem = vm.getItem();
                    // read vm.icon
                    vmIcon = vm.getIcon();
                    // read vm.isValue()
                    vmIsValue = vm.isValue();
                }

                // Keeps a separate copy of the item id for the label.
                vmItemGetInt = vmItem;

                // read getRoot().getContext().getString(vm.item)
                getRootContextGetStringVmGetItem = getRoot().getContext().getString(vmItem);

                // read getRoot().getContext().getDrawable(vm.icon)
                getRootContext = getRoot().getContext();
                // The icon's resource id is resolved through the root view's Context.
                convertDrawableToStartCompoundDrawableWithSize = getRootContext.getDrawable(vmIcon);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.switchItem.setContentDescription(getRootContextGetStringVmGetItem);
            }
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchItem, vmIsValue);
            // The inverse listener is null, so toggling the switch does not write back into the
            // VM. Only the VM's own listener sees it.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchItem, vmOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvMenuItem, convertDrawableToStartCompoundDrawableWithSize);
            // setText with an int resolves a string resource, so the label shows the item's text.
            this.tvMenuItem.setText(vmItemGetInt);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static SwitchDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is used, and the call goes on to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates switch_drawer_menu_item through DataBindingUtil, optionally attaching it to
        // root.
        return android.databinding.DataBindingUtil.<SwitchDrawerMenuItemBinding>inflate(inflater, com.mellator.zlibrary.R.layout.switch_drawer_menu_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SwitchDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchDrawerMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.mellator.zlibrary.R.layout.switch_drawer_menu_item, null, false), bindingComponent);
    }
    @NonNull
    public static SwitchDrawerMenuItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchDrawerMenuItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException that quotes the tag found.
        if (!"layout/switch_drawer_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SwitchDrawerMenuItemBinding(bindingComponent, view);
    }

}
