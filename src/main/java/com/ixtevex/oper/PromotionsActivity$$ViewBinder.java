/*
 * Wires PromotionsActivity's widgets once its layout exists. bind first runs the ToolbarActivity
 * binder so inherited toolbar fields are set, then looks up each required view by id, casts it to
 * the field's type and stores it, and gives the submit button a listener that calls
 * submitPromoCode. unbind clears the same five fields after the toolbar ones, so the activity
 * stops holding the views.
 */
package com.ixtevex.oper;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class PromotionsActivity$$ViewBinder<T extends com.ixtevex.oper.PromotionsActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the layout has no such id, so a renamed id
    // breaks at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'submitPromoCode'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submitPromoCode();
      }
    });
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCode'");
    target.promoCode = finder.castView(view, R.id.promo_code, "field 'promoCode'");
    view = finder.findRequiredView(source, R.id.results, "field 'resultsTextView'");
    target.resultsTextView = finder.castView(view, R.id.results, "field 'resultsTextView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // screen is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.submitButton = null;
    target.promoCode = null;
    target.resultsTextView = null;
    target.progressBar = null;
    target.screen = null;
  }
}
