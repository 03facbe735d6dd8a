/*
 * Shows the user's reward balance and operation history, with pull-to-refresh. onCreate builds a
 * RewardsHistoryPresenter and hands it this fragment as its view, together with its services,
 * navigator and string source. onCreateView binds the views, wires the refresh gesture to the
 * presenter and then starts it. The presenter reports back through the RewardsHistoryView methods,
 * which update the list, the balance, the progress bar and an error snackbar.
 */
package com.ixtevex.oper.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.RewardHistoryAdapter;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.RewardsHistoryPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.RewardsHistoryView;

import java.util.List;
import java.util.Locale;

public class RewardsHistoryFragment extends BaseFragment implements RewardsHistoryView {

    private RewardsHistoryPresenter rewardsHistoryPresenter;

    @Bind(R.id.rewards_history_list) RecyclerView rewardsHistoryRecyclerView;
    @Bind(R.id.rewards_amount) TextView rewardAmount;
    @Bind(R.id.rewards_refresh_layout) SwipeRefreshLayout rewardsRefreshLayout;
    @Bind(R.id.rewards_progress_bar) ProgressBar rewardsProgressBar;
    @Bind(R.id.screen_layout) View screen;

    public static RewardsHistoryFragment newInstance() {

        return new RewardsHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccountService accountService = new AccountService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        // All setters run here, before onCreateView calls the presenter's onCreate, so the
        // presenter is fully wired when it starts.
        rewardsHistoryPresenter = new RewardsHistoryPresenter();
        rewardsHistoryPresenter.setRewardsHistoryView(this);
        rewardsHistoryPresenter.setUserService(userService);
        rewardsHistoryPresenter.setAccountService(accountService);
        rewardsHistoryPresenter.setScreenNavigator(new ScreenNavigator(getActivity()));
        rewardsHistoryPresenter.setStringService(new StringService(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rewardHistoryView = inflater.inflate(R.layout.rewards_history_fragment, container, false);

        ButterKnife.bind(this, rewardHistoryView);
        // A swipe asks the presenter to reload, and showRewardsHistory ends the refresh animation.
        rewardsRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rewardsHistoryPresenter.refreshRewards();
            }
        });

        // Called after ButterKnife.bind, because the view methods touch the bound fields.
        rewardsHistoryPresenter.onCreate();

        return rewardHistoryView;
    }

    @Override
    public void showRewardsHistory(List<OperationHistory> operationHistoryList) {
        // Each call builds a new adapter and layout manager for the whole list instead of updating
        // the old ones.
        final RewardHistoryAdapter rewardHistoryAdapter = new RewardHistoryAdapter(getActivity(), operationHistoryList);
        rewardsHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rewardsHistoryRecyclerView.setAdapter(rewardHistoryAdapter);

        rewardsHistoryRecyclerView.setVisibility(View.VISIBLE);

        // Stops the swipe spinner once data arrives from a refresh.
        if (rewardsRefreshLayout.isRefreshing()) {
            rewardsRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRewardsAmount(float rewardsAmount) {
        // Locale.US keeps a dot as the decimal separator; for example, 12.5 is shown as $12.50.
        rewardAmount.setText(String.format(Locale.US, "$%.2f", rewardsAmount));
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored to the bound screen layout.
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showProgress() {
        rewardsProgressBar.setVisibility(View.VISIBLE);
        // The list is hidden while loading. hideProgress does not show it again;
        // showRewardsHistory does.
        rewardsHistoryRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        rewardsProgressBar.setVisibility(View.GONE);
    }
}
