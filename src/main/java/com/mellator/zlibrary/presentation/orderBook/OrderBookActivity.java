/*
 * Shows a book-order form for the rentee passed in the launching intent, binds it to an
 * OrderBookVM, and serves as that view model's OrderBookHandler. When a field loses focus, that
 * field is validated; when it gains focus, its error is cleared. The order button takes focus
 * before asking the view model to order, so the field being edited fires its focus listener first.
 * Validation results appear as errors on the TextInputLayout wrappers. A successful order shows a
 * toast and goes back; a failed one only shows a toast.
 */
package com.mellator.zlibrary.presentation.orderBook;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.databinding.OrderBookActivityBinding;
import com.mellator.zlibrary.infrastructure.java.Consumer;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.model.domain.Usage;

import java.util.ArrayList;
import java.util.List;

public class OrderBookActivity extends AppCompatActivity implements OrderBookHandler {

    private OrderBookActivityBinding orderBookActivityBinding;
    private OrderBookVM orderBookVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderBookActivityBinding = DataBindingUtil.setContentView(this, R.layout.order_book_activity);
        // The rentee arrives serialized under the "rentee" extra, the same key SplashActivity
        // writes, and the toasts later read its username.
        Rentee rentee = (Rentee) getIntent().getSerializableExtra("rentee");
        orderBookVM = new OrderBookVM(rentee, this);
        orderBookActivityBinding.setVm(orderBookVM);

        toolbarConfig(orderBookActivityBinding.toolbar);

        etConfig(orderBookActivityBinding);

        // Spinner items are built in Usage.values() order, so spinner position N matches
        // Usage.values()[N], which the view model indexes with bookUsage.
        orderBookActivityBinding.spUsage.setAdapter(getSpinnerAdapter());
        orderBookActivityBinding.orderButton.setOnClickListener(getOnClickListener());
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the button focusable and taking focus moves focus off any edited field,
                // so that field's focus-loss validation runs before onOrderBook validates
                // everything again.
                orderBookActivityBinding.orderButton.setFocusable(true);
                orderBookActivityBinding.orderButton.setFocusableInTouchMode(true);
                orderBookActivityBinding.orderButton.requestFocus();
                orderBookVM.onOrderBook();
            }
        };
    }

    private ArrayAdapter<String> getSpinnerAdapter() {
        List<String> spinnerItems = new ArrayList<>();
        for (Usage usage : Usage.values()) {
            // getLabel() is used as a string resource id and resolved to display text here.
            spinnerItems.add(getString(usage.getLabel()));
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in toolbarConfig; it behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void toolbarConfig(Toolbar bookOrderToolbar) {
        setSupportActionBar(bookOrderToolbar);
        // The support action bar can be null, so the up arrow is only enabled when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onOrderBookSuccess() {
        // The toast text is the resource string with the rentee's username appended directly, with
        // no separator added here.
        Toast.makeText(this, getString(R.string.toast_ordered_book) + orderBookVM.getRentee().getUsername(), Toast.LENGTH_LONG).show();
        // After a successful order the form is left; a failed order keeps the form open so the
        // user can retry.
        onBackPressed();
    }

    @Override
    public void onOrderBookFail(Throwable e) {
        Toast.makeText(this, getString(R.string.toast_order_fail) + orderBookVM.getRentee().getUsername(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onEmptyBookTitle() {
        orderBookActivityBinding.bookTitleWrapper.setError(getString(R.string.et_enter_title));

    }

    @Override
    public void onEmptyBookAuthor() {
        orderBookActivityBinding.bookAuthorWrapper.setError(getString(R.string.et_enter_author));

    }

    @Override
    public void onEmptyBookURL() {
        orderBookActivityBinding.bookUrlWrapper.setError(getString(R.string.et_enter_url));

    }

    @Override
    public void onInvalidURL() {
        orderBookActivityBinding.bookUrlWrapper.setError(getString(R.string.et_invalid_url));

    }

    /**
     * EditText Config for focus change.
     * Check for input validation if edit text loses focus.
     *
     * @param binding views data binding
     */
    private void etConfig(OrderBookActivityBinding binding) {
        // Each field pairs with its own wrapper and validator, so an error only ever lands on the
        // matching TextInputLayout.
        binding.etBookTitle.setOnFocusChangeListener(getOnFocusChangedListener(binding.bookTitleWrapper, new Consumer<Void>() {
            @Override
            public void accept(Void none) {
                orderBookVM.validateBookTitle();
            }
        }));

        binding.etBookAuthor.setOnFocusChangeListener(getOnFocusChangedListener(binding.bookAuthorWrapper, new Consumer<Void>() {
            @Override
            public void accept(Void entity) {
                orderBookVM.validateBookAuthor();
            }
        }));

        binding.etBookUrl.setOnFocusChangeListener(getOnFocusChangedListener(binding.bookUrlWrapper, new Consumer<Void>() {
            @Override
            public void accept(Void entity) {
                orderBookVM.validateBookUrl();
            }
        }));
    }

    /**
     * The Consumer's argument carries nothing; it is called with null purely as a trigger for the
     * validation.
     */
    private View.OnFocusChangeListener getOnFocusChangedListener(final TextInputLayout wrapper, final Consumer<Void> validationCallback) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clearing on focus gain removes a stale error while the user edits; a new
                    // error can only appear on the next focus loss or order attempt.
                    wrapper.setError(null);
                } else {
                    validationCallback.accept(null);
                }
            }
        };
    }
}
