/*
 * Wraps a ModifierGroup as a parent row for the expandable recycler view, with the group's
 * modifiers as its children. The constructor turns the group's type string into a numeric code and
 * writes it onto each modifier, so the children carry their group's display type.
 */
package com.ixtevex.oper.domain;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.List;

public class ModifierGroupSection implements ParentObject{
    private ModifierGroup modifierGroup;

    public ModifierGroupSection(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
        int type = getType(modifierGroup.getType());
        for (Modifier m : modifierGroup.getModifiers()) {
            m.setType(type);
        }
    }


    @Override
    public List<Object> getChildObjectList() {
        return (List<Object>)(List)modifierGroup.getModifiers();
    }

    @Override
    public void setChildObjectList(List<Object> list) {

    }

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
    }

    /**
     * Replacing the group here does not repeat the type tagging done in the constructor.
     */
    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

    /**
     * For example "select" gives 2 and "half_topping" gives 5; any other string, or null, gives 0,
     * since equals is called on the literals.
     */
    private int getType(String type) {
        int res = 0;
        if ("radio".equals(type) || "select".equals(type)) {
            res = 2;
        } else if ("checkbox".equals(type)) {
            res = 3;
        } else if ("quantity".equals(type)) {
            res = 4;
        } else if ("half_topping".equals(type)) {
            res = 5;
        }
        return res;
    }
}
