/*
 * Immutable request for a new book: title, author, optional source URL and intended usage.
 * BookManagerImpl checks the title, author and URL before sending it, but usage is not validated.
 */
package com.mellator.zlibrary.model.domain;

public class BookOrder {
    private final String bookTitle;
    private final String bookAuthor;
    private final String url;
    private final Usage bookUsage;

    public BookOrder(String bookTitle, String bookAuthor, String url, Usage bookUsage) {
        this.bookTitle = bookTitle;
        this.bookAuthor = bookAuthor;
        this.url = url;
        this.bookUsage = bookUsage;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public String getUrl() {
        return this.url;
    }

    public Usage getBookUsage() {
        return this.bookUsage;
    }
}
