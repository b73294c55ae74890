/*
 * Runs the adapter's search. On a worker thread it builds an upper-cased text for each book from
 * title, author, status and rentee, and keeps the book when every query word appears in that text.
 * Books flagged private are dropped unless privateBooksVisible is set. publishResults then passes
 * the kept list to the adapter on the UI thread.
 */
package com.mellator.zlibrary.presentation.allBooks.bookList;

import android.widget.Filter;

import com.mellator.zlibrary.model.domain.Book;

import java.util.ArrayList;
import java.util.List;

class BookListFilter extends Filter {

    private BookListAdapter bookListAdapter;
    /**
     * The adapter changes this before it re-runs a pass, and the next performFiltering reads it.
     */
    private boolean privateBooksVisible;

    BookListFilter(BookListAdapter bookListAdapter, boolean privateBooksVisible) {
        this.bookListAdapter = bookListAdapter;
        this.privateBooksVisible = privateBooksVisible;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults result = new FilterResults();

        // A null query returns the unfiltered list itself, private books included. An empty one,
        // as a cleared search sends, matches every book that the private-book rule lets through.
        if (constraint != null) {
            ArrayList<Book> filteredArrayList = new ArrayList<>();

            for (Book book : bookListAdapter.getBooksUnfilteredList()) {

                // Private books are skipped before any text is built, whatever the query.
                if (!privateBooksVisible && book.getPrivateBook())
                    continue;

                StringBuilder builder = new StringBuilder();
                builder.append(book.getBookPublication().getTitle()).append(" ");
                builder.append(book.getBookPublication().getAuthor()).append(" ");

                // A status other than these three adds nothing after the author.
                switch (book.getBookStatus()) {
                    case PRIVATE:
                        builder.append(Book.Status.PRIVATE.toString()).append(" ");
                        builder.append("owned by ");
                        builder.append(book.getBookStatusRentee());
                        break;
                    case BORROWED:
                        builder.append(Book.Status.BORROWED.toString()).append(" ");
                        builder.append("by ");
                        builder.append(book.getBookStatusRentee());
                        break;
                    case AVAILABLE:
                        builder.append(Book.Status.AVAILABLE.toString());
                        break;
                }

                String bookText = builder.toString().toUpperCase();
                // Each single whitespace character separates words, so two spaces in a row give an
                // empty word, which every text contains. The adapter's blank " " query leaves no
                // non-empty word, so it matches every book that passes the private-book rule.
                String[] constraints = constraint.toString().toUpperCase().split("\\s");

                // Matching is by substring and ignores case. For example, the query "dune her"
                // keeps a book titled Dunes by Herbert, since DUNE occurs in DUNES and HER in
                // HERBERT.
                if (containsAllWords(bookText, constraints)) {
                    filteredArrayList.add(book);
                }
            }

            result.count = filteredArrayList.size();
            result.values = filteredArrayList;
        } else {
            // add all objects
            result.count = bookListAdapter.getBooksUnfilteredList().size();
            // The list object itself is handed on, so the adapter then shows booksUnfiltered
            // directly.
            result.values = bookListAdapter.getBooksUnfilteredList();
        }
        return result;
    }

    // true if every search word occurs in the text
    private boolean containsAllWords(String bookText, String[] constraints) {
        // Starting at true makes an empty word array match every text; the loop stops at the first
        // missing word.
        boolean retVal = true;
        for (String s : constraints) {
            if (!bookText.contains(s)) {
                retVal = false;
                break;
            }
        }

        return retVal;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because both branches of performFiltering store a List of Book.
        bookListAdapter.setBooksFilteredList((List<Book>) results.values);
    }

    public void setPrivateBooksVisible(boolean privateBooksVisible) {
        this.privateBooksVisible = privateBooksVisible;
    }
}
