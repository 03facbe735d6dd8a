/*
 * Implements AnalyzeService on top of the Mixpanel Android library. The constructor calls
 * MixpanelAPI.getInstance with the given Context and the class token. Every event method has an
 * empty body, so the calls that AnalyzeManager forwards here record nothing.
 */
package com.ixtevex.oper.analyze;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ixtevex.oper.domain.User;

public class MixPanelService implements AnalyzeService {

    /**
     * Project token handed to MixpanelAPI.getInstance, which uses it to pick the Mixpanel project
     * that receives data.
     */
    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private MixpanelAPI mixpanel;

    public MixPanelService(Context context) {
        MixpanelAPI.getInstance(context, MIXPANEL_TOKEN);
    }

    @Override
    public void openApp() {

    }

    @Override
    public void userLoggedIn(User user) {

    }

    @Override
    public void userLoggedOut() {

    }

    @Override
    public void userRegistered(User user) {

    }

    @Override
    public void userSearched(String keyword, String searchType) {

    }

    @Override
    public void userViewListing(String listingName, String[] categories) {

    }

    @Override
    public void userMoneysSent(String recipent, String[] categories, float amount, String paymentType, float rewards) {

    }

    @Override
    public void userPlaceOrder(String[] cartItems, String deliveryType, String[] categories, boolean couponUsed, int orderNumber) {

    }

    @Override
    public void userMoneysAdded(float amount, String type, String source, int numberOfSources) {

    }

    @Override
    public void userUsedPromoCode(String code) {

    }

    @Override
    public void userSharedCode(String source) {

    }
}
