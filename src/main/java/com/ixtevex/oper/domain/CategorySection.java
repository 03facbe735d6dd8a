/*
 * Adapts a Category to the expandable list library's parent type, exposing its menu items as the
 * children.
 */
package com.ixtevex.oper.domain;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.List;

public class CategorySection implements ParentObject {

    private Category category;

    public CategorySection(Category category) {
        this.category = category;
    }

    @Override
    public List<Object> getChildObjectList() {
        // Each call marks the final item as last, changing the category's own items; an empty list
        // is returned unchanged and a null one as null.
        List<MenuItem> menuItemList = this.category.getItems();
        if(menuItemList != null && !menuItemList.isEmpty()) {
            menuItemList.get(menuItemList.size()-1).setLast(true);
        }

        return (List<Object>)(List<?>)menuItemList;
    }

    @Override
    public void setChildObjectList(List<Object> list) { }

    /**
     * Getters and setters
     */

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

}
