/*
 * Binds the restaurant screen's views onto the activity's fields after the parent binder has bound
 * its own, and wires the open-now button to the activity's toggle handler. Each view is looked up
 * by id as a required view, so a layout missing any of them stops binding with an error that names
 * the field. Unbind clears the same fields after the parent clears its own, so the activity keeps
 * no references to these views once it is unbound.
 */
package com.ixtevex.oper;

import android.view.View;

public class RestaurantActivity$$ViewBinder<T extends com.ixtevex.oper.RestaurantActivity> extends com.ixtevex.oper.CartActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its bindings are in place before this screen's fields are
    // set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.available_restaurant, "field 'availableRestaurantTextView'");
    target.availableRestaurantTextView = finder.castView(view, R.id.available_restaurant, "field 'availableRestaurantTextView'");
    view = finder.findRequiredView(source, R.id.open_now_button, "field 'openNowButton' and method 'onOpenButtonClick'");
    target.openNowButton = finder.castView(view, R.id.open_now_button, "field 'openNowButton'");
    // Clicks go through a debouncing listener, so taps that land very close together do not each
    // toggle the open-now filter.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.sort_type_tab, "field 'sortTypeTab'");
    target.sortTypeTab = finder.castView(view, R.id.sort_type_tab, "field 'sortTypeTab'");
    view = finder.findRequiredView(source, R.id.restaurants_list, "field 'restaurantList'");
    target.restaurantList = finder.castView(view, R.id.restaurants_list, "field 'restaurantList'");
    view = finder.findRequiredView(source, R.id.restaurants_refresh_layout, "field 'restaurantsRefreshLayout'");
    target.restaurantsRefreshLayout = finder.castView(view, R.id.restaurants_refresh_layout, "field 'restaurantsRefreshLayout'");
    view = finder.findRequiredView(source, R.id.restaurants_progress_bar, "field 'restaurantsProgressBar'");
    target.restaurantsProgressBar = finder.castView(view, R.id.restaurants_progress_bar, "field 'restaurantsProgressBar'");
    // The screen root is kept as a plain View with no cast; the activity anchors its snackbars on
    // it.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.searchEditText = null;
    target.availableRestaurantTextView = null;
    target.openNowButton = null;
    target.sortTypeTab = null;
    target.restaurantList = null;
    target.restaurantsRefreshLayout = null;
    target.restaurantsProgressBar = null;
    target.screen = null;
  }
}
