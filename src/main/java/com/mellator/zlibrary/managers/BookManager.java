/*
 * Book operations for the library screens: the asynchronous methods report through a
 * ConsumerCallback, while the two list helpers work synchronously on a list already fetched by
 * getAllBooks.
 */
package com.mellator.zlibrary.managers;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.domain.Reservation;

import java.util.List;

public interface BookManager {
    void getAllBooks(ConsumerCallback<List<Book>> callback);

    /**
     * Neither helper changes the input list; each returns a new one.
     */
    List<Book> filterBookByStatus(List<Book> books, Book.Status status);

    List<Book> extractBookByRentee(List<Book> books, Rentee rentee);

    void borrowBook(Rentee currentRentee, Book book, ConsumerCallback<Reservation> callback);

    void returnBook(Reservation reservation, ConsumerCallback<Reservation> callback);

    void orderBook(BookOrder order, ConsumerCallback<Void> callback);
}
