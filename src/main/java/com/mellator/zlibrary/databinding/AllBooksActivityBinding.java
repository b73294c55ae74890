/*
 * Binds an AllBooksVM to the all-books screen, turning four of its boolean properties into VISIBLE
 * or GONE on the loading bar, the two book lists and the no-books text. The VM is observed as
 * local field 0. Each property change it reports sets one bit in mDirtyFlags through onChangeVm
 * and asks for a rebind. executeBindings later takes and clears those bits under the same lock and
 * writes only the views whose mask holds a set bit. Instances come from the inflate or bind
 * factories, whose constructor maps the views and marks everything dirty so the first pass sets
 * every bound view.
 */
package com.mellator.zlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.presentation.allBooks.AllBooksVM;

public class AllBooksActivityBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by id to their slot in the bindings
     * array; slots 0 to 4 hold the bound views, so these start at 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.all_book_tab_item, 8);
        sViewsWithIds.put(R.id.my_book_tab_item, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
        sViewsWithIds.put(R.id.menu_list_view, 12);
    }
    @NonNull
    public final ListView allBookListView;
    @NonNull
    public final TabItem allBookTabItem;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ProgressBar loadingBooksProgressBar;
    @NonNull
    public final ListView menuListView;
    @NonNull
    public final ListView myBookListView;
    @NonNull
    public final TabItem myBookTabItem;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final TextView noBooks;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private AllBooksVM mVm;
    /**
     * Bits: 0x1 VM replaced or all its properties changed, 0x2 initialisationInProgress, 0x4
     * allBookDisplayed, 0x8 myBookDisplayed, 0x10 noBooksFoundDisplayed, 0x20 full invalidation.
     * It starts with every bit set, but the constructor overwrites it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Assigns 0x20 rather than OR-ing it, so pending bits are dropped; nothing is lost because
     * 0x20 is in every view mask and the next pass rewrites all four views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, including one set by a change that arrived after
        // executeBindings cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so the caller can tell the variable does not
        // belong to this layout; a value of another type fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AllBooksVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable AllBooksVM Vm) {
        // Registers the new VM as local field 0, the only id onFieldChange handles, so its change
        // notifications reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new VM refreshes all four views; with a null VM
            // every boolean keeps its false default and all four become GONE.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that vm changed, using the same id as setVariable.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public AllBooksVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists (the constructor passes 1 to the superclass), so any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((AllBooksVM) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true lets the superclass request a rebind; unknown property ids return false and
     * cause no work. Example: a noBooksFoundDisplayed change sets only 0x10, which only mask 0x31
     * contains, so the next pass writes just the noBooks view.
     */
    private boolean onChangeVm(AllBooksVM Vm, int fieldId) {
        // BR._all means the VM reported a change to all of its properties, so it gets the same
        // bit as replacing the VM.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.initialisationInProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.allBookDisplayed) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.myBookDisplayed) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.noBooksFoundDisplayed) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change reported during this pass
        // sets a bit that survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int VmInitialisationInProgressViewVISIBLEViewGONE = 0;
        boolean VmInitialisationInProgress = false;
        int VmAllBookDisplayedViewVISIBLEViewGONE = 0;
        boolean VmMyBookDisplayed = false;
        int VmMyBookDisplayedViewVISIBLEViewGONE = 0;
        boolean VmAllBookDisplayed = false;
        int VmNoBooksFoundDisplayedViewVISIBLEViewGONE = 0;
        boolean VmNoBooksFoundDisplayed = false;
        AllBooksVM Vm = mVm;

        // Masks per view: 0x23 progress bar, 0x25 all-books list, 0x29 my-books list, 0x31
        // no-books text; each is that property's bit plus 0x1 and 0x20, and 0x3f is their union.
        if ((dirtyFlags & 0x3fL) != 0) {

            if((dirtyFlags & 0x23L) != 0) {
                // With no VM the value keeps its false default, so the view ends up GONE.
                if (Vm != null) {
                    // read Vm.initialisationInProgress
                    VmInitialisationInProgress = Vm.isInitialisationInProgress();
                }
                if(VmInitialisationInProgress) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read Vm.initialisationInProgress ? View.VISIBLE : View.GONE
                VmInitialisationInProgressViewVISIBLEViewGONE = ((VmInitialisationInProgress) ? (View.VISIBLE) : (View.GONE));
            }

            if((dirtyFlags & 0x29L) != 0) {
                if (Vm != null) {
                    // read Vm.myBookDisplayed
                    VmMyBookDisplayed = Vm.isMyBookDisplayed();
                }
                if(VmMyBookDisplayed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read Vm.myBookDisplayed ? View.VISIBLE : View.GONE
                VmMyBookDisplayedViewVISIBLEViewGONE = ((VmMyBookDisplayed) ? (View.VISIBLE) : (View.GONE));
            }

            if((dirtyFlags & 0x31L) != 0) {
                if (Vm != null) {
                    // read Vm.noBooksFoundDisplayed
                    VmNoBooksFoundDisplayed = Vm.isNoBooksFoundDisplayed();
                }
                if(VmNoBooksFoundDisplayed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read Vm.noBooksFoundDisplayed ? View.VISIBLE : View.GONE
                VmNoBooksFoundDisplayedViewVISIBLEViewGONE = ((VmNoBooksFoundDisplayed) ? (View.VISIBLE) : (View.GONE));
            }

            if((dirtyFlags & 0x25L) != 0) {
                if (Vm != null) {
                    // read Vm.allBookDisplayed
                    VmAllBookDisplayed = Vm.isAllBookDisplayed();
                }
                if(VmAllBookDisplayed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // read Vm.allBookDisplayed ? View.VISIBLE : View.GONE
                VmAllBookDisplayedViewVISIBLEViewGONE = ((VmAllBookDisplayed) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only when its mask matches, using the value computed above under
        // the same test, so a view with no matching bit keeps its current visibility.
        if ((dirtyFlags & 0x25L) != 0) {
            this.allBookListView.setVisibility(VmAllBookDisplayedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.loadingBooksProgressBar.setVisibility(VmInitialisationInProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.myBookListView.setVisibility(VmMyBookDisplayedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.noBooks.setVisibility(VmNoBooksFoundDisplayedViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static AllBooksActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent given, DataBindingUtil inflates all_books_activity into root, attaching it
     * only if attachToRoot is true, and returns its binding.
     */
    @NonNull
    public static AllBooksActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AllBooksActivityBinding>inflate(inflater, com.mellator.zlibrary.R.layout.all_books_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AllBooksActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the result directly, so the tag check in
     * bind applies.
     */
    @NonNull
    public static AllBooksActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mellator.zlibrary.R.layout.all_books_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AllBooksActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the layout's binding tag; any other view, or one without a tag,
     * fails with a RuntimeException instead of mapping the wrong views.
     */
    @NonNull
    public static AllBooksActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/all_books_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllBooksActivityBinding(bindingComponent, view);
    }
    public AllBooksActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields, matching the single VM registered under id 0.
        super(bindingComponent, root, 1);
        // Fills 13 slots: 0 to 4 are the bound views (drawer, progress bar, both lists, no-books
        // text) located by their binding tags, 5 to 12 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.allBookListView = (ListView) bindings[2];
        // Each bound view has the binding tag it was found by cleared once it is mapped.
        this.allBookListView.setTag(null);
        this.allBookTabItem = (TabItem) bindings[8];
        this.appBarLayout = (AppBarLayout) bindings[5];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[10];
        this.loadingBooksProgressBar = (ProgressBar) bindings[1];
        this.loadingBooksProgressBar.setTag(null);
        this.menuListView = (ListView) bindings[12];
        this.myBookListView = (ListView) bindings[3];
        this.myBookListView.setTag(null);
        this.myBookTabItem = (TabItem) bindings[9];
        this.navView = (NavigationView) bindings[11];
        this.noBooks = (TextView) bindings[4];
        this.noBooks.setTag(null);
        this.tabs = (TabLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        // Tags the root with this binding, then invalidateAll schedules a first pass that writes
        // all four bound views.
        setRootTag(root);
        invalidateAll();
    }
}
