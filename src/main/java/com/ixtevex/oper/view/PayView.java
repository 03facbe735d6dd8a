package com.ixtevex.oper.view;

public interface PayView extends ErrorView {

    void showAmount(float amount);

    /**
     * This overload shows the amount with the tip and loyalty as separate figures.
     */
    void showAmount(float amount, float tip, float loyalty);

    void enablePay(boolean enable);

    void enableDelete(boolean enable);
}
