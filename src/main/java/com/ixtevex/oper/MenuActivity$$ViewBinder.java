/*
 * Binds MenuActivity's restaurant header text views, tab strip and pager after the parent cart
 * binder has bound its own views, and nulls the same five fields on unbind. Each id is looked up
 * as required in the source and cast to the field's declared type, so the bound layout must
 * contain every one of them.
 */
package com.ixtevex.oper;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MenuActivity$$ViewBinder<T extends com.ixtevex.oper.MenuActivity> extends com.ixtevex.oper.CartActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the cart views inherited from CartActivity are bound as
    // well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.restaurant_name, "field 'restaurantNameTextView'");
    target.restaurantNameTextView = finder.castView(view, R.id.restaurant_name, "field 'restaurantNameTextView'");
    view = finder.findRequiredView(source, R.id.restaurant_address, "field 'restaurantAddressTextView'");
    target.restaurantAddressTextView = finder.castView(view, R.id.restaurant_address, "field 'restaurantAddressTextView'");
    view = finder.findRequiredView(source, R.id.restaurant_street, "field 'restaurantStreetTextView'");
    target.restaurantStreetTextView = finder.castView(view, R.id.restaurant_street, "field 'restaurantStreetTextView'");
    view = finder.findRequiredView(source, R.id.restaurant_viewpager_tab, "field 'restaurantTab'");
    target.restaurantTab = finder.castView(view, R.id.restaurant_viewpager_tab, "field 'restaurantTab'");
    view = finder.findRequiredView(source, R.id.restaurant_viewpager, "field 'restaurantViewPager'");
    target.restaurantViewPager = finder.castView(view, R.id.restaurant_viewpager, "field 'restaurantViewPager'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared before this class's own.
    super.unbind(target);

    target.restaurantNameTextView = null;
    target.restaurantAddressTextView = null;
    target.restaurantStreetTextView = null;
    target.restaurantTab = null;
    target.restaurantViewPager = null;
  }
}
