/*
 * Each method starts one asynchronous call on a Retrofit-built BookRestApi and wraps the caller's
 * ConsumerCallback in a RestCallback, which later reports either the body or an error. The methods
 * return at once and nothing is cached, so every call goes to the network.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Reservation;
import com.mellator.zlibrary.model.dto.CreateReservationRequestDto;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Books, reservations and orders from the library's REST server.
 */
public class BookRepositoryImpl implements BookRepository {

    private final BookRestApi bookRestApi;

    public BookRepositoryImpl(Retrofit retrofit) {
        // Retrofit builds the interface implementation once here, so every request uses the client
        // and base URL configured on the given Retrofit.
        this.bookRestApi = retrofit.create(BookRestApi.class);
    }

    @Override
    public void getAllBooks(ConsumerCallback<List<Book>> callback) {
        bookRestApi.getBooks().enqueue(new RestCallback<>(callback));
    }

    @Override
    public void orderBook(BookOrder bookOrder, ConsumerCallback<Void> callback) {
        bookRestApi.orderBook(bookOrder).enqueue(new RestCallback<>(callback));
    }

    @Override
    public void getAllReservations(ConsumerCallback<List<Reservation>> callback) {
        bookRestApi.getReservations().enqueue(new RestCallback<>(callback));
    }

    @Override
    public void createReservation(CreateReservationRequestDto reservation, ConsumerCallback<Reservation> callback) {
        bookRestApi.createReservation(reservation).enqueue(new RestCallback<>(callback));
    }

    @Override
    public void removeReservation(Reservation reservation, ConsumerCallback<Reservation> callback) {
        // Only the reservation's id is sent, and the callback receives the Reservation the server
        // returns, not the argument.
        bookRestApi.removeReservation(reservation.getReservationId()).enqueue(new RestCallback<>(callback));
    }
}
