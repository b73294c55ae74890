/*
 * Adds JSON Content-Type and Accept headers to every outgoing request, and a bearer token as well
 * unless the request carries a NO_AUTH_TOKEN marker header. The marker itself is stripped before
 * the request is sent. After the server answers, a 401 status is reported to the callback
 * registered through setOnAuthFail, and the response is still returned to the caller unchanged.
 * Requests without the marker throw until setTokens has supplied a non-null token.
 */
package com.mellator.zlibrary.config;

import com.mellator.zlibrary.infrastructure.java.Consumer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This is a simple interceptor that attaches headers to outgoing api requests and checks server's response.
 */
public class AuthenticationInterceptor implements Interceptor {

    private static final int AUTH_FAIL = 401;
    private String authToken;
    private String refreshToken;
    private Consumer<Throwable> authenticationFailCallback;

    public void setTokens(String token, String refreshToken) {
        authToken = token;
        this.refreshToken = refreshToken;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        builder.addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json");

        // Only the presence of the marker header matters here, not its value.
        if (original.header("NO_AUTH_TOKEN") == null) {
            if (authToken == null)
                throw new RuntimeException("Token should be defined for this endpoint");

            builder.addHeader("Authorization", "Bearer " + authToken);
        } else {
            builder.removeHeader("NO_AUTH_TOKEN");
        }

        Request request = builder.build();
        Response response = chain.proceed(request);

        if (response.code() == AUTH_FAIL) {
            // setOnAuthFail must have been called before any 401 arrives; the callback receives
            // the HTTP status message wrapped in a Throwable.
            authenticationFailCallback.accept(new Throwable(response.message()));
        }
        return response;
    }

    public void setOnAuthFail(Consumer<Throwable> authenticationFailCallback) {
        this.authenticationFailCallback = authenticationFailCallback;
    }
}
