/*
 * Holds the order form's fields as observable values for data binding, checks them, and sends a
 * BookOrder to the application's BookManager. Each validate method reports a failure to the
 * OrderBookHandler and returns whether its field passed. The view calls these individually on
 * focus loss, and onOrderBook calls all of them before ordering. The order's outcome comes back
 * asynchronously through a ConsumerCallback and is forwarded to the same handler.
 */
package com.mellator.zlibrary.presentation.orderBook;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.util.Patterns;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.managers.BookManager;
import com.mellator.zlibrary.model.domain.BookOrder;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.domain.Usage;

public class OrderBookVM {

    private final Rentee rentee;
    private final BookManager bookManager;
    private OrderBookHandler orderBookHandler;

    private ObservableField<String> bookTitle;
    private ObservableField<String> bookAuthor;
    private ObservableField<String> bookUrl;
    private ObservableInt bookUsage;

    public OrderBookVM(Rentee rentee, OrderBookHandler orderBookHandler) {
        this.rentee = rentee;
        this.orderBookHandler = orderBookHandler;
        this.bookManager = ZLibraryApplication.getManagersComponent().getBookManager();
        // Fields start as empty strings, so an untouched form fails the empty checks rather than
        // being null. The null checks still cover a binding that sets null.
        bookTitle = new ObservableField<>("");
        bookAuthor = new ObservableField<>("");
        bookUrl = new ObservableField<>("");
        // The usage starts at 0, which selects the first Usage constant when onOrderBook indexes
        // Usage.values().
        bookUsage = new ObservableInt();
    }

    public Rentee getRentee() {
        return rentee;
    }

    public ObservableField<String> getBookTitle() {
        return bookTitle;
    }

    public ObservableField<String> getBookAuthor() {
        return bookAuthor;
    }

    public ObservableField<String> getBookUrl() {
        return bookUrl;
    }

    public ObservableInt getBookUsage() {
        return bookUsage;
    }

    public void onOrderBook() {
        // An order with a field error is not placed; the errors are its report.
        if (!validate()) {
            return;
        }
        // The stored integer is used as an index into Usage.values(); for example, 1 selects the
        // second constant in declaration order.
        BookOrder bookOrder = new BookOrder(bookTitle.get(), bookAuthor.get(), bookUrl.get(), Usage.values()[bookUsage.get()]);
        bookManager.orderBook(bookOrder, new ConsumerCallback<Void>() {
            @Override
            public void onSuccess(Void entity) {
                orderBookHandler.onOrderBookSuccess();
            }

            @Override
            public void onError(Throwable e) {
                orderBookHandler.onOrderBookFail(e);
            }
        });
    }

    /**
     * Validating input by callback handler; true when every field is valid.
     */
    private boolean validate() {
        // Each check runs into its own variable instead of being chained with &&, so an empty
        // title does not skip the author and URL checks. Every invalid field gets its error in one
        // pass.
        boolean titleValid = validateBookTitle();
        boolean authorValid = validateBookAuthor();
        boolean urlValid = validateBookUrl();
        return titleValid && authorValid && urlValid;
    }

    public String getHeader() {
        // For username "anna" this yields "for anna".
        return "for " + rentee.getUsername();
    }

    public boolean validateBookTitle() {
        String bookTitle = this.bookTitle.get();
        if (bookTitle == null || bookTitle.isEmpty()) {
            orderBookHandler.onEmptyBookTitle();
            return false;
        }
        return true;
    }

    public boolean validateBookAuthor() {
        String bookAuthor = this.bookAuthor.get();
        if (bookAuthor == null || bookAuthor.isEmpty()) {
            orderBookHandler.onEmptyBookAuthor();
            return false;
        }
        return true;
    }

    public boolean validateBookUrl() {

        String bookUrl = this.bookUrl.get();
        if (bookUrl == null || bookUrl.isEmpty()) {
            orderBookHandler.onEmptyBookURL();
            return false;
        } else if (!Patterns.WEB_URL.matcher(bookUrl).matches()) {
            orderBookHandler.onInvalidURL();
            return false;
        }
        return true;
    }

}
