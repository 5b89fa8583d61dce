// Stand-in for DBFlow 4.x's DatabaseWrapper: the open database the queries and savers run on.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    void execSQL(String query);

    DatabaseStatement compileStatement(String query);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
