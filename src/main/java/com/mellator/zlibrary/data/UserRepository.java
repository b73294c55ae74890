/*
 * Contract for logging in asynchronously and storing the tokens used by later requests.
 */
package com.mellator.zlibrary.data;

import com.mellator.zlibrary.callbacks.ConsumerCallback;
import com.mellator.zlibrary.model.dto.LoginRequestDto;
import com.mellator.zlibrary.model.dto.LoginResponseDto;

public interface UserRepository {

    void login(LoginRequestDto loginRequestDto, ConsumerCallback<LoginResponseDto> callback);

    /**
     * Takes the access token first and the refresh token second.
     */
    void setAuthTokens(String JWTToken, String refreshToken);

}
