/*
 * Holds one ModifierSelectedListener exposed through a getter and setter, with no other state or
 * behaviour.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.listener.ModifierSelectedListener;

public class ModifierPresenter {

    private ModifierSelectedListener modifierSelectedListener;

    public ModifierSelectedListener getModifierSelectedListener() {
        return modifierSelectedListener;
    }

    public void setModifierSelectedListener(ModifierSelectedListener modifierSelectedListener) {
        this.modifierSelectedListener = modifierSelectedListener;
    }


}
