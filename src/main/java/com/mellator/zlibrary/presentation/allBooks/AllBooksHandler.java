package com.mellator.zlibrary.presentation.allBooks;

/**
 * These are callbacks from AllBooksVM to its activity. The interface is package-private, so only
 * classes in this package implement it.
 */
interface AllBooksHandler {

    /**
     * This method is trigger when load all book fail, so the user can take appropriate actions
     * @param e {@link Throwable} with the exception information
     */
    void onLoadAllBooksFail(Throwable e);

    /**
     * Called only after the user manager reports that logout has completed.
     */
    void onLogOut();
}
