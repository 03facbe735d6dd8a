/*
 * Binds the fragment's four view fields from its inflated layout by resource id, casting each to
 * the field's type, and sets them back to null on unbind.
 */
package com.ixtevex.oper.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtevex.oper.R;

public class TransactionsHistoryFragment$$ViewBinder<T extends TransactionsHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so a layout without this id breaks binding here.
    view = finder.findRequiredView(source, R.id.transactions_history_list, "field 'transactionsHistoryRecyclerView'");
    target.transactionsHistoryRecyclerView = finder.castView(view, R.id.transactions_history_list, "field 'transactionsHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.transaction_history_refresh_layout, "field 'transactionHistoryRefreshLayout'");
    target.transactionHistoryRefreshLayout = finder.castView(view, R.id.transaction_history_refresh_layout, "field 'transactionHistoryRefreshLayout'");
    view = finder.findRequiredView(source, R.id.transactions_progress_bar, "field 'transactionsProgressBar'");
    target.transactionsProgressBar = finder.castView(view, R.id.transactions_progress_bar, "field 'transactionsProgressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    // No cast is needed because the screen field is declared as a plain View.
    target.screen = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views that belong to the discarded
    // layout.
    target.transactionsHistoryRecyclerView = null;
    target.transactionHistoryRefreshLayout = null;
    target.transactionsProgressBar = null;
    target.screen = null;
  }
}
