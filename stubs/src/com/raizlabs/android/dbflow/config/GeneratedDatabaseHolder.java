// Stand-in for DBFlow 4.x's generated GeneratedDatabaseHolder: registers the app's database.
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    /**
     * Only the current schema (CalvenorDB v7) is registered: CalvenorDBtosgiDB_Database is its
     * older v6 copy with the same file and tables.
     */
    public GeneratedDatabaseHolder() {
        new CalvenorDBCalvenorDB_Database(this);
    }
}
