/*
 * Turns a list of operation history records into RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates a reward_history_item row, and onBindViewHolder fills it with a
 * location label, the balance after the operation, the reward amount and a reformatted creation
 * time. The parser and the display format are built once in the constructor and reused on every
 * bind. The adapter keeps the caller's list by reference, so getItemCount and binding follow
 * whatever that list holds.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.RewardHistoryViewHolder;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RewardHistoryAdapter extends RecyclerView.Adapter<RewardHistoryViewHolder> {

    /**
     * Display format for row dates: medium date and medium time, fixed to the US locale so the
     * text does not change with the device language.
     */
    private DateFormat dateFormatter;
    /**
     * Parser for the createdAt string: date, a literal 'T', a time to the second, then a zone read
     * by the 'z' letter.
     */
    private SimpleDateFormat sdf;

    private List<OperationHistory> rewardHistoryList;
    private LayoutInflater mInflater;

    public RewardHistoryAdapter(Context context, List<OperationHistory> rewardHistoryList) {
        this.rewardHistoryList = rewardHistoryList;
        mInflater = LayoutInflater.from(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        dateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
    }

    @Override
    public RewardHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.reward_history_item, parent, false);
        return new RewardHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardHistoryViewHolder holder, int position) {
        OperationHistory operationInfo = rewardHistoryList.get(position);
        // A non-empty location name wins and the kind name is the fallback; when both are missing,
        // the row shows no location.
        if (!StringUtils.isEmpty(operationInfo.getLocationName())) {
            holder.setOperationLocation(operationInfo.getLocationName());
        } else if (operationInfo.getKind() != null) {
            holder.setOperationLocation(operationInfo.getKind().name());
        } else {
            holder.setOperationLocation(null);
        }
        // Amounts use Locale.US and two decimals so the separator is always a dot; for example
        // 12.5 becomes "$12.50".
        holder.setOperationBalanceAfter(String.format(Locale.US, "$%.2f", operationInfo.getBalanceAfter()));
        holder.setOperationReward(String.format(Locale.US, "$%.2f", operationInfo.getReward()));
        String dateString = operationInfo.getCreatedAt();
        // date stays null unless parsing succeeds, which sends the row to the null branch below
        // and leaves it without a date.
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
        // The holder gets the position so it can style the row by its place in the list.
        holder.changeBackground(position);
    }

    @Override
    public int getItemCount() {
        return rewardHistoryList.size();
    }
}
