/*
 * Wires the pay keypad to PayPresenter. onCreate builds this presenter and the toolbar presenter,
 * and both share one UserService and one ScreenNavigator. initUI looks up the widgets and then
 * starts the presenter. Key presses go straight to the presenter, which answers through the
 * PayView methods below to redraw the amount, switch the pay and delete keys and show errors.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.PayPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.AmountFormatter;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.PayCalculator;
import com.ixtevex.oper.view.PayView;

import java.util.Locale;

/**
 * Keypad screen for the amount to pay in a store. The keys reach onDigit, onDelete and onPay
 * through android:onClick in activity_pay.
 */
public class PayActivity extends ToolbarActivity implements PayView {

    /**
     * Created in onCreate, and onDigit, onDelete and onPay all use it, so none of them may run
     * before onCreate.
     */
    private PayPresenter payPresenter;

    /**
     * The widget fields stay null until initUI has looked them up.
     */
    private TextView amountTextView;
    private TextView redeemInfoTextView;
    private Button payButton;
    private View deleteButton;
    private View screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // One instance of each is given to both presenters, so they work on the same objects.
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        payPresenter = new PayPresenter();
        payPresenter.setPayView(this);
        payPresenter.setAmountFormatter(new AmountFormatter());
        payPresenter.setPayCalculator(new PayCalculator());
        payPresenter.setAccountService(new AccountService(getOperApplication().getAppVersion()));
        payPresenter.setUserService(userService);
        payPresenter.setScreenNavigator(screenNavigator);
        payPresenter.setStringService(new StringService(this));
    }

    @Override
    public void initUI() {
        super.initUI();
        amountTextView = (TextView) findViewById(R.id.amount);
        redeemInfoTextView = (TextView) findViewById(R.id.redeem_info);
        payButton = (Button) findViewById(R.id.pay_button);
        deleteButton = findViewById(R.id.delete);
        screen = findViewById(R.id.screen_layout);
        // Started last, once every widget is found, so any PayView call it makes finds its target.
        payPresenter.onCreate();
    }

    /**
     * The digit keys are Buttons labelled 0 to 9.
     */
    public void onDigit(View v) {
        // The presenter receives the key's label, for example "7". A view that is not a Button
        // would fail this cast.
        payPresenter.onDigit(((Button) v).getText().toString());
    }

    public void onDelete(View v) {
        payPresenter.onDelete();
    }

    public void onPay(View v) {
        payPresenter.onPay();
    }

    @Override
    public void showAmount(float amount) {
        // Locale.US keeps a dot as the decimal separator on any device, so 12.5 shows as $12.50.
        amountTextView.setText(String.format(Locale.US, "$%.2f", amount));
        redeemInfoTextView.setVisibility(View.GONE);
    }

    /**
     * PayPresenter passes the value left after redeem, the redeemed amount and the entered amount.
     */
    @Override
    public void showAmount(float amount, float redeemed, float enteredAmount) {
        amountTextView.setText(String.format(Locale.US, "$%.2f", amount));
        // enteredAmount is passed before redeemed, so the string's first placeholder gets the
        // entered amount and the second the redeemed one.
        redeemInfoTextView.setText(String.format(Locale.US, getString(R.string.pay_redeem_info), enteredAmount, redeemed));
        redeemInfoTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enablePay(boolean enable) {
        payButton.setEnabled(enable);
    }

    @Override
    public void enableDelete(boolean enable) {
        // INVISIBLE rather than GONE keeps the key's space, so the keypad does not shift.
        deleteButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }
}
