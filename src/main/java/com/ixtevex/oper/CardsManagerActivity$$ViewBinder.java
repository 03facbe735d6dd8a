/*
 * Binds the card screen's ListView, progress bar, refresh layout and root view into
 * CardsManagerActivity's fields. It also sends debounced fab taps to addCard along with the tapped
 * view. bind runs the superclass binder before its own lookups. unbind likewise calls the
 * superclass first, then nulls the four fields and leaves the fab listener in place.
 */
package com.ixtevex.oper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardsManagerActivity$$ViewBinder<T extends com.ixtevex.oper.CardsManagerActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.card_list_view, "field 'cardListView'");
    target.cardListView = finder.<ListView>castView(view, R.id.card_list_view, "field 'cardListView'");
    view = finder.findRequiredView(source, R.id.cards_progress_bar, "field 'cardsProgressBar'");
    target.cardsProgressBar = finder.<ProgressBar>castView(view, R.id.cards_progress_bar, "field 'cardsProgressBar'");
    view = finder.findRequiredView(source, R.id.cards_refresh_layout, "field 'cardsRefreshLayout'");
    target.cardsRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.cards_refresh_layout, "field 'cardsRefreshLayout'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The fab has no field; its handler passes the clicked view through as p0.
    view = finder.findRequiredView(source, R.id.fab, "method 'addCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCard(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cardListView = null;
    target.cardsProgressBar = null;
    target.cardsRefreshLayout = null;
    target.screen = null;
  }
}
