// Stand-in for DBFlow 2's Select: starts a "SELECT ... FROM" query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Select {

    public <T extends BaseModel> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
