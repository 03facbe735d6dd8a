/*
 * Contract for showing a transaction amount and a chosen tip with its amount.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.TipValue;

public interface TransactionTipView extends ProgressView, ErrorView {

    void showTransactionAmount(float amount);

    void showTip(TipValue tipValue, float tipAmount);
}
