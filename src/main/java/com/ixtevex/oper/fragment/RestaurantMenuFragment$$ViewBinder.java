/*
 * Fills the two bound views of a RestaurantMenuFragment from source by id. bind finds
 * menu_progress_bar and menu_list, failing if either is missing, and casts them into
 * menuProgressBar and menuList. unbind sets both fields to null so the fragment no longer holds
 * the views.
 */
package com.ixtevex.oper.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevex.oper.R;

public class RestaurantMenuFragment$$ViewBinder<T extends RestaurantMenuFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_progress_bar, "field 'menuProgressBar'");
    target.menuProgressBar = finder.castView(view, R.id.menu_progress_bar, "field 'menuProgressBar'");
    view = finder.findRequiredView(source, R.id.menu_list, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menu_list, "field 'menuList'");
  }

  @Override
  public void unbind(T target) {
    target.menuProgressBar = null;
    target.menuList = null;
  }
}
