/*
 * Binds OrderActivity's cart list and total label on top of the parent toolbar bindings, and
 * clears those two fields in unbind. It also attaches a debounced click handler to the checkout
 * button that forwards the clicked view to onCheckout.
 */
package com.ixtevex.oper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderActivity$$ViewBinder<T extends OrderActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cart_item_list, "field 'cartItems'");
    target.cartItems = finder.castView(view, R.id.cart_item_list, "field 'cartItems'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmountTextView'");
    target.totalAmountTextView = finder.castView(view, R.id.total_amount, "field 'totalAmountTextView'");
    // The checkout button gets a listener but no field, so unbind does not touch it. Debouncing
    // means a quick double tap calls onCheckout once.
    view = finder.findRequiredView(source, R.id.checkout_button, "method 'onCheckout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCheckout(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cartItems = null;
    target.totalAmountTextView = null;
  }
}
