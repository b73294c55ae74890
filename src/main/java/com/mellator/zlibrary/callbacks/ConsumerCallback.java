/*
 * Callback contract that reports either a result of type T or a failure, through separate methods.
 */
package com.mellator.zlibrary.callbacks;

public interface ConsumerCallback<T> {
    void onSuccess(T t);
    void onError(Throwable throwable);
}
