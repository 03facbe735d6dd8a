/*
 * Keeps a multi-select modifier group's chosen ids in the shared MenuItemStateService singleton,
 * stored under modifierKey and capped at the group's max. Each toggle reads the stored state, adds
 * or removes the id, writes the state back and then tells the listener, so setModifierKey must be
 * called before any toggle.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.state.CheckBoxState;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.view.CheckBoxView;

public class CheckBoxPresenter extends ModifierPresenter {
    private String modifierKey;
    private MenuItemStateService menuItemStateService;

    public void onModifierSelected(int position, CheckBoxView checkBoxView, Modifier modifier) {
        CheckBoxState checkBoxState = MenuItemStateService.getInstance()
                .getCheckBoxState(modifierKey);
        int modifierId = modifier.getId();

        // Nothing is saved under this key yet, so an empty state is started and stored below.
        if (checkBoxState == null) {
            checkBoxState = new CheckBoxState();
        }

        // The id is already recorded as checked, so the method returns without writing the state
        // or calling the listener.
        if (checkBoxView.isChecked() && checkBoxState.exist(modifierId)) {
            return;
        }

        if (checkBoxView.isChecked()) {
            int selectedModifiersCount = checkBoxState.size();
            // A max of 0 means no cap. With max 2 and two ids stored, a third check is undone on
            // the view and the state is saved unchanged, yet the listener still fires.
            if (selectedModifiersCount >= modifier.getModifierGroup().getMax() &&
                    modifier.getModifierGroup().getMax() != 0) {
                checkBoxView.setChecked(false);
            } else {
                checkBoxState.addModifier(modifierId);
            }
        } else {
            checkBoxState.removeModifier(modifierId);
        }

        MenuItemStateService.getInstance().putCheckBoxState(modifierKey, checkBoxState);
        if (getModifierSelectedListener() != null) {
            getModifierSelectedListener().onModifierSelected(position, modifier,
                    modifier.getModifierGroup());
        }
    }

    public void setMenuItemStateService(MenuItemStateService menuItemStateService) {
        this.menuItemStateService = menuItemStateService;
    }

    public void setModifierKey(String modifierKey) {
        this.modifierKey = modifierKey;
    }
}
