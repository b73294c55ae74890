/*
 * Carries a login's username and password, both set once by the constructor and final afterwards.
 */
package com.mellator.zlibrary.model.dto;

/**
 * Login request body.
 */
public class LoginRequestDto {

    private final String username;
    private final String password;

    public LoginRequestDto(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
