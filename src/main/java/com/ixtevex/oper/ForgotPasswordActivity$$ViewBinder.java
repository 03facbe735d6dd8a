/*
 * Binds the forgot-password screen's email field, progress bar, form layout, next button and root
 * layout on top of the parent toolbar bindings, and nulls each of them on unbind.
 */
package com.ixtevex.oper;

import android.view.View;

// CHECKSTYLE IGNORE!
public class ForgotPasswordActivity$$ViewBinder<T extends com.ixtevex.oper.ForgotPasswordActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.forgot_password_email, "field 'forgotPasswordEmail'");
    target.forgotPasswordEmail = finder.castView(view, R.id.forgot_password_email, "field 'forgotPasswordEmail'");
    view = finder.findRequiredView(source, R.id.forgot_password_progress_bar, "field 'forgotPasswordProgressBar'");
    target.forgotPasswordProgressBar = finder.castView(view, R.id.forgot_password_progress_bar, "field 'forgotPasswordProgressBar'");
    view = finder.findRequiredView(source, R.id.forgot_password_layout, "field 'forgotPasswordLayout'");
    target.forgotPasswordLayout = view;
    // The next button is both stored in a field and given a listener. DebouncingOnClickListener
    // ignores a click that arrives right after a handled one, so a fast double tap reaches next
    // only once.
    view = finder.findRequiredView(source, R.id.forgot_password_next, "field 'forgotPasswordNext' and method 'next'");
    target.forgotPasswordNext = finder.castView(view, R.id.forgot_password_next, "field 'forgotPasswordNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.next();
      }
    });
    // screen_layout is the root view that the activity anchors its snackbars to.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screenLayout'");
    target.screenLayout = view;
  }

  /**
   * Calling super first also releases the toolbar views. Afterwards the activity's fields are null
   * until bound again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.forgotPasswordEmail = null;
    target.forgotPasswordProgressBar = null;
    target.forgotPasswordLayout = null;
    target.forgotPasswordNext = null;
    target.screenLayout = null;
  }
}
