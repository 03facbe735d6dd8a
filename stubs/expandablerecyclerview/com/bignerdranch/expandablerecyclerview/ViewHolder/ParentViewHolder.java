// Stand-in for ExpandableRecyclerView 1.x (com.bignerdranch.expandablerecyclerview), whose 1.x API
// is not served: only the members this app calls.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bignerdranch.expandablerecyclerview.ClickListeners.ParentItemClickListener;

/**
 * Holder of a parent row. The adapter sets it as the click listener of the row (and of its
 * expand icon); a click reports the row's position to the listener, which expands or collapses it.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ParentItemClickListener mParentItemClickListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setParentItemClickListener(ParentItemClickListener parentItemClickListener) {
        mParentItemClickListener = parentItemClickListener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mParentItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mParentItemClickListener.onParentItemClickListener(position);
        }
    }
}
