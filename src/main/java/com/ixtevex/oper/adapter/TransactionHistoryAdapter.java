/*
 * Turns a list of operation history records into RecyclerView rows, one transaction_history_item
 * per entry. Each bind fills a location label, the balance after the operation, a signed total and
 * the creation time, reparsed from its string form. The parser and display format are created once
 * in the constructor and shared by every bind. The list is kept by reference, so the item count
 * tracks the caller's list.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.TransactionHistoryViewHolder;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryViewHolder> {

    /**
     * Output format for dates: medium date and time in the US locale, independent of the device
     * settings.
     */
    private DateFormat dateFormatter;
    /**
     * Parser for createdAt: date, literal 'T', time to the second and a zone read by 'z'.
     */
    private SimpleDateFormat sdf;

    private List<OperationHistory> transactionHistoryList;
    private LayoutInflater mInflater;

    public TransactionHistoryAdapter(Context context, List<OperationHistory> transactionHistoryList) {
        this.transactionHistoryList = transactionHistoryList;
        mInflater = LayoutInflater.from(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        dateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
    }

    @Override
    public TransactionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.transaction_history_item, parent, false);
        return new TransactionHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionHistoryViewHolder holder, int position) {
        OperationHistory operationInfo = transactionHistoryList.get(position);
        // A non-empty location name wins and the kind name is the fallback; when both are missing,
        // the row shows no location.
        if (!StringUtils.isEmpty(operationInfo.getLocationName())) {
            holder.setOperationLocation(operationInfo.getLocationName());
        } else if (operationInfo.getKind() != null) {
            holder.setOperationLocation(operationInfo.getKind().name());
        } else {
            holder.setOperationLocation(null);
        }
        // Locale.US keeps a dot as the decimal separator; 7 is shown as "$7.00".
        holder.setOperationBalanceAfter(String.format(Locale.US, "$%.2f", operationInfo.getBalanceAfter()));
        // A negative total is printed as its absolute value behind "-$", so -4.5 becomes "-$4.50"
        // rather than "$-4.50". Zero and positive totals use the plain form.
        if (operationInfo.getTotal() < 0) {
            holder.setOperationTotal(String.format(Locale.US, "-$%.2f", operationInfo.getTotal() * -1));
        } else {
            holder.setOperationTotal(String.format(Locale.US, "$%.2f", operationInfo.getTotal()));
        }
        String dateString = operationInfo.getCreatedAt();
        // Stays null when the string does not match the pattern, and the row then gets a null
        // date.
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {

        }
        if (date != null) {
            holder.setOperationDate(dateFormatter.format(date));
        } else {
            holder.setOperationDate(null);
        }
        // Gives the holder the position so it can set the row background by its place in the list.
        holder.changeBackground(position);
    }

    @Override
    public int getItemCount() {
        return transactionHistoryList.size();
    }
}
