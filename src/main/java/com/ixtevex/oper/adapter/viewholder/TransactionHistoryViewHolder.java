/*
 * Binds one row of a transaction history list: location, total, balance after and an optional
 * date, each given as ready-made text. changeBackground alternates the row between a transparent
 * and a tinted background by the position passed in, producing striped rows.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.oper.R;

public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView operationLocation;
    private final TextView operationTotal;
    private final TextView operationBalanceAfter;
    private final TextView operationDate;
    private final View operationLayout;

    public TransactionHistoryViewHolder(View view) {
        super(view);

        operationLocation = (TextView) view.findViewById(R.id.operation_location);
        operationTotal = (TextView) view.findViewById(R.id.operation_total);
        operationBalanceAfter = (TextView) view.findViewById(R.id.operation_balance_after);
        operationDate = (TextView) view.findViewById(R.id.operation_date);
        // The root row view, so the stripe colour covers the whole row and not just one field.
        operationLayout = view;
    }

    public void setOperationLocation(String operationLocation) {
        this.operationLocation.setText(operationLocation);
    }

    public void setOperationTotal(String operationTotal) {
        this.operationTotal.setText(operationTotal);
    }

    public void setOperationBalanceAfter(String operationBalanceAfter) {
        this.operationBalanceAfter.setText(operationBalanceAfter);
    }

    public void setOperationDate(String operationDate) {
        // A null date collapses the field with GONE so it takes no space; any non-null string,
        // even empty, makes it visible again.
        if (operationDate != null) {
            this.operationDate.setVisibility(View.VISIBLE);
            this.operationDate.setText(operationDate);
        } else {
            this.operationDate.setVisibility(View.GONE);
        }
    }

    public void changeBackground(int position) {
        // Even positions get a transparent background and odd ones the tinted drawable, so rows 3
        // and 4 show tinted then clear; setting both cases each time keeps recycled rows from
        // carrying an old stripe.
        if (position % 2 == 0) {
            operationLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            operationLayout.setBackgroundResource(R.drawable.transparent33_black);
        }
    }
}
