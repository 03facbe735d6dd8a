/*
 * Shows operation history as tabbed pages. onCreate sets the layout, builds a toolbar presenter
 * wired to a new user service, a navigator and this activity, and creates the pager adapter.
 * initUI then attaches that adapter to the pager and links the tabs to it.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ixtevex.oper.adapter.OperationHistoryViewPagerAdapter;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;

public class EarnActivity extends ToolbarActivity {

    private ToolbarPresenter toolbarPresenter;
    private OperationHistoryViewPagerAdapter adapter;

    @Bind(R.id.operation_history_viewpager_tab)
    TabLayout operationHistoryViewPagerTab;

    @Bind(R.id.operation_history_viewpager)
    ViewPager operationHistoryViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_earn);

        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        // Created here and kept in a field so that initUI can hand it to the pager.
        adapter = new OperationHistoryViewPagerAdapter(getSupportFragmentManager(), this);
    }

    @Override
    public void initUI() {
        super.initUI();

        operationHistoryViewPager.setAdapter(adapter);
        // Must follow setAdapter, since setupWithViewPager builds the tabs from the pager's
        // current adapter.
        operationHistoryViewPagerTab.setupWithViewPager(operationHistoryViewPager);
    }

}
