/*
 * Binds OrderTypeActivity's views and clicks. bind finds each required view by id in source and
 * stores the two address panels, the two address text views and the screen root on the target. It
 * routes clicks on the address panels and on the take-out and delivery buttons through debounced
 * listeners to the activity's methods. unbind clears the stored fields after the toolbar binder
 * has cleared its own.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderTypeActivity$$ViewBinder<T extends OrderTypeActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both address panels are stored and made clickable. The activity keeps one visible at a time,
    // so a tap goes to whichever is showing.
    view = finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onNoAddress'");
    target.noAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNoAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onChangeAddress'");
    target.addressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_address1, "field 'deliveryAddress1View'");
    target.deliveryAddress1View = finder.castView(view, R.id.delivery_address1, "field 'deliveryAddress1View'");
    view = finder.findRequiredView(source, R.id.delivery_address2, "field 'deliveryAddress2View'");
    target.deliveryAddress2View = finder.castView(view, R.id.delivery_address2, "field 'deliveryAddress2View'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // Take-out and delivery get click handlers only and have no fields on the activity.
    view = finder.findRequiredView(source, R.id.take_out_button, "method 'navigateToTakeOutRestaurant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.navigateToTakeOutRestaurant();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_button, "method 'navigateToDeliveryRestaurant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.navigateToDeliveryRestaurant();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears only the fields set in bind; the listeners stay attached to the views.
    target.noAddressLayout = null;
    target.addressLayout = null;
    target.deliveryAddress1View = null;
    target.deliveryAddress2View = null;
    target.screen = null;
  }
}
