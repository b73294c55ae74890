/*
 * Holds fixed integer ids, one per property name, numbered upward from 0 in alphabetical order of
 * the names, with _all taking 0. The class has no logic beyond these constants.
 */
package com.mellator.zlibrary;

public class BR {
  public static final int _all = 0;

  public static final int allBookDisplayed = 1;

  public static final int bookStatus = 2;

  public static final int bookStatusIconId = 3;

  public static final int bookStatusRentee = 4;

  public static final int bookStatusRenteeVisible = 5;

  public static final int borrowedByMe = 6;

  public static final int fabVisible = 7;

  public static final int initialisationInProgress = 8;

  public static final int myBookDisplayed = 9;

  public static final int noBooksFoundDisplayed = 10;

  public static final int rentee = 11;

  public static final int vm = 12;
}
