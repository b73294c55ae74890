/*
 * Keeps the order-book screen's views and an OrderBookVM in step. Title, author and URL fields and
 * the usage spinner are bound both ways, and the header is bound one way. Every path into a
 * refresh sets bits in mDirtyFlags under synchronized(this) and then requests a rebind: setVm,
 * invalidateAll, and callbacks from the four observables. executeBindings takes a snapshot of
 * those bits, rereads only the VM values whose bits are set, and pushes them to the views. User
 * edits go the other way, from the InverseBindingListeners into the VM's observable fields, which
 * sets dirty bits again.
 */
package com.mellator.zlibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.presentation.orderBook.OrderBookVM;

public class OrderBookActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that the constructor reads. Slots 6 to 14
        // are found by id, and slots 0 to 5 are the tagged views that get bound values. For
        // example, R.id.toolbar maps to 7, and the constructor casts bindings[7] to Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.card_view, 8);
        sViewsWithIds.put(R.id.book_title_wrapper, 9);
        sViewsWithIds.put(R.id.book_author_wrapper, 10);
        sViewsWithIds.put(R.id.book_url_wrapper, 11);
        sViewsWithIds.put(R.id.tv_book_usage, 12);
        sViewsWithIds.put(R.id.iv_book_usage, 13);
        sViewsWithIds.put(R.id.order_button, 14);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout bookAuthorWrapper;
    @NonNull
    public final android.support.design.widget.TextInputLayout bookTitleWrapper;
    @NonNull
    public final android.support.design.widget.TextInputLayout bookUrlWrapper;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.RelativeLayout clOrderBook;
    @NonNull
    public final android.support.design.widget.TextInputEditText etBookAuthor;
    @NonNull
    public final android.support.design.widget.TextInputEditText etBookTitle;
    @NonNull
    public final android.support.design.widget.TextInputEditText etBookUrl;
    @NonNull
    public final android.widget.ImageView ivBookUsage;
    /**
     * Private because it is written only by executeBindings, from vm.header.
     */
    @NonNull
    private final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.Button orderButton;
    @NonNull
    public final android.widget.Spinner spUsage;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvBookUsage;
    // variables
    @Nullable
    private OrderBookVM mVm;
    // listeners
    private android.databinding.InverseBindingListener etBookAuthorandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the edited text into vm.bookAuthor. If the VM or its field is null, the edit is
        // dropped. The set fires the field's callback, which marks bit 0x2, so the next pass
        // writes the same text back to the view.
        @Override
        public void onChange() {
            // Inverse of vm.bookAuthor.get()
            java.lang.String vmBookAuthorGet = null;
            // text of etBookAuthor
            vmBookAuthorGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etBookAuthor);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.mellator.zlibrary.presentation.orderBook.OrderBookVM vm = mVm;
            // vm.bookAuthor
            android.databinding.ObservableField<java.lang.String> vmBookAuthor = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBookAuthor = vm.getBookAuthor();
                // vm.bookAuthor != null
                boolean vmBookAuthorJavaLangObjectNull = false;

                vmBookAuthorJavaLangObjectNull = (vmBookAuthor) != (null);
                if (vmBookAuthorJavaLangObjectNull) {

                    vmBookAuthor.set(((java.lang.String) (vmBookAuthorGet)));
                }
            }
        }
    };
    /**
     * Same flow as the author listener, for etBookTitle into vm.bookTitle, whose change sets bit
     * 0x8.
     */
    private android.databinding.InverseBindingListener etBookTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.bookTitle.get()
            java.lang.String vmBookTitleGet = null;
            // text of etBookTitle
            vmBookTitleGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etBookTitle);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.mellator.zlibrary.presentation.orderBook.OrderBookVM vm = mVm;
            // vm.bookTitle
            android.databinding.ObservableField<java.lang.String> vmBookTitle = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBookTitle = vm.getBookTitle();
                // vm.bookTitle != null
                boolean vmBookTitleJavaLangObjectNull = false;

                vmBookTitleJavaLangObjectNull = (vmBookTitle) != (null);
                if (vmBookTitleJavaLangObjectNull) {

                    vmBookTitle.set(((java.lang.String) (vmBookTitleGet)));
                }
            }
        }
    };
    /**
     * Same flow for etBookUrl into vm.bookUrl, whose change sets bit 0x4.
     */
    private android.databinding.InverseBindingListener etBookUrlandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.bookUrl.get()
            java.lang.String vmBookUrlGet = null;
            // text of etBookUrl
            vmBookUrlGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(etBookUrl);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.mellator.zlibrary.presentation.orderBook.OrderBookVM vm = mVm;
            // vm.bookUrl
            android.databinding.ObservableField<java.lang.String> vmBookUrl = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBookUrl = vm.getBookUrl();
                // vm.bookUrl != null
                boolean vmBookUrlJavaLangObjectNull = false;

                vmBookUrlJavaLangObjectNull = (vmBookUrl) != (null);
                if (vmBookUrlJavaLangObjectNull) {

                    vmBookUrl.set(((java.lang.String) (vmBookUrlGet)));
                }
            }
        }
    };
    /**
     * Stores the spinner's selected position, not the item, as an int in vm.bookUsage, which then
     * sets bit 0x1.
     */
    private android.databinding.InverseBindingListener spUsageandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.bookUsage.get()
            int vmBookUsageGet = 0;
            // selected position of spUsage
            vmBookUsageGet = spUsage.getSelectedItemPosition();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.mellator.zlibrary.presentation.orderBook.OrderBookVM vm = mVm;
            // vm.bookUsage
            android.databinding.ObservableInt vmBookUsage = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmBookUsage = vm.getBookUsage();
                // vm.bookUsage != null
                boolean vmBookUsageJavaLangObjectNull = false;

                vmBookUsageJavaLangObjectNull = (vmBookUsage) != (null);
                if (vmBookUsageJavaLangObjectNull) {

                    vmBookUsage.set(((int) (vmBookUsageGet)));
                }
            }
        }
    };

    // Dirty flag values
    private long mDirtyFlags = -1L;

    /**
     * The 4 is the number of observable slots, 0 to 3, used by updateRegistration and
     * onFieldChange. The 15 is the size of the bindings array, slots 0 to 14.
     */
    public OrderBookActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[6];
        this.bookAuthorWrapper = (android.support.design.widget.TextInputLayout) bindings[10];
        this.bookTitleWrapper = (android.support.design.widget.TextInputLayout) bindings[9];
        this.bookUrlWrapper = (android.support.design.widget.TextInputLayout) bindings[11];
        this.cardView = (android.support.v7.widget.CardView) bindings[8];
        this.clOrderBook = (android.widget.RelativeLayout) bindings[0];
        // Only the views bound to values, in slots 0 to 5, have their tag cleared here. Views
        // found by id keep theirs.
        this.clOrderBook.setTag(null);
        this.etBookAuthor = (android.support.design.widget.TextInputEditText) bindings[3];
        this.etBookAuthor.setTag(null);
        this.etBookTitle = (android.support.design.widget.TextInputEditText) bindings[2];
        this.etBookTitle.setTag(null);
        this.etBookUrl = (android.support.design.widget.TextInputEditText) bindings[4];
        this.etBookUrl.setTag(null);
        this.ivBookUsage = (android.widget.ImageView) bindings[13];
        this.tvHeader = (android.widget.TextView) bindings[1];
        this.tvHeader.setTag(null);
        this.orderButton = (android.widget.Button) bindings[14];
        this.spUsage = (android.widget.Spinner) bindings[5];
        this.spUsage.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.tvBookUsage = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Queues the first full pass, which fills every view and attaches the edit listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind flag. Every mask tested in executeBindings includes
                // 0x20, so every block runs. It is assigned rather than OR-ed because 0x20 already
                // covers all the other bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L before the first pass, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A variable of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.mellator.zlibrary.presentation.orderBook.OrderBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.mellator.zlibrary.presentation.orderBook.OrderBookVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every value mask (0x31, 0x32, 0x30, 0x34, 0x38), so a new VM
            // rereads all five values. It is not part of the 0x20-only block, so the edit
            // listeners are not reattached. They read mVm when fired, so they still reach the new
            // VM.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding object itself that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.mellator.zlibrary.presentation.orderBook.OrderBookVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 usage, 1 author, 2 url, 3
        // title. A true result reports that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBookUsage((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmBookAuthor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmBookUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmBookTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBookUsage(android.databinding.ObservableInt VmBookUsage, int fieldId) {
        // BR._all means the observable as a whole changed. Any other id is ignored and reported
        // as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 selects only the 0x31 blocks: the reread of bookUsage and the
                    // spinner update.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookAuthor(android.databinding.ObservableField<java.lang.String> VmBookAuthor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 selects only the 0x32 blocks, which reread bookAuthor and set
                    // etBookAuthor.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookUrl(android.databinding.ObservableField<java.lang.String> VmBookUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects only the 0x34 blocks for bookUrl and etBookUrl.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookTitle(android.databinding.ObservableField<java.lang.String> VmBookTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 selects only the 0x38 blocks for bookTitle and etBookTitle.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under one lock. A change that arrives during this pass
        // sets fresh bits and gets its own later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.bookAuthor
        android.databinding.ObservableField<java.lang.String> vmBookAuthor = null;
        // vm.bookAuthor.get()
        java.lang.String vmBookAuthorGet = null;
        // vm.bookUsage.get()
        int vmBookUsageGet = 0;
        // vm
        com.mellator.zlibrary.presentation.orderBook.OrderBookVM vm = mVm;
        // vm.bookUsage
        android.databinding.ObservableInt vmBookUsage = null;
        // vm.bookTitle.get()
        java.lang.String vmBookTitleGet = null;
        // vm.header
        java.lang.String vmHeaderGet = null;
        // vm.bookUrl
        android.databinding.ObservableField<java.lang.String> vmBookUrl = null;
        // vm.bookUrl.get()
        java.lang.String vmBookUrlGet = null;
        // vm.bookTitle
        android.databinding.ObservableField<java.lang.String> vmBookTitle = null;

        // 0x3f is all six flags, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: a usage change leaves 0x1. 0x1 & 0x31 is non-zero, while 0x1 & 0x32,
                // 0x34 and 0x38 are zero, so only usage is reread.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (vm != null) {
                            // read vm.bookUsage
                            vmBookUsage = vm.getBookUsage();
                        }
                        // Points observable slot 0 at the current VM's bookUsage, so changes in
                        // the VM's own field are heard. If the VM or the field is null, the
                        // position falls back to 0.
                        updateRegistration(0, vmBookUsage);

                        if (vmBookUsage != null) {
                            // read vm.bookUsage.get()
                            vmBookUsageGet = vmBookUsage.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (vm != null) {
                            // read vm.bookAuthor
                            vmBookAuthor = vm.getBookAuthor();
                        }
                        // Slot 1 follows the current bookAuthor. If it is null, the text written
                        // is null.
                        updateRegistration(1, vmBookAuthor);

                        if (vmBookAuthor != null) {
                            // read vm.bookAuthor.get()
                            vmBookAuthorGet = vmBookAuthor.get();
                        }
                }
                // header is read through a plain getter and never registered. A change to it shows
                // only after setVm or invalidateAll.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (vm != null) {
                            // read vm.header
                            vmHeaderGet = vm.getHeader();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (vm != null) {
                            // read vm.bookUrl
                            vmBookUrl = vm.getBookUrl();
                        }
                        // Slot 2 follows the current bookUrl field.
                        updateRegistration(2, vmBookUrl);

                        if (vmBookUrl != null) {
                            // read vm.bookUrl.get()
                            vmBookUrlGet = vmBookUrl.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (vm != null) {
                            // read vm.bookTitle
                            vmBookTitle = vm.getBookTitle();
                        }
                        // Slot 3 follows the current bookTitle field.
                        updateRegistration(3, vmBookTitle);

                        if (vmBookTitle != null) {
                            // read vm.bookTitle.get()
                            vmBookTitleGet = vmBookTitle.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // The library adapter skips text equal to what the view shows. That ends the loop
            // started when an edit is written back into the VM.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etBookAuthor, vmBookAuthorGet);
        }
        // Runs only on a full invalidation, which the constructor always triggers. This is how
        // each edit field and the spinner get their inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBookAuthor, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBookAuthorandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBookTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBookTitleandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBookUrl, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBookUrlandroidTextAttrChanged);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spUsage, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spUsageandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etBookTitle, vmBookTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etBookUrl, vmBookUrlGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, vmHeaderGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs on a usage change, a new VM or a full pass. The adapter skips the call when the
            // position is already selected.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spUsage, vmBookUsageGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.bookUsage
        flag 1 (0x2L): vm.bookAuthor
        flag 2 (0x4L): vm.bookUrl
        flag 3 (0x8L): vm.bookTitle
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/

    @NonNull
    public static OrderBookActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is used, and the call goes on to the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderBookActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates order_book_activity and returns the binding it creates for that
        // layout.
        return android.databinding.DataBindingUtil.<OrderBookActivityBinding>inflate(inflater, com.mellator.zlibrary.R.layout.order_book_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderBookActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderBookActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.mellator.zlibrary.R.layout.order_book_activity, null, false), bindingComponent);
    }
    @NonNull
    public static OrderBookActivityBinding bind(@NonNull android.view.View view) {
        // The default component is used for the two-argument bind.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderBookActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws a RuntimeException that quotes the tag.
        if (!"layout/order_book_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderBookActivityBinding(bindingComponent, view);
    }

}
