/*
 * Adapts Retrofit's two-method Callback to the app's ConsumerCallback, so each repository call has
 * a single success path and a single error path.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.callbacks.ConsumerCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit answer on: a 2xx body to onSuccess, any other answer as a Throwable with the
 * HTTP status message to onError, and a failed call's cause to onError.
 */
class RestCallback<T> implements Callback<T> {

    private final ConsumerCallback<T> callback;

    RestCallback(ConsumerCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // A successful answer with no body, such as a Void call, passes null on.
            callback.onSuccess(response.body());
        } else {
            // The status code and error body are not passed on; only the message text reaches
            // onError.
            callback.onError(new Throwable(response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        callback.onError(throwable);
    }
}
