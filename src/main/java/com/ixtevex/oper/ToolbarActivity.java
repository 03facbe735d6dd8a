/*
 * Base screen with the app toolbar, which subclasses extend by setting their layout in onCreate.
 * onPostCreate runs after that, binds the views and calls initUI. Subclasses override initUI to do
 * their own setup after calling super. As a ToolbarView it lets an optional presenter push
 * balance, rewards and redemption text into the header. Each of those setters does nothing when
 * the current layout lacks the view.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.view.ToolbarView;

import java.util.Locale;

public class ToolbarActivity extends BaseActivity implements ToolbarView {

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Nullable @Bind(R.id.balance_amount) TextView balanceAmountTextView;
    @Nullable @Bind(R.id.rewards_amount) TextView rewardsAmountTextView;
    @Nullable @Bind(R.id.redemption_layout) View redemptionLayout;
    @Nullable @Bind(R.id.redemption_amount) TextView redemptionAmount;

    /**
     * Stays null unless setToolbarPresenter is called before onPostCreate, and initUI then skips
     * the toolbar update.
     */
    private ToolbarPresenter toolbarPresenter;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding here, not in onCreate, means the subclass's setContentView has already run and
        // the views exist.
        ButterKnife.bind(this);
        initUI();
    }

    public void initUI() {
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just called with the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (toolbarPresenter != null) {
            toolbarPresenter.updateUserToolbar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.add_money) {
            startActivity(AddMoneyActivity.class);
        } else {
            // Items not handled here fall through to the framework, whose result is returned.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void setBalance(String balance) {
        if (balanceAmountTextView != null) {
            balanceAmountTextView.setText(balance);
        }
    }

    @Override
    public void setRewards(String rewards) {
        if (rewardsAmountTextView != null) {
            rewardsAmountTextView.setText(rewards);
        }

    }

    @Override
    public void showRedemption(String redemption) {
        // Only the layout is null-checked, so layouts that include redemption_layout must also
        // include redemption_amount.
        if (redemptionLayout != null) {
            redemptionLayout.setVisibility(View.VISIBLE);
            redemptionAmount.setText(redemption);
        }
    }

    @Override
    public void hideRedemption() {
        if (redemptionLayout != null) {
            redemptionLayout.setVisibility(View.GONE);
            // Resets the hidden amount to "$0.00" so stale text does not show when it is next
            // revealed.
            redemptionAmount.setText(String.format(Locale.US, "$%.2f", 0f));
        }
    }

    public ToolbarPresenter getToolbarPresenter() {
        return toolbarPresenter;
    }

    public void setToolbarPresenter(ToolbarPresenter toolbarPresenter) {
        this.toolbarPresenter = toolbarPresenter;
    }
}
