/*
 * Adds the TEXT column guidePhoto_path to the CarTypeDb table, one of the fourteen columns
 * CarTypeDb_Table lists.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration4 extends AlterTableMigration<CarTypeDb> {


    public Migration4(Class<CarTypeDb> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "guidePhoto_path");

    }

}
