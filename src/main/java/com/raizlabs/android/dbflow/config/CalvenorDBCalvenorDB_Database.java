/*
 * Registers this database with DBFlow: the constructor adds a model adapter for each of the six
 * tables and keys each schema migration by the version it targets. The overrides report the
 * associated class, name and version, and turn off foreign keys, backup and consistency checks.
 * DBFlow reads these values when it opens or upgrades the database file.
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
import com.calvenor.krunner.business.db.Migration4;
import com.calvenor.krunner.business.db.OrderDb_Table;
import com.calvenor.krunner.business.db.ServerDb_Table;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.SettingDb_Table;
import com.calvenor.krunner.business.db.CalvenorDB;

public final class CalvenorDBCalvenorDB_Database extends DatabaseDefinition {
  public CalvenorDBCalvenorDB_Database(DatabaseHolder holderDefinition) {
    // Passing the holder lets it map each table's model class back to this definition.
    addModelAdapter(new BleControlDb_Table(this), holderDefinition);
    addModelAdapter(new BleInfoDb_Table(this), holderDefinition);
    addModelAdapter(new CarTypeDb_Table(this), holderDefinition);
    addModelAdapter(new OrderDb_Table(this), holderDefinition);
    addModelAdapter(new ServerDb_Table(this), holderDefinition);
    addModelAdapter(new SettingDb_Table(this), holderDefinition);
    // Registration order does not matter because each migration is keyed by its target version. On
    // upgrade, DBFlow runs those above the stored version, in ascending version order.
    addMigration(7, new Migration4(CarTypeDb.class));
    addMigration(6, new Migration3(SettingDb.class));
    addMigration(4, new Migration2(CarTypeDb.class));
    addMigration(3, new Migration1(BleControlDb.class));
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
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return CalvenorDB.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return CalvenorDB.NAME;
  }
}
