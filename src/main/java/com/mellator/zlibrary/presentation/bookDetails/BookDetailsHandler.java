/*
 * Callbacks the book details view model uses to report the outcome of borrowing or returning a
 * book.
 */
package com.mellator.zlibrary.presentation.bookDetails;

import com.mellator.zlibrary.model.domain.Rentee;

interface BookDetailsHandler {
    void onBorrowBookSuccess(Rentee rentee);

    void onBorrowBookFail(Throwable throwable);

    void onReturnBookSuccess();

    void onReturnBookFail(Throwable throwable);
}
