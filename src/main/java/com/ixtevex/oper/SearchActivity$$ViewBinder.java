/*
 * Connects SearchActivity's view fields to the views in its layout, and releases them again. bind
 * first lets the parent binder fill the toolbar-level fields. It then looks up each required view
 * in source by resource id, casts it to the field's type and stores it on target. unbind clears
 * the parent's fields and then sets each of these fields to null. The text passed with each lookup
 * names the field, so a missing or wrongly typed view is reported against that field.
 */
package com.ixtevex.oper;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the fields declared by ToolbarActivity; this binder handles only the ones
        // SearchActivity adds.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.search_text, "field 'searchEditText'");
        target.searchEditText = finder.castView(view, R.id.search_text, "field 'searchEditText'");
        view = finder.findRequiredView(source, R.id.available_restaurant, "field 'availableRestaurantTextView'");
        target.availableRestaurantTextView = finder.castView(view, R.id.available_restaurant, "field 'availableRestaurantTextView'");
        view = finder.findRequiredView(source, R.id.sort_type_tab, "field 'sortTypeTab'");
        target.sortTypeTab = finder.castView(view, R.id.sort_type_tab, "field 'sortTypeTab'");
        view = finder.findRequiredView(source, R.id.order_type_tab, "field 'orderTypeTab'");
        target.orderTypeTab = finder.castView(view, R.id.order_type_tab, "field 'orderTypeTab'");
        view = finder.findRequiredView(source, R.id.restaurants_list, "field 'restaurantList'");
        target.restaurantList = finder.castView(view, R.id.restaurants_list, "field 'restaurantList'");
        view = finder.findRequiredView(source, R.id.restaurants_refresh_layout, "field 'restaurantsRefreshLayout'");
        target.restaurantsRefreshLayout = finder.castView(view, R.id.restaurants_refresh_layout, "field 'restaurantsRefreshLayout'");
        view = finder.findRequiredView(source, R.id.restaurants_progress_bar, "field 'restaurantsProgressBar'");
        target.restaurantsProgressBar = finder.castView(view, R.id.restaurants_progress_bar, "field 'restaurantsProgressBar'");
        // screen is a plain View field, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
        target.screen = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling each bound field drops the references to the views, so a field read after unbind
        // yields null rather than a view from the old layout.
        target.searchEditText = null;
        target.availableRestaurantTextView = null;
        target.sortTypeTab = null;
        target.orderTypeTab = null;
        target.restaurantList = null;
        target.restaurantsRefreshLayout = null;
        target.restaurantsProgressBar = null;
        target.screen = null;
    }
}
