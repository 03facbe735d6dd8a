/*
 * Screen contract for one menu item: its name and quantity, its modifier sections, the add-to-cart
 * toggle, edit buttons and a clear-cart dialog.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.ModifierGroupSection;

import java.util.List;

public interface MenuItemView {

    void showMenuItem(String menuItemName, int quantity);

    void showItemModifiers(List<ModifierGroupSection> sections);

    void enableAddToCartButton(boolean enable);

    void showEditButtons();

    void hideEditButtons();

    void showClearCartDialog();
}
