/*
 * Binds a BookDetailsVM to the book details screen: title, author, year and ISBN text, the status
 * text and its start icon, the rentee line and its visibility, and which of the two floating
 * buttons shows. Each VM property change sets one bit in mDirtyFlags through onChangeVm.
 * executeBindings snapshots and clears the bits and refreshes only the views whose mask holds a
 * set bit. The buttons depend on two properties in a fixed order: fabVisible is read first, and
 * borrowedByMe only when it is true. The constructor maps the views and calls invalidateAll so the
 * first pass writes every bound view.
 */
package com.mellator.zlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.presentation.bookDetails.BookDetailsVM;

public class BookDetailsActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression take slots 9 to 14, after the nine bound views in
     * slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.book_cover, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.book_info_box, 13);
        sViewsWithIds.put(R.id.book_status_layout, 14);
    }
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView bookAuthor;
    @NonNull
    public final ImageView bookCover;
    @NonNull
    public final RelativeLayout bookInfoBox;
    @NonNull
    public final TextView bookIsbn;
    @NonNull
    public final TextView bookStatus;
    @NonNull
    public final LinearLayout bookStatusLayout;
    @NonNull
    public final TextView bookTitle;
    @NonNull
    public final TextView bookYear;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FloatingActionButton fabAvailable;
    @NonNull
    public final FloatingActionButton fabBorrowed;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Holds the rentee text and its visibility; it is mapped from slot 4 but not exposed publicly.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private BookDetailsVM mVm;
    /**
     * Bits: 0x1 VM replaced or all properties changed, 0x2 bookStatusIconId, 0x4 bookStatus, 0x8
     * bookStatusRentee, 0x10 bookStatusRenteeVisible, 0x20 fabVisible, 0x40 borrowedByMe, 0x80
     * full invalidation. Title, author, year and ISBN have no bit of their own.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets 0x80, which every mask contains, so the next pass rewrites all bound views whatever
     * bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Only BR.vm is accepted; any other id leaves the binding unchanged and returns false,
        // while a wrongly typed value fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((BookDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable BookDetailsVM Vm) {
        // Registers the VM as local field 0, so its change notifications are routed to onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the VM refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that vm changed, under the same id that setVariable
        // accepts.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public BookDetailsVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the VM; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((BookDetailsVM) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true requests a rebind. Example: a bookStatusRentee change sets 0x8, which only
     * mask 0x89 contains, so the next pass rewrites only the rentee text and leaves its visibility
     * alone.
     */
    private boolean onChangeVm(BookDetailsVM Vm, int fieldId) {
        // BR._all means every VM property changed, so it gets the same bit as replacing the VM.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.bookStatusIconId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.bookStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.bookStatusRentee) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.bookStatusRenteeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // properties affecting the visibility of the fabs
        if (fieldId == BR.fabVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // borrowedByMe sets 0x40, which, like 0x20, appears only in the fab mask 0xe1.
        if (fieldId == BR.borrowedByMe) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a bit set while this pass runs
        // stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean VmBorrowedByMe = false;
        boolean VmBorrowedByMeNot = false;
        boolean VmFabVisible = false;
        java.lang.String bookStatusRentee = null;
        Drawable bookStatusIcon = null;
        java.lang.String bookTitle = null;
        int bookStatus = 0;
        int fabAvailableVisibility = 0;
        java.lang.String bookAuthor = null;
        int fabBorrowedVisibility = 0;
        int bookStatusRenteeVisibility = 0;
        java.lang.String bookIsbn = null;
        java.lang.String bookYear = null;
        BookDetailsVM Vm = mVm;

        // 0xff is the union of all eight property and invalidation bits; when none is set, no
        // value is read and no view is written.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each value is read only when its mask matches and a VM is present; otherwise it
            // keeps its null, 0 or false default.
            if ((dirtyFlags & 0x85L) != 0 && Vm != null) {
                // read Vm.getBookStatus()
                bookStatus = Vm.getBookStatus();
            }
            if ((dirtyFlags & 0x89L) != 0 && Vm != null) {
                // read Vm.getBookStatusRentee()
                bookStatusRentee = Vm.getBookStatusRentee();
            }
            // These four getters share mask 0x81 because onChangeVm gives them no bit, so they
            // refresh only when the VM is replaced, reports BR._all, or the binding is
            // invalidated.
            if ((dirtyFlags & 0x81L) != 0 && Vm != null) {
                bookAuthor = Vm.getBookAuthor();
                bookYear = Vm.getBookYear();
                bookIsbn = Vm.getBookIsbn();
                bookTitle = Vm.getBookTitle();
            }
            if ((dirtyFlags & 0x83L) != 0) {
                int VmGetBookStatusIconId = 0;
                if (Vm != null) {
                    // read Vm.getBookStatusIconId()
                    VmGetBookStatusIconId = Vm.getBookStatusIconId();
                }
                // The icon id is resolved to a Drawable through the root view's Context whenever
                // bit 0x1, 0x2 or 0x80 is set.
                bookStatusIcon = getRoot().getContext().getDrawable(VmGetBookStatusIconId);
            }
            if((dirtyFlags & 0xe1L) != 0) {

                if (Vm != null) {
                    // read Vm.fabVisible
                    VmFabVisible = Vm.isFabVisible();
                }
                // Records the branch: 0x200 and 0x800 when the buttons may show, which opens the
                // borrowedByMe read below; 0x100 and 0x400 otherwise.
                if(VmFabVisible) {
                        dirtyFlags |= 0x200L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x400L;
                }
            }
            if((dirtyFlags & 0x91L) != 0) {
                boolean VmBookStatusRenteeVisible = false;
                if (Vm != null) {
                    // read Vm.bookStatusRenteeVisible
                    VmBookStatusRenteeVisible = Vm.isBookStatusRenteeVisible();
                }
                if(VmBookStatusRenteeVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                // read Vm.bookStatusRenteeVisible ? View.VISIBLE : View.GONE
                bookStatusRenteeVisibility = ((VmBookStatusRenteeVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // the borrowed state is only read when the fabs are visible
        if ((dirtyFlags & 0xa00L) != 0) {
            if (Vm != null) {
                // read Vm.borrowedByMe
                VmBorrowedByMe = Vm.isBorrowedByMe();
            }
            // 0x800 is set only in the visible branch, so the negation is computed only when
            // fabVisible is true.
            if ((dirtyFlags & 0x800L) != 0) {
                // read !Vm.borrowedByMe
                VmBorrowedByMeNot = !VmBorrowedByMe;
            }
        }
        // Worked cases: fabVisible false hides both buttons without reading borrowedByMe;
        // fabVisible true with borrowedByMe true shows fabBorrowed and hides fabAvailable; true
        // with false does the reverse. So at most one button is visible, and exactly one when
        // fabVisible is true.
        if((dirtyFlags & 0xe1L) != 0) {

                // read Vm.fabVisible ? Vm.borrowedByMe : false
                boolean showFabBorrowed = ((VmFabVisible) ? (VmBorrowedByMe) : (false));
                // read Vm.fabVisible ? !Vm.borrowedByMe : false
                boolean showFabAvailable = ((VmFabVisible) ? (VmBorrowedByMeNot) : (false));
                if(showFabBorrowed) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if(showFabAvailable) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                fabBorrowedVisibility = ((showFabBorrowed) ? (View.VISIBLE) : (View.GONE));
                fabAvailableVisibility = ((showFabAvailable) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view is written only when one of its mask bits is set, so views whose inputs did
        // not change are left untouched.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.bookAuthor, bookAuthor);
            TextViewBindingAdapter.setText(this.bookIsbn, bookIsbn);
            TextViewBindingAdapter.setText(this.bookTitle, bookTitle);
            TextViewBindingAdapter.setText(this.bookYear, bookYear);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.bookStatus, bookStatusIcon);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // bookStatus is an int, so this TextView overload treats it as a string resource id
            // and shows that string.
            this.bookStatus.setText(bookStatus);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            this.fabAvailable.setVisibility(fabAvailableVisibility);
            this.fabBorrowed.setVisibility(fabBorrowedVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Text (mask 0x89) and visibility (mask 0x91) of the rentee line refresh
            // independently, each on its own property bit.
            TextViewBindingAdapter.setText(this.mboundView4, bookStatusRentee);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.mboundView4.setVisibility(bookStatusRenteeVisibility);
        }
    }
    @NonNull
    public static BookDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent given, DataBindingUtil inflates book_details_activity into root, attaching it
     * only if attachToRoot is true, and returns its binding.
     */
    @NonNull
    public static BookDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BookDetailsActivityBinding>inflate(inflater, com.mellator.zlibrary.R.layout.book_details_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds directly, so the tag check in bind still
     * applies.
     */
    @NonNull
    public static BookDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mellator.zlibrary.R.layout.book_details_activity, null, false), bindingComponent);
    }
    @NonNull
    public static BookDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view without the book_details_activity binding tag on its root is rejected with a
     * RuntimeException rather than mapped.
     */
    @NonNull
    public static BookDetailsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/book_details_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookDetailsActivityBinding(bindingComponent, view);
    }
    public BookDetailsActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 matches the single observed field, the VM under id 0.
        super(bindingComponent, root, 1);
        // Fills 15 slots: 0 to 8 are bound views found by their binding tags, and 9 to 14 come
        // from sViewsWithIds; each bound view then has that tag cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[9];
        this.bookAuthor = (TextView) bindings[2];
        this.bookAuthor.setTag(null);
        this.bookCover = (ImageView) bindings[11];
        this.bookInfoBox = (RelativeLayout) bindings[13];
        this.bookIsbn = (TextView) bindings[5];
        this.bookIsbn.setTag(null);
        this.bookStatus = (TextView) bindings[3];
        this.bookStatus.setTag(null);
        this.bookStatusLayout = (LinearLayout) bindings[14];
        this.bookTitle = (TextView) bindings[1];
        this.bookTitle.setTag(null);
        this.bookYear = (TextView) bindings[6];
        this.bookYear.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[10];
        this.fabAvailable = (FloatingActionButton) bindings[7];
        this.fabAvailable.setTag(null);
        this.fabBorrowed = (FloatingActionButton) bindings[8];
        this.fabBorrowed.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (Toolbar) bindings[12];
        // Tags the root with this binding, then invalidateAll schedules a first pass that writes
        // every bound view.
        setRootTag(root);
        invalidateAll();
    }
}
