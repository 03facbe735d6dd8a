/*
 * Single callback passing an integer id together with a Modifier and a ModifierGroup.
 */
package com.ixtevex.oper.listener;

import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;

public interface ModifierSelectedListener {
    void onModifierSelected(int id, Modifier modifier, ModifierGroup group);
}
