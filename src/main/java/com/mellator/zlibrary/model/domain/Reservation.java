/*
 * Holds one reservation: its id, the borrowed book, the rentee who holds it and when it began,
 * read through getters only; being Serializable, it can travel inside a book passed between
 * screens.
 */
package com.mellator.zlibrary.model.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A book lent to a rentee, from its creation until it is ended.
 */
public class Reservation implements Serializable {
    private Long reservationId;
    private Book book;
    private Rentee rentee;
    private Date creationTimestamp;

    public Long getReservationId() {
        return reservationId;
    }

    public Book getBook() {
        return book;
    }

    public Rentee getRentee() {
        return rentee;
    }

    public Date getCreationTimestamp() {
        return creationTimestamp;
    }
}
