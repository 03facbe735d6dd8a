// Stand-in for ExpandableRecyclerView 1.x (com.bignerdranch.expandablerecyclerview), whose 1.x API
// is not served: only the members this app calls.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a child row.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
