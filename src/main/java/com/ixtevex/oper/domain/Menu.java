package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * The menu of a restaurant, from GET /v1/locations/{id}. Only the id is stored; MenuService saves
 * the categories in their own table.
 */
public class Menu extends BaseModel {

    int id;
    List<Category> categories;

    public int getId() {
        return id;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
