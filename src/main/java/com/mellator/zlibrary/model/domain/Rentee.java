/*
 * Holds a library user's id, name and private-books setting, with setters for those three. The two
 * tokens have getters only, so they can be filled only by code that writes the fields directly,
 * such as a reflection-based converter.
 */
package com.mellator.zlibrary.model.domain;

import java.io.Serializable;

/**
 * A user of the library. The tokens come with the login answer and are not kept for a saved user.
 */
public class Rentee implements Serializable {
    private Long renteeId;
    private String username;
    private String applicationToken;
    private String refreshToken;
    private boolean privateBooksVisible;

    /**
     * The id is a Long, not a long, so an id missing from the data reads as null, and unboxing it
     * then throws.
     */
    public Long getRenteeId() {
        return renteeId;
    }

    public void setRenteeId(Long renteeId) {
        this.renteeId = renteeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isPrivateBooksVisible() {
        return privateBooksVisible;
    }

    public void setPrivateBooksVisible(boolean privateBooksVisible) {
        this.privateBooksVisible = privateBooksVisible;
    }
}
