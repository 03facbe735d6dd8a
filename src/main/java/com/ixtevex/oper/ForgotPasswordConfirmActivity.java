/*
 * Finishes a password reset: the user types a reset code and a new password twice. onCreate wires
 * a presenter to password and user services, a navigator, a string service, this activity as its
 * view, and the email carried in the launching intent. Any edit in the three fields revalidates
 * all of them, and the recover button passes the three texts to changePassword. The presenter
 * reports back through the view methods, which toggle progress, enable or dim the form and button,
 * and set per-field or snackbar errors.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ForgotPasswordConfirmPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.PasswordService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ForgotPasswordConfirmView;

public class ForgotPasswordConfirmActivity extends ToolbarActivity implements ForgotPasswordConfirmView {

    @Bind(R.id.reset_code)
    EditText resetCodeEditText;

    @Bind(R.id.new_password)
    EditText newPasswordEditText;

    @Bind(R.id.repeat_password)
    EditText repeatPasswordEditText;

    @Bind(R.id.forgot_password_recover)
    Button recoverButton;

    @Bind(R.id.change_password_layout)
    View changePasswordLayout;

    @Bind(R.id.change_password_progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.screen_layout)
    View screen;

    private ForgotPasswordConfirmPresenter forgotPasswordConfirmPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password_confirm);

        PasswordService passwordService = new PasswordService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        // getStringExtra gives null when the launching intent carries no Constants.EMAIL extra,
        // and that null is passed to the presenter unchanged.
        String email = getIntent().getStringExtra(Constants.EMAIL);

        forgotPasswordConfirmPresenter = new ForgotPasswordConfirmPresenter();
        forgotPasswordConfirmPresenter.setForgotPasswordConfirmView(this);
        forgotPasswordConfirmPresenter.setPasswordService(passwordService);
        forgotPasswordConfirmPresenter.setUserService(userService);
        forgotPasswordConfirmPresenter.setScreenNavigator(screenNavigator);
        forgotPasswordConfirmPresenter.setStringService(stringService);
        forgotPasswordConfirmPresenter.setEmail(email);
    }

    @Override
    public void initUI() {
        super.initUI();
        // One watcher instance serves all three fields. It ignores which field changed and always
        // revalidates the full set, so editing the code also rechecks both passwords.
        ForgotPasswordChangedListener forgotPasswordChangedListener = new ForgotPasswordChangedListener();
        resetCodeEditText.addTextChangedListener(forgotPasswordChangedListener);
        newPasswordEditText.addTextChangedListener(forgotPasswordChangedListener);
        repeatPasswordEditText.addTextChangedListener(forgotPasswordChangedListener);

        // This initial check covers whatever text the fields already hold, because the watcher
        // only reacts to later edits.
        forgotPasswordConfirmPresenter.validate(resetCodeEditText.getText().toString(), newPasswordEditText.getText().toString(),
                repeatPasswordEditText.getText().toString());
    }

    @OnClick(R.id.forgot_password_recover)
    public void recover() {
        // Sends the raw field texts in the same order as validate: the code first, then the new
        // and the repeated password.
        forgotPasswordConfirmPresenter.changePassword(resetCodeEditText.getText().toString(),
                newPasswordEditText.getText().toString(),
                repeatPasswordEditText.getText().toString());
    }

    @Override
    public void enableChangePasswordLayout(boolean enable) {
        // Only the text fields are toggled here; the recover button has its own switch in
        // enableRecoverButton.
        resetCodeEditText.setEnabled(enable);
        newPasswordEditText.setEnabled(enable);
        repeatPasswordEditText.setEnabled(enable);

        if (enable) {
            changePasswordLayout.setAlpha(1f);
        } else {
            // Dims the disabled form to 30% opacity; re-enabling restores it fully.
            changePasswordLayout.setAlpha(0.3f);
        }
    }

    @Override
    public void enableRecoverButton(boolean enable) {
        recoverButton.setEnabled(enable);
    }

    @Override
    public void setResetCodeError(String error) {
        // A non-null error shows the field's error marker; setError with null clears it.
        resetCodeEditText.setError(error);
    }

    @Override
    public void setPasswordError(String error) {
        newPasswordEditText.setError(error);
    }

    @Override
    public void setRepeatPasswordError(String error) {
        repeatPasswordEditText.setError(error);
    }

    /**
     * The long snackbar is anchored to the root layout rather than to a single field.
     */
    @Override
    public void showError(String error) {
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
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
            forgotPasswordConfirmPresenter.validate(resetCodeEditText.getText().toString(),
                    newPasswordEditText.getText().toString(),
                    repeatPasswordEditText.getText().toString());
        }
    }

}
