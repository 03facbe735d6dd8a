/*
 * Checks whether the selections held by the MenuItemStateService singleton satisfy every modifier
 * group of a price, so that state must already be stored under matching keys before any call. Each
 * group's state is looked up by its parent key plus its own id, starting from an empty prefix at
 * the top level. Groups and modifiers recurse into each other: a group checks its selected
 * modifiers through isModifierValid, which checks their nested groups back through
 * isModifierGroupValid under a longer key. The group's type string picks the rule, and an unlisted
 * type fails.
 */
package com.ixtevex.oper.validator;

import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.state.CheckBoxState;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.QuantityState;
import com.ixtevex.oper.state.RadioState;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class MenuItemValidator {

    /**
     * Loads the price by id from the database; an id with no matching row gives false.
     */
    public boolean isValid(int priceId) {
        Price price = new Select().from(Price.class).byIds(priceId).querySingle();

        if (price != null) {
            return isValid(price);
        }
        return false;
    }

    public boolean isValid(Price price) {
        List<ModifierGroup> modifierGroups = price.getModifierGroups();
        boolean result = true;

        // Stops at the first failing group, and a price with no groups is valid.
        for (ModifierGroup group : modifierGroups) {
            result = isModifierGroupValid(group, "");
            if (!result) {
                break;
            }
        }
        return result;
    }

    public boolean isModifierGroupValid(ModifierGroup modifierGroup, String key) {
        boolean result = true;
        int min = modifierGroup.getMin();
        int max = modifierGroup.getMax();
        // At the top level, parent key "" and group id 12 give the key "12"; a nested group 7
        // under modifier 5 gets "12:5:7".
        String modifierGroupKey = key + modifierGroup.getId();

        if ("radio".equals(modifierGroup.getType()) || "select".equals(modifierGroup.getType())) {

            RadioState state = MenuItemStateService.getInstance()
                    .getRadioState(modifierGroupKey);
            // The group passes only when min equals max, a state exists and its stored id is not
            // -1, and then only if the chosen modifier's nested groups pass too.
            if (min == max && state != null && state.getModifierId() != -1) {
                Modifier modifier = getModifier(modifierGroup, state.getModifierId());

                if (!isModifierValid(modifier, modifierGroupKey)) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else if ("checkbox".equals(modifierGroup.getType())) {

            CheckBoxState state = MenuItemStateService.getInstance()
                    .getCheckBoxState(modifierGroupKey);

            if (state != null) {

                // The count of checked modifiers must lie within min..max; a max of 0 means no
                // limit.
                if (state.size() < min || (max != 0 && state.size() > max)) {
                    result = false;
                }

                // Every selected modifier is checked even after an earlier one fails, and any
                // failure makes the group invalid.
                if (state.getSelectedModifiers() != null) {
                    for (Integer modifierId : state.getSelectedModifiers()) {
                        Modifier modifier = getModifier(modifierGroup, modifierId);

                        if (!isModifierValid(modifier, modifierGroupKey)) {
                            result = false;
                        }
                    }
                }
            } else if (min != 0) {
                // With no checkbox state, the group passes only when min is 0.
                result = false;
            }
        } else if ("quantity".equals(modifierGroup.getType())) {

            QuantityState state = MenuItemStateService.getInstance()
                    .getQuantityState(modifierGroupKey);

            if (state != null) {

                // When min and max are both 0, any quantities pass; otherwise the first selected
                // modifier whose quantity lies outside min..max returns false at once. Unlike the
                // checkbox branch, max 0 is compared directly here, so min 1 with max 0 rejects
                // every quantity.
                if (min != 0 || max != 0) {
                    for (Integer modifierId : state.getSelectedModifiers()) {
                        int quantity = state.getQuantity(modifierId);

                        if (quantity < min || quantity > max) {
                            return false;
                        }
                    }
                }
            } else if (state != null || min != 0) {
                // State is always null on this branch, so the group fails only when min is
                // nonzero.
                result = false;
            }
        } else if ("half_topping".equals(modifierGroup.getType())) {

            MenuItemStateService.getInstance()
                    .getHalfToppingState(modifierGroupKey);
            // half topping groups are not validated and always count as invalid
            result = false;
        } else {
            // Any other type string fails.
            result = false;
        }
        return result;
    }

    /**
     * Only radio, select and checkbox modifiers have their nested groups checked, under the parent
     * key extended with ":modifierId:".
     */
    public boolean isModifierValid(Modifier modifier, String key) {
        // The type comes from the modifier's owning group, and a modifier of any other type
        // returns true without looking at its nested groups.
        String type = modifier.getModifierGroup().getType();
        boolean result = true;

        if (("radio".equals(type) || "select".equals(type) || "checkbox".equals(type)) && modifier.getModifierGroups() != null) {
            for (ModifierGroup group : modifier.getModifierGroups()) {

                // Stops at the first failing nested group; for example, key "12" and modifier 5
                // check the nested groups under the prefix "12:5:".
                if (!isModifierGroupValid(group, key + ":" + modifier.getId() + ":")) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Searches the group's modifiers by id in order and returns null when none matches.
     */
    private Modifier getModifier(ModifierGroup group, int modifierId) {
        for (Modifier currentModifier : group.getModifiers()) {
            if (currentModifier.getId() == modifierId) {
                return currentModifier;
            }
        }
        return null;
    }
}
