/*
 * Asynchronous access to books, orders and reservations. Every method returns nothing and reports
 * its outcome through the ConsumerCallback it is given.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Reservation;
import com.mellator.zlibrary.model.dto.CreateReservationRequestDto;

import java.util.List;

public interface BookRepository {

    /**
     * The list arrives through the callback, not as a return value.
     */
    void getAllBooks(ConsumerCallback<List<Book>> callback);

    void orderBook(BookOrder bookOrder, ConsumerCallback<Void> callback);

    void getAllReservations(ConsumerCallback<List<Reservation>> callback);

    /**
     * The callback receives the Reservation created from the request DTO.
     */
    void createReservation(CreateReservationRequestDto reservation, ConsumerCallback<Reservation> callback);

    /**
     * The endpoint in BookRestApi takes only a reservation id, so an implementation needs the id
     * from this object.
     */
    void removeReservation(Reservation reservation, ConsumerCallback<Reservation> callback);

}
