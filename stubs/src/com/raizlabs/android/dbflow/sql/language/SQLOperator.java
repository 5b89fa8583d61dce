// Stand-in for DBFlow 4.x's SQLOperator: one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * DBFlow's SQLOperator appends to a QueryBuilder and keeps no bind-argument list.
 */
public interface SQLOperator {

    /**
     * Appends this condition to the query, with a "?" for each value it adds to the bind args.
     * Appends nothing when the condition is empty.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
