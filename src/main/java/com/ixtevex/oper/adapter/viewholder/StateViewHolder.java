/*
 * Shows one state's name in a selectable list and reports the bound State to the dialog's
 * OnStateListener when its text is tapped.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.dialog.StateDialog;
import com.ixtevex.oper.domain.State;

public class StateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Replaced on each setState, so a tap reports whichever State this recycled holder currently
     * shows; null before the first bind.
     */
    private State state;
    private final TextView stateTextView;
    private StateDialog.OnStateListener onStateListener;

    public StateViewHolder(View view, StateDialog.OnStateListener onStateListener) {
        super(view);

        stateTextView = (TextView) view.findViewById(R.id.state);
        this.onStateListener = onStateListener;

        // Only the text view is clickable here, so taps elsewhere on the row are not reported.
        stateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStateListener.onStateSelected(state);
            }
        });
    }

    public void setState(State state) {
        this.state = state;
        stateTextView.setText(state.getName());
    }
}
