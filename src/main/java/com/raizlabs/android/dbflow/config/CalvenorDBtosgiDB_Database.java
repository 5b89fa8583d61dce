/*
 * Registers six table adapters and three migrations with the DBFlow holder for the database named
 * calvenorDB at version 6. The constructor adds each model adapter, then keys each migration by a
 * database version: 3, 4 and 6. The overrides fix the remaining settings: no foreign key support,
 * on disk rather than in memory, no backup and no consistency checks.
 */
package com.raizlabs.android.dbflow.config;

import com.calvenor.krunner.business.db.BleControlDb;
import com.calvenor.krunner.business.db.BleControlDb_Table;
import com.calvenor.krunner.business.db.BleInfoDb_Table;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.CarTypeDb_Table;
import com.calvenor.krunner.business.db.Migration1;
import com.calvenor.krunner.business.db.Migration2;
import com.calvenor.krunner.business.db.Migration3;
import com.calvenor.krunner.business.db.OrderDb_Table;
import com.calvenor.krunner.business.db.ServerDb_Table;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.SettingDb_Table;
import com.calvenor.krunner.business.db.CalvenorDB;

/**
 * Associates the model tables and migrations with the database described by {@link CalvenorDB}.
 */
public final class CalvenorDBtosgiDB_Database extends DatabaseDefinition {

  public CalvenorDBtosgiDB_Database(DatabaseHolder holder) {
    addModelAdapter(new BleControlDb_Table(this), holder);
    addModelAdapter(new BleInfoDb_Table(this), holder);
    addModelAdapter(new CarTypeDb_Table(this), holder);
    addModelAdapter(new OrderDb_Table(this), holder);
    addModelAdapter(new ServerDb_Table(this), holder);
    addModelAdapter(new SettingDb_Table(this), holder);

    // Each migration is keyed by the version it belongs to. An existing database is upgraded by
    // the migrations whose keys lie above its stored version and at or below getDatabaseVersion.
    addMigration(3, new Migration1(BleControlDb.class));
    addMigration(4, new Migration2(CarTypeDb.class));
    addMigration(6, new Migration3(SettingDb.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CalvenorDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Must be at least the highest migration key, 6. Raising it is what makes an installed
    // database at a lower version upgrade.
    return 6;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "calvenorDB";
  }
}
