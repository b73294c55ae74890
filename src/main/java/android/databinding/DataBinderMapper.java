/*
 * Resolves data-binding layouts in both directions. getDataBinder takes a layout id and an
 * inflated root view and builds the matching binding class. getLayoutId turns a root view's tag
 * back into its layout id, and convertBrIdToString turns a BR variable id into its name through a
 * fixed array. The first two depend on the same nine tag strings, so a new layout must be added to
 * both switches. There is no instance state; the only shared data is the static name table.
 */
package android.databinding;

import android.view.View;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.databinding.AllBooksActivityBinding;
import com.mellator.zlibrary.databinding.BookDetailsActivityBinding;
import com.mellator.zlibrary.databinding.BookListItemBinding;
import com.mellator.zlibrary.databinding.ClickableDrawerMenuItemBinding;
import com.mellator.zlibrary.databinding.InfoDrawerMenuItemBinding;
import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.databinding.NavDrawerHeaderBinding;
import com.mellator.zlibrary.databinding.OrderBookActivityBinding;
import com.mellator.zlibrary.databinding.SwitchDrawerMenuItemBinding;

/**
 * Maps layout ids and view tags to their binding classes. Each layout here has exactly one
 * variant, whose tag ends in "_0".
 */
class DataBinderMapper {
  /**
   * The manifest's minSdkVersion; ViewDataBinding reads it to decide how bindings are tagged.
   */
  static final int TARGET_MIN_SDK = 21;

  /**
   * Holds nothing, so every instance behaves the same and each result depends only on the
   * arguments.
   */
  public DataBinderMapper() {
  }

  /**
   * The view must be the inflated root of the layout named by layoutId, because it goes straight
   * to that binding's constructor, which collects its child views from it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case requires the root view's tag to equal that layout's string exactly. A missing tag
    // and a wrong tag throw different exceptions, so the two failures can be told apart.
    switch(layoutId) {
      case  R.layout.all_books_activity: {
        // The literal sits on the left of equals, so a tag that is not a String, or one with
        // another suffix such as "layout/all_books_activity_1", reaches the
        // IllegalArgumentException rather than a ClassCastException; every case below repeats this
        // pattern.
        final Object tag = view.getTag();
        if(tag == null) {
          // This is a plain RuntimeException, so code that catches IllegalArgumentException for
          // bad tags does not catch a missing tag.
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/all_books_activity_0".equals(tag)) {
          return new AllBooksActivityBinding(bindingComponent, view);
        }
        // Reached only when a tag exists but differs, and the message carries that tag so the
        // mismatched layout can be identified.
        throw new IllegalArgumentException("The tag for all_books_activity is invalid. Received: " + tag);
      }
      case  R.layout.book_details_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/book_details_activity_0".equals(tag)) {
          return new BookDetailsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_details_activity is invalid. Received: " + tag);
      }
      case  R.layout.book_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/book_list_item_0".equals(tag)) {
          return new BookListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_list_item is invalid. Received: " + tag);
      }
      case  R.layout.clickable_drawer_menu_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/clickable_drawer_menu_item_0".equals(tag)) {
          return new ClickableDrawerMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clickable_drawer_menu_item is invalid. Received: " + tag);
      }
      case  R.layout.info_drawer_menu_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/info_drawer_menu_item_0".equals(tag)) {
          return new InfoDrawerMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for info_drawer_menu_item is invalid. Received: " + tag);
      }
      case  R.layout.login_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/login_activity_0".equals(tag)) {
          return new LoginActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      case  R.layout.nav_drawer_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nav_drawer_header_0".equals(tag)) {
          return new NavDrawerHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_header is invalid. Received: " + tag);
      }
      case  R.layout.order_book_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/order_book_activity_0".equals(tag)) {
          return new OrderBookActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_book_activity is invalid. Received: " + tag);
      }
      case  R.layout.switch_drawer_menu_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/switch_drawer_menu_item_0".equals(tag)) {
          return new SwitchDrawerMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for switch_drawer_menu_item is invalid. Received: " + tag);
      }
    }
    // Layout ids not listed here return null instead of throwing, so the caller must handle null.
    return null;
  }

  /**
   * For example "layout/book_list_item_0" gives R.layout.book_list_item, while
   * "layout/book_list_item" without the suffix, or any change in case or spacing, falls through to
   * 0.
   */
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag. Android never assigns 0 as a resource id,
    // so 0 cannot be mistaken for a real layout.
    if (tag == null) {
      return 0;
    }
    // These strings must match the ones checked in getDataBinder. If only one side changes, a
    // layout resolves along one path but not the other.
    switch(tag) {
      // A String switch matches exactly and is case-sensitive, and each string appears once, so
      // the order of the cases does not matter.
      case "layout/nav_drawer_header_0":
        return R.layout.nav_drawer_header;
      case "layout/switch_drawer_menu_item_0":
        return R.layout.switch_drawer_menu_item;
      case "layout/order_book_activity_0":
        return R.layout.order_book_activity;
      case "layout/info_drawer_menu_item_0":
        return R.layout.info_drawer_menu_item;
      case "layout/clickable_drawer_menu_item_0":
        return R.layout.clickable_drawer_menu_item;
      case "layout/book_details_activity_0":
        return R.layout.book_details_activity;
      case "layout/all_books_activity_0":
        return R.layout.all_books_activity;
      case "layout/book_list_item_0":
        return R.layout.book_list_item;
      case "layout/login_activity_0":
        return R.layout.login_activity;
    }
    return 0;
  }

  /**
   * Correctness rests entirely on the order of InnerBrLookup.sKeys, because the id is used
   * directly as an index.
   */
  public String convertBrIdToString(int localId) {
    // The index is a BR value, so 12 gives "vm". Any id outside 0 to length-1, including a
    // negative one, returns null instead of throwing.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Layouts with several root views are not supported, so this always returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Every layout id lands here, including the nine that the single-view overload handles.
    return null;
  }

  /**
   * Position i must hold the name of the BR field whose value is i. Reordering one without the
   * other maps ids to the wrong names.
   */
  private static class InnerBrLookup {
    /**
     * Entry 0, "_all", is the id data binding uses for a change to every property. The rest are
     * alphabetical, thirteen entries in all, so valid ids run from 0 to 12.
     */
    static String[] sKeys = new String[] {
      "_all",
      "allBookDisplayed",
      "bookStatus",
      "bookStatusIconId",
      "bookStatusRentee",
      "bookStatusRenteeVisible",
      "borrowedByMe",
      "fabVisible",
      "initialisationInProgress",
      "myBookDisplayed",
      "noBooksFoundDisplayed",
      "rentee",
      "vm"};
  }
}
