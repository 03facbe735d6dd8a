/*
 * Displays a transaction's amount and lets the user pick a tip, acting as the passive view of
 * TransactionTipPresenter. onCreate reads the payment amount, token and any prior tip from the
 * intent and builds the services. It then wires them, with itself as the view, into the presenter.
 * initUI, run after binding, calls the presenter's onCreate. Button taps are forwarded to the
 * presenter, which calls back showTransactionAmount, showTip, showError and the progress methods
 * to update the views.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.TipValue;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.TransactionTipPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.TransactionTipView;

import java.util.List;
import java.util.Locale;

public class TransactionTipActivity extends ToolbarActivity implements TransactionTipView {

    @Bind(R.id.transaction_tip_amount) TextView transactionTipAmountTextView;
    @Bind(R.id.tip) TextView tipTextView;

    @Bind({R.id.five_percent_button, R.id.ten_percent_button, R.id.fifteen_percent_button,
            R.id.twenty_percent_button}) List<Button> tipButtons;
    @Bind(R.id.other_button) Button otherTipButton;

    @Bind(R.id.transaction_tip_progress_bar) ProgressBar transactionTipProgressBar;
    @Bind(R.id.tip_layout) View tipLayout;
    @Bind(R.id.screen_layout) View screen;

    private TransactionTipPresenter transactionTipPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_tip);

        // Defaults differ: the amount falls back to 0, while the tip falls back to -1 when the
        // intent carries no tip.
        float transactionAmount = getIntent().getFloatExtra(Constants.PAY_AMOUNT, 0);
        String transactionToken = getIntent().getStringExtra(Constants.PAY_TOKEN);
        float orderTip = getIntent().getFloatExtra(Constants.TIP_AMOUNT, -1);


        UserService userService = new UserService();
        AccountService accountService = new AccountService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        // All presenter setters run here, before onPostCreate calls initUI and with it the
        // presenter's onCreate, so the presenter is fully wired when it starts.
        transactionTipPresenter = new TransactionTipPresenter();
        transactionTipPresenter.setTransactionTipView(this);
        transactionTipPresenter.setUserService(userService);
        transactionTipPresenter.setAccountService(accountService);
        transactionTipPresenter.setScreenNavigator(screenNavigator);
        transactionTipPresenter.setStringService(stringService);
        transactionTipPresenter.setTransactionAmount(transactionAmount);
        transactionTipPresenter.setTransactionToken(transactionToken);
        transactionTipPresenter.setOrderTip(orderTip);
    }

    @Override
    public void initUI() {
        super.initUI();
        // Runs after super.initUI so the toolbar is set up and all views are bound before the
        // presenter shows anything.
        transactionTipPresenter.onCreate();
    }

    @OnClick(R.id.other_button)
    void onOtherTipButton() {
        transactionTipPresenter.showOtherTipScreen();
    }

    @OnClick({R.id.five_percent_button, R.id.ten_percent_button, R.id.fifteen_percent_button,
            R.id.twenty_percent_button})
    void onChangeTipAmountButton(Button button) {
        // The TEN default applies only if the id matches none of the cases, which cannot happen
        // for the four ids this handler is bound to.
        TipValue tipValue = TipValue.TEN;
        switch (button.getId()) {
            case R.id.five_percent_button:
                tipValue = TipValue.FIVE;
                break;
            case R.id.ten_percent_button:
                tipValue = TipValue.TEN;
                break;
            case R.id.fifteen_percent_button:
                tipValue = TipValue.FIFTEEN;
                break;
            case R.id.twenty_percent_button:
                tipValue = TipValue.TWENTY;
                break;
        }
        transactionTipPresenter.setTip(tipValue);
    }

    @OnClick(R.id.set_button)
    public void onSet() {
        transactionTipPresenter.onSet();
    }

    @OnClick(R.id.cancel_button)
    public void onCancel() {
        transactionTipPresenter.onCancel();
    }

    @Override
    public void showTransactionAmount(float amount) {
        transactionTipAmountTextView.setText(String.format(Locale.US, "$%.2f", amount));
    }

    @Override
    public void showTip(TipValue tipValue, float tip) {
        // Every preset and the other button are first reset to light gray so that only one button
        // appears selected.
        int unselected = getResources().getColor(R.color.light_gray);
        // Reseting
        for (Button b : tipButtons) {
            b.setTextColor(unselected);
        }
        otherTipButton.setTextColor(unselected);

        Button button = null;

        // The TipValue is mapped to a position in tipButtons, which the binder fills in five, ten,
        // fifteen, twenty order. For example, FIFTEEN maps to index 2, the fifteen_percent_button.
        // OTHER maps to the separate other button.
        switch (tipValue) {
            case FIVE:
                button = tipButtons.get(0);
                break;
            case TEN:
                button = tipButtons.get(1);
                break;
            case FIFTEEN:
                button = tipButtons.get(2);
                break;
            case TWENTY:
                button = tipButtons.get(3);
                break;
            case OTHER:
                button = otherTipButton;
                break;
        }

        button.setTextColor(getResources().getColor(android.R.color.white));
        // Formats with US locale and two decimals, so a tip of 3.456 shows as "$3.46".
        tipTextView.setText(String.format(Locale.US, "$%.2f", tip));

    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored on the root screen layout, so it appears at the bottom of the
        // whole screen.
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        transactionTipProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE, rather than INVISIBLE, also frees the space the bar took in the layout.
        transactionTipProgressBar.setVisibility(View.GONE);
    }

}
