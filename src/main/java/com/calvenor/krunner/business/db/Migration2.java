/*
 * Adds the TEXT column photos_path to the CarTypeDb table, one that CarTypeDb_Table reads and
 * writes.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration2 extends AlterTableMigration<CarTypeDb> {
    public Migration2(Class<CarTypeDb> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "photos_path");
    }

}
