/*
 * Toolbar contract for balance and rewards text, and for showing or hiding a redemption amount.
 */
package com.ixtevex.oper.view;

public interface ToolbarView {

    void setBalance(String balance);

    void setRewards(String amount);

    void showRedemption(String amount);

    void hideRedemption();
}
