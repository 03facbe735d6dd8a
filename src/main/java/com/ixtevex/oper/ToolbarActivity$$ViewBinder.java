/*
 * Binds the toolbar, which is required, and four optional header views of a ToolbarActivity.
 * Screen binders call this first from their own bind. The optional lookups return null when the
 * layout lacks the id, and castView passes that null through, so those fields stay null on such
 * screens.
 */
package com.ixtevex.oper;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ToolbarActivity$$ViewBinder<T extends ToolbarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.balance_amount, null);
    target.balanceAmountTextView = finder.<TextView>castView(view, R.id.balance_amount, "field 'balanceAmountTextView'");
    view = finder.findOptionalView(source, R.id.rewards_amount, null);
    target.rewardsAmountTextView = finder.<TextView>castView(view, R.id.rewards_amount, "field 'rewardsAmountTextView'");
    view = finder.findOptionalView(source, R.id.redemption_layout, null);
    target.redemptionLayout = view;
    view = finder.findOptionalView(source, R.id.redemption_amount, null);
    target.redemptionAmount = finder.<TextView>castView(view, R.id.redemption_amount, "field 'redemptionAmount'");
  }

  /**
   * Clears every field set in bind, whether or not it was found.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.balanceAmountTextView = null;
    target.rewardsAmountTextView = null;
    target.redemptionLayout = null;
    target.redemptionAmount = null;
  }
}
