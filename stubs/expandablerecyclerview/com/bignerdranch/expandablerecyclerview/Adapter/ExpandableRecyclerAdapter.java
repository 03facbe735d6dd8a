// Stand-in for ExpandableRecyclerView 1.x (com.bignerdranch.expandablerecyclerview), whose 1.x API
// is not served: only the members this app calls.
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ClickListeners.ParentItemClickListener;
import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a list of parents, each followed by its children while it is expanded. Parents start
 * collapsed; a click on a parent inserts its children after it, or removes them again.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentItemClickListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private static final long DEFAULT_ANIMATION_DURATION = 200;
    private static final Object TOGGLED = new Object();

    /**
     * The rows shown: every parent, each followed by its children while expanded.
     */
    protected List<Object> mItemList;

    /**
     * Expanded parents, with the number of children inserted after each.
     */
    private final Map<Object, Integer> mExpanded = new IdentityHashMap<>();
    private int mCustomParentAnimationViewId;
    private long mAnimationDuration;
    private boolean mParentAndIconClickable;

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList) {
        this(context, parentItemList, -1, DEFAULT_ANIMATION_DURATION);
    }

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList, int customParentAnimationViewId) {
        this(context, parentItemList, customParentAnimationViewId, DEFAULT_ANIMATION_DURATION);
    }

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList, int customParentAnimationViewId, long animationDuration) {
        mItemList = new ArrayList<Object>(parentItemList);
        mCustomParentAnimationViewId = customParentAnimationViewId;
        mAnimationDuration = animationDuration;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, Object parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup);
            parentViewHolder.setParentItemClickListener(this);
            return parentViewHolder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentObject) {
            PVH parentViewHolder = (PVH) holder;
            View icon = getAnimationView(parentViewHolder);
            // Without an icon the whole row expands; with one, the row only when both may.
            parentViewHolder.itemView.setOnClickListener(icon == null || mParentAndIconClickable ? parentViewHolder : null);
            if (icon != null) {
                icon.setOnClickListener(parentViewHolder);
                icon.animate().cancel();
                icon.setRotation(mExpanded.containsKey(item) ? 180f : 0f);
            }
            onBindParentViewHolder(parentViewHolder, position, item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    /**
     * A parent that was just toggled only turns its icon, over the animation duration.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        View icon = holder instanceof ParentViewHolder ? getAnimationView((ParentViewHolder) holder) : null;
        if (payloads.contains(TOGGLED) && icon != null) {
            icon.animate().rotation(mExpanded.containsKey(mItemList.get(position)) ? 180f : 0f).setDuration(mAnimationDuration);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItemList.get(position);
        if (item == null) {
            throw new IllegalStateException("Null object added");
        }
        return item instanceof ParentObject ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Expands a collapsed parent at the position or collapses an expanded one.
     */
    @Override
    public void onParentItemClickListener(int position) {
        Object item = mItemList.get(position);
        if (!(item instanceof ParentObject)) {
            return;
        }
        Integer inserted = mExpanded.remove(item);
        if (inserted != null) {
            mItemList.subList(position + 1, position + 1 + inserted).clear();
            notifyItemRangeRemoved(position + 1, inserted);
        } else {
            List<Object> children = ((ParentObject) item).getChildObjectList();
            int count = children != null ? children.size() : 0;
            if (count > 0) {
                mItemList.addAll(position + 1, children);
                notifyItemRangeInserted(position + 1, count);
            }
            mExpanded.put(item, count);
        }
        notifyItemChanged(position, TOGGLED);
    }

    /**
     * The view inside each parent row that turns when it expands, and that expands it on a click.
     */
    public void setCustomParentAnimationViewId(int customParentAnimationViewId) {
        mCustomParentAnimationViewId = customParentAnimationViewId;
    }

    public void setParentClickableViewAnimationDefaultDuration() {
        mAnimationDuration = DEFAULT_ANIMATION_DURATION;
    }

    /**
     * With an animation view set, true lets a click anywhere on the row expand it too.
     */
    public void setParentAndIconExpandOnClick(boolean parentAndIconClickable) {
        mParentAndIconClickable = parentAndIconClickable;
    }

    private View getAnimationView(ParentViewHolder parentViewHolder) {
        return mCustomParentAnimationViewId == -1 ? null : parentViewHolder.itemView.findViewById(mCustomParentAnimationViewId);
    }
}
