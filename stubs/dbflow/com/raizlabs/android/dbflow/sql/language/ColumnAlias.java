// Stand-in for DBFlow 2's ColumnAlias: a column named with its table or table alias.
package com.raizlabs.android.dbflow.sql.language;

public class ColumnAlias {

    private final String table;
    private final String column;

    private ColumnAlias(String table, String column) {
        this.table = table;
        this.column = column;
    }

    public static ColumnAlias columnWithTable(String table, String column) {
        return new ColumnAlias(table, column);
    }

    public String getQuery() {
        return "`" + table + "`.`" + column + "`";
    }
}
