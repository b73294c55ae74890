/*
 * Drives the books screen after a real login through the login screen and checks what its lists
 * show: the rows of all books and of the rentee's own books, the progress bar and empty text, word
 * search across both lists, the drawer's header, private-books switch and version row, row
 * recycling in the drawer's list, and where each cover comes from. Every test starts the server
 * afresh in setUp and then calls login, which stores the screen's binding. Views are read only
 * after Screens.await has run the main looper.
 */
package com.mellator.zlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.NavDrawerHeaderBinding;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.util.List;

import server.LibraryServer;

/**
 * The books screen: all books, my books, search, the drawer and the covers, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Binding of the books screen that login opened; each test must call login before touching it.
     */
    private AllBooksActivityBinding binding;

    @Before
    public void setUp() throws Exception {
        LibraryServer.start();
    }

    /**
     * The password is the username followed by 123, so a username u types u123. It waits until
     * both adapters report they are initialised, so each test begins with both lists filled from
     * the server.
     */
    private void login(String username, boolean remember) throws Exception {
        AllBooksActivity books = Screens.login(username, username + "123", remember);
        binding = Screens.binding(books);
        Screens.await(() -> binding.getVm().getAllBookListAdapter().isInitialised()
                && binding.getVm().getMyBookListAdapter().isInitialised());
    }

    @Test
    public void allBooksShowsEveryBookButEBooksAndHiddenPrivateOnes() throws Exception {
        login("anna", false);

        assertEquals(View.VISIBLE, binding.allBookListView.getVisibility());
        assertEquals(View.GONE, binding.loadingBooksProgressBar.getVisibility());
        assertEquals(View.GONE, binding.noBooks.getVisibility());
        // Each row is the visible texts of its views joined by spaces: title, author and status
        // word, and for borrowed books the borrower and the reservation date.
        List<String> rows = Screens.rows(binding.allBookListView);
        // Only four rows, because e-books and other rentees' private books are not listed here;
        // rows 0, 1 and 3 are checked by text.
        assertEquals(4, rows.size());
        assertEquals("Dune Frank Herbert Available", rows.get(0));
        assertEquals("Clean Code Robert C. Martin Borrowed by ben (01.03.2018)", rows.get(1));
        assertEquals("Domain-Driven Design Eric Evans Borrowed by anna (15.04.2018)", rows.get(3));

        // the progress bar shows while the books load
        binding.getVm().inflateBooksListAdapters();
        // Applies the binding at once, so the progress bar is seen as visible before the server's
        // answer is delivered on the looper.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.loadingBooksProgressBar.getVisibility());
        // The count is still four after the reload, so a reload replaces the rows rather than
        // adding to them.
        Screens.await(() -> binding.loadingBooksProgressBar.getVisibility() == View.GONE);
        assertEquals(4, binding.allBookListView.getAdapter().getCount());
    }

    @Test
    public void myBooksTabShowsBooksOwnedOrBorrowedByTheRentee() throws Exception {
        login("anna", false);

        // Tab 1 is my books and tab 0 is all books; await(() -> true) runs the looper once, so the
        // tab change takes effect before visibilities are read.
        binding.tabs.getTabAt(1).select();
        Screens.await(() -> true);
        assertEquals(View.GONE, binding.allBookListView.getVisibility());
        assertEquals(View.VISIBLE, binding.myBookListView.getVisibility());
        List<String> rows = Screens.rows(binding.myBookListView);
        // Two rows: the rentee's own private book, then the book the rentee has borrowed.
        assertEquals(2, rows.size());
        assertEquals("The Pragmatic Programmer Andrew Hunt Private owned by anna", rows.get(0));
        assertEquals("Domain-Driven Design Eric Evans Borrowed by anna (15.04.2018)", rows.get(1));

        binding.tabs.getTabAt(0).select();
        Screens.await(() -> true);
        assertEquals(View.VISIBLE, binding.allBookListView.getVisibility());
        assertEquals(View.GONE, binding.myBookListView.getVisibility());
    }

    @Test
    public void myBooksShowsNoBooksTextWhenEmpty() throws Exception {
        // This user owns and borrows nothing, so my books shows the empty text instead of its
        // list.
        login("carla", false);

        binding.tabs.getTabAt(1).select();
        Screens.await(() -> true);
        assertEquals(View.VISIBLE, binding.noBooks.getVisibility());
        assertEquals(View.GONE, binding.myBookListView.getVisibility());
    }

    @Test
    public void searchFiltersBothListsByEveryWord() throws Exception {
        login("anna", false);
        // The search field is the action view of the toolbar's search menu item.
        SearchView search = (SearchView) binding.toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Every word must match somewhere in the row, ignoring case: "borrowed ANNA" keeps only
        // the book borrowed by that user, which also appears in my books.
        search.setQuery("borrowed ANNA", false);
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() == 1);
        assertEquals("Domain-Driven Design Eric Evans Borrowed by anna (15.04.2018)", Screens.rows(binding.allBookListView).get(0));
        assertEquals(1, binding.myBookListView.getAdapter().getCount());

        // Both words match only one book in all books; nothing in my books matches both, so that
        // list is empty.
        search.setQuery("martin code", false);
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() == 1);
        assertEquals(0, binding.myBookListView.getAdapter().getCount());

        // a cleared search shows all again, also after the lists are reloaded
        search.setQuery("", false);
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() == 4);
        // The lists reload while the query is empty. Half a second of real time with the looper
        // running then lets any late filter result arrive before the count is checked.
        binding.getVm().inflateBooksListAdapters();
        Screens.await(() -> binding.getVm().getAllBookListAdapter().isInitialised());
        long end = System.currentTimeMillis() + 500;
        Screens.await(() -> System.currentTimeMillis() > end);
        assertEquals(4, binding.allBookListView.getAdapter().getCount());
    }

    @Test
    public void drawerShowsUserSwitchesPrivateBooksAndShowsTheVersion() throws Exception {
        // The login is remembered, so the next start of the app skips the login screen.
        login("anna", true);
        NavDrawerHeaderBinding header = DataBindingUtil.getBinding(binding.navView.getHeaderView(0));
        assertEquals("anna", header.tvUsername.getText().toString());
        assertEquals("Version 1.0", Screens.texts(binding.menuListView.getChildAt(2)).trim());

        // Menu row 0 holds the private-books switch. Turning it on raises the list from four rows
        // to six, including another rentee's private book.
        SwitchCompat privateBooks = findSwitch(binding.menuListView.getChildAt(0));
        privateBooks.performClick();
        Screens.await(() -> binding.allBookListView.getAdapter().getCount() == 6);
        assertTrue(Screens.rows(binding.allBookListView).contains("Java Concurrency in Practice Brian Goetz Private owned by ben"));

        // remembered for the next start
        AllBooksActivity next = Screens.start(AllBooksActivity.class);
        AllBooksActivityBinding nextBinding = Screens.binding(next);
        // A new start goes straight to the books screen and shows six rows, so the switch state
        // was kept along with the login.
        Screens.await(() -> nextBinding.allBookListView.getAdapter().getCount() == 6);
        // Waits for all three drawer rows before reading the switch in row 0.
        Screens.await(() -> nextBinding.menuListView.getChildCount() == 3);
        assertTrue(findSwitch(nextBinding.menuListView.getChildAt(0)).isChecked());

        // Turning the switch off returns the list to four rows.
        findSwitch(nextBinding.menuListView.getChildAt(0)).performClick();
        Screens.await(() -> nextBinding.allBookListView.getAdapter().getCount() == 4);
    }

    @Test
    public void drawerRowScrolledIntoViewShowsItsOwnItem() throws Exception {
        login("anna", false);
        // the drawer's menu in a list one row high, as on a short screen
        ListView menu = new ListView(binding.getRoot().getContext());
        // Shares the drawer's adapter, so its rows are the same three items.
        menu.setAdapter(binding.menuListView.getAdapter());
        // Uses the height of one real row, so the new list lays out exactly one child.
        int rowHeight = binding.menuListView.getChildAt(0).getHeight();
        layOut(menu, rowHeight);
        assertEquals(1, menu.getChildCount());

        // the row that scrolls out is recycled for the next one
        menu.setSelection(1);
        layOut(menu, rowHeight);
        // After two selections, the single child is the view scrolled in for position 2, the
        // version row. Pending bindings are applied before reading, so the check sees that row's
        // own text and not the text it was first built for.
        menu.setSelection(2);
        layOut(menu, rowHeight);
        View row = menu.getChildAt(0);
        DataBindingUtil.getBinding(row).executePendingBindings();
        assertEquals("Version 1.0", Screens.texts(row).trim());
    }

    /**
     * Measures the view to exactly 320 by the given height in pixels and lays it out there, then
     * runs the looper once so posted layout work is done.
     */
    private static void layOut(View view, int height) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
        Screens.await(() -> true);
    }

    /**
     * The switch is the row's second child; for a row of any other shape, the cast fails.
     */
    private static SwitchCompat findSwitch(View row) {
        return (SwitchCompat) ((ViewGroup) row).getChildAt(1);
    }

    @Test
    public void coversComeFromTheServerOrOpenLibraryElseThePlaceholder() throws Exception {
        login("anna", false);

        // Dune has its cover on the server, Design Patterns only at Open Library, and
        // Domain-Driven Design at neither
        assertEquals(60, Screens.coverWidth(binding.allBookListView, 0));
        assertEquals(40, Screens.coverWidth(binding.allBookListView, 2));
        assertEquals(0, Screens.coverWidth(binding.allBookListView, 3));
    }
}
