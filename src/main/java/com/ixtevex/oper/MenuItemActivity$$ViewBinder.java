/*
 * Binds MenuItemActivity's views and click handlers on top of the toolbar bindings from the parent
 * binder, and clears them again in unbind. For each id, bind looks the view up in the source and
 * stores it, cast, in the activity's field. Clickable views also get a DebouncingOnClickListener
 * that forwards to the matching activity method. unbind clears the parent's fields first, then
 * this class's eight fields.
 */
package com.ixtevex.oper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MenuItemActivity$$ViewBinder<T extends MenuItemActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so the toolbar views are in place before this screen's views are
    // looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field if the id is missing from the
    // layout. A layout change that drops one of these ids therefore breaks the screen at bind
    // time, not later through a null field.
    view = finder.findRequiredView(source, R.id.menu_item_name, "field 'menuItemNameTextView'");
    target.menuItemNameTextView = finder.castView(view, R.id.menu_item_name, "field 'menuItemNameTextView'");
    view = finder.findRequiredView(source, R.id.modifier_list, "field 'modifierList'");
    target.modifierList = finder.castView(view, R.id.modifier_list, "field 'modifierList'");
    view = finder.findRequiredView(source, R.id.add_to_cart_button, "field 'addToCartButton' and method 'addToCart'");
    target.addToCartButton = finder.castView(view, R.id.add_to_cart_button, "field 'addToCartButton'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls addToCart once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addToCart();
        }
      });
    // This field is a plain View, so no cast is needed.
    target.editCartLayout = finder.findRequiredView(source, R.id.edit_cart_layout, "field 'editCartLayout'");
    view = finder.findRequiredView(source, R.id.item_quantity, "field 'itemQuantity'");
    target.itemQuantity = finder.castView(view, R.id.item_quantity, "field 'itemQuantity'");
    view = finder.findRequiredView(source, R.id.item_quantity_decrease, "field 'itemQuantityDecreaseButton' and method 'decreaseItemQuantity'");
    target.itemQuantityDecreaseButton = finder.castView(view, R.id.item_quantity_decrease, "field 'itemQuantityDecreaseButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.decreaseItemQuantity();
        }
      });
    target.specialInstructionLayout = finder.findRequiredView(source, R.id.special_instruction_layout, "field 'specialInstructionLayout'");
    view = finder.findRequiredView(source, R.id.special_instruction, "field 'specialInstruction'");
    target.specialInstruction = finder.castView(view, R.id.special_instruction, "field 'specialInstruction'");
    // The increase, remove and update buttons get only a listener and no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_quantity_increase, "method 'increaseItemQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.increaseItemQuantity();
        }
      });
    view = finder.findRequiredView(source, R.id.remove_from_cart_button, "method 'onRemoveItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Only this handler passes the clicked view on, to match onRemoveItem's View parameter.
          target.onRemoveItem(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.update_cart_button, "method 'onUpdateCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUpdateCart();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.menuItemNameTextView = null;
    target.modifierList = null;
    target.addToCartButton = null;
    target.editCartLayout = null;
    target.itemQuantity = null;
    target.itemQuantityDecreaseButton = null;
    target.specialInstructionLayout = null;
    target.specialInstruction = null;
  }
}
