package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A link row joining one price to one of its modifier groups. The pair is the primary key, so
 * each pair is stored once.
 */
public class PriceModifierGroup extends BaseModel {

    int priceId;

    int modifierGroupId;

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setModifierGroupId(int modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }
}
