/*
 * Retrofit interface for the login endpoint, visible only within the data package.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.model.dto.LoginRequestDto;
import com.mellator.zlibrary.model.dto.LoginResponseDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface UserRestApi {

    /**
     * Adds the header NO_AUTH_TOKEN: true to this request, which the AuthenticationInterceptor in
     * the client's chain can read.
     */
    @Headers("NO_AUTH_TOKEN: true")
    @POST("/api/rentees/login")
    Call<LoginResponseDto> login(@Body LoginRequestDto loginRequestDto);

}
