/*
 * Retrofit interface for the book and reservation endpoints. It is package-private, so only
 * classes in the data package can build calls from it. Each method returns an unexecuted Call.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Reservation;
import com.mellator.zlibrary.model.dto.CreateReservationRequestDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface BookRestApi {

    /**
     * This path alone starts with a slash, so it resolves from the host root rather than from the
     * base URL's path.
     */
    @GET("/api/books")
    Call<List<Book>> getBooks();

    /**
     * Void means the response body is ignored; only success or failure matters.
     */
    @POST("api/orderABook")
    Call<Void> orderBook(@Body BookOrder bookOrder);

    @GET("api/reservations/books")
    Call<List<Reservation>> getReservations();

    @POST("api/reservations")
    Call<Reservation> createReservation(@Body CreateReservationRequestDto reservation);

    /**
     * Removal is sent as a PUT with the id in the path and no request body.
     */
    @PUT("api/reservations/{reservationId}")
    Call<Reservation> removeReservation(@Path("reservationId") Long reservationId);

}
