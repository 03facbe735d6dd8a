/*
 * Contract for showing a rewards operation history and the rewards amount, with progress and error
 * display.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.OperationHistory;

import java.util.List;

public interface RewardsHistoryView extends ProgressView, ErrorView {

    void showRewardsHistory(List<OperationHistory> history);

    void showRewardsAmount(float amount);
}
