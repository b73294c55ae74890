/*
 * Opens the details screen by tapping a row of the books list after a real login. It then checks
 * what the screen shows, and what borrowing and returning do on the server, in the toasts and on
 * the buttons. A second screen of the same book, built by showAgain, acts on stale data so the
 * server's refusals can be seen. The list's controller is kept so a test can take it back through
 * its lifecycle and watch it reload. The last test checks the details view model on its own for
 * each kind of book.
 */
package com.mellator.zlibrary.presentation.bookDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.Screens;
import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.BookDetailsActivityBinding;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;
import com.mellator.zlibrary.presentation.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.LibraryServer;

/**
 * Book details, borrow, return and the list's refresh, from a tap on a row of the books list
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {

    /**
     * Kept so the list's lifecycle can be driven after a details screen has opened.
     */
    private ActivityController<AllBooksActivity> list;
    private AllBooksActivityBinding listBinding;
    /**
     * Intent of the last tap, stored by tap for showAgain.
     */
    private Intent shownIntent;

    @Before
    public void setUp() throws Exception {
        LibraryServer.start();
        // No remember me, so nothing is saved between tests.
        LoginActivity login = Screens.typeLogin("anna", "anna123", false);
        Screens.await(login::isFinishing);
        list = Screens.nextController(AllBooksActivity.class);
        listBinding = Screens.binding(list.get());
        // The four rows of all books must be present before any tap.
        Screens.await(() -> listBinding.allBookListView.getAdapter().getCount() == 4);
    }

    /**
     * Taps the row and shows the details screen it opens; the intent is kept for a second screen.
     */
    private BookDetailsActivityBinding tap(ListView rows, int position) {
        // Clicks using a fresh row view, with the position also used as the row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // peek leaves the intent queued, so Screens.next can still consume it to build the screen.
        shownIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        BookDetailsActivityBinding binding = Screens.binding(Screens.next(BookDetailsActivity.class));
        // Applies bindings at once, so the fields can be read right away.
        binding.executePendingBindings();
        return binding;
    }

    /**
     * A second details screen of the same book, with its own copy of the book as a device gives it.
     */
    private BookDetailsActivityBinding showAgain() {
        Gson gson = new Gson();
        // Serialising the book to JSON and back gives the second screen a separate book object, so
        // changes made through the first screen do not reach it.
        Intent again = new Intent(shownIntent).putExtra(BookDetailsActivity.INTENT_BOOK, gson.fromJson(
                gson.toJson(shownIntent.getSerializableExtra(BookDetailsActivity.INTENT_BOOK)), Book.class));
        BookDetailsActivityBinding binding = Screens.binding(
                Robolectric.buildActivity(BookDetailsActivity.class, again).setup().get());
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void detailsShowTheTappedBook() throws Exception {
        // Row 0 is the available book whose cover comes from the server.
        BookDetailsActivityBinding details = tap(listBinding.allBookListView, 0);

        assertEquals("Dune", details.bookTitle.getText().toString());
        assertEquals("Author: Frank Herbert", details.bookAuthor.getText().toString());
        assertEquals("9780441013593", details.bookIsbn.getText().toString());
        assertEquals("1965", details.bookYear.getText().toString());
        assertEquals("Available", details.bookStatus.getText().toString());
        // The status text carries its icon as the start drawable.
        assertTrue(details.bookStatus.getCompoundDrawablesRelative()[0] != null);
        assertEquals(60, Screens.coverWidth(details.bookCover));

        details = tap(listBinding.allBookListView, 1);
        assertEquals("Borrowed", details.bookStatus.getText().toString());
        // The status layout's visible texts read as one line that includes the borrower and date.
        assertEquals("Borrowed by ben (01.03.2018)", Screens.texts(details.bookStatusLayout).trim());
    }

    @Test
    public void borrowCreatesTheReservationAndListRefreshes() throws Exception {
        BookDetailsActivityBinding details = tap(listBinding.allBookListView, 0);
        assertEquals(View.VISIBLE, details.fabAvailable.getVisibility());
        assertEquals(View.GONE, details.fabBorrowed.getVisibility());

        // Borrows as the logged-in rentee; the toast names that rentee.
        details.fabAvailable.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Book borrowed by anna", ShadowToast.getTextOfLatestToast());
        details.executePendingBindings();
        assertEquals("Borrowed", details.bookStatus.getText().toString());
        // The new reservation is dated today, formatted day.month.year as the list row shows it.
        // Locale.ROOT keeps the digits independent of the default locale.
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date());
        assertEquals(View.GONE, details.fabAvailable.getVisibility());
        assertEquals(View.VISIBLE, details.fabBorrowed.getVisibility());

        // back on the list, it reloads once with the new status
        list.pause().stop().restart().start().resume();
        // getBoolean defaults to true, so the flag must be stored and false: resuming consumed it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(list.get()).getBoolean(AllBooksActivity.BOOK_DIRTY_FLAG, true));
        Screens.await(() -> listBinding.getVm().getAllBookListAdapter().isInitialised()
                && listBinding.allBookListView.getAdapter().getCount() == 4);
        // Row 0 now shows the new reservation by the logged-in rentee with today's date.
        assertEquals("Dune Frank Herbert Borrowed by anna (" + today + ")",
                Screens.rows(listBinding.allBookListView).get(0));
    }

    @Test
    public void refusedBorrowShowsTheFailToastAndChangesNothing() throws Exception {
        // Both screens show the same available book. The first borrows it, so the server refuses
        // the second's borrow.
        BookDetailsActivityBinding first = tap(listBinding.allBookListView, 0);
        BookDetailsActivityBinding second = showAgain();
        first.fabAvailable.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();

        second.fabAvailable.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The book could not be borrowed", ShadowToast.getTextOfLatestToast());
        second.executePendingBindings();
        // After the refusal, the second screen still shows the book as available with its borrow
        // button.
        assertEquals("Available", second.bookStatus.getText().toString());
        assertEquals(View.VISIBLE, second.fabAvailable.getVisibility());
    }

    @Test
    public void returnEndsTheReservationAndRefusedReturnShowsTheFailToast() throws Exception {
        // Row 3 is the book the logged-in rentee has borrowed, so only the return button shows.
        BookDetailsActivityBinding first = tap(listBinding.allBookListView, 3);
        BookDetailsActivityBinding second = showAgain();
        assertEquals(View.GONE, first.fabAvailable.getVisibility());
        assertEquals(View.VISIBLE, first.fabBorrowed.getVisibility());

        first.fabBorrowed.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Book returned", ShadowToast.getTextOfLatestToast());
        first.executePendingBindings();
        assertEquals("Available", first.bookStatus.getText().toString());
        assertEquals(View.VISIBLE, first.fabAvailable.getVisibility());
        ShadowToast.reset();

        // The second screen still holds the ended reservation, so its return is refused.
        second.fabBorrowed.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The book could not be returned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusWordIconRenteeTextAndFabsFollowTheStatus() {
        Rentee anna = new Gson().fromJson("{renteeId: 1, username: 'anna'}", Rentee.class);
        // A reservation by the rentee with the given id; the test's own rentee has id 1.
        String borrowedBy = "reservation: {rentee: {renteeId: %d, username: 'x'}, creationTimestamp: '2018-03-01T10:00:00Z'}";
        // Columns: book JSON, expected status string id and icon id, then whether the rentee text,
        // the button and "borrowed by me" show. A 0 means the e-book has neither status nor icon.
        Object[][] cases = {
                // book, status word, icon, rentee text visible, fab visible, borrowed by me
                {"{bookType: 'PAPER', privateBook: false, available: true}", R.string.tv_available, R.drawable.ic_done_black_24dp, false, true, false},
                {"{bookType: 'PAPER', privateBook: false, available: false, " + String.format(borrowedBy, 1) + "}", R.string.tv_borrowed, R.drawable.ic_access_time_black_24dp, true, true, true},
                {"{bookType: 'PAPER', privateBook: false, available: false, " + String.format(borrowedBy, 2) + "}", R.string.tv_borrowed, R.drawable.ic_access_time_black_24dp, true, false, false},
                {"{bookType: 'PAPER', privateBook: true, available: true, rentee: {renteeId: 1, username: 'anna'}}", R.string.tv_private, R.drawable.ic_lock_outline_black_24dp, true, false, false},
                {"{bookType: 'PDF', privateBook: true, available: true}", 0, 0, false, false, false},
        };
        for (Object[] c : cases) {
            // Built with null as its first argument; only getters that derive from the book and
            // the rentee are called.
            BookDetailsVM vm = new BookDetailsVM(null, new Gson().fromJson((String) c[0], Book.class), anna);
            // Each message is the case's JSON, so a failing assertion names its case. In the
            // second case, the reservation by id 1 matches the rentee, so the button shows and
            // isBorrowedByMe is true. In the third, a reservation by id 2 hides the button.
            assertEquals(c[0].toString(), c[1], vm.getBookStatus());
            assertEquals(c[0].toString(), c[2], vm.getBookStatusIconId());
            assertEquals(c[0].toString(), c[3], vm.isBookStatusRenteeVisible());
            assertEquals(c[0].toString(), c[4], vm.isFabVisible());
            assertEquals(c[0].toString(), c[5], vm.isBorrowedByMe());
        }
    }
}
