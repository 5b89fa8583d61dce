// Stand-in for DBFlow 4.x's OperatorGroup: conditions joined with AND, in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Conditions only join with AND here; DBFlow's OperatorGroup also offers or().
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        StringBuilder joined = new StringBuilder();
        appendAll(conditions, joined, args);
        if (joined.length() > 0) {
            query.append('(').append(joined).append(')');
        }
    }

    /**
     * Appends the non-empty conditions joined with AND.
     */
    static void appendAll(List<SQLOperator> conditions, StringBuilder query, List<String> args) {
        for (SQLOperator condition : conditions) {
            StringBuilder part = new StringBuilder();
            condition.appendConditionToQuery(part, args);
            if (part.length() > 0) {
                if (query.length() > 0) {
                    query.append(" AND ");
                }
                query.append(part);
            }
        }
    }
}
