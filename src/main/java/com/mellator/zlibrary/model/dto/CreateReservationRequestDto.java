/*
 * Builds a reservation request from a Book and a Rentee by copying only their ids into small
 * nested holder objects, so Gson writes them under the keys book and rentee; the two getters read
 * those ids back out of the holders.
 */
package com.mellator.zlibrary.model.dto;

import com.google.gson.annotations.SerializedName;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;

public class CreateReservationRequestDto {

    @SerializedName("book")
    private final SimpleBookDto book;
    @SerializedName("rentee")
    private final SimpleRenteeDto rentee;

    /**
     * Each id is read once, at construction; a null book or rentee throws NullPointerException
     * here.
     */
    public CreateReservationRequestDto(Book book, Rentee rentee) {
        this.book = new SimpleBookDto(book.getBookId());
        this.rentee = new SimpleRenteeDto(rentee.getRenteeId());
    }

    public long getBookId() {
        return book.bookId;
    }

    public long getRenteeId() {
        return rentee.renteeId;
    }

    private static class SimpleRenteeDto {
        final long renteeId;

        SimpleRenteeDto(long renteeId) {
            this.renteeId = renteeId;
        }
    }

    private static class SimpleBookDto {
        final long bookId;

        SimpleBookDto(long bookId) {
            this.bookId = bookId;
        }
    }
}
