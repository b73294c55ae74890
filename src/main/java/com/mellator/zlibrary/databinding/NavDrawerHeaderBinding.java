/*
 * Shows the signed-in rentee's username from an AllBooksVM in the navigation-drawer header's
 * single TextView. setVm registers the view model itself in observable slot 0, so its property
 * notifications reach onChangeVm, which marks either the whole model (0x1) or its rentee (0x2) as
 * dirty. executeBindings clears the flags and, when any bit is set, re-reads vm.rentee.username
 * and writes it to tvUsername. The binding is one-way: nothing writes back to the model.
 */
package com.mellator.zlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksVM;

public class NavDrawerHeaderBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id-only views, the bindings array holds just the root and tvUsername, hence the size
    // 2 below.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvUsername;
  @Nullable
  private AllBooksVM mVm;

  private long mDirtyFlags = -1L;

  public NavDrawerHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the single observable slot, used for the view model itself.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvUsername = (TextView) bindings[1];
    this.tvUsername.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls within the mask 0x7 in executeBindings, so the first pass always sets the text.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((AllBooksVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable AllBooksVM Vm) {
    // Registering the model here lets its rentee notifications reach onChangeVm without waiting
    // for a binding pass.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Nullable
  public AllBooksVM getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeVm((AllBooksVM) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVm(AllBooksVM Vm, int fieldId) {
    // Only BR._all and BR.rentee mark work; notifications for other AllBooksVM properties return
    // false and leave the header unchanged.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.rentee) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // vm.rentee.username
    String vmRenteeUsername = null;
    // vm.rentee
    Rentee vmRentee = null;
    // vm.rentee != null
    boolean vmRenteeJavaLangObjectNull = false;
    // vm
    AllBooksVM vm = mVm;



    // Every bit leads to the same work. Example: a rentee change sets 0x2, and 0x2 & 0x7 is 2, so
    // the rentee and its username are re-read.
    if ((dirtyFlags & 0x7L) != 0) {



        // read vm.rentee
        vmRentee = (vm != null) ? vm.getRentee() : null;

        // read vm.rentee != null
        vmRenteeJavaLangObjectNull = (vmRentee) != (null);
      // With no view model or no rentee, vmRenteeUsername stays null and that null is what the
      // text view receives.
      if (vmRenteeJavaLangObjectNull) {


          // read vm.rentee.username
          vmRenteeUsername = vmRentee.getUsername();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.tvUsername, vmRenteeUsername);
    }
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<NavDrawerHeaderBinding>inflate(inflater, R.layout.nav_drawer_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.nav_drawer_header, null, false), bindingComponent);
  }
  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Guards against binding a view that was not inflated from nav_drawer_header; such a view
    // throws a RuntimeException.
    if (!"layout/nav_drawer_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NavDrawerHeaderBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): vm.rentee
      flag 2 (0x4L): null
    flag mapping end*/
}
