/*
 * Contract for listing transaction operations, with progress and error display.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.OperationHistory;

import java.util.List;

public interface TransactionHistoryView extends ProgressView, ErrorView {

    void showTransactionHistory(List<OperationHistory> operations);
}
