package com.ixtevex.oper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Constants;

/**
 * Coupons tab of the restaurant screen. No coupon source exists, so it shows that the restaurant
 * has none.
 */
public class RestaurantCouponsFragment extends BaseFragment {

    /**
     * The id goes into the arguments bundle, as in the other restaurant tabs.
     */
    public static RestaurantCouponsFragment newInstance(Context context, int restaurantId) {
        RestaurantCouponsFragment restaurantCouponsFragment = new RestaurantCouponsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(Constants.RESTAURANT_ID, restaurantId);
        restaurantCouponsFragment.setArguments(arguments);

        return restaurantCouponsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restaurant_coupons_fragment, container, false);
    }
}
