/*
 * Lists the user's operation history from a local cache first and the server otherwise: onCreate
 * shows cached operations straight away and calls AccountService only when the cache has none,
 * while refreshTransactions always asks the server. TransactionHistoryCallback stores the whole
 * response in the database, then shows its Approved entries.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.TransactionHistoryView;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Shows only operations with Approved status. onCreate must run before refreshTransactions because it
 * loads the user.
 */
public class TransactionHistoryPresenter extends BasePresenter {
    private User user;
    private UserService userService;
    private TransactionHistoryView transactionHistoryView;
    private AccountService accountService;

    public void onCreate() {
        user = userService.getUser();
        user = userService.getUser();

        List<OperationHistory> transactionsList = accountService.getOperationHistoryFromDb(OperationHistory.OperationStatus.Approved);

        // A null or empty cache leads to a network fetch with progress shown; a non-empty one is
        // shown without contacting the server.
        if (transactionsList != null && !transactionsList.isEmpty()) {
            transactionHistoryView.showTransactionHistory(transactionsList);
        } else {
            transactionHistoryView.showProgress();
            accountService.getOperationHistory(user.getAccessToken(), new TransactionHistoryCallback(transactionHistoryView, getScreenNavigator(), getStringService()));
        }
    }

    public void refreshTransactions() {
        // No progress is shown here, although the callback still calls hideProgress.
        accountService.getOperationHistory(user.getAccessToken(), new TransactionHistoryCallback(transactionHistoryView, getScreenNavigator(), getStringService()));
    }

    public void setTransactionHistoryView(TransactionHistoryView transactionHistoryView) {
        this.transactionHistoryView = transactionHistoryView;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    private class TransactionHistoryCallback extends BaseApiCallback<List<OperationHistory>> {

        public TransactionHistoryCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(List<OperationHistory> operationHistories, Response response) {
            // The unfiltered list is saved, so the cache keeps every status and the status filter
            // happens at read time.
            accountService.saveOperationToDb(operationHistories);

            List<OperationHistory> transactionsList = new ArrayList<>();

            for (OperationHistory operationHistory : operationHistories) {
                // Calling equals on the constant means an operation with a null status is skipped
                // rather than throwing. Example: Approved, another status, Approved gives a list
                // of two.
                if (OperationHistory.OperationStatus.Approved.equals(operationHistory.getOperationStatus())) {
                    transactionsList.add(operationHistory);
                }
            }

            transactionHistoryView.hideProgress();
            transactionHistoryView.showTransactionHistory(transactionsList);
        }
    }
}
