package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A group of modifiers to choose from. A group read from the table loads its modifiers from the
 * Modifier table on the first getModifiers call.
 */
public class ModifierGroup extends BaseModel {

    int id;
    String name;
    /**
     * "radio", "select", "checkbox", "quantity" or "half_topping".
     */
    String type;
    int min;
    int max;
    List<Modifier> modifiers;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Always the same list and modifier objects: ModifierGroupSection writes a view type into
     * them that the list adapter reads back later.
     */
    public List<Modifier> getModifiers() {
        if (modifiers == null) {
            modifiers = new Select()
                    .from(Modifier.class)
                    .where(Condition.column(Modifier$Table.MODIFIERGROUPID).is(id))
                    .queryList();
        }
        return modifiers;
    }
}
