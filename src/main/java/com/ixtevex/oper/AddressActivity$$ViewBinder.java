/*
 * Wires the AddressActivity layout into the activity's fields and tap handlers. bind first runs
 * the superclass binder. It then looks up each required view by id in source, casts it to the
 * field's widget type and stores it on target. Debounced click listeners forward taps to the
 * activity's handler methods. unbind also runs the superclass first and then nulls only the
 * fields, so the listeners stay on the views.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressActivity$$ViewBinder<T extends com.ixtevex.oper.AddressActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.street0, "field 'street0EditText'");
    target.street0EditText = finder.<EditText>castView(view, R.id.street0, "field 'street0EditText'");
    view = finder.findRequiredView(source, R.id.street1, "field 'street1EditText'");
    target.street1EditText = finder.<EditText>castView(view, R.id.street1, "field 'street1EditText'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityEditText'");
    target.cityEditText = finder.<EditText>castView(view, R.id.city, "field 'cityEditText'");
    // The state field also acts as a button: the same view is cast into stateEditText and then
    // given a listener that calls getState.
    view = finder.findRequiredView(source, R.id.state, "field 'stateEditText' and method 'getState'");
    target.stateEditText = finder.<EditText>castView(view, R.id.state, "field 'stateEditText'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getState();
      }
    });
    view = finder.findRequiredView(source, R.id.zip, "field 'zipEditText'");
    target.zipEditText = finder.<EditText>castView(view, R.id.zip, "field 'zipEditText'");
    view = finder.findRequiredView(source, R.id.default_address, "field 'defaultAddressCheckBox'");
    target.defaultAddressCheckBox = finder.<CheckBox>castView(view, R.id.default_address, "field 'defaultAddressCheckBox'");
    view = finder.findRequiredView(source, R.id.save_address_button, "field 'saveAddressButton' and method 'onSaveAddress'");
    target.saveAddressButton = finder.<Button>castView(view, R.id.save_address_button, "field 'saveAddressButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address_layout, "field 'editAddressLayout'");
    // editAddressLayout and screen are declared as plain View, so they are stored without a cast.
    target.editAddressLayout = view;
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The current-location, remove and update buttons have handlers but no fields, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.use_current_loc, "method 'getCurrentAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCurrentAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.remove_address_button, "method 'onRemoveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemoveAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_address_button, "method 'onUpdateAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateAddress(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.street0EditText = null;
    target.street1EditText = null;
    target.cityEditText = null;
    target.stateEditText = null;
    target.zipEditText = null;
    target.defaultAddressCheckBox = null;
    target.saveAddressButton = null;
    target.editAddressLayout = null;
    target.screen = null;
  }
}
