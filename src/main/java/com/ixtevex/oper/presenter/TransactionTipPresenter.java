/*
 * Lets the user pick a tip for a finished transaction and sends it; the tip is either the
 * transaction amount times the chosen TipValue's value or, for OTHER, the fixed orderTip.
 * setTransactionAmount, setOrderTip and setTransactionToken must run before onCreate, which loads
 * the user, shows the amount and selects a tip. onSet then sends the tip with the transaction
 * token, and success returns to a cleared main screen.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.TransactionTipActivity;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.BeginTransactionInfo;
import com.ixtevex.oper.domain.TipValue;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.TransactionTipView;

import retrofit.client.Response;

public class TransactionTipPresenter extends BasePresenter {
    private TransactionTipView transactionTipView;
    /**
     * Selection starts at TEN until onCreate or setTip changes it.
     */
    private TipValue tip = TipValue.TEN;
    private User user;
    private UserService userService;
    private AccountService accountService;
    private float transactionAmount;
    private float orderTip;
    private String transactionToken;

    public void onCreate() {
        user = userService.getUser();
        transactionTipView.showTransactionAmount(transactionAmount);

        // A positive orderTip preselects OTHER; otherwise the current choice is kept.
        if (orderTip > 0) {
            tip = TipValue.OTHER;
        }
        setTip(tip);
    }

    public void setTip(TipValue tipValue) {
        tip = tipValue;
        float value;
        if (tipValue == TipValue.OTHER) {
            value = orderTip;
        } else {
            // Example: an amount of 40 and a tip value of 0.15 give 6.0. OTHER ignores the amount,
            // so with an orderTip of 0 the tip is 0.
            value = transactionAmount * tipValue.getValue();
        }

        transactionTipView.showTip(tipValue, value);
    }

    public void onSet() {
        float value;

        // Recomputes the tip the same way setTip does; the two formulas must stay in step.
        if (tip == TipValue.OTHER) {
            value = orderTip;
        } else {
            value = transactionAmount * tip.getValue();
        }

        accountService.giveTip(transactionToken, value, user.getAccessToken(),
                new TransactionTipCallback(transactionTipView, getScreenNavigator(), getStringService()));
    }

    public void onCancel() {
        getScreenNavigator().navigateToMainScreenClear();
    }

    public void showOtherTipScreen() {
        // Passes this screen's class name with the token and amount to the other-tip screen.
        getScreenNavigator().navigateToOtherTipScreen(TransactionTipActivity.class.getCanonicalName(), transactionToken, transactionAmount);
    }

    public void setTransactionTipView(TransactionTipView transactionTipView) {
        this.transactionTipView = transactionTipView;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public void setTransactionAmount(float transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

    public void setOrderTip(float orderTip) {
        this.orderTip = orderTip;
    }

    private class TransactionTipCallback extends BaseApiCallback<BeginTransactionInfo> {

        public TransactionTipCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(BeginTransactionInfo beginTransactionInfo, Response response) {
            // The response body is not used.
            getScreenNavigator().navigateToMainScreenClear();
            System.out.println("GIT");
        }
    }
}
