/*
 * Binds the five annotated views of a RewardsHistoryFragment from source by id and clears them
 * again. bind requires each view to exist, so a layout lacking any of the ids fails here rather
 * than later. unbind nulls every field so the fragment stops referencing the view tree.
 */
package com.ixtevex.oper.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixtevex.oper.R;

/**
 * Butterknife code, makes easier the view binding.
 *
 */
public class RewardsHistoryFragment$$ViewBinder<T extends RewardsHistoryFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up by its layout id and cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.rewards_amount, "field 'rewardAmount'");
    target.rewardAmount = finder.castView(view, R.id.rewards_amount, "field 'rewardAmount'");
    view = finder.findRequiredView(source, R.id.rewards_history_list, "field 'rewardsHistoryRecyclerView'");
    target.rewardsHistoryRecyclerView = finder.castView(view, R.id.rewards_history_list, "field 'rewardsHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.rewards_refresh_layout, "field 'rewardsRefreshLayout'");
    target.rewardsRefreshLayout = finder.castView(view, R.id.rewards_refresh_layout, "field 'rewardsRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rewards_progress_bar, "field 'rewardsProgressBar'");
    target.rewardsProgressBar = finder.castView(view, R.id.rewards_progress_bar, "field 'rewardsProgressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    // screen is declared as a plain View, so it is assigned without a cast.
    target.screen = view;
  }

  @Override
  public void unbind(T target) {
    target.rewardAmount = null;
    target.rewardsHistoryRecyclerView = null;
    target.rewardsRefreshLayout = null;
    target.rewardsProgressBar = null;
    target.screen = null;
  }
}
