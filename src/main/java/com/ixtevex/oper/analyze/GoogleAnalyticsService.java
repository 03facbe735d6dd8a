/*
 * Implements every AnalyzeService event with an empty method body, so events forwarded here by
 * AnalyzeManager have no effect. It keeps no state, and its implicit constructor takes no
 * arguments, unlike MixPanelService, which needs a Context. Adding behaviour means filling in
 * these bodies; AnalyzeManager already calls each one for every event it receives.
 */
package com.ixtevex.oper.analyze;

import com.ixtevex.oper.domain.User;

public class GoogleAnalyticsService implements AnalyzeService {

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
