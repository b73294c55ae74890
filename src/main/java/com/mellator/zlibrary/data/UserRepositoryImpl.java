/*
 * login sends the request through a Retrofit-built UserRestApi and reports the LoginResponseDto
 * through a RestCallback, without storing anything itself. The caller must then hand the returned
 * tokens to setAuthTokens, which puts them into the AuthenticationInterceptor given at
 * construction.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.config.AuthenticationInterceptor;
import com.mellator.zlibrary.model.dto.LoginRequestDto;
import com.mellator.zlibrary.model.dto.LoginResponseDto;

import retrofit2.Retrofit;

/**
 * Login against the library's REST server; the tokens go to the interceptor that signs every
 * later request.
 */
public class UserRepositoryImpl implements UserRepository {

    private final UserRestApi userRestApi;
    private final AuthenticationInterceptor authenticationInterceptor;

    public UserRepositoryImpl(Retrofit retrofit, AuthenticationInterceptor authenticationInterceptor) {
        this.userRestApi = retrofit.create(UserRestApi.class);
        this.authenticationInterceptor = authenticationInterceptor;
    }

    @Override
    public void login(LoginRequestDto loginRequestDto, ConsumerCallback<LoginResponseDto> callback) {
        userRestApi.login(loginRequestDto).enqueue(new RestCallback<>(callback));
    }

    @Override
    public void setAuthTokens(String JWTToken, String refreshToken) {
        // This class keeps no copy of the tokens; they live only in the interceptor.
        authenticationInterceptor.setTokens(JWTToken, refreshToken);
    }
}
