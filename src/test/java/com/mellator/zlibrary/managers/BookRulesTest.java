/*
 * Checks two rules on books built from JSON. The first is which status a book gets; the second is
 * which books the book manager keeps when it filters out a status or picks one rentee's books.
 * Books are parsed with Gson from short JSON and given ids afterwards, so results can be compared
 * as ordered id lists.
 */
package com.mellator.zlibrary.managers;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules that the book lists rest on: a book's status, and which books each list keeps.
 */
public class BookRulesTest {

    private static final Gson GSON = new Gson();

    /**
     * Gson accepts the unquoted names and single quotes of these literals. The id is set after
     * parsing, so the JSON can leave it out.
     */
    private static Book book(long id, String json) {
        Book book = GSON.fromJson(json, Book.class);
        book.setBookId(id);
        return book;
    }

    /**
     * A paper book out on a reservation; %d is the rentee id and %s the username.
     */
    private static final String BORROWED_BY = "{bookType: 'PAPER', privateBook: false, available: false,"
            + " reservation: {rentee: {renteeId: %d, username: '%s'}}}";

    @Test
    public void statusTakesEBookThenPrivateThenAvailability() {
        // Precedence runs as follows. A PDF is EBOOK even when private and unavailable, and a
        // private paper book is PRIVATE whatever its availability. Only then does availability
        // choose between AVAILABLE and BORROWED.
        assertEquals(Book.Status.EBOOK, book(1, "{bookType: 'PDF', privateBook: true, available: false}").getBookStatus());
        assertEquals(Book.Status.PRIVATE, book(2, "{bookType: 'PAPER', privateBook: true, available: false}").getBookStatus());
        assertEquals(Book.Status.AVAILABLE, book(3, "{bookType: 'PAPER', privateBook: false, available: true}").getBookStatus());
        assertEquals(Book.Status.BORROWED, book(4, "{bookType: 'PAPER', privateBook: false, available: false}").getBookStatus());
    }

    @Test
    public void listsDropEBooksAndKeepTheRenteesOwnAndBorrowedBooks() {
        List<Book> books = Arrays.asList(
                book(1, "{bookType: 'PDF', privateBook: false, available: true}"),
                book(2, "{bookType: 'PAPER', privateBook: false, available: true}"),
                book(3, String.format(BORROWED_BY, 1, "anna")),
                book(4, String.format(BORROWED_BY, 2, "ben")),
                book(5, "{bookType: 'PAPER', privateBook: true, available: true, rentee: {renteeId: 1, username: 'anna'}}"),
                book(6, "{bookType: 'PAPER', privateBook: true, available: true, rentee: {renteeId: 2, username: 'ben'}}"),
                book(7, "{bookType: 'PAPER', privateBook: false, available: false}"));
        BookManager manager = new BookManagerImpl(null);
        Rentee anna = GSON.fromJson("{renteeId: 1, username: 'anna'}", Rentee.class);

        // Filtering out EBOOK drops only book 1 and keeps the others in their order.
        assertEquals(Arrays.asList(2L, 3L, 4L, 5L, 6L, 7L), ids(manager.filterBookByStatus(books, Book.Status.EBOOK)));
        // Rentee id 1 holds book 3 through its reservation and owns private book 5. Book 4 is
        // borrowed by id 2 and book 6 is owned by id 2, while books 2 and 7 have no rentee.
        assertEquals(Arrays.asList(3L, 5L), ids(manager.extractBookByRentee(books, anna)));
    }

    private static List<Long> ids(List<Book> books) {
        List<Long> ids = new ArrayList<>();
        for (Book book : books) {
            ids.add(book.getBookId());
        }
        return ids;
    }
}
