// Stand-in for DBFlow 4.x's Select: SELECT * or SELECT COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final int kind;

    Select(int kind) {
        this.kind = kind;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<T>(table, kind);
    }
}
