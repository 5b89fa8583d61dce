/*
 * Stores settings rows and reads them back by serverId or as whichever single row the query
 * returns first.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.SettingDb_Table;

public class SettingDbUtil {

    public static void insert(SettingDb settingDb){
        // The save runs asynchronously and inserts or updates by the serverId primary key.
        settingDb.async().save();
    }

    public static SettingDb queryByServerId(int serverId){
        // Returns null when no settings row has this serverId.
        return SQLite.select()
                .from(SettingDb.class)
                .where(SettingDb_Table.serverId.is(serverId))
                .querySingle();
    }

    public static SettingDb queryFirst(){
        // There is no filter and no ordering, so with several rows stored, which one comes back is
        // not fixed.
        return SQLite.select()
                .from(SettingDb.class)
                .querySingle();
    }

    public static void deleteAll() {
        SQLite.delete()
                .from(SettingDb.class)
                .async()
                .execute();
    }
}
