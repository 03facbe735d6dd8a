// Stand-in for DBFlow 2's Condition: one "column operator value" test of a WHERE or ON clause.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;

import java.util.List;

public class Condition {

    private final String column;
    private String operation;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String columnName) {
        return new Condition("`" + columnName + "`");
    }

    public static Condition column(ColumnAlias column) {
        return new Condition(column.getQuery());
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return is(value);
    }

    public Condition greaterThan(Object value) {
        return operation(">", value);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    /**
     * Writes the test with a "?" for the value and adds the value to args. A ColumnAlias value is
     * written as that column, and the string "?" stays an unfilled placeholder (see byIds).
     * Booleans are stored as 1/0 and enums by name, so they are compared that way.
     */
    String getQuery(List<Object> args) {
        if (value instanceof ColumnAlias) {
            return column + " " + operation + " " + ((ColumnAlias) value).getQuery();
        }
        if (!"?".equals(value)) {
            if (value instanceof Boolean) {
                args.add(FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(value));
            } else if (value instanceof Enum) {
                args.add(((Enum<?>) value).name());
            } else {
                args.add(value);
            }
        }
        return column + " " + operation + " ?";
    }
}
