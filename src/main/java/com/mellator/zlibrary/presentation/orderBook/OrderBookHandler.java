/*
 * Callbacks through which OrderBookVM reports order results and field validation errors to its
 * view.
 */
package com.mellator.zlibrary.presentation.orderBook;

interface OrderBookHandler {

    void onOrderBookSuccess();

    void onOrderBookFail(Throwable throwable);

    void onEmptyBookTitle();

    void onEmptyBookAuthor();

    void onEmptyBookURL();

    void onInvalidURL();

}
