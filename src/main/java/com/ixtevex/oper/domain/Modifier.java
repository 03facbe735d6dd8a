/*
 * Holds one modifier as a DBFlow model whose ten scalar fields are stored by Modifier$Adapter,
 * plus two fields kept only in memory: modifierGroups, which Gson can fill from the
 * modifier_groups key, and type. Related groups are reached two ways. getModifierGroups lazily
 * loads the groups linked through the ModifierModifierGroup table. getModifierGroup looks up the
 * single group named by modifierGroupId.
 */
package com.ixtevex.oper.domain;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class Modifier extends BaseModel {

    private int id;

    private int modifierGroupId;

    private String name;

    private boolean preSelected;

    private float mainPrice;

    private float leftPrice;

    private float rightPrice;

    private float wholePrice;

    private boolean allowExtra;

    private int extraMultiplyBy;

    /**
     * Not a table column; a list set here by Gson or by setModifierGroups takes precedence over
     * the database join in getModifierGroups.
     */
    @SerializedName("modifier_groups")
    private List<ModifierGroup> modifierGroups;

    /**
     * ModifierGroupSection writes its codes 0 or 2 to 5 here; the value is not a table column.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModifierGroupId() {
        return modifierGroupId;
    }

    public void setModifierGroupId(int modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPreSelected() {
        return preSelected;
    }

    /**
     * Modifier$Adapter reads this get form rather than isPreSelected; both return the same field.
     */
    public boolean getPreSelected() {
        return preSelected;
    }

    public void setPreSelected(boolean preSelected) {
        this.preSelected = preSelected;
    }

    public float getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(float mainPrice) {
        this.mainPrice = mainPrice;
    }

    public float getLeftPrice() {
        return leftPrice;
    }

    public void setLeftPrice(float leftPrice) {
        this.leftPrice = leftPrice;
    }

    public float getRightPrice() {
        return rightPrice;
    }

    public void setRightPrice(float rightPrice) {
        this.rightPrice = rightPrice;
    }

    public float getWholePrice() {
        return wholePrice;
    }

    public void setWholePrice(float wholePrice) {
        this.wholePrice = wholePrice;
    }

    public boolean isAllowExtra() {
        return allowExtra;
    }

    public boolean getAllowExtra() {
        return allowExtra;
    }

    public void setAllowExtra(boolean allowExtra) {
        this.allowExtra = allowExtra;
    }

    public int getExtraMultiplyBy() {
        return extraMultiplyBy;
    }

    public void setExtraMultiplyBy(int extraMultiplyBy) {
        this.extraMultiplyBy = extraMultiplyBy;
    }

    public List<ModifierGroup> getModifierGroups() {
        // The query runs only while the field is null, so a list already present, even an empty
        // one, is returned without reloading, and the loaded result is kept for later calls.
        if (modifierGroups == null) {
            // Selects the groups joined through ModifierModifierGroup whose modifier_id equals
            // this id.
            modifierGroups = new Select()
                    .from(ModifierGroup.class).as("mg")
                    .join(ModifierModifierGroup.class, Join.JoinType.INNER).as("mmg")
                    .on(Condition.column(ColumnAlias.columnWithTable("mg", ModifierGroup$Table.ID))
                            .eq(ColumnAlias.columnWithTable("mmg", ModifierModifierGroup$Table.MODIFIER_GROUP_ID)))
                    .where(Condition.column(ColumnAlias.columnWithTable("mmg", ModifierModifierGroup$Table.MODIFIER_ID))
                            .is(id))
                    .queryList();
        }
        return this.modifierGroups;
    }

    public void setModifierGroups(List<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Queries again on every call with no caching, by primary key using modifierGroupId rather
     * than the join table.
     */
    public ModifierGroup getModifierGroup() {
        return new Select()
                .from(ModifierGroup.class)
                .byIds(modifierGroupId)
                .querySingle();
    }
}
