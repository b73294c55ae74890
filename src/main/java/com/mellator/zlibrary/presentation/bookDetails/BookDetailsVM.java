/*
 * Exposes one Book to the details layout through data binding and runs the borrow and return
 * requests. Getters derive display text, string and drawable resource ids and visibility flags
 * from the book's status. For the borrowed-by-me case they compare the reservation's rentee with
 * the logged-in rentee. borrowBook and returnBook go through the BookManager. On success they
 * update the Book, call notifyChange so every bound value is re-read, then report to the
 * BookDetailsHandler. Failures only reach the handler.
 */
package com.mellator.zlibrary.presentation.bookDetails;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.domain.Reservation;

import java.util.Calendar;

public class BookDetailsVM extends BaseObservable {

    private final BookDetailsHandler detailsHandler;

    /**
     * Taken from the application's managers component at construction, not supplied by the caller.
     */
    private final BookManager bookManager;
    private final Book book;
    private final Rentee rentee;

    BookDetailsVM(BookDetailsHandler detailsHandler, Book book, Rentee rentee){
        this.bookManager = ZLibraryApplication.getManagersComponent().getBookManager();
        this.detailsHandler = detailsHandler;
        this.book = book;
        this.rentee = rentee;
    }

    // Getters
    public Long getBookId(){
        return book.getBookId();
    }
    public String getBookTitle(){
        return book.getBookPublication().getTitle();
    }
    public String getBookAuthor(){
        return "Author: " + book.getBookPublication().getAuthor();
    }
    public String getBookIsbnFormated(){
        return "ISBN: " + book.getBookPublication().getIsbn();
    }
    public String getBookIsbn(){
        return book.getBookPublication().getIsbn();
    }
    /**
     * Converts the publish date to its calendar year in the device's default time zone, so a date
     * in mid 1999 gives "1999". A null publish date makes setTime throw.
     */
    public String getBookYear(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(book.getBookPublication().getPublishDate());
        return Integer.toString(cal.get(Calendar.YEAR));
    }
    @Bindable
    public boolean isBookStatusRenteeVisible(){
        // True exactly for the two statuses that getBookStatusRentee fills in, so the label is
        // hidden whenever its text would be empty.
        return (book.getBookStatus() == Book.Status.PRIVATE || book.getBookStatus() == Book.Status.BORROWED);
    }

    @Bindable
    public String getBookStatusRentee() {
        // AVAILABLE and EBOOK match no case and leave this empty.
        String bookStatusRentee = "";
        switch(book.getBookStatus()) {
            case PRIVATE :
                bookStatusRentee = "owned by " + book.getBookStatusRentee();
                break;
            case BORROWED :
                bookStatusRentee = "by " + book.getBookStatusRentee();
                break;
        }
        return bookStatusRentee;
    }

    @Bindable
    public boolean isFabVisible(){
        // Shows the button for an available book or one this rentee holds. A book borrowed by
        // someone else, a private book or an e-book gets none.
        return (book.getBookStatus() == Book.Status.AVAILABLE || isBorrowedByMe());
    }

    @Bindable
    public int getBookStatus() {
        // 0 is not a valid resource id and is what EBOOK returns.
        int statusTextId = 0;
        switch(book.getBookStatus()) {
            case PRIVATE :
                statusTextId = R.string.tv_private;
                break;
            case BORROWED :
                statusTextId = R.string.tv_borrowed;
                break;
            case AVAILABLE :
                statusTextId = R.string.tv_available;
                break;
            case EBOOK :
                // no displaying different status for e-books
                break;
        }
        return statusTextId;
    }

     public String getBookCoverUri(){
        return book.getBookPublication().getCoverPhotoUri();
    }

    @Bindable
    public int getBookStatusIconId() {
        // Same status mapping as getBookStatus, with 0 returned for EBOOK.
        int imgStatusId = 0;
        switch(book.getBookStatus()) {
            case PRIVATE :
                imgStatusId = R.drawable.ic_lock_outline_black_24dp;
                break;
            case BORROWED :
                imgStatusId = R.drawable.ic_access_time_black_24dp;
                break;
            case AVAILABLE :
                imgStatusId = R.drawable.ic_done_black_24dp;
                break;
            case EBOOK :
                // no displaying different status for e-books
                break;
        }
        return imgStatusId;
    }

    @Bindable
    public boolean isBorrowedByMe() {
        // The reservation is read only when the status is BORROWED, because && stops after a false
        // first test. The ids are compared with equals rather than by reference.
        return ((book.getBookStatus() == Book.Status.BORROWED)
                && (book.getReservation().getRentee().getRenteeId().equals(rentee.getRenteeId())));
    }

    public void borrowBook() {

        bookManager.borrowBook(rentee, book, new ConsumerCallback<Reservation>() {
            @Override
            public void onSuccess(Reservation reservation) {
                // Updates the Book in place so the bound getters see the new reservation.
                // notifyChange then refreshes all bindable values at once.
                book.setAvailable(false);
                book.setReservation(reservation);
                notifyChange();
                detailsHandler.onBorrowBookSuccess(rentee);
            }

            @Override
            public void onError(Throwable throwable) {
                detailsHandler.onBorrowBookFail(throwable);
            }
        });
    }

    public void returnBook(){
        // Sends the book's current reservation. On success the reservation is cleared and the book
        // marked available before the bindings refresh.
        bookManager.returnBook(book.getReservation(), new ConsumerCallback<Reservation>() {
            @Override
            public void onSuccess(Reservation reservation) {
                book.setAvailable(true);
                book.setReservation(null);
                notifyChange();
                detailsHandler.onReturnBookSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                detailsHandler.onReturnBookFail(throwable);
            }
        });
    }

}
