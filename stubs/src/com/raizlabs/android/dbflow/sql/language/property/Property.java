// Stand-in for DBFlow 4.x's Property: a typed column of a table that builds WHERE conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String columnName;

    /**
     * The table argument is ignored here; DBFlow's Property keeps it with the column name.
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> is(T value) {
        return new Operator<T>(this, "=", value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<T>(this, "<", value);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<T>(this, ">", value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
