/*
 * Declares the DBFlow database name and schema version that table classes such as SettingDb attach
 * to.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = CalvenorDB.NAME, version = CalvenorDB.VERSION)
public class CalvenorDB {
    public static final String NAME = "calvenorDB";

    public static final int VERSION = 7;
}
