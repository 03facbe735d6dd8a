package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A dish of a category. An item read from the table loads its prices from the Price table on the
 * first getPrices call.
 */
public class MenuItem extends BaseModel {

    int id;
    int categoryId;
    String name;
    String description;
    List<Price> prices;

    /**
     * Marks the last item of its category for display; not stored.
     */
    boolean last;

    public int getId() {
        return id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Price> getPrices() {
        if (prices == null) {
            prices = new Select()
                    .from(Price.class)
                    .where(Condition.column(Price$Table.MENUITEMID).is(id))
                    .queryList();
        }
        return prices;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
