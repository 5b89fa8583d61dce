// Stand-in for DBFlow 4.x's AlterTableMigration: adds columns to a table with ALTER TABLE.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<T> implements Migration {
    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    /**
     * Subclasses add their columns here.
     */
    @Override
    public void onPreMigrate() {
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }

    /**
     * A column the table already has (it was created with the current schema) is skipped.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        for (String column : columnDefinitions) {
            try {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
            } catch (SQLiteException e) {
                if (e.getMessage() == null || !e.getMessage().contains("duplicate column")) {
                    throw e;
                }
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
    }
}
