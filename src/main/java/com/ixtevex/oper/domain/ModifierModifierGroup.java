/*
 * Holds one link between a modifier and a modifier group: the two ids that
 * ModifierModifierGroup$Adapter stores as the composite key of its table.
 */
package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ModifierModifierGroup extends BaseModel {

    int modifierId;

    int modifierGroupId;

    public int getModifierId() {
        return modifierId;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public int getModifierGroupId() {
        return modifierGroupId;
    }

    public void setModifierGroupId(int modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }
}
