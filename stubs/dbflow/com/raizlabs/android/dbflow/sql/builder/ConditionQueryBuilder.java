// Stand-in for DBFlow 2's ConditionQueryBuilder: conditions joined with AND.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionQueryBuilder<T> {

    private final List<Condition> conditions = new ArrayList<>();

    public ConditionQueryBuilder(Class<T> table, Condition... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public ConditionQueryBuilder<T> and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /**
     * The clause with "?" for each value, which is added to args in order. Empty when there is no
     * condition.
     */
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(condition.getQuery(args));
        }
        return query.toString();
    }
}
