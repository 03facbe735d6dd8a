/*
 * Shows State entries in a RecyclerView, one state_item row per entry. The dialog's listener is
 * handed to each holder when it is created, and binding only gives the holder its State, so
 * reacting to a choice is left to the holder and the listener.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.StateViewHolder;
import com.ixtevex.oper.dialog.StateDialog;
import com.ixtevex.oper.domain.State;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateViewHolder> {

    private List<State> stateList;
    private LayoutInflater mInflater;

    private StateDialog.OnStateListener onStateListener;

    public StateAdapter(Context context, List<State> stateList, StateDialog.OnStateListener onStateListener) {
        this.stateList = stateList;
        this.onStateListener = onStateListener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root gets no parent-based layout params here; the
        // RecyclerView's layout manager assigns them when it attaches the row.
        View view = mInflater.inflate(R.layout.state_item, null);
        return new StateViewHolder(view, onStateListener);
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {
        State state = stateList.get(position);
        // Binding swaps only the State shown. The listener stays the one fixed when the holder was
        // created.
        holder.setState(state);
    }

    @Override
    public int getItemCount() {
        return stateList.size();
    }
}
