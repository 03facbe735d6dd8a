// Stand-in for DBFlow 2's ModelAdapter: what a model's <Model>$Adapter supplies, and the writes built on it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T extends BaseModel> {

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    /**
     * An INSERT with one "?" per column, in the order bindToStatement binds them.
     */
    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, T model);

    /**
     * Column name to value, for every column of the row.
     */
    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public void bindToInsertValues(ContentValues contentValues, T model) {
        bindToContentValues(contentValues, model);
    }

    public abstract boolean exists(T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract ConditionQueryBuilder<T> getPrimaryModelWhere(T model);

    /**
     * The key columns with "?" as values; byIds fills them in order.
     */
    public abstract ConditionQueryBuilder<T> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract T newInstance();

    public boolean hasCachingId() {
        return false;
    }

    public Object getCachingId(T model) {
        return null;
    }

    public String getCachingColumnName() {
        return null;
    }

    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return null;
    }

    /**
     * Receives the row id after an insert.
     */
    public void updateAutoIncrement(T model, long id) {
    }

    public long getAutoIncrementingId(T model) {
        return 0;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    /**
     * Saves, updates and deletes here notify no one, whereas DBFlow 2 tells content observers of
     * each such model change.
     */
    void save(T model) {
        if (!exists(model) || !update(model)) {
            SQLiteStatement statement = database().compileStatement(getInsertStatementQuery());
            try {
                bindToStatement(statement, model);
                updateAutoIncrement(model, statement.executeInsert());
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Returns whether a row was changed.
     */
    boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE `").append(getTableName()).append("` SET ");
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            sql.append(args.isEmpty() ? "`" : ", `").append(column).append("` = ?");
            args.add(values.get(column));
        }
        sql.append(" WHERE ").append(getPrimaryModelWhere(model).getQuery(args));
        return execute(sql.toString(), args) > 0;
    }

    void delete(T model) {
        List<Object> args = new ArrayList<>();
        execute("DELETE FROM `" + getTableName() + "` WHERE " + getPrimaryModelWhere(model).getQuery(args), args);
    }

    private int execute(String sql, List<Object> args) {
        SQLiteStatement statement = database().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }
}
