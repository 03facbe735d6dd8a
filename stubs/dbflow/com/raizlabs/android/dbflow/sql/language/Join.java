// Stand-in for DBFlow 2's Join: a JOIN clause of a From.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class Join<J extends BaseModel, F extends BaseModel> {

    /**
     * Only INNER exists in this stub, while DBFlow's JoinType also offers other kinds of join,
     * such as a left outer join.
     */
    public enum JoinType {
        INNER
    }

    private final From<F> from;
    private final String table;
    private final JoinType type;
    private String alias;
    private ConditionQueryBuilder<J> on;

    Join(From<F> from, Class<J> table, JoinType type) {
        this.from = from;
        this.table = FlowManager.getModelAdapter(table).getTableName();
        this.type = type;
    }

    public Join<J, F> as(String alias) {
        this.alias = alias;
        return this;
    }

    public From<F> on(Condition... conditions) {
        on = new ConditionQueryBuilder<>(null, conditions);
        return from;
    }

    String getQuery(List<Object> args) {
        return " " + type.name() + " JOIN `" + table + "`" + (alias != null ? " AS `" + alias + "`" : "")
                + (on != null ? " ON " + on.getQuery(args) : "");
    }
}
