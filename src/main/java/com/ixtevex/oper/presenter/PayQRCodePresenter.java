/*
 * Shows a payment QR code for a transaction token and waits for the server to report the outcome.
 * amount, token and expiresIn come in through setters and must be set before onCreate. onCreate
 * draws the amount and the code, starts a countdown of expiresIn seconds that refreshes the
 * remaining time each second, and begins listening for the transaction. An approved status opens
 * the tip dialog, and any other status is shown as an error.
 */
package com.ixtevex.oper.presenter;

import android.os.CountDownTimer;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.ListenTransactionInfo;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.TransactionService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.PayQRCodeView;

import retrofit.client.Response;

public class PayQRCodePresenter extends BasePresenter {

    private PayQRCodeView payQRCodeView;

    private User user;
    private AccountService accountService;
    private TransactionService transactionService;
    private UserService userService;

    private float amount;
    private String token;
    private int expiresIn;

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        user = userService.getUser();

        payQRCodeView.setAmount(amount);

        payQRCodeView.showQRCode(token);

        // expiresIn is in seconds; it is scaled to milliseconds, with a tick every second.
        countDownTimer = new CountDownTimer(expiresIn * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, which leaves whole
                // seconds.
                int timerInSeconds = (int) millisUntilFinished / 1000;
                payQRCodeView.setRemainingTime(getRemainingTime(timerInSeconds));
            }

            public void onFinish() {
                System.out.println("Done!");
            }
        };

        countDownTimer.start();

        transactionService.listenTransaction(token, user.getAccessToken(), new ListenTransactionCallback(payQRCodeView, getScreenNavigator(), getStringService()));
    }

    // formats the remaining seconds as mm:ss
    private String getRemainingTime(int timerInSeconds) {
        // Whole hours are dropped: 125 gives 02:05, and 3725 also gives 02:05.
        int minutes = (timerInSeconds % 3600) / 60;
        int seconds = timerInSeconds % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    public void onDestroy() {
        // Needs the timer created in onCreate; cancelling stops further onTick updates to the
        // view.
        countDownTimer.cancel();
    }

    public void giveTip() {

        // The tip screen receives the same token and amount shown here.
        getScreenNavigator().navigateToTipScreen(token, amount);


    }

    public void onTipCancel() {
        getScreenNavigator().navigateToMainScreenClear();
    }

    public void setPayQRCodeView(PayQRCodeView payQRCodeView) {
        this.payQRCodeView = payQRCodeView;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public void setTransactionService(TransactionService transactionService) {
        this.transactionService = transactionService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    private class ListenTransactionCallback extends BaseApiCallback<ListenTransactionInfo> {

        public ListenTransactionCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(ListenTransactionInfo listenTransactionInfo, Response response) {
            // Only the exact string Approved counts as success; anything else is shown with its
            // status text.
            if ("Approved".equals(listenTransactionInfo.getStatus())) {
                payQRCodeView.showTipDialog();
            } else {
                payQRCodeView.showError("ERROR: " + listenTransactionInfo.getStatus()) ;
            }
        }
    }
}
