/*
 * Implements the book operations by handing network work to a BookRepository and adding
 * client-side logic. getAllBooks chains two repository calls and joins reservations onto books,
 * the list helpers work in memory, and orderBook validates an order before sending it. Borrowing
 * and returning pass the caller's callback straight to the repository, and no state is kept beyond
 * the repository reference.
 */
package com.mellator.zlibrary.managers;

import android.util.Patterns;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.data.BookRepository;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.domain.Reservation;
import com.mellator.zlibrary.model.dto.CreateReservationRequestDto;

import java.util.ArrayList;
import java.util.List;

public class BookManagerImpl implements BookManager {
    private final BookRepository bookRepository;

    public BookManagerImpl(BookRepository bookRepository) {
        this.bookRepository = bookRepository;
    }


    @Override
    public void getAllBooks(final ConsumerCallback<List<Book>> callback) {
        // Shared by both nested callbacks: it is filled only after the book request succeeds and
        // is handed to the caller only after reservations are joined.
        final List<Book> bookList = new ArrayList<>();
        bookRepository.getAllBooks(new ConsumerCallback<List<Book>>() {
                                       @Override
                                       public void onSuccess(List<Book> books) {
                                           bookList.addAll(books);
                                           // Reservations are requested only once the books
                                           // arrive, so the two calls run one after the other. A
                                           // failure in either call goes to the caller's onError,
                                           // and onSuccess is then never called.
                                           bookRepository.getAllReservations(new ConsumerCallback<List<Reservation>>() {
                                               @Override
                                               public void onSuccess(List<Reservation> reservations) {
                                                   // Matches on bookId by value using Long.equals,
                                                   // checking every book against every reservation. If
                                                   // several reservations share a book, the last one in
                                                   // the list is kept, and books with no match keep
                                                   // whatever reservation they already had.
                                                   for (Book book : bookList) {
                                                       for (Reservation reservation : reservations) {
                                                           if (book.getBookId().equals(reservation.getBook().getBookId())) {
                                                               book.setReservation(reservation);
                                                           }
                                                       }
                                                   }
                                                   callback.onSuccess(bookList);
                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   callback.onError(e);
                                               }
                                           });
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           callback.onError(e);
                                       }
                                   }
        );
    }

    // Returns the books whose status differs from the given one.
    @Override
    public List<Book> filterBookByStatus(List<Book> books, Book.Status status) {
        List<Book> bookList = new ArrayList<>();
        for (Book book : books) {
            if (book.getBookStatus() != status) {
                bookList.add(book);
            }
        }
        return bookList;
    }

    @Override
    public List<Book> extractBookByRentee(List<Book> books, Rentee rentee) {
        List<Book> bookList = new ArrayList<>();
        for (Book book : books) {
            // A book is included when it is private and its owner has the rentee's username, or
            // when it is unavailable and its reservation belongs to that username; because &&
            // binds tighter than ||, these are the two alternatives. The Boolean flags are
            // null-checked first because unboxing null would throw.
            if (book.getPrivateBook() != null && book.getPrivateBook() && book.getRentee().getUsername().equals(rentee.getUsername())
                    || book.getAvailable() != null && !book.getAvailable() && book.getReservation() != null && book.getReservation().getRentee().getUsername().equals(rentee.getUsername())) {
                bookList.add(book);
            }
        }
        return bookList;
    }

    @Override
    public void borrowBook(Rentee currentRentee, Book book, ConsumerCallback<Reservation> callback) {
        CreateReservationRequestDto reservationRequest = new CreateReservationRequestDto(book, currentRentee);
        bookRepository.createReservation(reservationRequest, callback);
    }

    @Override
    public void returnBook(Reservation reservation, ConsumerCallback<Reservation> callback) {
        bookRepository.removeReservation(reservation, callback);
    }

    @Override
    public void orderBook(BookOrder order, ConsumerCallback<Void> callback) {
        if (validateBookOrder(order)) {
            bookRepository.orderBook(order, callback);
        } else {
            // An invalid order never reaches the repository; the caller gets an
            // IllegalArgumentException with no message.
            callback.onError(new IllegalArgumentException());
        }
    }

    private boolean validateBookOrder(BookOrder order) {
        String title = order.getBookTitle();
        String author = order.getBookAuthor();
        String url = order.getUrl();
        // Title and author must be non-null and non-empty. The URL is optional, but when present
        // it must fully match Android's web URL pattern, so a title with an empty author is
        // rejected even if the URL is valid.
        return author != null && !author.isEmpty() &&
                title != null && !title.isEmpty() &&
                (url == null || Patterns.WEB_URL.matcher(url).matches());
    }
}
