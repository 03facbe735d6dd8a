/*
 * Drives a keypad payment screen. Each digit or delete goes to AmountFormatter, and then the shown
 * amount and the pay and delete buttons are refreshed. When the user has a redeem balance,
 * PayCalculator combines it with the entered amount, and the view shows the result next to the raw
 * amount. onPay starts a transaction with the calculated value and the redeem, and the callback
 * moves to the QR code screen. The view, formatter, services and calculator must be set before
 * onCreate.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.BeginTransactionInfo;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.AmountFormatter;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.PayCalculator;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.PayView;

import retrofit.client.Response;

public class PayPresenter extends BasePresenter {

    private PayView payView;
    private AmountFormatter amountFormatter;
    private AccountService accountService;
    private User user;
    private UserService userService;
    private PayCalculator payCalculator;

    @Override
    public void onCreate() {
        user = userService.getUser();

        // The calculator needs the redeem before updateView first reads its value.
        payCalculator.setRedeem(user.getRedeem());

        updateView();
        checkAmount();
    }

    public void onDigit(String digit) {
        amountFormatter.addDigit(digit);
        updateView();
        checkAmount();
    }

    public void onDelete() {
        amountFormatter.removeDigit();
        updateView();
        checkAmount();
    }

    public void onPay() {
        // Set again here because updateView skips the calculator when the redeem is zero.
        payCalculator.setValue(amountFormatter.getFloatAmount());

        accountService.beginTransaction(user.getAccessToken(), payCalculator.getValue(), payCalculator.getRedeem(), new PayCallback(payView, getScreenNavigator(), getStringService()));
    }

    private void updateView() {
        // With no redeem only the entered amount is shown; otherwise the calculator's value and
        // redeem appear next to it.
        if (user.getRedeem() == 0) {
            payView.showAmount(amountFormatter.getFloatAmount());
        } else {
            payCalculator.setValue(amountFormatter.getFloatAmount());
            payView.showAmount(payCalculator.getValue(), payCalculator.getRedeem(), amountFormatter.getFloatAmount());
        }
    }

    private void checkAmount() {
        // A zero amount disables both pay and delete, so an empty entry can be neither paid nor
        // shortened.
        if (amountFormatter.getFloatAmount() == 0) {
            payView.enablePay(false);
            payView.enableDelete(false);
        } else {
            payView.enablePay(true);
            payView.enableDelete(true);
        }
    }

    public void setPayView(PayView payView) {
        this.payView = payView;
    }

    public void setAmountFormatter(AmountFormatter amountFormatter) {
        this.amountFormatter = amountFormatter;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setPayCalculator(PayCalculator payCalculator) {
        this.payCalculator = payCalculator;
    }

    private class PayCallback extends BaseApiCallback<BeginTransactionInfo> {

        public PayCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(BeginTransactionInfo beginTransactionInfo, Response response) {
            // The QR screen gets the entered amount from the formatter, not the calculator value
            // sent with the request, along with the transaction token and its lifetime.
            getScreenNavigator().navigateToPayQRCodeActivity(amountFormatter.getFloatAmount(), beginTransactionInfo.getToken(), beginTransactionInfo.getExpiresIn());
        }
    }
}
