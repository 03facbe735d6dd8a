/*
 * Supplies a two-page pager: rewards history at index 0 and transactions history at index 1, with
 * tab titles read from string resources in that same order.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtevex.oper.R;
import com.ixtevex.oper.fragment.RewardsHistoryFragment;
import com.ixtevex.oper.fragment.TransactionsHistoryFragment;

public class OperationHistoryViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_COUNT = 2;

    /**
     * Both fragments are created once in the constructor, and getItem hands back these same
     * instances.
     */
    private Fragment[] fragments = new Fragment[PAGE_COUNT];
    private String[] tabTitles;

    public OperationHistoryViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments[0] = RewardsHistoryFragment.newInstance();
        fragments[1] = TransactionsHistoryFragment.newInstance();
        // Titles are index-aligned with fragments; reordering one array means reordering the
        // other.
        tabTitles = new String[]{context.getString(R.string.rewards), context.getString(R.string.transactions)};
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check; the pager only asks for positions below getCount.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
