/*
 * Binds RedeemActivity's amount label, redeem button and delete button after the ToolbarActivity
 * binder has run. Only the redeem button gets a click listener, and it calls onRedeem. unbind
 * nulls these three fields once the toolbar fields are cleared.
 */
package com.ixtevex.oper;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class RedeemActivity$$ViewBinder<T extends com.ixtevex.oper.RedeemActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amountTextView'");
    target.amountTextView = finder.castView(view, R.id.amount, "field 'amountTextView'");
    view = finder.findRequiredView(source, R.id.redeem_button, "field 'redeemButton' and method 'onRedeem'");
    target.redeemButton = finder.castView(view, R.id.redeem_button, "field 'redeemButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRedeem();
      }
    });
    // The delete button is only stored in its field; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete, "field 'deleteButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.amountTextView = null;
    target.redeemButton = null;
    target.deleteButton = null;
  }
}
