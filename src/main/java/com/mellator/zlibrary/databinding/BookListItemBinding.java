/*
 * Binds one row view to a BookListItemVM. The constructor collects the row's views, clears their
 * binding tags and marks the whole binding dirty. setVm stores the vm and sets a dirty bit. A
 * later executeBindings takes and clears the bits under a lock, reads each vm value once and
 * writes them to the views. mDirtyFlags is the only state shared between setter and pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellator.zlibrary.BR;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookPublication;
import com.mellator.zlibrary.presentation.allBooks.bookList.BookListItemVM;

/**
 * One-way binding of a book_list_item row to a BookListItemVM: title, author, the status word,
 * the rentee text and one status icon, shown for the status the vm reports. The cover is left to
 * the adapter.
 */
public class BookListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Adding another id here would also need a matching slot and a larger count in the
    // constructor.
    sViewsWithIds.put(R.id.cover, 8);
  }

  @NonNull
  public final ImageView cover;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final ImageView mboundView4;
  @NonNull
  private final ImageView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  @Nullable
  private BookListItemVM mVm;

  /**
   * -1 sets every bit; invalidateAll at the end of the constructor replaces it with 0x2, which
   * still forces a full first pass.
   */
  private long mDirtyFlags = -1L;

  public BookListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable slots: the row vm is not observable, a new one is set for each row.
    super(bindingComponent, root, 0);
    // 9 view slots: 0 to 7 are bound views found by tag, 8 is the cover found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.cover = (ImageView) bindings[8];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once collected, each view's layout tag is set to null, including the root's at slot 0.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    // Records this binding on the root view so it can later be retrieved from that view.
    setRootTag(root);
    // Forces a first pass even if setVm is never called, and that pass binds with a null vm.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which is harmless because 0x2 alone already triggers the full
      // rebind.
      mDirtyFlags = 0x2L;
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
    // Any other id returns false, telling the caller this layout has no such variable, and the
    // value is ignored.
    if (BR.vm == variableId) {
      setVm((BookListItemVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable BookListItemVM Vm) {
    // The vm is stored before the dirty bit is set, so the pass that the bit triggers reads the
    // new vm.
    this.mVm = Vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    // Schedules a pass rather than binding now, so several setVm calls before it runs collapse
    // into one pass with the last vm.
    super.requestRebind();
  }

  @Nullable
  public BookListItemVM getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and zeroing the flags in one locked step means a setVm that arrives during the
      // writes below sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // vm.book.bookPublication.title
    String vmBookBookPublicationTitle = null;
    // vm.book.bookPublication.author
    String vmBookBookPublicationAuthor = null;
    // vm.bookAvailable ? View.VISIBLE : View.GONE
    int vmBookAvailableViewVISIBLEViewGONE = View.GONE;
    // vm.bookBorrowed ? View.VISIBLE : View.GONE
    int vmBookBorrowedViewVISIBLEViewGONE = View.GONE;
    // vm.bookPrivate ? View.VISIBLE : View.GONE
    int vmBookPrivateViewVISIBLEViewGONE = View.GONE;
    // vm.bookStatus
    int vmBookStatus = 0;
    // vm.bookStatusRentee
    String vmBookStatusRentee = null;
    // vm
    BookListItemVM vm = mVm;

    // 0x3 is the vm flag 0x1 or the full-invalidate flag 0x2; either one re-reads every vm value.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null vm every local keeps its default: title, author and rentee null, all three
      // icons GONE and status 0.
      if (vm != null) {
        // read vm.book.bookPublication
        Book vmBook = vm.getBook();
        // A vm with no book, or a book with no publication, leaves title and author null, which
        // setText shows as empty.
        BookPublication vmBookBookPublication = vmBook != null ? vmBook.getBookPublication() : null;
        if (vmBookBookPublication != null) {
          vmBookBookPublicationTitle = vmBookBookPublication.getTitle();
          vmBookBookPublicationAuthor = vmBookBookPublication.getAuthor();
        }
        // Each flag drives its own icon independently. For example, isBookAvailable true with the
        // other two false shows mboundView3 and hides mboundView4 and mboundView5.
        vmBookAvailableViewVISIBLEViewGONE = vm.isBookAvailable() ? View.VISIBLE : View.GONE;
        vmBookBorrowedViewVISIBLEViewGONE = vm.isBookBorrowed() ? View.VISIBLE : View.GONE;
        vmBookPrivateViewVISIBLEViewGONE = vm.isBookPrivate() ? View.VISIBLE : View.GONE;
        vmBookStatus = vm.getBookStatus();
        vmBookStatusRentee = vm.getBookStatusRentee();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, vmBookBookPublicationTitle);
      TextViewBindingAdapter.setText(this.mboundView2, vmBookBookPublicationAuthor);
      this.mboundView3.setVisibility(vmBookAvailableViewVISIBLEViewGONE);
      this.mboundView4.setVisibility(vmBookBorrowedViewVISIBLEViewGONE);
      this.mboundView5.setVisibility(vmBookPrivateViewVISIBLEViewGONE);
      // vm.bookStatus is a string resource id, 0 for an e-book, which shows no word.
      if (vmBookStatus != 0) {
        // setText(int) looks the value up as a string resource and throws if no such string
        // exists.
        this.mboundView6.setText(vmBookStatus);
      } else {
        this.mboundView6.setText(null);
      }
      TextViewBindingAdapter.setText(this.mboundView7, vmBookStatusRentee);
    }
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BookListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<BookListItemBinding>inflate(inflater, R.layout.book_list_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static BookListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BookListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Unlike DataBinderMapper, this throws the same RuntimeException for a missing tag and a wrong
    // one. The constructor clears the root's tag, so calling bind on the same view a second time
    // fails this check.
    if (!"layout/book_list_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BookListItemBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
