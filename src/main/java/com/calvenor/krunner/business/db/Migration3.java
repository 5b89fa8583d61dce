/*
 * Adds the INTEGER column app_login_session_expire_time to the SettingDb table with one ALTER
 * TABLE ADD COLUMN during migration.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration3 extends AlterTableMigration<SettingDb> {


    public Migration3(Class<SettingDb> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "app_login_session_expire_time");
    }

}
