/*
 * Binds hoursList of a RestaurantHoursFragment by looking up hours_list in source, failing if it
 * is absent, and casting it into the field; unbind sets the field back to null.
 */
package com.ixtevex.oper.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevex.oper.R;

public class RestaurantHoursFragment$$ViewBinder<T extends RestaurantHoursFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hours_list, "field 'hoursList'");
    target.hoursList = finder.castView(view, R.id.hours_list, "field 'hoursList'");
  }

  @Override
  public void unbind(T target) {
    target.hoursList = null;
  }
}
