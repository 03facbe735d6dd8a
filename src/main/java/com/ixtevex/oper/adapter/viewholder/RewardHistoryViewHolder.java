/*
 * Binds one row of a reward history list: location, reward, balance after and an optional date,
 * each set as text already formatted by the caller. changeBackground stripes the list by
 * alternating between a transparent and a tinted background according to the position the adapter
 * passes in.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.oper.R;

public class RewardHistoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView operationLocation;
    private final TextView operationReward;
    private final TextView operationBalanceAfter;
    private final TextView operationDate;
    private final View operationLayout;

    public RewardHistoryViewHolder(View view) {
        super(view);

        operationLocation = (TextView) view.findViewById(R.id.operation_location);
        operationReward = (TextView) view.findViewById(R.id.operation_reward);
        operationBalanceAfter = (TextView) view.findViewById(R.id.operation_balance_after);
        operationDate = (TextView) view.findViewById(R.id.operation_date);
        // The whole row view, kept so changeBackground colours the full row rather than one text
        // field.
        operationLayout = view;
    }

    public void setOperationLocation(String operationLocation) {
        this.operationLocation.setText(operationLocation);
    }

    public void setOperationReward(String operationReward) {
        this.operationReward.setText(operationReward);
    }

    public void setOperationBalanceAfter(String operationBalanceAfter) {
        this.operationBalanceAfter.setText(operationBalanceAfter);
    }

    public void setOperationDate(String operationDate) {
        // Only null hides the date with GONE; an empty string still leaves the field visible, just
        // blank.
        if (operationDate != null) {
            this.operationDate.setVisibility(View.VISIBLE);
            this.operationDate.setText(operationDate);
        } else {
            this.operationDate.setVisibility(View.GONE);
        }
    }

    public void changeBackground(int position) {
        // Even positions are transparent and odd ones use the drawable, so positions 0, 1, 2 give
        // clear, tinted, clear; both branches set a background so a recycled holder never keeps
        // the previous row's stripe.
        if (position % 2 == 0) {
            operationLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            operationLayout.setBackgroundResource(R.drawable.transparent33_black);
        }
    }
}
