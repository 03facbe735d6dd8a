/*
 * Binds LoginActivity's views for Butter Knife, with no parent binder. bind finds each required
 * view by id and casts it into the activity field. It also attaches debouncing click listeners
 * that call onSignIn, onSignUp and onForgotPassword. unbind clears the fields it set.
 */
package com.ixtevex.oper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here with the quoted description.
    view = finder.findRequiredView(source, R.id.email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signInButton' and method 'onSignIn'");
    target.signInButton = finder.castView(view, R.id.sign_in, "field 'signInButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignIn();
        }
      });
    view = finder.findRequiredView(source, R.id.login_progress_bar, "field 'loginProgressBar'");
    target.loginProgressBar = finder.castView(view, R.id.login_progress_bar, "field 'loginProgressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The sign-up and forgot-password views only get click handlers and are not stored, so unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.sign_up, "method 'onSignUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignUp();
        }
      });
    view = finder.findRequiredView(source, R.id.forgot, "method 'onForgotPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onForgotPassword();
        }
      });
  }

  @Override public void unbind(T target) {
    // Click listeners stay on the views; only the activity's references are cleared.
    target.emailEditText = null;
    target.passwordEditText = null;
    target.signInButton = null;
    target.loginProgressBar = null;
    target.screen = null;
  }
}
