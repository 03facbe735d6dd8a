/*
 * Defines the analytics events the app can report, one method per user action, each taking the
 * event's details as plain values; AnalyzeManager implements it to forward each event to several
 * back ends.
 */
package com.ixtevex.oper.analyze;

import com.ixtevex.oper.domain.User;

public interface AnalyzeService {

    void openApp();

    void userLoggedIn(User user);

    void userLoggedOut();

    void userRegistered(User user);

    void userSearched(String keyword, String searchType);

    void userViewListing(String listingName, String[] categories);

    void userMoneysSent(String recipent, String[] categories, float amount, String paymentType, float rewards);

    void userPlaceOrder(String[] cartItems, String deliveryType, String[] categories, boolean couponUsed, int orderNumber);

    void userMoneysAdded(float amount, String type, String source, int numberOfSources);

    void userUsedPromoCode(String code);

    void userSharedCode(String source);

}
