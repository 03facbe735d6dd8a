/*
 * Binds FreeFoodActivity's views and click handlers for Butter Knife. bind runs the parent toolbar
 * binder first. It then looks up each required view by id and casts it into the matching activity
 * field. For the four share controls and the details view it also attaches a debouncing listener
 * that calls the activity's share or detail method. unbind clears the parent's fields first and
 * then every field set here, so the activity no longer refers to the old views.
 */
package com.ixtevex.oper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class FreeFoodActivity$$ViewBinder<T extends FreeFoodActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its fields are set before this activity's own views are
    // bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView fails the same way if the view is not of the field's type, so a layout change shows
    // up here rather than as a null later.
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCodeTextView'");
    target.promoCodeTextView = finder.castView(view, R.id.promo_code, "field 'promoCodeTextView'");
    view = finder.findRequiredView(source, R.id.share_info, "field 'shareInfoTextView'");
    target.shareInfoTextView = finder.castView(view, R.id.share_info, "field 'shareInfoTextView'");
    view = finder.findRequiredView(source, R.id.share_email_button, "field 'shareEmailButton' and method 'shareEmail'");
    target.shareEmailButton = finder.castView(view, R.id.share_email_button, "field 'shareEmailButton'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so one tap starts one share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.share_text_button, "field 'shareTextButton' and method 'shareText'");
    target.shareTextButton = finder.castView(view, R.id.share_text_button, "field 'shareTextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareText();
        }
      });
    view = finder.findRequiredView(source, R.id.share_facebook, "field 'shareFacebookButton' and method 'shareFacebook'");
    target.shareFacebookButton = finder.castView(view, R.id.share_facebook, "field 'shareFacebookButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareFacebook();
        }
      });
    view = finder.findRequiredView(source, R.id.share_twitter, "field 'shareTwitterButton' and method 'shareTwitter'");
    target.shareTwitterButton = finder.castView(view, R.id.share_twitter, "field 'shareTwitterButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareTwitter();
        }
      });
    view = finder.findRequiredView(source, R.id.promo_code_progress_bar, "field 'promoCodeProgressBar'");
    target.promoCodeProgressBar = finder.castView(view, R.id.promo_code_progress_bar, "field 'promoCodeProgressBar'");
    view = finder.findRequiredView(source, R.id.error_info, "field 'errorInfo'");
    target.errorInfo = finder.castView(view, R.id.error_info, "field 'errorInfo'");
    // Both layout containers are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'sharingLayout'");
    target.sharingLayout = view;
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The details view only gets a click handler and is not stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.details, "method 'showDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showDetail();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Listeners set in bind are not removed; only the activity's field references are dropped.
    target.promoCodeTextView = null;
    target.shareInfoTextView = null;
    target.shareEmailButton = null;
    target.shareTextButton = null;
    target.shareFacebookButton = null;
    target.shareTwitterButton = null;
    target.promoCodeProgressBar = null;
    target.errorInfo = null;
    target.sharingLayout = null;
    target.screen = null;
  }
}
