/*
 * Adds REAL columns latitude and longitude to the BleControlDb table through DBFlow's
 * AlterTableMigration, which runs each addColumn as ALTER TABLE ADD COLUMN.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration1 extends AlterTableMigration<BleControlDb> {
    public Migration1(Class<BleControlDb> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, "latitude");
        addColumn(SQLiteType.REAL, "longitude");
    }

}
