/*
 * Wraps one Book as the view model a row binds to. It turns the book's status into a label
 * resource, a rentee phrase and three boolean flags, and exposes the cover URI and ISBN used when
 * loading covers.
 */
package com.mellator.zlibrary.presentation.allBooks.bookList;

import android.support.annotation.StringRes;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.model.domain.Book;

public class BookListItemVM {

    private Book book;

    BookListItemVM(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * For example, a BORROWED book yields "by " plus the rentee, and an AVAILABLE book, or any
     * other status, yields an empty string.
     */
    public String getBookStatusRentee() {
        String message = "";
        switch (book.getBookStatus()) {
            case PRIVATE:
                message = "owned by " + book.getBookStatusRentee();
                break;
            case BORROWED:
                message = "by " + book.getBookStatusRentee();
                break;
            case AVAILABLE:
            default:
                message = "";
                break;
        }
        return message;
    }

    /**
     * This returns 0 for any status other than these three, and 0 names no string resource.
     */
    @StringRes
    public int getBookStatus() {

        switch (book.getBookStatus()) {
            case PRIVATE:
                return R.string.tv_private;
            case BORROWED:
                return R.string.tv_borrowed;
            case AVAILABLE:
                return R.string.tv_available;
            default:
                return 0;
        }
    }

    public String getBookCoverUri() {
        return book.getBookPublication().getCoverPhotoUri();
    }

    public String getBookIsbn() {
        return book.getBookPublication().getIsbn();
    }

    public boolean isBookAvailable(){
        return book.getBookStatus() == Book.Status.AVAILABLE;
    }

    public boolean isBookBorrowed(){
        return book.getBookStatus() == Book.Status.BORROWED;
    }

    public boolean isBookPrivate(){
        return book.getBookStatus() == Book.Status.PRIVATE;
    }

}
