// Stand-in for DBFlow 4.x's SQLite: entry point of the query chains.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select(From.SELECT);
    }

    public static Select selectCountOf() {
        return new Select(From.COUNT);
    }

    public static Delete delete() {
        return new Delete();
    }
}
