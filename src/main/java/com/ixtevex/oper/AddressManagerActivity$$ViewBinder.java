/*
 * Binds the address-list screen's RecyclerView, pull-to-refresh layout and root view into
 * AddressManagerActivity's fields. It also routes debounced fab taps to addAddress. The superclass
 * binder runs first in both bind and unbind. unbind nulls the three fields and leaves the fab
 * listener attached.
 */
package com.ixtevex.oper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressManagerActivity$$ViewBinder<T extends com.ixtevex.oper.AddressManagerActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.address_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.addresses_refresh_layout, "field 'addressesRefreshLayout'");
    target.addressesRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.addresses_refresh_layout, "field 'addressesRefreshLayout'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The fab gets only a handler and no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.fab, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.addressesRefreshLayout = null;
    target.screen = null;
  }
}
