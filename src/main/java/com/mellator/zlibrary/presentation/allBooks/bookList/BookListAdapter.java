/*
 * Feeds a list view with book rows and lets a search filter narrow them. The adapter keeps two
 * lists: booksUnfiltered, holding everything added since the last clear, and books, holding the
 * rows actually shown. BookListFilter reads booksUnfiltered on a worker thread and hands its
 * result back through setBooksFilteredList, which swaps in the new row list and redraws. Each row
 * binds a BookListItemVM to the item layout and loads its cover through up to three Picasso
 * requests, each tried only when the one before it fails.
 */
package com.mellator.zlibrary.presentation.allBooks.bookList;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mellator.zlibrary.R;
import com.mellator.zlibrary.databinding.BookListItemBinding;
import com.mellator.zlibrary.model.domain.Book;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends BaseAdapter implements Filterable {

    private static final String LIVE_APP_URL = System.getProperty("zlibrary.server", "http://books-backend.example/");
    private static final String FALLBACK_URL = System.getProperty("zlibrary.server", "http://covers.openlibrary.org/") + "b/isbn/";

    /**
     * These are the rows on screen; getCount, getItem and getView all index into this list, and it
     * is replaced whenever the filter publishes.
     */
    private List<Book> books = new ArrayList<>();
    private BookListFilter filter;
    private List<Book> booksUnfiltered = new ArrayList<>();
    /**
     * This is true from the first addAll until the next clear, even if that call added no books.
     */
    private boolean initialised;

    public BookListAdapter() {
        this(true);
    }

    public BookListAdapter(boolean privateBooksVisible) {
        this.filter = new BookListFilter(this, privateBooksVisible);
    }

    public void clear() {
        books.clear();
        booksUnfiltered = new ArrayList<>();
        initialised = false;
        notifyDataSetInvalidated();
    }

    public void addAll(List<Book> books) {
        this.booksUnfiltered = new ArrayList<>(this.booksUnfiltered);
        this.booksUnfiltered.addAll(books);
        // The new books also go straight into the shown list so they appear at once. The filter
        // pass started below runs on a worker thread, and its result later replaces this list,
        // which drops any book the private-book rule rejects.
        this.books.addAll(books);

        // initialise the filter by running it with a blank query
        filter.filter(" ");


        this.initialised = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a book, and changes when
        // filtering reorders rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookListItemBinding binding;

        // A fresh row is inflated through data binding, while a recycled row already carries its
        // binding, which is fetched back from the view.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.book_list_item, parent, false);
            } else {
                binding = null;
            }
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        if (binding == null)
            return null;
        else {
            // A new view model is made on each call, so a recycled row is rebound to the book now
            // at this position.
            BookListItemVM itemVM = new BookListItemVM(books.get(position));
            binding.setVm(itemVM);

            // load the book cover image
            loadCoverImage(binding.cover, itemVM);

            return binding.getRoot();
        }
    }

    /**
     * The cover is tried from cache first, then from the app server, then from Open Library by
     * ISBN, with ic_cover shown meanwhile. For a book whose id string is "42", the first request
     * loads "42" with NetworkPolicy.OFFLINE, so it can only succeed from cache. On a miss it loads
     * LIVE_APP_URL plus the cover URI, and if that fails, FALLBACK_URL plus the ISBN plus
     * "-M.jpg?default=false". Both network requests set stableKey to that same id string, which
     * Picasso keys its cache by in place of the URL.
     */
    private void loadCoverImage(final ImageView imageView, final BookListItemVM itemVM) {

        Picasso.with(imageView.getContext()).load(itemVM.getBook().getBookId().toString())
            .networkPolicy(NetworkPolicy.OFFLINE)
            .placeholder(R.drawable.ic_cover)
            .into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // loaded from the cache
                }

                @Override
                public void onError() {
                    // get the image from the network
                    Picasso.with(imageView.getContext()).load(LIVE_APP_URL + itemVM.getBookCoverUri())
                        .placeholder(R.drawable.ic_cover).stableKey(itemVM.getBook().getBookId().toString()).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // loaded from the app server
                            }

                            @Override
                            public void onError() {
                                // fall back to the cover from Open Library
                                Picasso.with(imageView.getContext())
                                    .load(FALLBACK_URL + itemVM.getBookIsbn() + "-M.jpg?default=false").stableKey(itemVM.getBook().getBookId().toString())
                                    .placeholder(R.drawable.ic_cover).into(imageView);
                            }
                        });
                }
            }
        );
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * The filter reads this list directly from its worker thread, so clear and addAll replace it
     * with a new list and never change one that a pass may still be reading.
     */
    public List<Book> getBooksUnfilteredList() {
        return booksUnfiltered;
    }

    public void setBooksFilteredList(List<Book> books) {
        // The list is taken by reference, not copied; after a null query this is booksUnfiltered
        // itself.
        this.books = books;
        notifyDataSetChanged();
    }

    public void setPrivateBooksVisible(boolean privateBooksVisible) {
        filter.setPrivateBooksVisible(privateBooksVisible);

        // re-run the filter to populate the filtered list
        filter.filter(" ");

        // This redraws at once with the current rows; the re-filtered list arrives later, when the
        // pass publishes.
        notifyDataSetChanged();
    }

    public boolean isInitialised() {
        return initialised;
    }
}
