/*
 * Wraps the Rentee from a login response in a user field, which stays null until setUser assigns
 * it.
 */
package com.mellator.zlibrary.model.dto;

import com.mellator.zlibrary.model.domain.Rentee;

public class LoginResponseDto {

    private Rentee user;

    public Rentee getUser() {
        return user;
    }

    public void setUser(Rentee user) {
        this.user = user;
    }
}
