// Stand-in for ExpandableRecyclerView 1.x (com.bignerdranch.expandablerecyclerview), whose 1.x API
// is not served: only the members this app calls.
package com.bignerdranch.expandablerecyclerview.ClickListeners;

/**
 * Told the adapter position of a parent row that was clicked.
 */
public interface ParentItemClickListener {

    void onParentItemClickListener(int position);
}
