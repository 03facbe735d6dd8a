// Stand-in for DBFlow 2's Where: runs a Select with its WHERE clause and loads the rows through the adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<T extends BaseModel> {

    private final From<T> from;
    private final ConditionQueryBuilder<T> conditions;
    private final Object[] ids;

    /**
     * ids fill, in order, the "?" placeholders that conditions leave unfilled.
     */
    Where(From<T> from, ConditionQueryBuilder<T> conditions, Object... ids) {
        this.from = from;
        this.conditions = conditions;
        this.ids = ids;
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        Cursor cursor = query("");
        try {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when there is none.
     */
    public T querySingle() {
        Cursor cursor = query(" LIMIT 1");
        try {
            return cursor.moveToFirst() ? load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        Cursor cursor = query(" LIMIT 1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private T load(Cursor cursor) {
        T model = from.adapter.newInstance();
        from.adapter.loadFromCursor(cursor, model);
        return model;
    }

    private Cursor query(String limit) {
        List<Object> args = new ArrayList<>();
        String sql = from.getQuery(args);
        args.addAll(Arrays.asList(ids));
        String where = conditions.getQuery(args);
        if (!where.isEmpty()) {
            sql += " WHERE " + where;
        }
        // Every value, ids included, is bound as its String.valueOf text, whereas DBFlow 2 writes
        // each value into the SQL text itself.
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase()
                .rawQuery(sql + limit, selectionArgs);
    }
}
