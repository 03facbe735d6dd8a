/*
 * Wires CartActivity's views and click handlers to its layout, on top of the toolbar bindings made
 * by the parent binder, and clears those references again on unbind. bind looks up each view by
 * id, stores it in the activity's field, and attaches click listeners that forward to the
 * activity's handler methods.
 */
package com.ixtevex.oper;

import android.view.View;

// CHECKSTYLE IGNORE!
public class CartActivity$$ViewBinder<T extends com.ixtevex.oper.CartActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every id looked up here.
    view = finder.findRequiredView(source, R.id.view_cart_button, "field 'viewCartButton' and method 'onViewCart'");
    target.viewCartButton = finder.castView(view, R.id.view_cart_button, "field 'viewCartButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewCart(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_layout, "field 'menu'");
    target.menu = view;
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = view;
    view = finder.findRequiredView(source, R.id.checkout_button, "method 'onCheckout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCheckout(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewCartButton = null;
    target.menu = null;
    target.orderLayout = null;
  }
}
