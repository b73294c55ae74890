/*
 * Serializable book record, to which BookManagerImpl attaches a reservation. Besides its getters
 * and setters, it derives a Status from its flags and builds a display string naming who holds the
 * book. getBookStatusRentee uses that status to choose between the reservation's rentee and the
 * private owner.
 */
package com.mellator.zlibrary.model.domain;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Book implements Serializable {
    private Long bookId;
    private Boolean available;
    private Boolean privateBook;
    private Boolean rentable;
    private String bookType;
    private String type;
    private String downloadableFileName;
    private String fileName;
    private Rentee rentee;
    private Reservation reservation;
    private BookPublication bookPublication;

    public BookPublication getBookPublication() {
        return bookPublication;
    }

    public void setBookPublication(BookPublication bookPublication) {
        this.bookPublication = bookPublication;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getDownloadableFileName() {
        return downloadableFileName;
    }

    public void setDownloadableFileName(String downloadableFileName) {
        this.downloadableFileName = downloadableFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Boolean getPrivateBook() {
        return privateBook;
    }

    public void setPrivateBook(Boolean privateBook) {
        this.privateBook = privateBook;
    }

    public Boolean getRentable() {
        return rentable;
    }

    public void setRentable(Boolean rentable) {
        this.rentable = rentable;
    }

    public Rentee getRentee() {
        return rentee;
    }

    public void setRentee(Rentee rentee) {
        this.rentee = rentee;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the empty string for available books, e-books and any other status, so callers can
     * show the result without a null check.
     */
    public String getBookStatusRentee() {
        switch (this.getBookStatus()) {
            case AVAILABLE:
                return "";
            case EBOOK:
                return "";
            case BORROWED:
                return formatBorrowedRenteeStatus();
            case PRIVATE:
                return formatPrivateRenteeStatus();
            default:
                return "";
        }
    }

    @NonNull
    private String formatBorrowedRenteeStatus() {
        if (getReservation() != null && getReservation().getRentee() != null) {
            // Locale.ROOT keeps digits and separators fixed whatever the device language; the day
            // comes from the reservation's creation timestamp in the default time zone.
            DateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
            return getReservation().getRentee().getUsername() + " (" + sdf.format(getReservation().getCreationTimestamp()) + ")";
        }
        return "";
    }

    @NonNull
    private String formatPrivateRenteeStatus() {
        // A private book is labelled with its owner's username; with no owner or no username the
        // label is empty.
        if (getRentee() != null && getRentee().getUsername() != null) {
            return getRentee().getUsername();
        }
        return "";
    }

    public enum Status {
        AVAILABLE, BORROWED, PRIVATE, EBOOK;
    }

    /**
     * Checks run in a fixed order, so a PDF is EBOOK even when it is private or lent. Only a
     * non-PDF, non-private, unavailable book is BORROWED. bookType must be non-null, and
     * privateBook and available must be non-null when reached, because unboxing null throws
     * NullPointerException.
     */
    public Status getBookStatus() {
        // The comparison is case-sensitive, so a type of "pdf" does not count as an e-book.
        if (this.bookType.equals("PDF")) {
            return Status.EBOOK;
        } else if (this.privateBook) {
            return Status.PRIVATE;
        } else if (this.available) {
            return Status.AVAILABLE;
        } else {
            return Status.BORROWED;
        }
    }
}
