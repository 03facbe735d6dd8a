/*
 * Screen contract showing an SMS code dialog, a promo code, a profit amount and a sharing toggle.
 */
package com.ixtevex.oper.view;

public interface FreeFoodView extends ProgressView, ErrorView {

    void showSmsCodeDialog();

    void showPromoCode(String code);

    void showProfit(float amount);

    void enableSharing(boolean enable);
}
