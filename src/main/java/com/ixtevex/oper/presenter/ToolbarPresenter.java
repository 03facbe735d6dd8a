/*
 * Fills the toolbar with the stored user's balance, rewards and pending redemption, each formatted
 * as dollars with two decimals; onCreate and any later updateUserToolbar call reread the user, so
 * the toolbar follows the latest saved values.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.view.ToolbarView;

import java.util.Locale;

public class ToolbarPresenter extends BasePresenter {
    private ToolbarView toolbarView;
    private UserService userService;

    public void onCreate() {
        updateUserToolbar();
    }

    public void updateUserToolbar() {
        User user = userService.getUser();
        if (user != null) {
            // Locale.US keeps the dot as decimal separator whatever the device locale; for example
            // a balance of 12.5 shows as $12.50.
            toolbarView.setBalance(String.format(Locale.US, "$%.2f", user.getBalance()));
            toolbarView.setRewards(String.format(Locale.US, "$%.2f", user.getRewards()));

            // Only a positive redeem amount is shown; zero or less hides it.
            if (user.getRedeem() > 0)
                toolbarView.showRedemption(String.format(Locale.US, "$%.2f", user.getRedeem()));
            else
                toolbarView.hideRedemption();
        } else {
            toolbarView.setBalance(String.format(Locale.US, "$%.2f", 0f));
            toolbarView.setRewards(String.format(Locale.US, "$%.2f", 0f));
            toolbarView.hideRedemption();
        }
    }

    public ToolbarView getToolbarView() {
        return toolbarView;
    }

    public void setToolbarView(ToolbarView toolbarView) {
        this.toolbarView = toolbarView;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }
}
