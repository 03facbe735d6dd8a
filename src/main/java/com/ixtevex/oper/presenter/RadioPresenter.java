/*
 * Keeps one chosen radio modifier per modifier key. On a selection it looks up the RadioState
 * stored under modifierKey, unchecks the previously recorded view when a different modifier is
 * picked, records the new view and id, stores the state back and forwards the selection to the
 * listener. Both setters must run before onModifierSelected.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.RadioState;
import com.ixtevex.oper.view.RadioView;

public class RadioPresenter extends ModifierPresenter{

    private MenuItemStateService menuItemStateService;
    private String modifierKey;

    public RadioPresenter() {
    }

    public void onModifierSelected(int position, RadioView radioView, Modifier modifier) {
        int modifierId = modifier.getId();
        RadioState radioState = menuItemStateService.getRadioState(modifierKey);
        if (radioState == null) {
            radioState = new RadioState();
            radioState.setRadioView(radioView);
            radioState.setModifierId(modifierId);
        } else if (radioState.getModifierId() != modifierId) {
            if (radioState.getRadioView() != null) {
                radioState.getRadioView().setChecked(false);
            }
            radioState.setRadioView(radioView);
            radioState.setModifierId(modifierId);
        }

        menuItemStateService.putRadioState(modifierKey, radioState);
        if (getModifierSelectedListener() != null) {
            getModifierSelectedListener().onModifierSelected(position, modifier, modifier.getModifierGroup());
        }
    }

    public void setMenuItemStateService(MenuItemStateService menuItemStateService) {
        this.menuItemStateService = menuItemStateService;
    }

    public void setModifierKey(String modifierKey) {
        this.modifierKey = modifierKey;
    }

}
