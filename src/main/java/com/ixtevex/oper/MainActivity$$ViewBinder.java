/*
 * Binds MainActivity's view fields and its search click handler to the inflated layout, and clears
 * those fields on unbind. bind first runs the parent binder so the toolbar views are set, then
 * looks up each required id in the source, casts the view to the field's declared type and stores
 * it on the target. unbind clears the parent's fields first, then this class's own.
 */
package com.ixtevex.oper;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity$$ViewBinder<T extends com.ixtevex.oper.MainActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.viewpager_default, "field 'defaultViewPager'");
    target.defaultViewPager = finder.castView(view, R.id.viewpager_default, "field 'defaultViewPager'");
    view = finder.findRequiredView(source, R.id.indicator_default, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.indicator_default, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    // contentView is declared as a plain View, so the found view is stored without a cast.
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.search_button, "method 'onSearch'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a burst of
    // taps leads to one onSearch call on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each bound field is set back to null so the activity stops referring to the views of the old
    // layout.
    target.defaultViewPager = null;
    target.circleIndicator = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.contentView = null;
    target.searchEditText = null;
  }
}
