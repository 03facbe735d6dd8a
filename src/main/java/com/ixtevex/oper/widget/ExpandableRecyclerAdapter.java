/*
 * Lets child rows of the library's expandable adapter have several view types. onCreateViewHolder
 * sends type 0 to the parent factory and every other type to an abstract child factory that
 * receives the type. Child binding likewise reads the row's type and forwards it, so subclasses
 * implement both typed child methods and give child rows nonzero types.
 */
package com.ixtevex.oper.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder> extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter<PVH, CVH> {
    public ExpandableRecyclerAdapter(Context context, List parentItemList) {
        super(context, parentItemList);
    }

    public ExpandableRecyclerAdapter(Context context, List parentItemList, int customParentAnimationViewId) {
        super(context, parentItemList, customParentAnimationViewId);
    }

    public ExpandableRecyclerAdapter(Context context, List parentItemList, int customParentAnimationViewId, long animationDuration) {
        super(context, parentItemList, customParentAnimationViewId, animationDuration);
    }

    public abstract CVH onCreateChildViewHolder(int viewType, ViewGroup viewGroup);
    public abstract void onBindChildViewHolder(int viewType, final CVH childViewHolder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // View type 0 is reserved for parent rows, and the parent holder gets this adapter as its
        // click listener.
        if (viewType == 0) {
            viewHolder = onCreateParentViewHolder(viewGroup);
            ((PVH) viewHolder).setParentItemClickListener(this);
        } else {
            viewHolder = onCreateChildViewHolder(viewType, viewGroup);
        }
        return viewHolder;
    }

    @Override
    public CVH onCreateChildViewHolder(ViewGroup viewGroup) {
        // Child holders are created through the view-type overload in onCreateViewHolder, not
        // through this one.
        return null;
    }

    @Override
    public void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem) {
        // The type is read from the adapter position so the subclass can choose a binding for each
        // child type.
        int viewType = getItemViewType(position);
        onBindChildViewHolder(viewType, childViewHolder, position, childListItem);
    }
}
