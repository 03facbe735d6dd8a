package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A section of a menu. items is the list from the JSON; MenuService saves the items in their own
 * table.
 */
public class Category extends BaseModel {

    int id;
    int menuId;
    String name;
    List<MenuItem> items;

    public int getId() {
        return id;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
