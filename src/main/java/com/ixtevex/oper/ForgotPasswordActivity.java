/*
 * Lets the user enter an email to request a password reset code. onCreate wires a presenter to a
 * password service built from the app version, a navigator, a string service, and this activity as
 * its view. The presenter's validate receives the initial email text once at startup and again on
 * every edit, and the next button sends the text to sendResetCode. The presenter answers through
 * the view methods here, which toggle progress, enable or dim the form, and show field or snackbar
 * errors.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ForgotPasswordPresenter;
import com.ixtevex.oper.service.PasswordService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ForgotPasswordView;

public class ForgotPasswordActivity extends ToolbarActivity implements ForgotPasswordView {

    @Bind(R.id.forgot_password_email)
    EditText forgotPasswordEmail;

    @Bind(R.id.forgot_password_progress_bar)
    ProgressBar forgotPasswordProgressBar;

    @Bind(R.id.forgot_password_layout)
    View forgotPasswordLayout;

    @Bind(R.id.forgot_password_next)
    Button forgotPasswordNext;

    @Bind(R.id.screen_layout)
    View screenLayout;

    private ForgotPasswordPresenter forgotPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password);

        PasswordService passwordService = new PasswordService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        forgotPasswordPresenter = new ForgotPasswordPresenter();
        forgotPasswordPresenter.setForgotPasswordView(this);
        forgotPasswordPresenter.setPasswordService(passwordService);
        forgotPasswordPresenter.setScreenNavigator(screenNavigator);
        forgotPasswordPresenter.setStringService(stringService);
    }

    @Override
    public void initUI() {
        super.initUI();

        forgotPasswordEmail.addTextChangedListener(new ForgotPasswordChangedListener());
        // Validation runs once on the starting text, since the watcher only fires on later edits,
        // so the button and error state match the field before the user types.
        forgotPasswordPresenter.validate(forgotPasswordEmail.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super or inflating anything, so no items from an inherited
        // onCreateOptionsMenu are added.
        return true;
    }

    @OnClick(R.id.forgot_password_next)
    public void next() {
        forgotPasswordPresenter.sendResetCode(forgotPasswordEmail.getText().toString());
    }


    @Override
    public void showError(String error) {
        Snackbar.make(screenLayout, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        forgotPasswordProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        forgotPasswordProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void enableForgotPasswordLayout(boolean enable) {
        forgotPasswordEmail.setEnabled(enable);

        if (enable) {
            forgotPasswordLayout.setAlpha(1f);
        } else {
            // Dims the form to 30% opacity while it is disabled; enabling it restores full
            // opacity.
            forgotPasswordLayout.setAlpha(0.3f);
        }
    }

    @Override
    public void enableNextButton(boolean enable) {
        forgotPasswordNext.setEnabled(enable);
    }

    @Override
    public void setEmailError(String errorString) {
        forgotPasswordEmail.setError(errorString);
    }

    private class ForgotPasswordChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s; both hold the same text, and each keystroke
            // revalidates the whole address.
            forgotPasswordPresenter.validate(forgotPasswordEmail.getText().toString());
        }
    }

}
