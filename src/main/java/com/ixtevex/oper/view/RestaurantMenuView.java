/*
 * Contract for a restaurant menu shown as expandable parent objects, with its own loading and
 * error methods instead of ProgressView and ErrorView.
 */
package com.ixtevex.oper.view;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.List;

public interface RestaurantMenuView {

    void showMenu(List<ParentObject> parentObjects);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void hideError();
}
