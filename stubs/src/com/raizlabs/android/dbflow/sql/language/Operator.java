// Stand-in for DBFlow 4.x's Operator: "column op value", with the value bound as an argument.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final IProperty column;
    private final String operation;
    private final T value;

    public Operator(IProperty column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /**
     * A null value is written as NULL, so the condition matches no row. Other values are bound
     * as text; SQLite converts them to the column's numeric affinity when comparing.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery()).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            // The value is bound as an argument here, where DBFlow writes it into the SQL text
            // itself and quotes strings.
            query.append('?');
            args.add(String.valueOf(value));
        }
    }
}
