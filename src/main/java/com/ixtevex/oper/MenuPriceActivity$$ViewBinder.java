/*
 * Binds MenuPriceActivity's item name label and price list on top of the parent toolbar bindings,
 * and clears both in unbind. A missing id fails at bind time with the quoted field name.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MenuPriceActivity$$ViewBinder<T extends MenuPriceActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.menu_item_name, "field 'menuItemNameTextView'");
    target.menuItemNameTextView = finder.castView(view, R.id.menu_item_name, "field 'menuItemNameTextView'");
    view = finder.findRequiredView(source, R.id.prices_list, "field 'priceList'");
    target.priceList = finder.castView(view, R.id.prices_list, "field 'priceList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.menuItemNameTextView = null;
    target.priceList = null;
  }
}
