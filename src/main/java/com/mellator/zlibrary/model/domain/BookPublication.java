/*
 * Read-only holder for what all copies of a book share. With no setters and only the default
 * constructor, its fields can be filled only by code that writes them directly, such as a
 * reflection-based JSON converter. It is Serializable, so it can be written with Java
 * serialization.
 */
package com.mellator.zlibrary.model.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * What all copies of one book share. coverPhotoUri is a path on the app server.
 */
public class BookPublication implements Serializable {
    private String title;
    private String author;
    private String isbn;
    private String coverPhotoUri;
    private Date publishDate;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getCoverPhotoUri() {
        return coverPhotoUri;
    }

    public Date getPublishDate() {
        return publishDate;
    }
}
