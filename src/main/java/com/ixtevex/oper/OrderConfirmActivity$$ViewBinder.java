/*
 * Wires the order confirmation screen onto an OrderConfirmActivity. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on the target. It then
 * attaches debounced click listeners that forward to the activity's tip and submit methods. unbind
 * clears the same fields so the activity stops holding view references. Both methods defer to the
 * ToolbarActivity binder first. Every lookup is required, so bind works only on a hierarchy that
 * contains all of these ids.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OrderConfirmActivity so the field assignments below type-check for that class
 * and any subclass, while the toolbar part is handled by the parent binder.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Toolbar fields declared in the parent activity are bound before this screen's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the hierarchy.
    // castView does the same when the view is not the field's declared type, here TextView.
    view = finder.findRequiredView(source, R.id.restaurant_name, "field 'restaurantNameTextView'");
    target.restaurantNameTextView = finder.castView(view, R.id.restaurant_name, "field 'restaurantNameTextView'");
    view = finder.findRequiredView(source, R.id.order_subtotal, "field 'orderSubtotalTextView'");
    target.orderSubtotalTextView = finder.castView(view, R.id.order_subtotal, "field 'orderSubtotalTextView'");
    view = finder.findRequiredView(source, R.id.delivery_fee, "field 'deliveryFeeTextView'");
    target.deliveryFeeTextView = finder.castView(view, R.id.delivery_fee, "field 'deliveryFeeTextView'");
    view = finder.findRequiredView(source, R.id.tax, "field 'taxTextView'");
    target.taxTextView = finder.castView(view, R.id.tax, "field 'taxTextView'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discountTextView'");
    target.discountTextView = finder.castView(view, R.id.discount, "field 'discountTextView'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tipTextView'");
    target.tipTextView = finder.castView(view, R.id.tip, "field 'tipTextView'");
    view = finder.findRequiredView(source, R.id.order_total, "field 'orderTotalTextView'");
    target.orderTotalTextView = finder.castView(view, R.id.order_total, "field 'orderTotalTextView'");
    view = finder.findRequiredView(source, R.id.order_rewards, "field 'rewardsTextView'");
    target.rewardsTextView = finder.castView(view, R.id.order_rewards, "field 'rewardsTextView'");
    view = finder.findRequiredView(source, R.id.total_due, "field 'totalDueTextView'");
    target.totalDueTextView = finder.castView(view, R.id.total_due, "field 'totalDueTextView'");
    view = finder.findRequiredView(source, R.id.order_address_street, "field 'orderAddressStreetTextView'");
    target.orderAddressStreetTextView = finder.castView(view, R.id.order_address_street, "field 'orderAddressStreetTextView'");
    view = finder.findRequiredView(source, R.id.order_address_label, "field 'orderAddressLabelTextView'");
    target.orderAddressLabelTextView = finder.castView(view, R.id.order_address_label, "field 'orderAddressLabelTextView'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddressTextView'");
    target.orderAddressTextView = finder.castView(view, R.id.order_address, "field 'orderAddressTextView'");
    // The other-tip button is both stored and given a click handler, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.other_button, "field 'otherTipButton' and method 'onOtherTipButton'");
    target.otherTipButton = finder.castView(view, R.id.other_button, "field 'otherTipButton'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, so a quick double tap does not open TipActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOtherTipButton();
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_progress_bar, "field 'orderDetailsProgressBar'");
    target.orderDetailsProgressBar = finder.castView(view, R.id.order_details_progress_bar, "field 'orderDetailsProgressBar'");
    view = finder.findRequiredView(source, R.id.order_details, "field 'orderDetailLayout'");
    // The details container and screen root are declared as plain View, so they are assigned
    // without a cast.
    target.orderDetailLayout = view;
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The four percentage buttons share one handler. castParam turns the clicked View into a
    // Button so onChangeTipAmountButton can switch on its id.
    view = finder.findRequiredView(source, R.id.five_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeTipAmountButton(
          finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ten_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeTipAmountButton(
          finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.fifteen_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeTipAmountButton(
          finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.twenty_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeTipAmountButton(
          finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0)
        );
      }
    });
    // The confirm button gets only a click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'submitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitOrder();
      }
    });
    // Looked up in the order five, ten, fifteen, twenty. The activity's setTip relies on these as
    // list indexes 0 to 3, so reordering here changes which button is highlighted.
    target.tipButtons = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.five_percent_button, "field 'tipButtons'"), 
        finder.<Button>findRequiredView(source, R.id.ten_percent_button, "field 'tipButtons'"), 
        finder.<Button>findRequiredView(source, R.id.fifteen_percent_button, "field 'tipButtons'"), 
        finder.<Button>findRequiredView(source, R.id.twenty_percent_button, "field 'tipButtons'")
    );
  }

  @Override public void unbind(T target) {
    // Toolbar fields in the parent are cleared before this screen's fields.
    super.unbind(target);

    // Only the field references are dropped; the click listeners set in bind remain on the views
    // themselves.
    target.restaurantNameTextView = null;
    target.orderSubtotalTextView = null;
    target.deliveryFeeTextView = null;
    target.taxTextView = null;
    target.discountTextView = null;
    target.tipTextView = null;
    target.orderTotalTextView = null;
    target.rewardsTextView = null;
    target.totalDueTextView = null;
    target.orderAddressStreetTextView = null;
    target.orderAddressLabelTextView = null;
    target.orderAddressTextView = null;
    target.otherTipButton = null;
    target.orderDetailsProgressBar = null;
    target.orderDetailLayout = null;
    target.screen = null;
    target.tipButtons = null;
  }
}
