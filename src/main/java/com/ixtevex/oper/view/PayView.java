package com.ixtevex.oper.view;

public interface PayView extends ErrorView {

    void showAmount(float amount);

    /**
     * This overload also shows the redeemed amount and the entered amount.
     */
    void showAmount(float amount, float redeemed, float enteredAmount);

    void enablePay(boolean enable);

    void enableDelete(boolean enable);
}
