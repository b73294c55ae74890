package com.mellator.zlibrary.presentation.allBooks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.NavDrawerHeaderBinding;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.bookDetails.BookDetailsActivity;
import com.mellator.zlibrary.presentation.login.LoginActivity;
import com.mellator.zlibrary.presentation.orderBook.OrderBookActivity;

/**
 * The {@link AllBooksActivity} is the main activity of z-Library, it show a list of
 * different books, that can be tap to go to more details about a specific {@link Book}.
 */
public class AllBooksActivity extends AppCompatActivity implements AllBooksHandler {

    /**
     * This is a key in the default SharedPreferences. When it is true, onResume resets it to false
     * and reloads both book lists once.
     */
    public static final String BOOK_DIRTY_FLAG = "Book dirty flag";
    private AllBooksActivityBinding binding;
    private AllBooksVM allBooksVM;

    /**
     * The {@link #onCreate(Bundle savedInstanceState)} method is called when the activity starts.
     * This is where most initialization should go: calling {@link #setContentView(int)} to inflate the
     * activity's binding and user interface.
     *
     * @param savedInstanceState Bundle of the saved state of the instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.all_books_activity);
        toolbarConfig(binding.toolbar);
        binding.fab.setOnClickListener(getSearchFabClickListener());
        binding.tabs.addOnTabSelectedListener(getOnTabSelectedListener());
        // The launching intent must carry a Rentee under "rentee". AllBooksVM reads its
        // private-books setting in the constructor, so a missing extra fails there.
        Rentee rentee = (Rentee) getIntent().getSerializableExtra("rentee");
        allBooksVM = new AllBooksVM(ZLibraryApplication.getManagersComponent().getBookManager(), this, rentee);
        binding.setVm(allBooksVM);

        // The header view comes from the navigation view, not from the activity layout, so it
        // needs its own binding. bind returns null when the view has no binding layout.
        final NavDrawerHeaderBinding headerBinding =
                DataBindingUtil.bind(binding.navView.getHeaderView(0));
        if (headerBinding != null) {
            headerBinding.setVm(this.allBooksVM);
        }
        binding.allBookListView.setAdapter(allBooksVM.getAllBookListAdapter());
        binding.myBookListView.setAdapter(allBooksVM.getMyBookListAdapter());
        binding.menuListView.setAdapter(allBooksVM.getDrawerAdapter());


        // Both lists share one listener. Their adapters must supply Book items, because the click
        // handler casts to Book.
        final AdapterView.OnItemClickListener onItemClickListener = getOnItemClickListener();
        binding.allBookListView.setOnItemClickListener(onItemClickListener);
        binding.myBookListView.setOnItemClickListener(onItemClickListener);

        // Loading starts last, after the adapters, listeners and bindings are in place, so the
        // results reach views that are already wired.
        allBooksVM.inflateBooksListAdapters();
    }

    @Override
    public void onLogOut() {
        Intent intent = new Intent(this, LoginActivity.class);
        // This clears the whole task, so pressing Back on the login screen cannot return to this
        // logged-out screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start onCreate has already loaded the lists. Here the lists are reloaded only
        // when the flag was raised.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean bookDirty = prefs.getBoolean(BOOK_DIRTY_FLAG, false);
        if (bookDirty) {
            // The flag is reset before reloading, so that later resumes do not reload again unless
            // it is raised anew.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(BOOK_DIRTY_FLAG, false);
            editor.apply();
            allBooksVM.inflateBooksListAdapters();
        }
    }

    /**
     * Initiaze the {@link Toolbar} with some style and behaviour template information.
     *
     * @param toolBar {@link Toolbar}
     */
    private void toolbarConfig(Toolbar toolBar) {
        setSupportActionBar(toolBar);
        // The action bar can be absent, for example with a theme that has none. The home icon is
        // then simply not shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The home button shows the menu icon. A tap on it reaches onOptionsItemSelected as
            // android.R.id.home and opens the drawer.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }
    }

    /**
     * Instantiates an OnTabSelectedListener
     *
     * @return {@link TabLayout.OnTabSelectedListener}
     */
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the all-books tab. Every other position shows the rentee's own
                // books.
                if (tab.getPosition() == 0) {
                    allBooksVM.displayAllBooks();
                } else {
                    allBooksVM.displayMyBooks();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // This is a fixed method we will not use here, but we need to overwrite it
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // This is a fixed method we will not use here, but we need to overwrite it
            }
        };
    }

    /**
     * Instantiates an OnItemClickListener
     *
     * @return {@link AdapterView.OnItemClickListener}
     */
    private AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Book clickedBook = (Book) parent.getItemAtPosition(position);
                startBookDetailsActivity(clickedBook, view);

            }
        };
    }

    /**
     * Start the {@link BookDetailsActivity}
     *
     * @param book Book to send to the next activity
     * @param view Clicked list item, whose cover is used for the shared element transition
     */
    private void startBookDetailsActivity(Book book, View view) {
        // Create the intent
        Intent intent = new Intent(this, BookDetailsActivity.class);
        // The receiving activity must read the book and the rentee under these exact keys.
        intent.putExtra(BookDetailsActivity.INTENT_BOOK, book);
        intent.putExtra("rentee", allBooksVM.getRentee());

        // The clicked row must contain a view with id cover. The transition name "book_cover" must
        // match the shared element on the details screen.
        ActivityOptions transitionActivityOptions =
                ActivityOptions.makeSceneTransitionAnimation(this, view.findViewById(R.id.cover), "book_cover");
        startActivity(intent, transitionActivityOptions.toBundle());
    }


    /**
     * Instantiates a {@link View.OnClickListener}
     *
     * @return {@link View.OnClickListener}
     */
    private View.OnClickListener getSearchFabClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrderBookActivity();
            }
        };
    }

    /**
     * Start the {@link OrderBookActivity}
     */
    private void startOrderBookActivity() {
        Intent intent = new Intent(AllBooksActivity.this, OrderBookActivity.class);
        intent.putExtra("rentee", allBooksVM.getRentee());
        startActivity(intent);
    }

    /**
     * This method is trigger when load all book fail, so the user can take appropriate actions
     *
     * @param e {@link Throwable} with the exception information
     */
    @Override
    public void onLoadAllBooksFail(Throwable e) {
        // The message shown is the throwable's message, whatever the failure was.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Initialize the contents of the Activity's standard options menu. You
     * should place your menu items in to <var>menu</var>. For this method
     * to be called, you must have first called {@link #setSupportActionBar}
     * . See
     * {@link #onPrepareOptionsMenu(Menu)}
     * for more information.
     *
     * @param menu The options menu in which you place your items.
     * @return You must return true for the menu to be displayed;
     * if you return false it will not be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_all_books, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search menu item must declare a support SearchView as its action view, or this cast
        // fails.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(getOnQueryTextListener());
        return true;
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * The default implementation simply returns false to have the normal
     * processing happen (calling the item's Runnable or sending a message to
     * its Handler as appropriate). You can use this method for any items
     * for which you would like to do processing without those other
     * facilities.
     * <p>
     * Derived classes should call through to the base class for it to
     * perform the default menu handling.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Opens the drawer from the start edge, which is left or right depending on layout
                // direction.
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Instantiates an OnQueryTextListener. Only onQueryTextChange is used, to filter the book lists
     * while the user types; onQueryTextSubmit is not needed for this specific case.
     *
     * @return {@link SearchView.OnQueryTextListener}
     */
    private SearchView.OnQueryTextListener getOnQueryTextListener() {
        return new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling. Filtering
                // already happens while the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both lists are filtered on every keystroke, including an empty query.
                allBooksVM.filterList(newText);
                return false;
            }
        };
    }
}
