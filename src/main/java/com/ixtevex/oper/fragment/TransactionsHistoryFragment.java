/*
 * Shows a list of operation history with pull-to-refresh, a progress bar and snackbar errors.
 * onCreate builds a TransactionHistoryPresenter and gives it this fragment as its view, plus the
 * services and navigator it needs. onCreateView binds the views, routes the pull gesture to
 * refreshTransactions and only then starts the presenter. The presenter drives the screen back
 * through the TransactionHistoryView methods, which switch visibility between the list and the
 * progress bar.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.TransactionHistoryAdapter;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.TransactionHistoryPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.TransactionHistoryView;

import java.util.List;

public class TransactionsHistoryFragment extends BaseFragment implements
        TransactionHistoryView {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null before that, so no
     * view method may run earlier.
     */
    @Bind(R.id.transactions_history_list)
    RecyclerView transactionsHistoryRecyclerView;
    @Bind(R.id.transaction_history_refresh_layout)
    SwipeRefreshLayout transactionHistoryRefreshLayout;
    @Bind(R.id.transactions_progress_bar)
    ProgressBar transactionsProgressBar;
    @Bind(R.id.screen_layout)
    View screen;

    private TransactionHistoryPresenter transactionHistoryPresenter;

    public static TransactionsHistoryFragment newInstance() {
        return new TransactionsHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment instance gets its own services; the account service receives the app
        // version from the application object.
        AccountService accountService = new AccountService(getOperApplication().getAppVersion());
        UserService userService = new UserService();

        transactionHistoryPresenter = new TransactionHistoryPresenter();
        transactionHistoryPresenter.setTransactionHistoryView(this);
        transactionHistoryPresenter.setUserService(userService);
        transactionHistoryPresenter.setAccountService(accountService);
        transactionHistoryPresenter.setScreenNavigator(new ScreenNavigator(getActivity()));
        transactionHistoryPresenter.setStringService(new StringService(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transactions_history_fragment, container, false);
        // Binding has to come before the refresh listener is set, or
        // transactionHistoryRefreshLayout would still be null.
        ButterKnife.bind(this, view);
        transactionHistoryRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                transactionHistoryPresenter.refreshTransactions();
            }
        });
        // The presenter is started only after binding, so any view method it calls finds the
        // fields set.
        this.transactionHistoryPresenter.onCreate();
        return view;
    }

    @Override
    public void showTransactionHistory(List<OperationHistory> operationHistoryList) {
        // Each call creates a new adapter and layout manager, so every result redraws the whole
        // list instead of updating it.
        TransactionHistoryAdapter transactionHistoryAdapter = new TransactionHistoryAdapter(getActivity(), operationHistoryList);
        transactionsHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionsHistoryRecyclerView.setAdapter(transactionHistoryAdapter);
        // showProgress hid the list with GONE, and only this method makes it visible again.
        transactionsHistoryRecyclerView.setVisibility(View.VISIBLE);
        // Stops the pull-to-refresh spinner once the data has been shown.
        if (transactionHistoryRefreshLayout.isRefreshing()){
            transactionHistoryRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        transactionsProgressBar.setVisibility(View.VISIBLE);
        transactionsHistoryRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Only the progress bar is hidden here; the list stays GONE until showTransactionHistory
        // runs.
        transactionsProgressBar.setVisibility(View.GONE);
    }
}
