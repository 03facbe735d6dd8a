package com.ixtevex.oper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.fragment.BannerFragment;

import java.util.List;

/**
 * Pages one banner fragment per ad, in list order.
 */
public class DemoPagerAdapter extends FragmentPagerAdapter {

    private List<Ad> ads;

    public DemoPagerAdapter(FragmentManager fm, List<Ad> adsList) {
        super(fm);
        this.ads = adsList;
    }

    @Override
    public Fragment getItem(int i) {
        return BannerFragment.newInstance(ads.get(i));
    }

    /**
     * Pages are kept under the ad's token rather than its position, so a changed list does not get
     * back a page made for another ad.
     */
    @Override
    public long getItemId(int position) {
        return ads.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to the ad list show up.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return ads.size();
    }
}
