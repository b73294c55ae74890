/*
 * Drives the order-book screen under Robolectric: each test restarts the local library server,
 * logs in as anna, clicks the fab on the all-books screen and takes the OrderBookActivity that
 * opens, together with its data binding. Tests fill the three text fields through fill, press the
 * order button and then check the field errors, the latest toast, whether the activity is
 * finishing and what LibraryServer.orders() recorded. Screens.await is called before reading
 * results that arrive later than the click.
 */
package com.mellator.zlibrary.presentation.orderBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mellator.zlibrary.Screens;
import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.OrderBookActivityBinding;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LibraryServer;

/**
 * Ordering a book, from the fab of the books screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBookTest {

    private OrderBookActivity order;
    private OrderBookActivityBinding binding;

    @Before
    public void setUp() throws Exception {
        // start reloads the data and clears orders and tokens on every call, so each test begins
        // with no orders and must log in afresh.
        LibraryServer.start();
        AllBooksActivity books = Screens.login("anna", "anna123", false);
        ((AllBooksActivityBinding) Screens.binding(books)).fab.performClick();
        order = Screens.next(OrderBookActivity.class);
        binding = Screens.binding(order);
        // Flushes pending data-binding updates so the view-model values are in the views before
        // any test reads them.
        binding.executePendingBindings();
    }

    private void fill(String title, String author, String url) {
        binding.etBookTitle.setText(title);
        binding.etBookAuthor.setText(author);
        binding.etBookUrl.setText(url);
    }

    @Test
    public void validOrderIsPostedWithItsUsage() throws Exception {
        // The card names the logged-in user, the username passed to Screens.login in setUp.
        assertTrue(Screens.texts(binding.cardView).startsWith("for anna "));
        // The usage spinner offers three choices; index 2 is the one selected below.
        assertEquals(3, binding.spUsage.getAdapter().getCount());
        assertEquals("Company", binding.spUsage.getAdapter().getItem(2));

        fill("Refactoring", "Martin Fowler", "https://martinfowler.com/books/refactoring.html");
        binding.spUsage.setSelection(2);
        // The spinner selection has to reach the view model before the click, so the test waits
        // until bookUsage reads 2.
        Screens.await(() -> binding.getVm().getBookUsage().get() == 2);
        binding.orderButton.performClick();

        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Book ordered for anna", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        // Exactly one, because setUp's start emptied the orders list.
        assertEquals(1, LibraryServer.orders().size());
        assertEquals("Refactoring", LibraryServer.orders().get(0).get("bookTitle").getAsString());
        // Index 2, shown as "Company", is posted as "COMPANY".
        assertEquals("COMPANY", LibraryServer.orders().get(0).get("bookUsage").getAsString());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndNothingIsOrdered() throws Exception {
        binding.orderButton.performClick();

        // All three errors appear at once, so every field is checked on a single click.
        assertEquals("Enter a title", binding.bookTitleWrapper.getError().toString());
        assertEquals("Enter an author", binding.bookAuthorWrapper.getError().toString());
        assertEquals("Enter a URL", binding.bookUrlWrapper.getError().toString());
        Screens.await(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());
        assertTrue(LibraryServer.orders().isEmpty());
    }

    @Test
    public void invalidUrlShowsItsErrorOnLeavingTheFieldAndFocusClearsIt() throws Exception {
        fill("Refactoring", "Martin Fowler", "not a url");
        binding.etBookUrl.requestFocus();
        // Moving focus from the URL field to the title field makes the URL field lose focus, which
        // is when its error appears.
        binding.etBookTitle.requestFocus();
        assertEquals("Enter a valid URL", binding.bookUrlWrapper.getError().toString());

        binding.etBookUrl.requestFocus();
        // Focusing the URL field again removes its error.
        assertNull(binding.bookUrlWrapper.getError());

        binding.orderButton.performClick();
        assertEquals("Enter a valid URL", binding.bookUrlWrapper.getError().toString());
        // The title is filled, so only the URL error comes back on the click.
        assertNull(binding.bookTitleWrapper.getError());
        Screens.await(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(LibraryServer.orders().isEmpty());
    }
}
