package com.mellator.zlibrary.presentation.allBooks;

import android.database.DataSetObserver;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;
import android.widget.CompoundButton;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.infrastructure.java.Consumer;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.bookList.BookListAdapter;
import com.mellator.zlibrary.presentation.allBooks.drawerMenu.ClickableDrawerItemVM;
import com.mellator.zlibrary.presentation.allBooks.drawerMenu.DrawerAdapter;
import com.mellator.zlibrary.presentation.allBooks.drawerMenu.DrawerItemVM;
import com.mellator.zlibrary.presentation.allBooks.drawerMenu.InformationDrawerItemVM;
import com.mellator.zlibrary.presentation.allBooks.drawerMenu.SwitchDrawerItemVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View Model java class for the {@link AllBooksActivity}, since it will extend {@link BaseObservable}, it able
 * to be used in the XML Binding file.
 */
public class AllBooksVM extends BaseObservable {

    /**
     * This is not final because initDrawerMenu replaces the list.
     */
    private List<DrawerItemVM> drawerMenu = new ArrayList<>();


    private final BookManager bookManager;
    private final AllBooksHandler allBooksHandler;
    private final Rentee rentee;
    private final DrawerAdapter drawerAdapter;
    private final BookListAdapter allBookListAdapter;
    private final BookListAdapter myBookListAdapter;
    private boolean myBookDisplayed;
    private boolean allBookDisplayed;


    /**
     * Constructor for the {@link AllBooksVM}
     *
     * @param bookManager {@link BookManager}
     */
    AllBooksVM(BookManager bookManager, AllBooksHandler allBooksHandler, Rentee rentee) {
        this.bookManager = bookManager;
        this.allBooksHandler = allBooksHandler;
        this.rentee = rentee;

        this.drawerAdapter = new DrawerAdapter(this);
        // Private books are shown according to the rentee's saved preference
        this.allBookListAdapter = new BookListAdapter(rentee.isPrivateBooksVisible());
        // The my-books adapter gets no private-books setting. The drawer switch affects only the
        // all-books list.
        this.myBookListAdapter = new BookListAdapter();
        // The screen starts on the all-books tab, which matches tab position 0. Exactly one of the
        // two flags is true at a time.
        this.myBookDisplayed = false;
        this.allBookDisplayed = true;
        // Each adapter gets its own observer. Any data change then re-evaluates all bindable flags
        // through notifyChange.
        allBookListAdapter.registerDataSetObserver(getDataSetObserver());
        myBookListAdapter.registerDataSetObserver(getDataSetObserver());
        initDrawerMenu();
    }

    private void initDrawerMenu() {
        drawerMenu = new ArrayList<>();
        // The switch starts from the rentee's saved value. Toggling it updates the list at once
        // and also stores the new value.
        drawerMenu.add(new SwitchDrawerItemVM(R.string.tv_show_private,
                R.drawable.ic_lock_outline_black_24dp, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPrivateBooksVisible(isChecked);
                ZLibraryApplication.getManagersComponent().getUserManager().savePrivateBooksVisible(isChecked);
            }
        }, rentee.isPrivateBooksVisible()));
        drawerMenu.add(new ClickableDrawerItemVM(R.string.tv_log_out,
                R.drawable.ic_log_out, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLogOut runs only from the consumer callback, that is, after logout has
                // finished.
                ZLibraryApplication.getManagersComponent().getUserManager().logOut(new Consumer<Void>() {
                    @Override
                    public void accept(Void data) {
                        allBooksHandler.onLogOut();
                    }
                });
            }
        }));
        drawerMenu.add(new InformationDrawerItemVM(R.string.tv_app_version,
                R.drawable.ic_info, ZLibraryApplication.getApplicationVersion()));
    }


    public List<DrawerItemVM> getDrawerMenu() {
        return drawerMenu;
    }

    /**
     * This method receives a callback in which {@link Book}s can be added to the {@code allBookListAdapter} and
     * {@code myBookListAdapter}
     */
    public void inflateBooksListAdapters() {
        // Both lists are cleared before the request, so a reload never mixes stale rows with new
        // ones. They stay empty until a callback arrives.
        allBookListAdapter.clear();
        myBookListAdapter.clear();
        bookManager.getAllBooks(new ConsumerCallback<List<Book>>() {
            @Override
            public void onSuccess(List<Book> result) {
                // Both lists are built from the same fetched result, so they always reflect a
                // single load.
                allBookListAdapter.addAll(bookManager.filterBookByStatus(result, Book.Status.EBOOK));
                allBookListAdapter.notifyDataSetChanged();
                myBookListAdapter.addAll(bookManager.extractBookByRentee(result, rentee));
                myBookListAdapter.notifyDataSetChanged();
                // Because we changed the data, we need to notify the binding
                notifyChange();
            }

            @Override
            public void onError(Throwable exception) {
                //When the book list adapters failed to load, the all book handler will triggered the onLoadAllBooksFail
                allBooksHandler.onLoadAllBooksFail(exception);
                // Empty lists are still added and notified on failure, so observers and bindable
                // flags re-evaluate after the error.
                allBookListAdapter.addAll(Collections.<Book>emptyList());
                allBookListAdapter.notifyDataSetChanged();
                myBookListAdapter.addAll(Collections.<Book>emptyList());
                myBookListAdapter.notifyDataSetChanged();
                // We need to notify the binding so the progress bar can be updated.
                notifyChange();
            }
        });
    }

    /**
     * Let the system know that the All Books List needs to be displayed.
     */
    public void displayAllBooks() {
        // Only the flags change here. The adapters keep their data and filters.
        this.allBookDisplayed = true;
        this.myBookDisplayed = false;
        notifyChange();
    }

    /**
     * Let the system know that the My Book List needs to be displayed.
     */
    public void displayMyBooks() {
        this.myBookDisplayed = true;
        this.allBookDisplayed = false;
        notifyChange();
    }

    @Bindable
    public Rentee getRentee() {
        return rentee;
    }

    /**
     * Calls {@link #filterMyBooksList(String)} and {@link #filterAllBooksList(String)} with the query text
     *
     * @param text User search text
     */
    public void filterList(String text) {
        //filterMyBooksList sets text for searching book option
        filterMyBooksList(text);
        //filterAllBooksList sets text for searching book option
        filterAllBooksList(text);
        // Is needed to let the binding know that changes happen
        notifyChange();

    }

    /**
     * Filter the All Book List according to the user search.
     *
     * @param text Text that the user is putting to search
     */
    private void filterAllBooksList(String text) {
        // The adapter's Filter runs asynchronously. The notifyChange in filterList fires before
        // the results arrive, and the data-set observer relays the later update.
        allBookListAdapter.getFilter().filter(text);
    }

    /**
     * Filter my Book List according to the user search.
     *
     * @param text Text that the user is putting to search
     */
    private void filterMyBooksList(String text) {
        myBookListAdapter.getFilter().filter(text);
    }

    public BookListAdapter getAllBookListAdapter() {
        return allBookListAdapter;
    }

    public BookListAdapter getMyBookListAdapter() {
        return myBookListAdapter;
    }

    public DrawerAdapter getDrawerAdapter() {
        return drawerAdapter;
    }

    @Bindable
    public boolean isMyBookDisplayed() {
        // True only when this tab is selected and the list has items. An empty list shows the
        // no-books state instead.
        return this.myBookDisplayed && !myBookListAdapter.isEmpty();
    }

    @Bindable
    public boolean isAllBookDisplayed() {
        return this.allBookDisplayed && !allBookListAdapter.isEmpty();
    }

    @Bindable
    public boolean isInitialisationInProgress() {
        // Only the selected tab's adapter decides whether progress is shown.
        return (this.myBookDisplayed && !myBookListAdapter.isInitialised()) ||
                (this.allBookDisplayed && !allBookListAdapter.isInitialised());
    }

    @Bindable
    public boolean isNoBooksFoundDisplayed() {
        // For the selected tab, an initialised but empty adapter means no books found. An
        // uninitialised one means progress is shown instead.
        return (this.myBookDisplayed && myBookListAdapter.isEmpty() && myBookListAdapter.isInitialised()) ||
                (this.allBookDisplayed && allBookListAdapter.isEmpty() && allBookListAdapter.isInitialised());

    }

    private DataSetObserver getDataSetObserver() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                notifyChange();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                notifyChange();
            }
        };
    }

    /**
     * Only the all-books adapter takes the setting. The caller is responsible for storing it.
     */
    private void setPrivateBooksVisible(boolean isVisible) {
        allBookListAdapter.setPrivateBooksVisible(isVisible);
        notifyChange();
    }
}
