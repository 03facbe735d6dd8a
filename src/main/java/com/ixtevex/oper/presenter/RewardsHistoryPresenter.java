/*
 * Shows the user's rewards history and its total. onCreate shows the database copy if one exists,
 * and otherwise fetches operations over the network. The fetch saves every operation but displays
 * only approved ones with a positive reward. refreshRewards fetches again and needs onCreate to
 * have run first, because that is where user is set.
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
import com.ixtevex.oper.view.RewardsHistoryView;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class RewardsHistoryPresenter extends BasePresenter {

    private RewardsHistoryView rewardsHistoryView;
    private AccountService accountService;
    private UserService userService;

    private User user;

    public RewardsHistoryPresenter() {
    }

    @Override
    public void onCreate() {
        user = userService.getUser();

        List<OperationHistory> rewardsList = accountService.getRewardsHistoryFromDb();
        // Progress is shown only on the network path, and the callback hides it.
        if (rewardsList == null || rewardsList.isEmpty()) {
            rewardsHistoryView.showProgress();
            accountService.getOperationHistory(user.getAccessToken(),
                    new TransactionHistoryCallback(rewardsHistoryView, getScreenNavigator(), getStringService()));
        } else {
            // The cached list is shown exactly as returned, without the approved/positive-reward
            // filter the callback applies.
            rewardsHistoryView.showRewardsHistory(rewardsList);
            rewardsHistoryView.showRewardsAmount(getRewardAmount(rewardsList));
        }
    }

    public void refreshRewards() {
        accountService.getOperationHistory(user.getAccessToken(),
                new TransactionHistoryCallback(rewardsHistoryView, getScreenNavigator(), getStringService()));
    }

    /**
     * Sums rewards as floats, and an empty list gives 0. Example: rewards 1.5 and 2.25 give 3.75.
     */
    private float getRewardAmount(List<OperationHistory> rewardsList) {
        float reward = 0;
        for (OperationHistory operation : rewardsList) {
            reward += operation.getReward();
        }
        return reward;
    }

    private class TransactionHistoryCallback extends BaseApiCallback<List<OperationHistory>> {

        public TransactionHistoryCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(List<OperationHistory> operationHistories, Response response) {
            // The full unfiltered list is saved before filtering, so the database copy can include
            // operations this screen does not display.
            accountService.saveOperationToDb(operationHistories);
            List<OperationHistory> rewardsList = new ArrayList<>();
            for (OperationHistory operationHistory : operationHistories) {
                // equals is called on the constant, so an operation with a null status is simply
                // skipped. A reward of 0 or less is also dropped.
                if (OperationHistory.OperationStatus.Approved.equals(
                        operationHistory.getOperationStatus())
                        && operationHistory.getReward() > 0) {
                    rewardsList.add(operationHistory);
                }
            }
            rewardsHistoryView.hideProgress();
            rewardsHistoryView.showRewardsHistory(rewardsList);
            rewardsHistoryView.showRewardsAmount(getRewardAmount(rewardsList));
        }

    }

    public void setRewardsHistoryView(RewardsHistoryView rewardsHistoryView) {
        this.rewardsHistoryView = rewardsHistoryView;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }
}
