/*
 * Screen where the user types a promotion code and submits it, acting as the view for
 * PromotionsPresenter. onCreate builds the presenter's services and injects them through setters,
 * and initUI then attaches a text watcher and calls the presenter's onCreate. Every edit sends the
 * current text to validate, and the submit button sends it to submit. The presenter holds this
 * activity as its view, so it can answer through the PromotionsView methods that toggle the
 * button, show results or errors, and show or hide the progress bar.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.PromotionsPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.PromotionsService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.PromotionsView;

public class PromotionsActivity extends ToolbarActivity implements PromotionsView {
    private PromotionsPresenter promotionsPresenter;

    @Bind(R.id.results)
    TextView resultsTextView;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.submit_button)
    Button submitButton;

    @Bind(R.id.promo_code)
    EditText promoCode;

    @Bind(R.id.screen_layout)
    View screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);

        UserService userService = new UserService();
        PromotionsService promotionsService = new PromotionsService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        // All five setters run here, so the presenter has its view and every service before initUI
        // calls presenter.onCreate.
        promotionsPresenter = new PromotionsPresenter();
        promotionsPresenter.setPromotionsView(this);
        promotionsPresenter.setUserService(userService);
        promotionsPresenter.setPromotionsService(promotionsService);
        promotionsPresenter.setScreenNavigator(screenNavigator);
        promotionsPresenter.setStringService(stringService);
    }

    @Override
    public void initUI() {
        super.initUI();
        // The watcher reads the bound promoCode field, so it is attached here together with the
        // presenter start-up rather than in onCreate.
        promoCode.addTextChangedListener(new PromoCodeTextChangedListener());
        promotionsPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so this screen puts no entries of its own in the
        // options menu.
        return true;
    }

    @OnClick(R.id.submit_button)
    public void submitPromoCode(){
        // The text is passed as typed, untrimmed; an empty field sends an empty string.
        promotionsPresenter.submit(promoCode.getText().toString());
    }

    @Override
    public void showResults(String results){
        resultsTextView.setText(results);
        // The results view is made visible on the first result, and nothing in this class hides it
        // again.
        resultsTextView.setVisibility(TextView.VISIBLE);
    }

    @Override
    public void enableSubmitButton(boolean enable){
        submitButton.setEnabled(enable);
    }

    @Override
    public void showError(String error){
        // The Snackbar uses the root layout as its anchor and stays up for the long duration.
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
        progressBar.setVisibility(ProgressBar.GONE);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    private class PromoCodeTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field again instead of using s; both hold the same text, and the presenter
            // always gets the whole code, not just the changed part.
            promotionsPresenter.validate(promoCode.getText().toString());
        }
    }
}
