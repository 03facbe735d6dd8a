/*
 * Shows a title-less dialog listing states in a vertical RecyclerView. It hands the selection
 * listener to the adapter that is built when the list is supplied.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.StateAdapter;
import com.ixtevex.oper.domain.State;

import java.util.List;

public class StateDialog extends Dialog {

    private Context context;
    private TextView dialogTitle;
    private RecyclerView statesView;
    private List<State> stateList;
    private OnStateListener onStateListener;

    public StateDialog(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public StateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.init();
    }

    protected StateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.init();
    }

    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal is requested first because Android rejects feature requests once content
        // is set.
        this.setContentView(R.layout.dialog_state);
        this.dialogTitle = (TextView)this.findViewById(R.id.dialog_title);
        this.statesView = (RecyclerView)this.findViewById(R.id.state_list);
        this.statesView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    /**
     * setOnStateListener must come first, because the adapter captures the listener here and a
     * later setter call does not reach it unless the list is set again. The list reference is kept
     * in stateList as passed.
     */
    public void setStateList(List<State> stateList) {
        this.stateList = stateList;
        StateAdapter stateAdapter = new StateAdapter(this.context, stateList, this.onStateListener);
        this.statesView.setAdapter(stateAdapter);
    }

    /**
     * Implemented by callers and passed to StateAdapter through setStateList.
     */
    public interface OnStateListener {
        void onStateSelected(State state);
    }
}
