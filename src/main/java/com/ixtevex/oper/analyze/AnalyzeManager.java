/*
 * Fans each analytics event out to a fixed set of AnalyzeService back ends, so callers report an
 * event once through a single AnalyzeService. The constructor builds the list with a
 * MixPanelService followed by a GoogleAnalyticsService, and every override forwards its arguments
 * unchanged to each list entry in that order. The manager holds no other state and neither filters
 * nor transforms events.
 */
package com.ixtevex.oper.analyze;

import android.content.Context;

import com.ixtevex.oper.domain.User;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeManager implements AnalyzeService {

    /**
     * Filled only in the constructor; its order is the order in which the back ends receive each
     * event.
     */
    private List<AnalyzeService> analyzeServiceList;

    public AnalyzeManager(Context context) {
        analyzeServiceList = new ArrayList<AnalyzeService>();
        // The Context is needed only by MixPanelService; GoogleAnalyticsService is built without
        // one.
        analyzeServiceList.add(new MixPanelService(context));
        analyzeServiceList.add(new GoogleAnalyticsService());
    }

    @Override
    public void openApp() {
        // The loops catch nothing, so an exception thrown by one back end ends the loop and
        // services later in the list do not receive that event.
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.openApp();
        }
    }

    @Override
    public void userLoggedIn(User user) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userLoggedIn(user);
        }
    }

    @Override
    public void userLoggedOut() {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userLoggedOut();
        }
    }

    @Override
    public void userRegistered(User user) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userRegistered(user);
        }
    }

    @Override
    public void userSearched(String keyword, String searchType) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userSearched(keyword, searchType);
        }
    }

    @Override
    public void userViewListing(String listingName, String[] categories) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userViewListing(listingName, categories);
        }
    }

    @Override
    public void userMoneysSent(String recipent, String[] categories, float amount, String paymentType, float rewards) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            // Arguments pass straight through, so every service gets the same categories array
            // reference and the same float amount and rewards values.
            analyzeService.userMoneysSent(recipent, categories, amount, paymentType, rewards);
        }
    }

    @Override
    public void userPlaceOrder(String[] cartItems, String deliveryType, String[] categories, boolean couponUsed, int orderNumber) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userPlaceOrder(cartItems, deliveryType, categories, couponUsed, orderNumber);
        }
    }

    @Override
    public void userMoneysAdded(float amount, String type, String source, int numberOfSources) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userMoneysAdded(amount, type, source, numberOfSources);
        }
    }

    @Override
    public void userUsedPromoCode(String code) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userUsedPromoCode(code);
        }
    }

    @Override
    public void userSharedCode(String source) {
        for (AnalyzeService analyzeService : analyzeServiceList) {
            analyzeService.userSharedCode(source);
        }
    }
}
