/*
 * Binds the login screen's views to a LoginVM in both directions. executeBindings pushes the view
 * model's username, password, remember-me flag, progress-bar visibility and app version into the
 * views. Three InverseBindingListeners write edited text and checkbox state back into the view
 * model's observables. Pending work is tracked as bits in mDirtyFlags: setVm, invalidateAll and
 * onFieldChange set bits under a lock, and executeBindings takes and clears them, refreshing only
 * the views whose bits are set. Each observable is registered during executeBindings, so its later
 * changes reach onFieldChange only after a binding pass; a login-button click reaches vm.onLogin
 * through _internalCallbackOnClick.
 */
package com.mellator.zlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.presentation.login.LoginVM;

public class LoginActivityBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have an id but no binding expression get slots 7 to 10, after the bound views in
    // slots 0 to 6, so mapBindings can place them in the bindings array by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_layout, 7);
    sViewsWithIds.put(R.id.textView, 8);
    sViewsWithIds.put(R.id.space_holder, 9);
    sViewsWithIds.put(R.id.imageView, 10);
  }

  @NonNull
  public final TextView appVersion;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final Button loginButton;
  @NonNull
  public final LinearLayout loginLayout;
  @NonNull
  public final EditText password;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final CheckBox rememberMeCb;
  @NonNull
  public final View spaceHolder;
  @NonNull
  public final TextView textView;
  @NonNull
  public final EditText username;
  @NonNull
  private final FrameLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private LoginVM mVm;
  /**
   * Installed as the password field's text watcher in executeBindings, so every edit copies the
   * current text into vm.password.
   */
  private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mVm.password.get()
      //         is mVm.password.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
      // mVm != null
      boolean mVmJavaLangObjectNull = false;
      // mVm.password
      ObservableField<String> mVmPassword = null;
      // mVm
      LoginVM mVm = LoginActivityBinding.this.mVm;
      // mVm.password != null
      boolean mVmPasswordJavaLangObjectNull = false;
      // mVm.password.set((java.lang.String) callbackArg_0)


      mVmJavaLangObjectNull = (mVm) != (null);
      // With no view model set, or a null password field, the edit is dropped: the view keeps the
      // text but the model does not receive it.
      if (mVmJavaLangObjectNull) {


        mVmPassword = mVm.getPassword();

        mVmPasswordJavaLangObjectNull = (mVmPassword) != (null);
        if (mVmPasswordJavaLangObjectNull) {




          mVmPassword.set(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same write-back as for the password, for the checkbox: each check change is copied into
   * vm.shouldRememberRentee, and it is skipped when vm or that field is null.
   */
  private InverseBindingListener rememberMeCbandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mVm.shouldRememberRentee.get()
      //         is mVm.shouldRememberRentee.set((boolean) callbackArg_0)
      boolean callbackArg_0 = rememberMeCb.isChecked();
      // mVm != null
      boolean mVmJavaLangObjectNull = false;
      // mVm.shouldRememberRentee
      ObservableBoolean mVmShouldRememberRentee = null;
      // mVm
      LoginVM mVm = LoginActivityBinding.this.mVm;
      // mVm.shouldRememberRentee != null
      boolean mVmShouldRememberRenteeJavaLangObjectNull = false;
      // mVm.shouldRememberRentee.set((boolean) callbackArg_0)


      mVmJavaLangObjectNull = (mVm) != (null);
      if (mVmJavaLangObjectNull) {


        mVmShouldRememberRentee = mVm.getShouldRememberRentee();

        mVmShouldRememberRenteeJavaLangObjectNull = (mVmShouldRememberRentee) != (null);
        if (mVmShouldRememberRenteeJavaLangObjectNull) {




          mVmShouldRememberRentee.set(((boolean) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Copies each edit of the username field into vm.username, with the same null checks as the
   * password listener.
   */
  private InverseBindingListener usernameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mVm.username.get()
      //         is mVm.username.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(username);
      // mVm != null
      boolean mVmJavaLangObjectNull = false;
      // mVm.username
      ObservableField<String> mVmUsername = null;
      // mVm
      LoginVM mVm = LoginActivityBinding.this.mVm;
      // mVm.username != null
      boolean mVmUsernameJavaLangObjectNull = false;
      // mVm.username.set((java.lang.String) callbackArg_0)


      mVmJavaLangObjectNull = (mVm) != (null);
      if (mVmJavaLangObjectNull) {


        mVmUsername = mVm.getUsername();

        mVmUsernameJavaLangObjectNull = (mVmUsername) != (null);
        if (mVmUsernameJavaLangObjectNull) {




          mVmUsername.set(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x20.
   */
  private long mDirtyFlags = -1L;

  public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the number of observable slots, matching registration ids 0 to 3 used in
    // executeBindings and onFieldChange.
    super(bindingComponent, root, 4);
    // 11 is the size of the bindings array: slots 0 to 6 for bound views and 7 to 10 for the
    // id-only views from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.appVersion = (TextView) bindings[6];
    this.appVersion.setTag(null);
    this.imageView = (ImageView) bindings[10];
    this.loginButton = (Button) bindings[4];
    this.loginButton.setTag(null);
    this.loginLayout = (LinearLayout) bindings[7];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.password = (EditText) bindings[2];
    this.password.setTag(null);
    this.progressBar = (ProgressBar) bindings[5];
    this.progressBar.setTag(null);
    this.rememberMeCb = (CheckBox) bindings[3];
    this.rememberMeCb.setTag(null);
    this.spaceHolder = (View) bindings[9];
    this.textView = (TextView) bindings[8];
    this.username = (EditText) bindings[1];
    this.username.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Bit 0x20 is part of every mask tested in executeBindings, so the first pass reads every
    // value and also attaches the click listener and the three watchers, which are attached only
    // when that bit is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x20 alone already triggers every block in
      // executeBindings and makes other pending bits redundant.
      mDirtyFlags = 0x20L;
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
    // Only BR.vm is accepted; any other id returns false so the caller can tell the variable does
    // not belong to this layout.
    if (BR.vm == variableId) {
      setVm((LoginVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable LoginVM Vm) {
    // The new model's observables are registered only in the next executeBindings pass, which
    // replaces the registrations of the previous model.
    this.mVm = Vm;
    synchronized (this) {
      // Bit 0x10 is in every mask of executeBindings except the listener block's 0x20, so a new
      // view model refreshes all displayed values without reattaching listeners.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Nullable
  public LoginVM getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration (0 username, 1 progress bar, 2
    // remember-me, 3 password); a true result marks the change as needing a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeVmUsername((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeVmProgressBarVisible((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeVmShouldRememberRentee((ObservableBoolean) object, fieldId);
      case 3:
        return onChangeVmPassword((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVmUsername(ObservableField<String> VmUsername, int fieldId) {
    // Only BR._all is handled, which is what ObservableField and ObservableBoolean report on set;
    // any other fieldId returns false and causes no refresh.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmProgressBarVisible(ObservableBoolean VmProgressBarVisible, int fieldId) {
    // Sets only the progress-bar bit, so the next pass recomputes visibility alone.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmShouldRememberRentee(ObservableBoolean VmShouldRememberRentee, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVmPassword(ObservableField<String> VmPassword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means changes arriving during this pass set fresh bits
      // for another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // vm.password
    ObservableField<String> vmPassword = null;
    // vm.getAppVersion()
    String vmGetAppVersion = null;
    // vm.isProgressBarVisible()?android.view.View.VISIBLE:android.view.View.GONE
    int vmIsProgressBarVisibleViewVISIBLEViewGONE = 0;
    // vm
    LoginVM vm = mVm;
    // vm.shouldRememberRentee
    ObservableBoolean vmShouldRememberRentee = null;
    // vm.username
    ObservableField<String> vmUsername = null;
    // vm.shouldRememberRentee.get()
    boolean vmShouldRememberRentee1 = false;
    // vm.username.get()
    String vmUsernameGet = null;
    // vm.password.get()
    String vmPasswordGet = null;
    // vm.isProgressBarVisible()
    ObservableBoolean vmIsProgressBarVisible = null;

    // 0x3f covers all six bits; with none set, no view model value is read.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Example: a username change sets 0x1, and 0x1 & 0x31 is nonzero, so this block runs, while
      // 0x1 & 0x32 is 0, so progress visibility is not recomputed.
      if ((dirtyFlags & 0x31L) != 0) {
          // read vm.username
          vmUsername = (vm != null) ? vm.getUsername() : null;
          // Points slot 0 at the current username observable, so after a view model swap the new
          // field's changes reach onChangeVmUsername.
          updateRegistration(0, vmUsername);

          // read vm.username.get()
          vmUsernameGet = vmUsername != null ? vmUsername.get() : null;
      }
      // The app version is read through a plain getter and is never registered, so it is re-read
      // only on setVm or invalidateAll (mask 0x30).
      if ((dirtyFlags & 0x30L) != 0) {
          // read vm.getAppVersion()
          vmGetAppVersion = (vm != null) ? vm.getAppVersion() : null;
      }
      if ((dirtyFlags & 0x32L) != 0) {
          // read vm.isProgressBarVisible()
          vmIsProgressBarVisible = (vm != null) ? vm.isProgressBarVisible() : null;
          updateRegistration(1, vmIsProgressBarVisible);
          // read vm.isProgressBarVisible() ? View.VISIBLE : View.GONE
          vmIsProgressBarVisibleViewVISIBLEViewGONE = ((vmIsProgressBarVisible != null ? vmIsProgressBarVisible.get() : false) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x34L) != 0) {
          // read vm.shouldRememberRentee
          vmShouldRememberRentee = (vm != null) ? vm.getShouldRememberRentee() : null;
          updateRegistration(2, vmShouldRememberRentee);

          // read vm.shouldRememberRentee.get()
          vmShouldRememberRentee1 = vmShouldRememberRentee != null ? vmShouldRememberRentee.get() : false;
      }
      if ((dirtyFlags & 0x38L) != 0) {
          // read vm.password
          vmPassword = (vm != null) ? vm.getPassword() : null;
          updateRegistration(3, vmPassword);

          // read vm.password.get()
          vmPasswordGet = vmPassword != null ? vmPassword.get() : null;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

      TextViewBindingAdapter.setText(this.appVersion, vmGetAppVersion);
    }
    // Listeners are attached only under 0x20, that is after invalidateAll, not on each value or
    // view model change.
    if ((dirtyFlags & 0x20L) != 0) {

      this.loginButton.setOnClickListener(mCallback1);
      TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.rememberMeCb, (CompoundButton.OnCheckedChangeListener) null, rememberMeCbandroidCheckedAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.username, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.password, vmPasswordGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // Only VISIBLE or GONE is ever set; the bar is never made INVISIBLE here.
      this.progressBar.setVisibility(vmIsProgressBarVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.rememberMeCb, vmShouldRememberRentee1);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.username, vmUsernameGet);
    }
  }

  /**
   * Clicks made before a view model is set do nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // vm != null
    boolean vmJavaLangObjectNull = false;
    // vm
    LoginVM vm = mVm;


    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {



      vm.onLogin();
    }
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LoginActivityBinding>inflate(inflater, R.layout.login_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LoginActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.login_activity, null, false), bindingComponent);
  }
  @NonNull
  public static LoginActivityBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LoginActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // A view not inflated from login_activity fails this tag check and throws before any binding
    // work is done.
    if (!"layout/login_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LoginActivityBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): vm.username
      flag 1 (0x2L): vm.progressBarVisible
      flag 2 (0x4L): vm.shouldRememberRentee
      flag 3 (0x8L): vm.password
      flag 4 (0x10L): vm
      flag 5 (0x20L): null
    flag mapping end*/
}
