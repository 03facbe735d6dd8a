package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * One size of a menu item and its price. A price read from the table loads its modifier groups
 * through the PriceModifierGroup links on the first getModifierGroups call.
 */
public class Price extends BaseModel {

    int id;
    int menuItemId;
    float price;
    /**
     * The size label, such as "Large".
     */
    String size;
    List<ModifierGroup> modifierGroups;

    public int getId() {
        return id;
    }

    public void setMenuItemId(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public float getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public List<ModifierGroup> getModifierGroups() {
        if (modifierGroups == null) {
            modifierGroups = new Select()
                    .from(ModifierGroup.class).as("mg")
                    .join(PriceModifierGroup.class, Join.JoinType.INNER).as("pmg")
                    .on(Condition.column(ColumnAlias.columnWithTable("mg", ModifierGroup$Table.ID))
                            .eq(ColumnAlias.columnWithTable("pmg", PriceModifierGroup$Table.MODIFIER_GROUP_ID)))
                    .where(Condition.column(ColumnAlias.columnWithTable("pmg", PriceModifierGroup$Table.PRICE_ID))
                            .is(id))
                    .queryList();
        }
        return modifierGroups;
    }
}
