/*
 * Maps the SettingDb model onto one SQLite table for the DBFlow library, with one row per
 * serverId. Static Property fields describe the columns for query building and name lookup. The
 * bind, query and cursor methods move values between a SettingDb instance and SQL statements. They
 * all share one column order: serverId first, then 41 text columns, then
 * app_login_session_expire_time as a REAL. The insert and update strings, the numbered bind slots
 * and ALL_COLUMN_PROPERTIES must therefore change together, and update, delete and existence
 * checks find a row only through serverId.
 */
package com.calvenor.krunner.business.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The adapter has no instance fields of its own, so a single instance can read and write every
 * SettingDb row. All per-row data comes in through the model argument of each method.
 */
public final class SettingDb_Table extends ModelAdapter<SettingDb> {
  /**
   * Primary-key column. The update WHERE, the delete statement and getPrimaryConditionClause match
   * on this value alone. The creation query declares it INTEGER with a single-column PRIMARY KEY,
   * so SQLite refuses a second row with the same value.
   */
  public static final Property<Integer> serverId = new Property<Integer>(SettingDb.class, "serverId");

  /**
   * Text column descriptor. Like every String property here it is stored as TEXT and read back
   * with getStringOrDefault, so even a numeric-looking value reaches the model as a string that
   * callers must parse themselves.
   */
  public static final Property<String> rent_preorder_free_cancel_time = new Property<String>(SettingDb.class, "rent_preorder_free_cancel_time");

  public static final Property<String> https_valid_ips = new Property<String>(SettingDb.class, "https_valid_ips");

  public static final Property<String> open_door_interval_minute = new Property<String>(SettingDb.class, "open_door_interval_minute");

  public static final Property<String> pledge_amt = new Property<String>(SettingDb.class, "pledge_amt");

  public static final Property<String> whistle_time_range = new Property<String>(SettingDb.class, "whistle_time_range");

  public static final Property<String> nopay_remind_times = new Property<String>(SettingDb.class, "nopay_remind_times");

  public static final Property<String> car_back_distance = new Property<String>(SettingDb.class, "car_back_distance");

  public static final Property<String> car_beef_distance = new Property<String>(SettingDb.class, "car_beef_distance");

  public static final Property<String> remind_timeout_time = new Property<String>(SettingDb.class, "remind_timeout_time");

  public static final Property<String> invoice_FreeMailAmt_MinAmt = new Property<String>(SettingDb.class, "invoice_FreeMailAmt_MinAmt");

  public static final Property<String> rent_preorder_unpaid_auto_cancel_time = new Property<String>(SettingDb.class, "rent_preorder_unpaid_auto_cancel_time");

  public static final Property<String> rent_order_start_charge_minutes = new Property<String>(SettingDb.class, "rent_order_start_charge_minutes");

  public static final Property<String> rent_preorder_remind_backcar_time = new Property<String>(SettingDb.class, "rent_preorder_remind_backcar_time");

  public static final Property<String> car_low_battery_alert = new Property<String>(SettingDb.class, "car_low_battery_alert");

  public static final Property<String> rent_preorder_audit_time = new Property<String>(SettingDb.class, "rent_preorder_audit_time");

  public static final Property<String> rent_preorder_begin_farest_time = new Property<String>(SettingDb.class, "rent_preorder_begin_farest_time");

  public static final Property<String> car_lock_distance = new Property<String>(SettingDb.class, "car_lock_distance");

  public static final Property<String> rent_preorder_days = new Property<String>(SettingDb.class, "rent_preorder_days");

  public static final Property<String> rent_preorder_dispatch_remind_time = new Property<String>(SettingDb.class, "rent_preorder_dispatch_remind_time");

  public static final Property<String> car_available_min_volage = new Property<String>(SettingDb.class, "car_available_min_volage");

  public static final Property<String> pile_as_offline_not_report_time = new Property<String>(SettingDb.class, "pile_as_offline_not_report_time");

  public static final Property<String> rent_preorder_start_time = new Property<String>(SettingDb.class, "rent_preorder_start_time");

  public static final Property<String> invoice_MailAmt = new Property<String>(SettingDb.class, "invoice_MailAmt");

  public static final Property<String> rent_preorder_begin_nearest_time = new Property<String>(SettingDb.class, "rent_preorder_begin_nearest_time");

  public static final Property<String> terminal_upgradepack_md5sum = new Property<String>(SettingDb.class, "terminal_upgradepack_md5sum");

  public static final Property<String> pledge_refund_days = new Property<String>(SettingDb.class, "pledge_refund_days");

  public static final Property<String> nopay_first_remind_time = new Property<String>(SettingDb.class, "nopay_first_remind_time");

  public static final Property<String> rent_preorder_end_time = new Property<String>(SettingDb.class, "rent_preorder_end_time");

  public static final Property<String> car_as_low_voltage = new Property<String>(SettingDb.class, "car_as_low_voltage");

  public static final Property<String> zm_score = new Property<String>(SettingDb.class, "zm_score");

  public static final Property<String> rent_preorder_remind_rent_car = new Property<String>(SettingDb.class, "rent_preorder_remind_rent_car");

  public static final Property<String> rent_preorder_over_count_time = new Property<String>(SettingDb.class, "rent_preorder_over_count_time");

  public static final Property<String> car_as_offline_not_report_time = new Property<String>(SettingDb.class, "car_as_offline_not_report_time");

  public static final Property<String> terminal_upgradepack_url = new Property<String>(SettingDb.class, "terminal_upgradepack_url");

  public static final Property<String> nopay_remind_interval_time = new Property<String>(SettingDb.class, "nopay_remind_interval_time");

  public static final Property<String> rent_hour_order_keep_time = new Property<String>(SettingDb.class, "rent_hour_order_keep_time");

  public static final Property<String> rent_preorder_over_time_as_one_day = new Property<String>(SettingDb.class, "rent_preorder_over_time_as_one_day");

  public static final Property<String> rent_hour_audit_time = new Property<String>(SettingDb.class, "rent_hour_audit_time");

  public static final Property<String> wait_time_for_sms_verification = new Property<String>(SettingDb.class, "wait_time_for_sms_verification");

  public static final Property<String> rent_preorder_relet_max_num = new Property<String>(SettingDb.class, "rent_preorder_relet_max_num");

  public static final Property<String> websocket_valid_ips = new Property<String>(SettingDb.class, "websocket_valid_ips");

  /**
   * The only floating-point column. It is declared REAL, bound with bindDouble and read with
   * getDoubleOrDefault, unlike the 41 text columns before it.
   */
  public static final Property<Double> app_login_session_expire_time = new Property<Double>(SettingDb.class, "app_login_session_expire_time");

  /**
   * Holds all 43 columns in the same order as the INSERT column list, the UPDATE SET list and the
   * bind slots. A new column needs an entry here, a case in getProperty, and the matching position
   * in both bind methods, bindToInsertValues, the insert, update and creation strings, and
   * loadFromCursor.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{serverId, rent_preorder_free_cancel_time, https_valid_ips, open_door_interval_minute, pledge_amt, whistle_time_range, nopay_remind_times, car_back_distance, car_beef_distance, remind_timeout_time, invoice_FreeMailAmt_MinAmt, rent_preorder_unpaid_auto_cancel_time, rent_order_start_charge_minutes, rent_preorder_remind_backcar_time, car_low_battery_alert, rent_preorder_audit_time, rent_preorder_begin_farest_time, car_lock_distance, rent_preorder_days, rent_preorder_dispatch_remind_time, car_available_min_volage, pile_as_offline_not_report_time, rent_preorder_start_time, invoice_MailAmt, rent_preorder_begin_nearest_time, terminal_upgradepack_md5sum, pledge_refund_days, nopay_first_remind_time, rent_preorder_end_time, car_as_low_voltage, zm_score, rent_preorder_remind_rent_car, rent_preorder_over_count_time, car_as_offline_not_report_time, terminal_upgradepack_url, nopay_remind_interval_time, rent_hour_order_keep_time, rent_preorder_over_time_as_one_day, rent_hour_audit_time, wait_time_for_sms_verification, rent_preorder_relet_max_num, websocket_valid_ips, app_login_session_expire_time};

  /**
   * The definition is handed to ModelAdapter, which ties this adapter to that database.
   */
  public SettingDb_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Reports SettingDb as the handled model class. exists uses the same class as its FROM target.
   */
  @Override
  public final Class<SettingDb> getModelClass() {
    return SettingDb.class;
  }

  /**
   * The name comes back already wrapped in backticks, matching the quoting in every SQL string
   * below, so callers should not quote it again.
   */
  @Override
  public final String getTableName() {
    return "`SettingDb`";
  }

  /**
   * Creates an empty model through the no-argument constructor. loadFromCursor can then fill every
   * column field on such an instance.
   */
  @Override
  public final SettingDb newInstance() {
    return new SettingDb();
  }

  /**
   * Resolves a column name to its Property and accepts either a bare or a backtick-quoted name,
   * because the name is quoted before matching.
   */
  @Override
  public final Property getProperty(String columnName) {
    // The switch holds only quoted labels, so a bare input such as "pledge_amt" must be turned
    // into "`pledge_amt`" here to find its case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // A String switch compares with equals, so matching is case-sensitive. For example, "ServerId"
    // becomes "`ServerId`", matches nothing and falls to the default.
    switch (columnName) {
      // Each label is the backticked column name, the same text used as a ContentValues key and
      // inside the SQL strings. Renaming a column means editing all of those places.
      case "`serverId`": {
        return serverId;
      }
      case "`rent_preorder_free_cancel_time`": {
        return rent_preorder_free_cancel_time;
      }
      case "`https_valid_ips`": {
        return https_valid_ips;
      }
      case "`open_door_interval_minute`": {
        return open_door_interval_minute;
      }
      case "`pledge_amt`": {
        return pledge_amt;
      }
      case "`whistle_time_range`": {
        return whistle_time_range;
      }
      case "`nopay_remind_times`": {
        return nopay_remind_times;
      }
      case "`car_back_distance`": {
        return car_back_distance;
      }
      case "`car_beef_distance`": {
        return car_beef_distance;
      }
      case "`remind_timeout_time`": {
        return remind_timeout_time;
      }
      case "`invoice_FreeMailAmt_MinAmt`": {
        return invoice_FreeMailAmt_MinAmt;
      }
      case "`rent_preorder_unpaid_auto_cancel_time`": {
        return rent_preorder_unpaid_auto_cancel_time;
      }
      case "`rent_order_start_charge_minutes`": {
        return rent_order_start_charge_minutes;
      }
      case "`rent_preorder_remind_backcar_time`": {
        return rent_preorder_remind_backcar_time;
      }
      case "`car_low_battery_alert`": {
        return car_low_battery_alert;
      }
      case "`rent_preorder_audit_time`": {
        return rent_preorder_audit_time;
      }
      case "`rent_preorder_begin_farest_time`": {
        return rent_preorder_begin_farest_time;
      }
      case "`car_lock_distance`": {
        return car_lock_distance;
      }
      case "`rent_preorder_days`": {
        return rent_preorder_days;
      }
      case "`rent_preorder_dispatch_remind_time`": {
        return rent_preorder_dispatch_remind_time;
      }
      case "`car_available_min_volage`": {
        return car_available_min_volage;
      }
      case "`pile_as_offline_not_report_time`": {
        return pile_as_offline_not_report_time;
      }
      case "`rent_preorder_start_time`": {
        return rent_preorder_start_time;
      }
      case "`invoice_MailAmt`": {
        return invoice_MailAmt;
      }
      case "`rent_preorder_begin_nearest_time`": {
        return rent_preorder_begin_nearest_time;
      }
      case "`terminal_upgradepack_md5sum`": {
        return terminal_upgradepack_md5sum;
      }
      case "`pledge_refund_days`": {
        return pledge_refund_days;
      }
      case "`nopay_first_remind_time`": {
        return nopay_first_remind_time;
      }
      case "`rent_preorder_end_time`": {
        return rent_preorder_end_time;
      }
      case "`car_as_low_voltage`": {
        return car_as_low_voltage;
      }
      case "`zm_score`": {
        return zm_score;
      }
      case "`rent_preorder_remind_rent_car`": {
        return rent_preorder_remind_rent_car;
      }
      case "`rent_preorder_over_count_time`": {
        return rent_preorder_over_count_time;
      }
      case "`car_as_offline_not_report_time`": {
        return car_as_offline_not_report_time;
      }
      case "`terminal_upgradepack_url`": {
        return terminal_upgradepack_url;
      }
      case "`nopay_remind_interval_time`": {
        return nopay_remind_interval_time;
      }
      case "`rent_hour_order_keep_time`": {
        return rent_hour_order_keep_time;
      }
      case "`rent_preorder_over_time_as_one_day`": {
        return rent_preorder_over_time_as_one_day;
      }
      case "`rent_hour_audit_time`": {
        return rent_hour_audit_time;
      }
      case "`wait_time_for_sms_verification`": {
        return wait_time_for_sms_verification;
      }
      case "`rent_preorder_relet_max_num`": {
        return rent_preorder_relet_max_num;
      }
      case "`websocket_valid_ips`": {
        return websocket_valid_ips;
      }
      case "`app_login_session_expire_time`": {
        return app_login_session_expire_time;
      }
      default:
        // Any name outside the 43 columns ends here. A typo or a column from another table
        // therefore fails at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns the shared static array itself rather than a copy. Any caller that writes into it
   * changes the column list for every later use of this adapter.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills a ContentValues map for the ContentValues-based insert path. Keys carry the same
   * backticks as the SQL strings, and a null text field is put as null, which the database stores
   * as NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, SettingDb model) {
    // serverId comes first here, as in every bind method, because it leads the shared column
    // order.
    contentValues.put("`serverId`", model.serverId);
    contentValues.put("`rent_preorder_free_cancel_time`", model.rent_preorder_free_cancel_time);
    contentValues.put("`https_valid_ips`", model.https_valid_ips);
    contentValues.put("`open_door_interval_minute`", model.open_door_interval_minute);
    contentValues.put("`pledge_amt`", model.pledge_amt);
    contentValues.put("`whistle_time_range`", model.whistle_time_range);
    contentValues.put("`nopay_remind_times`", model.nopay_remind_times);
    contentValues.put("`car_back_distance`", model.car_back_distance);
    contentValues.put("`car_beef_distance`", model.car_beef_distance);
    contentValues.put("`remind_timeout_time`", model.remind_timeout_time);
    contentValues.put("`invoice_FreeMailAmt_MinAmt`", model.invoice_FreeMailAmt_MinAmt);
    contentValues.put("`rent_preorder_unpaid_auto_cancel_time`", model.rent_preorder_unpaid_auto_cancel_time);
    contentValues.put("`rent_order_start_charge_minutes`", model.rent_order_start_charge_minutes);
    contentValues.put("`rent_preorder_remind_backcar_time`", model.rent_preorder_remind_backcar_time);
    contentValues.put("`car_low_battery_alert`", model.car_low_battery_alert);
    contentValues.put("`rent_preorder_audit_time`", model.rent_preorder_audit_time);
    contentValues.put("`rent_preorder_begin_farest_time`", model.rent_preorder_begin_farest_time);
    contentValues.put("`car_lock_distance`", model.car_lock_distance);
    contentValues.put("`rent_preorder_days`", model.rent_preorder_days);
    contentValues.put("`rent_preorder_dispatch_remind_time`", model.rent_preorder_dispatch_remind_time);
    contentValues.put("`car_available_min_volage`", model.car_available_min_volage);
    contentValues.put("`pile_as_offline_not_report_time`", model.pile_as_offline_not_report_time);
    contentValues.put("`rent_preorder_start_time`", model.rent_preorder_start_time);
    contentValues.put("`invoice_MailAmt`", model.invoice_MailAmt);
    contentValues.put("`rent_preorder_begin_nearest_time`", model.rent_preorder_begin_nearest_time);
    contentValues.put("`terminal_upgradepack_md5sum`", model.terminal_upgradepack_md5sum);
    contentValues.put("`pledge_refund_days`", model.pledge_refund_days);
    contentValues.put("`nopay_first_remind_time`", model.nopay_first_remind_time);
    contentValues.put("`rent_preorder_end_time`", model.rent_preorder_end_time);
    contentValues.put("`car_as_low_voltage`", model.car_as_low_voltage);
    contentValues.put("`zm_score`", model.zm_score);
    contentValues.put("`rent_preorder_remind_rent_car`", model.rent_preorder_remind_rent_car);
    contentValues.put("`rent_preorder_over_count_time`", model.rent_preorder_over_count_time);
    contentValues.put("`car_as_offline_not_report_time`", model.car_as_offline_not_report_time);
    contentValues.put("`terminal_upgradepack_url`", model.terminal_upgradepack_url);
    contentValues.put("`nopay_remind_interval_time`", model.nopay_remind_interval_time);
    contentValues.put("`rent_hour_order_keep_time`", model.rent_hour_order_keep_time);
    contentValues.put("`rent_preorder_over_time_as_one_day`", model.rent_preorder_over_time_as_one_day);
    contentValues.put("`rent_hour_audit_time`", model.rent_hour_audit_time);
    contentValues.put("`wait_time_for_sms_verification`", model.wait_time_for_sms_verification);
    contentValues.put("`rent_preorder_relet_max_num`", model.rent_preorder_relet_max_num);
    contentValues.put("`websocket_valid_ips`", model.websocket_valid_ips);
    // The double field goes in last, mirroring slot 43 of the insert statement. ContentValues
    // stores entries by key, so the put order does not change what is saved.
    contentValues.put("`app_login_session_expire_time`", model.app_login_session_expire_time);
  }

  /**
   * Binds the statement from getCompiledStatementQuery. Slots are 1-based and shifted by start:
   * with start 0, serverId goes to slot 1 and app_login_session_expire_time to slot 43, filling
   * all 43 placeholders. A caller that binds other parameters first passes their count as start.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SettingDb model, int start) {
    statement.bindLong(1 + start, model.serverId);
    // bindStringOrNull binds SQL NULL for a null field instead of failing, so unset text settings
    // are stored as NULL.
    statement.bindStringOrNull(2 + start, model.rent_preorder_free_cancel_time);
    statement.bindStringOrNull(3 + start, model.https_valid_ips);
    statement.bindStringOrNull(4 + start, model.open_door_interval_minute);
    statement.bindStringOrNull(5 + start, model.pledge_amt);
    statement.bindStringOrNull(6 + start, model.whistle_time_range);
    statement.bindStringOrNull(7 + start, model.nopay_remind_times);
    statement.bindStringOrNull(8 + start, model.car_back_distance);
    statement.bindStringOrNull(9 + start, model.car_beef_distance);
    statement.bindStringOrNull(10 + start, model.remind_timeout_time);
    statement.bindStringOrNull(11 + start, model.invoice_FreeMailAmt_MinAmt);
    statement.bindStringOrNull(12 + start, model.rent_preorder_unpaid_auto_cancel_time);
    statement.bindStringOrNull(13 + start, model.rent_order_start_charge_minutes);
    statement.bindStringOrNull(14 + start, model.rent_preorder_remind_backcar_time);
    statement.bindStringOrNull(15 + start, model.car_low_battery_alert);
    statement.bindStringOrNull(16 + start, model.rent_preorder_audit_time);
    statement.bindStringOrNull(17 + start, model.rent_preorder_begin_farest_time);
    statement.bindStringOrNull(18 + start, model.car_lock_distance);
    statement.bindStringOrNull(19 + start, model.rent_preorder_days);
    statement.bindStringOrNull(20 + start, model.rent_preorder_dispatch_remind_time);
    statement.bindStringOrNull(21 + start, model.car_available_min_volage);
    statement.bindStringOrNull(22 + start, model.pile_as_offline_not_report_time);
    statement.bindStringOrNull(23 + start, model.rent_preorder_start_time);
    statement.bindStringOrNull(24 + start, model.invoice_MailAmt);
    statement.bindStringOrNull(25 + start, model.rent_preorder_begin_nearest_time);
    statement.bindStringOrNull(26 + start, model.terminal_upgradepack_md5sum);
    statement.bindStringOrNull(27 + start, model.pledge_refund_days);
    statement.bindStringOrNull(28 + start, model.nopay_first_remind_time);
    statement.bindStringOrNull(29 + start, model.rent_preorder_end_time);
    statement.bindStringOrNull(30 + start, model.car_as_low_voltage);
    statement.bindStringOrNull(31 + start, model.zm_score);
    statement.bindStringOrNull(32 + start, model.rent_preorder_remind_rent_car);
    statement.bindStringOrNull(33 + start, model.rent_preorder_over_count_time);
    statement.bindStringOrNull(34 + start, model.car_as_offline_not_report_time);
    statement.bindStringOrNull(35 + start, model.terminal_upgradepack_url);
    statement.bindStringOrNull(36 + start, model.nopay_remind_interval_time);
    statement.bindStringOrNull(37 + start, model.rent_hour_order_keep_time);
    statement.bindStringOrNull(38 + start, model.rent_preorder_over_time_as_one_day);
    statement.bindStringOrNull(39 + start, model.rent_hour_audit_time);
    statement.bindStringOrNull(40 + start, model.wait_time_for_sms_verification);
    statement.bindStringOrNull(41 + start, model.rent_preorder_relet_max_num);
    // The last text column takes slot 42, leaving slot 43 for the REAL column that closes the
    // INSERT list.
    statement.bindStringOrNull(42 + start, model.websocket_valid_ips);
    // The double is bound directly with bindDouble, not through the null-aware call used for the
    // text columns.
    statement.bindDouble(43 + start, model.app_login_session_expire_time);
  }

  /**
   * Binds the statement from getUpdateStatementQuery without any start offset. Slots 1 to 43 feed
   * the SET list in column order, and slot 44 feeds the WHERE on serverId.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SettingDb model) {
    // serverId is also written in the SET list, with the same value that slot 44 uses to find the
    // row, so the matched row keeps its key. If a model's serverId is changed before updating, the
    // statement targets the row with the new key, possibly none, instead of renaming the old row.
    statement.bindLong(1, model.serverId);
    statement.bindStringOrNull(2, model.rent_preorder_free_cancel_time);
    statement.bindStringOrNull(3, model.https_valid_ips);
    statement.bindStringOrNull(4, model.open_door_interval_minute);
    statement.bindStringOrNull(5, model.pledge_amt);
    statement.bindStringOrNull(6, model.whistle_time_range);
    statement.bindStringOrNull(7, model.nopay_remind_times);
    statement.bindStringOrNull(8, model.car_back_distance);
    statement.bindStringOrNull(9, model.car_beef_distance);
    statement.bindStringOrNull(10, model.remind_timeout_time);
    statement.bindStringOrNull(11, model.invoice_FreeMailAmt_MinAmt);
    statement.bindStringOrNull(12, model.rent_preorder_unpaid_auto_cancel_time);
    statement.bindStringOrNull(13, model.rent_order_start_charge_minutes);
    statement.bindStringOrNull(14, model.rent_preorder_remind_backcar_time);
    statement.bindStringOrNull(15, model.car_low_battery_alert);
    statement.bindStringOrNull(16, model.rent_preorder_audit_time);
    statement.bindStringOrNull(17, model.rent_preorder_begin_farest_time);
    statement.bindStringOrNull(18, model.car_lock_distance);
    statement.bindStringOrNull(19, model.rent_preorder_days);
    statement.bindStringOrNull(20, model.rent_preorder_dispatch_remind_time);
    statement.bindStringOrNull(21, model.car_available_min_volage);
    statement.bindStringOrNull(22, model.pile_as_offline_not_report_time);
    statement.bindStringOrNull(23, model.rent_preorder_start_time);
    statement.bindStringOrNull(24, model.invoice_MailAmt);
    statement.bindStringOrNull(25, model.rent_preorder_begin_nearest_time);
    statement.bindStringOrNull(26, model.terminal_upgradepack_md5sum);
    statement.bindStringOrNull(27, model.pledge_refund_days);
    statement.bindStringOrNull(28, model.nopay_first_remind_time);
    statement.bindStringOrNull(29, model.rent_preorder_end_time);
    statement.bindStringOrNull(30, model.car_as_low_voltage);
    statement.bindStringOrNull(31, model.zm_score);
    statement.bindStringOrNull(32, model.rent_preorder_remind_rent_car);
    statement.bindStringOrNull(33, model.rent_preorder_over_count_time);
    statement.bindStringOrNull(34, model.car_as_offline_not_report_time);
    statement.bindStringOrNull(35, model.terminal_upgradepack_url);
    statement.bindStringOrNull(36, model.nopay_remind_interval_time);
    statement.bindStringOrNull(37, model.rent_hour_order_keep_time);
    statement.bindStringOrNull(38, model.rent_preorder_over_time_as_one_day);
    statement.bindStringOrNull(39, model.rent_hour_audit_time);
    statement.bindStringOrNull(40, model.wait_time_for_sms_verification);
    statement.bindStringOrNull(41, model.rent_preorder_relet_max_num);
    statement.bindStringOrNull(42, model.websocket_valid_ips);
    statement.bindDouble(43, model.app_login_session_expire_time);
    // This must stay the final slot because the WHERE placeholder follows all 43 SET placeholders.
    // For example, a model with serverId 7 ends the statement as WHERE `serverId`=7.
    statement.bindLong(44, model.serverId);
  }

  /**
   * Binds the single placeholder of getDeleteStatementQuery. The delete removes at most the one
   * row whose key equals model.serverId, and every other field of the model is ignored.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SettingDb model) {
    statement.bindLong(1, model.serverId);
  }

  /**
   * A plain INSERT with 43 placeholders in column order and no conflict clause. Under SQLite's
   * default handling, inserting a serverId that is already stored raises a constraint error
   * instead of replacing the row.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SettingDb`(`serverId`,`rent_preorder_free_cancel_time`,`https_valid_ips`,`open_door_interval_minute`,`pledge_amt`,`whistle_time_range`,`nopay_remind_times`,`car_back_distance`,`car_beef_distance`,`remind_timeout_time`,`invoice_FreeMailAmt_MinAmt`,`rent_preorder_unpaid_auto_cancel_time`,`rent_order_start_charge_minutes`,`rent_preorder_remind_backcar_time`,`car_low_battery_alert`,`rent_preorder_audit_time`,`rent_preorder_begin_farest_time`,`car_lock_distance`,`rent_preorder_days`,`rent_preorder_dispatch_remind_time`,`car_available_min_volage`,`pile_as_offline_not_report_time`,`rent_preorder_start_time`,`invoice_MailAmt`,`rent_preorder_begin_nearest_time`,`terminal_upgradepack_md5sum`,`pledge_refund_days`,`nopay_first_remind_time`,`rent_preorder_end_time`,`car_as_low_voltage`,`zm_score`,`rent_preorder_remind_rent_car`,`rent_preorder_over_count_time`,`car_as_offline_not_report_time`,`terminal_upgradepack_url`,`nopay_remind_interval_time`,`rent_hour_order_keep_time`,`rent_preorder_over_time_as_one_day`,`rent_hour_audit_time`,`wait_time_for_sms_verification`,`rent_preorder_relet_max_num`,`websocket_valid_ips`,`app_login_session_expire_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Each "?" lines up with a slot in bindToUpdateStatement: 43 in the SET list and one in the
   * WHERE, 44 in total.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SettingDb` SET `serverId`=?,`rent_preorder_free_cancel_time`=?,`https_valid_ips`=?,`open_door_interval_minute`=?,`pledge_amt`=?,`whistle_time_range`=?,`nopay_remind_times`=?,`car_back_distance`=?,`car_beef_distance`=?,`remind_timeout_time`=?,`invoice_FreeMailAmt_MinAmt`=?,`rent_preorder_unpaid_auto_cancel_time`=?,`rent_order_start_charge_minutes`=?,`rent_preorder_remind_backcar_time`=?,`car_low_battery_alert`=?,`rent_preorder_audit_time`=?,`rent_preorder_begin_farest_time`=?,`car_lock_distance`=?,`rent_preorder_days`=?,`rent_preorder_dispatch_remind_time`=?,`car_available_min_volage`=?,`pile_as_offline_not_report_time`=?,`rent_preorder_start_time`=?,`invoice_MailAmt`=?,`rent_preorder_begin_nearest_time`=?,`terminal_upgradepack_md5sum`=?,`pledge_refund_days`=?,`nopay_first_remind_time`=?,`rent_preorder_end_time`=?,`car_as_low_voltage`=?,`zm_score`=?,`rent_preorder_remind_rent_car`=?,`rent_preorder_over_count_time`=?,`car_as_offline_not_report_time`=?,`terminal_upgradepack_url`=?,`nopay_remind_interval_time`=?,`rent_hour_order_keep_time`=?,`rent_preorder_over_time_as_one_day`=?,`rent_hour_audit_time`=?,`wait_time_for_sms_verification`=?,`rent_preorder_relet_max_num`=?,`websocket_valid_ips`=?,`app_login_session_expire_time`=? WHERE `serverId`=?";
  }

  /**
   * Has one placeholder, which bindToDeleteStatement fills with the model's serverId.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SettingDb` WHERE `serverId`=?";
  }

  /**
   * IF NOT EXISTS makes this a no-op once the table exists, so editing this string alone does not
   * change an installed table. New or retyped columns need a separate schema change, such as a
   * migration, to reach existing databases.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SettingDb`(`serverId` INTEGER, `rent_preorder_free_cancel_time` TEXT, `https_valid_ips` TEXT, `open_door_interval_minute` TEXT, `pledge_amt` TEXT, `whistle_time_range` TEXT, `nopay_remind_times` TEXT, `car_back_distance` TEXT, `car_beef_distance` TEXT, `remind_timeout_time` TEXT, `invoice_FreeMailAmt_MinAmt` TEXT, `rent_preorder_unpaid_auto_cancel_time` TEXT, `rent_order_start_charge_minutes` TEXT, `rent_preorder_remind_backcar_time` TEXT, `car_low_battery_alert` TEXT, `rent_preorder_audit_time` TEXT, `rent_preorder_begin_farest_time` TEXT, `car_lock_distance` TEXT, `rent_preorder_days` TEXT, `rent_preorder_dispatch_remind_time` TEXT, `car_available_min_volage` TEXT, `pile_as_offline_not_report_time` TEXT, `rent_preorder_start_time` TEXT, `invoice_MailAmt` TEXT, `rent_preorder_begin_nearest_time` TEXT, `terminal_upgradepack_md5sum` TEXT, `pledge_refund_days` TEXT, `nopay_first_remind_time` TEXT, `rent_preorder_end_time` TEXT, `car_as_low_voltage` TEXT, `zm_score` TEXT, `rent_preorder_remind_rent_car` TEXT, `rent_preorder_over_count_time` TEXT, `car_as_offline_not_report_time` TEXT, `terminal_upgradepack_url` TEXT, `nopay_remind_interval_time` TEXT, `rent_hour_order_keep_time` TEXT, `rent_preorder_over_time_as_one_day` TEXT, `rent_hour_audit_time` TEXT, `wait_time_for_sms_verification` TEXT, `rent_preorder_relet_max_num` TEXT, `websocket_valid_ips` TEXT, `app_login_session_expire_time` REAL, PRIMARY KEY(`serverId`))";
  }

  /**
   * Copies a row into an existing model by column name rather than position, so the cursor's
   * column order does not matter. Each getter falls back to a default when the column is missing
   * from the result or holds NULL, so a partial projection loads without throwing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SettingDb model) {
    // Cursor lookups use bare names without backticks, unlike the ContentValues keys and
    // getProperty labels. serverId is read as an int, so a NULL or absent key yields the int
    // default rather than an exception.
    model.serverId = cursor.getIntOrDefault("serverId");
    model.rent_preorder_free_cancel_time = cursor.getStringOrDefault("rent_preorder_free_cancel_time");
    model.https_valid_ips = cursor.getStringOrDefault("https_valid_ips");
    model.open_door_interval_minute = cursor.getStringOrDefault("open_door_interval_minute");
    model.pledge_amt = cursor.getStringOrDefault("pledge_amt");
    model.whistle_time_range = cursor.getStringOrDefault("whistle_time_range");
    model.nopay_remind_times = cursor.getStringOrDefault("nopay_remind_times");
    model.car_back_distance = cursor.getStringOrDefault("car_back_distance");
    model.car_beef_distance = cursor.getStringOrDefault("car_beef_distance");
    model.remind_timeout_time = cursor.getStringOrDefault("remind_timeout_time");
    model.invoice_FreeMailAmt_MinAmt = cursor.getStringOrDefault("invoice_FreeMailAmt_MinAmt");
    model.rent_preorder_unpaid_auto_cancel_time = cursor.getStringOrDefault("rent_preorder_unpaid_auto_cancel_time");
    model.rent_order_start_charge_minutes = cursor.getStringOrDefault("rent_order_start_charge_minutes");
    model.rent_preorder_remind_backcar_time = cursor.getStringOrDefault("rent_preorder_remind_backcar_time");
    model.car_low_battery_alert = cursor.getStringOrDefault("car_low_battery_alert");
    model.rent_preorder_audit_time = cursor.getStringOrDefault("rent_preorder_audit_time");
    model.rent_preorder_begin_farest_time = cursor.getStringOrDefault("rent_preorder_begin_farest_time");
    model.car_lock_distance = cursor.getStringOrDefault("car_lock_distance");
    model.rent_preorder_days = cursor.getStringOrDefault("rent_preorder_days");
    model.rent_preorder_dispatch_remind_time = cursor.getStringOrDefault("rent_preorder_dispatch_remind_time");
    model.car_available_min_volage = cursor.getStringOrDefault("car_available_min_volage");
    model.pile_as_offline_not_report_time = cursor.getStringOrDefault("pile_as_offline_not_report_time");
    model.rent_preorder_start_time = cursor.getStringOrDefault("rent_preorder_start_time");
    model.invoice_MailAmt = cursor.getStringOrDefault("invoice_MailAmt");
    model.rent_preorder_begin_nearest_time = cursor.getStringOrDefault("rent_preorder_begin_nearest_time");
    model.terminal_upgradepack_md5sum = cursor.getStringOrDefault("terminal_upgradepack_md5sum");
    model.pledge_refund_days = cursor.getStringOrDefault("pledge_refund_days");
    model.nopay_first_remind_time = cursor.getStringOrDefault("nopay_first_remind_time");
    model.rent_preorder_end_time = cursor.getStringOrDefault("rent_preorder_end_time");
    model.car_as_low_voltage = cursor.getStringOrDefault("car_as_low_voltage");
    model.zm_score = cursor.getStringOrDefault("zm_score");
    model.rent_preorder_remind_rent_car = cursor.getStringOrDefault("rent_preorder_remind_rent_car");
    model.rent_preorder_over_count_time = cursor.getStringOrDefault("rent_preorder_over_count_time");
    model.car_as_offline_not_report_time = cursor.getStringOrDefault("car_as_offline_not_report_time");
    model.terminal_upgradepack_url = cursor.getStringOrDefault("terminal_upgradepack_url");
    model.nopay_remind_interval_time = cursor.getStringOrDefault("nopay_remind_interval_time");
    model.rent_hour_order_keep_time = cursor.getStringOrDefault("rent_hour_order_keep_time");
    model.rent_preorder_over_time_as_one_day = cursor.getStringOrDefault("rent_preorder_over_time_as_one_day");
    model.rent_hour_audit_time = cursor.getStringOrDefault("rent_hour_audit_time");
    model.wait_time_for_sms_verification = cursor.getStringOrDefault("wait_time_for_sms_verification");
    model.rent_preorder_relet_max_num = cursor.getStringOrDefault("rent_preorder_relet_max_num");
    model.websocket_valid_ips = cursor.getStringOrDefault("websocket_valid_ips");
    // Read as a double to match the REAL column. A NULL here also gives the default instead of an
    // exception.
    model.app_login_session_expire_time = cursor.getDoubleOrDefault("app_login_session_expire_time");
  }

  /**
   * Runs SELECT COUNT(*) FROM `SettingDb` WHERE `serverId` = model.serverId and reports whether
   * that query finds data. For example, a model with serverId 3 returns true only when a row with
   * serverId 3 is stored, whatever its other columns hold.
   */
  @Override
  public final boolean exists(SettingDb model, DatabaseWrapper wrapper) {
    // Builds the filter through getPrimaryConditionClause, so the existence check uses the same
    // definition of row identity as other key lookups.
    return SQLite.selectCountOf()
    .from(SettingDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * A row's identity is serverId alone. A fresh OperatorGroup is created on each call, so
   * conditions built for different models never mix.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(SettingDb model) {
    OperatorGroup clause = OperatorGroup.clause();
    // eq turns the serverId Property into an equality test against the model's value. For example,
    // a value of 5 gives the condition `serverId`=5.
    clause.and(serverId.eq(model.serverId));
    return clause;
  }
}
