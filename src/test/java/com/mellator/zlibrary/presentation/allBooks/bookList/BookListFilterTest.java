/*
 * Runs the book list adapter's search pass on a thread of its own and adds books while that pass
 * is held in the middle. It then checks that the pass still ends without an exception. Two latches
 * set the order: the worker reports that it reached the slow book, the test adds a book, and then
 * the worker is released.
 */
package com.mellator.zlibrary.presentation.allBooks.bookList;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mellator.zlibrary.model.domain.Book;
import com.mellator.zlibrary.model.domain.BookPublication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The search pass on the worker thread where a device runs it: under Robolectric the filter runs
 * on the caller's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListFilterTest {

    @Test
    public void booksArrivingDuringAPassLeaveThePassWhole() throws Exception {
        BookListAdapter adapter = new BookListAdapter();
        Book dune = new Gson().fromJson("{bookType: 'BOOK', privateBook: false, available: true,"
                + " bookPublication: {title: 'Dune', author: 'Frank Herbert'}}", Book.class);
        // The main thread, so the slow book blocks only during the worker's pass and not when the
        // test itself reads it.
        Thread main = Thread.currentThread();
        CountDownLatch reached = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // a book that holds the worker's pass until more books have arrived
        Book slow = new Book() {
            @Override
            public BookPublication getBookPublication() {
                if (Thread.currentThread() != main) {
                    reached.countDown();
                    try {
                        // Waits at most five seconds, so a release that never comes still lets the
                        // pass go on.
                        release.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return dune.getBookPublication();
            }
        };
        slow.setBookType("BOOK");
        slow.setPrivateBook(false);
        slow.setAvailable(true);
        adapter.addAll(Arrays.asList(dune, slow));

        // Calls performFiltering with a query of one space on a new thread; the cast is to the
        // adapter's own filter class.
        FutureTask<Object> pass = new FutureTask<>(() -> ((BookListFilter) adapter.getFilter()).performFiltering(" "));
        new Thread(pass).start();
        // Fails if the worker does not reach the slow book within five seconds.
        assertTrue(reached.await(5, TimeUnit.SECONDS));
        adapter.addAll(Collections.singletonList(dune));
        release.countDown();
        // get rethrows any exception from the pass wrapped in an ExecutionException. It throws a
        // TimeoutException if the pass has not ended within five seconds.
        pass.get(5, TimeUnit.SECONDS);
    }
}
