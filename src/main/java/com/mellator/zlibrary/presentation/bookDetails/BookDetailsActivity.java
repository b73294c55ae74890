/*
 * Shows one book's details and lets the logged-in rentee borrow or return it. onCreate reads the
 * Book and Rentee from the launching intent and wraps them in a BookDetailsVM bound to the layout.
 * It then sets up the toolbar, starts the cover load and wires the two floating buttons. A button
 * press marks the book list dirty in shared preferences and asks the view model to borrow or
 * return. The view model reports back through the BookDetailsHandler methods below, which show
 * toasts.
 */
package com.mellator.zlibrary.presentation.bookDetails;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.databinding.BookDetailsActivityBinding;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;

public class BookDetailsActivity extends AppCompatActivity implements BookDetailsHandler {

    private static final String TAG = "BookDetailsActivity";

    /**
     * Base for the ISBN cover fallback; loadImage appends the ISBN, a size suffix and a query.
     * Both URL constants read the same system property, and this one also appends a fixed path.
     */
    private static final String FALLBACK_URL = System.getProperty("zlibrary.server", "http://covers.openlibrary.org/") + "b/isbn/";
    /**
     * Prefix for the backend cover request; loadImage appends the publication's cover URI from the
     * view model directly, with no separator added.
     */
    private static final String LIVE_APP_URL = System.getProperty("zlibrary.server", "http://library-backend.example");

    /**
     * Extra key under which the launching intent must put a serializable Book; onCreate casts it
     * without a null check.
     */
    public static final String INTENT_BOOK = "com.mellator.zlibrary.presentation.BookDetailsVM.BOOK";

    /**
     * Created once in onCreate and used by the cover loader and both button listeners, so it must
     * exist before loadImage runs.
     */
    private BookDetailsVM bookDetailsVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookDetailsActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.book_details_activity);
        // Holds the enter transition until startPostponedEnterTransition, which loadImage calls as
        // its first step.
        postponeEnterTransition();

        Book book = (Book) getIntent().getSerializableExtra(INTENT_BOOK);
        // The rentee extra uses the literal key "rentee", the same key LoginActivity puts its
        // rentee under.
        Rentee rentee = (Rentee) getIntent().getSerializableExtra("rentee");

        // The activity passes itself as the handler, so borrow and return results come back to the
        // toast methods at the end of this class.
        bookDetailsVM = new BookDetailsVM(this, book, rentee);
        binding.setVm(bookDetailsVM);

        toolbarConfig(binding.toolbar);

        loadImage(binding.bookCover);

        // fabAvailable triggers a borrow and fabBorrowed triggers a return.
        binding.fabAvailable.setOnClickListener(getFabAvailableOnClickListener());
        binding.fabBorrowed.setOnClickListener(getFabBorrowedOnClickListener());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in toolbarConfig, acts as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void toolbarConfig(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    // Tries the offline cache first, then the backend cover, then the Open Library cover by ISBN.
    private void loadImage(final ImageView bookCover) {
        startPostponedEnterTransition();
        Picasso.with(this)
                .load(bookDetailsVM.getBookId().toString())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.ic_cover)
                .into(bookCover, new Callback() {
                    @Override
                    public void onSuccess() {
                        //NOOP
                    }

                    @Override
                    public void onError() {
                        Picasso.with(BookDetailsActivity.this)
                                .load(LIVE_APP_URL + bookDetailsVM.getBookCoverUri())
                                .placeholder(R.drawable.ic_cover)
                                .stableKey(bookDetailsVM.getBookId().toString())
                                .into(bookCover, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        //NOOP
                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(BookDetailsActivity.this)
                                                .load(FALLBACK_URL + bookDetailsVM.getBookIsbn()+"-M.jpg?default=false")
                                                .stableKey(bookDetailsVM.getBookId().toString())
                                                .placeholder(R.drawable.ic_cover)
                                                .into(bookCover);
                                    }
                                });
                    }
                });
    }

    /**
     * Sets the boolean under AllBooksActivity's BOOK_DIRTY_FLAG key in the default preferences. It
     * uses the application context, so it needs no activity instance. apply writes the value
     * asynchronously.
     */
    private static void setBookStatusDirty(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZLibraryApplication.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AllBooksActivity.BOOK_DIRTY_FLAG, true);
        editor.apply();
    }

    private View.OnClickListener getFabAvailableOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request, so it stays set even when the borrow fails.
                setBookStatusDirty();
                bookDetailsVM.borrowBook();
            }
        };
    }

    private View.OnClickListener getFabBorrowedOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with borrowing, the list is marked dirty whether or not the return succeeds.
                setBookStatusDirty();
                bookDetailsVM.returnBook();
            }
        };
    }

    @Override
    public void onBorrowBookSuccess(Rentee rentee) {
        // The success string is followed by a space and the rentee's username.
        Toast.makeText(this, getString(R.string.toast_borrow_success) + " " + rentee.getUsername(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBorrowBookFail(Throwable throwable) {
        // The failure text goes only to the debug log; the user sees a fixed message.
        Log.d(TAG, "onBorrowBookFail: " + throwable.getMessage());
        Toast.makeText(this, R.string.toast_borrow_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReturnBookSuccess() {
        Toast.makeText(this, R.string.toast_return_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReturnBookFail(Throwable throwable) {
        Log.d(TAG, "onReturnBookFail: " + throwable.getMessage());
        Toast.makeText(this, R.string.toast_return_fail, Toast.LENGTH_LONG).show();
    }
}
