/*
 * Runs a support form where the user types a message, submits it and sees a result, with
 * SupportPresenter driving state through the SupportView callbacks. onCreate wires the presenter
 * with its services. initUI attaches a text watcher that revalidates the message on each change,
 * then tells the presenter the screen is ready. Submit sends the message text, and while progress
 * shows, the input and results are hidden until the presenter reports results or an error.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.SupportPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.SupportService;
import com.ixtevex.oper.view.SupportView;

public class SupportActivity extends ToolbarActivity implements SupportView {
    @Bind(R.id.submit_button)
    Button submitButton;
    @Bind(R.id.support_text)
    EditText supportText;
    @Bind(R.id.results)
    TextView resultsTextView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.screen_layout)
    View screen;

    /**
     * Set in onCreate and used by every callback below.
     */
    private SupportPresenter supportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        SupportService supportService = new SupportService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        supportPresenter = new SupportPresenter();

        supportPresenter.setSupportView(this);
        supportPresenter.setSupportService(supportService);
        supportPresenter.setUserService(userService);
        supportPresenter.setScreenNavigator(screenNavigator);
        supportPresenter.setStringService(stringService);
    }

    @Override
    public void initUI() {
        super.initUI();

        supportText.addTextChangedListener(new SupportTextChangedListener());
        // Called after the watcher is attached, so edits made in response are validated.
        supportPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @OnClick(R.id.customer_line_support_number)
    public void callCustomerSupportLine() {
        // ACTION_DIAL only fills the dialer with this fixed number without placing the call, so no
        // call permission is needed.
        String phone = "8005550100";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(intent);
    }

    @OnClick(R.id.submit_button)
    public void submit() {
        supportPresenter.submit(supportText.getText().toString());
    }

    @Override
    public void showResults(String results) {
        // The results view stays hidden until it is shown here.
        resultsTextView.setText(results);
        resultsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentError(String error) {
        // Brings back the input that showProgress hid, so the user can edit and resubmit.
        supportText.setVisibility(View.VISIBLE);
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void enableSubmitButton(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showError(String error) {
        // General errors use the short snackbar duration; content errors above use the long one.
        Snackbar.make(screen, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Input and results are hidden while a request runs. hideProgress hides only the bar, so
        // the input returns only through showContentError and the results only through
        // showResults.
        supportText.setVisibility(View.GONE);
        resultsTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private class SupportTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the field's full current text on each edit, not the Editable argument.
            supportPresenter.validate(supportText.getText().toString());
        }
    }
}
