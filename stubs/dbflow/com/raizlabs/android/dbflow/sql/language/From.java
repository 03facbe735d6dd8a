// Stand-in for DBFlow 2's From: the table (with optional alias and joins) a Select reads.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class From<T extends BaseModel> {

    final Class<T> table;
    final ModelAdapter<T> adapter;
    private String alias;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Class<T> table) {
        this.table = table;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public <J extends BaseModel> Join<J, T> join(Class<J> table, Join.JoinType joinType) {
        Join<J, T> join = new Join<>(this, table, joinType);
        joins.add(join);
        return join;
    }

    public Where<T> where(Condition... conditions) {
        return new Where<>(this, new ConditionQueryBuilder<>(table, conditions));
    }

    public Where<T> where(ConditionQueryBuilder<T> conditions) {
        return new Where<>(this, conditions);
    }

    /**
     * Selects the row whose key columns, in the adapter's order, equal ids.
     */
    public Where<T> byIds(Object... ids) {
        return new Where<>(this, adapter.createPrimaryModelWhere(), ids);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    /**
     * With joins only this table's columns are selected, so the rows load as T.
     */
    String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder("SELECT ")
                .append(alias != null && !joins.isEmpty() ? "`" + alias + "`.*" : "*")
                .append(" FROM `").append(adapter.getTableName()).append("`");
        if (alias != null) {
            query.append(" AS `").append(alias).append("`");
        }
        for (Join<?, T> join : joins) {
            query.append(join.getQuery(args));
        }
        return query.toString();
    }
}
