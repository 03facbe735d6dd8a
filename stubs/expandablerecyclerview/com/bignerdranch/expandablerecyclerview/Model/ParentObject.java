// Stand-in for ExpandableRecyclerView 1.x (com.bignerdranch.expandablerecyclerview), whose 1.x API
// is not served: only the members this app calls.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

/**
 * A parent row of an ExpandableRecyclerAdapter. Its children are shown below it while expanded.
 */
public interface ParentObject {

    List<Object> getChildObjectList();

    void setChildObjectList(List<Object> childObjectList);
}
