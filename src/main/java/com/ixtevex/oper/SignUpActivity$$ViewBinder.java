/*
 * Binds the sign-up screen's views to the fields of SignUpActivity and wires three click handlers,
 * after the parent binder has bound the toolbar screen's own views. bind looks each view up by
 * resource id, casts it to the field's declared type and stores it on the target. unbind clears
 * the same fields so the activity stops holding references to the view tree. bind must run before
 * any of these fields is used, and each field set in bind is nulled in unbind.
 */
package com.ixtevex.oper;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the inherited ToolbarActivity fields are bound before this screen's
    // views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field from the description string when the
    // id is absent, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.first_name, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.last_name, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPasswordEditText'");
    target.repeatPasswordEditText = finder.castView(view, R.id.repeat_password, "field 'repeatPasswordEditText'");
    // This one view is both a field and a click source, hence the combined description used in the
    // lookup error.
    view = finder.findRequiredView(source, R.id.gender, "field 'genderEditText' and method 'setGender'");
    target.genderEditText = finder.castView(view, R.id.gender, "field 'genderEditText'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the gender dialog once; the tapped view is forwarded to setGender.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setGender(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_date, "field 'birthDateEditText' and method 'setBirthDate'");
    target.birthDateEditText = finder.castView(view, R.id.birth_date, "field 'birthDateEditText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBirthDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "field 'agreeCheckBox'");
    target.agreeCheckBox = finder.castView(view, R.id.agree, "field 'agreeCheckBox'");
    view = finder.findRequiredView(source, R.id.terms, "field 'termsButton'");
    target.termsButton = finder.castView(view, R.id.terms, "field 'termsButton'");
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUpButton' and method 'signUp'");
    target.signUpButton = finder.castView(view, R.id.sign_up, "field 'signUpButton'");
    // Debouncing here keeps a double tap from calling signUp twice and sending two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signUp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.sign_up_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    // Stored as a plain View, so no cast step is needed.
    target.screen = view;
    view = finder.findRequiredView(source, R.id.sign_up_layout, "field 'signUpLayout'");
    target.signUpLayout = view;
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared as well; the click listeners set in bind stay attached to the
    // views.
    super.unbind(target);

    target.toolbar = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.genderEditText = null;
    target.birthDateEditText = null;
    target.agreeCheckBox = null;
    target.termsButton = null;
    target.signUpButton = null;
    target.progressBar = null;
    target.screen = null;
    target.signUpLayout = null;
  }
}
