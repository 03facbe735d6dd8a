/*
 * Binds EarnActivity's tab strip and view pager after the parent binder has bound the toolbar
 * views, and nulls both fields on unbind so the activity stops holding the views.
 */
package com.ixtevex.oper;

import android.view.View;

// CHECKSTYLE IGNORE!
public class EarnActivity$$ViewBinder<T extends com.ixtevex.oper.EarnActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.operation_history_viewpager_tab, "field 'operationHistoryViewPagerTab'");
    // castView fails with the given description when the view under this id is not the field's
    // type, here a TabLayout.
    target.operationHistoryViewPagerTab = finder.castView(view, R.id.operation_history_viewpager_tab, "field 'operationHistoryViewPagerTab'");
    view = finder.findRequiredView(source, R.id.operation_history_viewpager, "field 'operationHistoryViewPager'");
    target.operationHistoryViewPager = finder.castView(view, R.id.operation_history_viewpager, "field 'operationHistoryViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.operationHistoryViewPagerTab = null;
    target.operationHistoryViewPager = null;
  }
}
