/*
 * Binds the reset-confirmation screen's three text fields, recover button, form layout, progress
 * bar and root layout after the parent toolbar bindings, and clears all seven fields on unbind.
 * Every id here must exist in the layout, as findRequiredView fails with the quoted description
 * when one is absent.
 */
package com.ixtevex.oper;

import android.view.View;

// CHECKSTYLE IGNORE!
public class ForgotPasswordConfirmActivity$$ViewBinder<T extends com.ixtevex.oper.ForgotPasswordConfirmActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.reset_code, "field 'resetCodeEditText'");
    target.resetCodeEditText = finder.castView(view, R.id.reset_code, "field 'resetCodeEditText'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPasswordEditText'");
    target.newPasswordEditText = finder.castView(view, R.id.new_password, "field 'newPasswordEditText'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPasswordEditText'");
    target.repeatPasswordEditText = finder.castView(view, R.id.repeat_password, "field 'repeatPasswordEditText'");
    // The recover button gets both a field and a click listener. The listener calls recover with
    // no argument, and its debouncing drops a second click that arrives right after a handled one.
    view = finder.findRequiredView(source, R.id.forgot_password_recover, "field 'recoverButton' and method 'recover'");
    target.recoverButton = finder.castView(view, R.id.forgot_password_recover, "field 'recoverButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.recover();
      }
    });
    view = finder.findRequiredView(source, R.id.change_password_layout, "field 'changePasswordLayout'");
    target.changePasswordLayout = view;
    view = finder.findRequiredView(source, R.id.change_password_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.change_password_progress_bar, "field 'progressBar'");
    // The root is stored under the name screen; the activity attaches its snackbars to this view.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.resetCodeEditText = null;
    target.newPasswordEditText = null;
    target.repeatPasswordEditText = null;
    target.recoverButton = null;
    target.changePasswordLayout = null;
    target.progressBar = null;
    target.screen = null;
  }
}
