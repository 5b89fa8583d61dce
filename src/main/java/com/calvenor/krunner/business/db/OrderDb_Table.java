/*
 * Maps OrderDb objects to and from rows of a single SQLite table through the DBFlow library, by
 * extending its ModelAdapter. Each column is described once as a static Property. The same 48
 * columns then appear in the same order in the column array, the insert and update SQL, the
 * positional binders and the cursor loader, so a change to one column must be repeated in each
 * place at the same position. Writes pass the SQL text plus a binder to the library, and reads
 * come back through loadFromCursor. Only orderId identifies a row for update, delete and exists.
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
 * The library calls this adapter for the table name, the SQL text, the bindings and the row
 * loading of OrderDb. All column knowledge lives in the static fields and the fixed strings below;
 * the only per-instance input is the database definition passed to the superclass.
 */
public final class OrderDb_Table extends ModelAdapter<OrderDb> {
  /**
   * Primary Key
   */
  public static final Property<Integer> orderId = new Property<Integer>(OrderDb.class, "orderId");

  /**
   * Each Property pairs a Java value type with the bare column name. The Java type decides the SQL
   * type in getCreationQuery: Integer and Long become INTEGER, Double becomes REAL, and String
   * becomes TEXT.
   */
  public static final Property<Integer> orderType = new Property<Integer>(OrderDb.class, "orderType");

  /**
   * Long columns such as this one are written with bindLong and read with getLongOrDefault, so
   * values outside the int range survive a round trip.
   */
  public static final Property<Long> addTime = new Property<Long>(OrderDb.class, "addTime");

  /**
   * String columns are bound with bindStringOrNull, so a null field is stored as SQL NULL instead
   * of failing the bind.
   */
  public static final Property<String> licensePhoto_path = new Property<String>(OrderDb.class, "licensePhoto_path");

  /**
   * Double columns are bound with bindDouble into REAL storage and read back with
   * getDoubleOrDefault.
   */
  public static final Property<Double> canRange = new Property<Double>(OrderDb.class, "canRange");

  public static final Property<Integer> carId = new Property<Integer>(OrderDb.class, "carId");

  public static final Property<String> carNo = new Property<String>(OrderDb.class, "carNo");

  public static final Property<Integer> carTypeId = new Property<Integer>(OrderDb.class, "carTypeId");

  public static final Property<Integer> preorderDays = new Property<Integer>(OrderDb.class, "preorderDays");

  public static final Property<String> carTypeName = new Property<String>(OrderDb.class, "carTypeName");

  public static final Property<String> deviceSN = new Property<String>(OrderDb.class, "deviceSN");

  public static final Property<Integer> electricQty = new Property<Integer>(OrderDb.class, "electricQty");

  public static final Property<Integer> fetchStationId = new Property<Integer>(OrderDb.class, "fetchStationId");

  public static final Property<String> fetchStationName = new Property<String>(OrderDb.class, "fetchStationName");

  public static final Property<String> requestType = new Property<String>(OrderDb.class, "requestType");

  public static final Property<Long> fetchTime = new Property<Long>(OrderDb.class, "fetchTime");

  /**
   * Latitude and longitude are separate REAL columns with no range check anywhere in this adapter.
   */
  public static final Property<Double> latitude = new Property<Double>(OrderDb.class, "latitude");

  public static final Property<String> licensePhoto = new Property<String>(OrderDb.class, "licensePhoto");

  public static final Property<Double> longitude = new Property<Double>(OrderDb.class, "longitude");

  public static final Property<Integer> memberId = new Property<Integer>(OrderDb.class, "memberId");

  public static final Property<Integer> couponRecId = new Property<Integer>(OrderDb.class, "couponRecId");

  public static final Property<Double> dayPrice = new Property<Double>(OrderDb.class, "dayPrice");

  public static final Property<Double> premiumOtherPerDay = new Property<Double>(OrderDb.class, "premiumOtherPerDay");

  public static final Property<Double> premiumExtraPerDay = new Property<Double>(OrderDb.class, "premiumExtraPerDay");

  public static final Property<Double> premiumPerDay = new Property<Double>(OrderDb.class, "premiumPerDay");

  public static final Property<Double> mileage = new Property<Double>(OrderDb.class, "mileage");

  public static final Property<Double> mileageAmt = new Property<Double>(OrderDb.class, "mileageAmt");

  public static final Property<Double> mileagePrice = new Property<Double>(OrderDb.class, "mileagePrice");

  public static final Property<Double> minuteAmt = new Property<Double>(OrderDb.class, "minuteAmt");

  public static final Property<Double> minutePrice = new Property<Double>(OrderDb.class, "minutePrice");

  public static final Property<Integer> minutes = new Property<Integer>(OrderDb.class, "minutes");

  /**
   * Stored as TEXT, unlike the numeric minute counts beside it. SQL comparisons on this column are
   * string comparisons, so "10" sorts before "9".
   */
  public static final Property<String> openDoorInMinute = new Property<String>(OrderDb.class, "openDoorInMinute");

  public static final Property<Double> orderAmt = new Property<Double>(OrderDb.class, "orderAmt");

  public static final Property<Double> orderDayAmt = new Property<Double>(OrderDb.class, "orderDayAmt");

  public static final Property<Long> orderStartTime = new Property<Long>(OrderDb.class, "orderStartTime");

  public static final Property<Long> orderEndTime = new Property<Long>(OrderDb.class, "orderEndTime");

  public static final Property<Integer> orderStatus = new Property<Integer>(OrderDb.class, "orderStatus");

  public static final Property<Double> overTimeAmt = new Property<Double>(OrderDb.class, "overTimeAmt");

  /**
   * Also TEXT, so the same string ordering applies if it is compared or sorted in SQL.
   */
  public static final Property<String> overTimeMinutes = new Property<String>(OrderDb.class, "overTimeMinutes");

  public static final Property<Double> payAmt = new Property<Double>(OrderDb.class, "payAmt");

  public static final Property<Double> premiumAmt = new Property<Double>(OrderDb.class, "premiumAmt");

  public static final Property<Double> premiumExtraAmt = new Property<Double>(OrderDb.class, "premiumExtraAmt");

  public static final Property<Double> premiumOtherAmt = new Property<Double>(OrderDb.class, "premiumOtherAmt");

  public static final Property<Long> reserveStartTime = new Property<Long>(OrderDb.class, "reserveStartTime");

  /**
   * Kept apart from orderId. Neither the key clause nor any WHERE in this adapter uses it, so rows
   * are never matched by this value here.
   */
  public static final Property<Integer> serverId = new Property<Integer>(OrderDb.class, "serverId");

  /**
   * The column name is always written inside backticks in the SQL below, so it works as a plain
   * identifier.
   */
  public static final Property<Long> timestamp = new Property<Long>(OrderDb.class, "timestamp");

  public static final Property<Double> totalAmt = new Property<Double>(OrderDb.class, "totalAmt");

  public static final Property<Double> towingAmt = new Property<Double>(OrderDb.class, "towingAmt");

  /**
   * Holds all 48 columns in the same order as the CREATE, INSERT and UPDATE column lists.
   * getAllColumnProperties returns this very array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId, orderType, addTime, licensePhoto_path, canRange, carId, carNo, carTypeId, preorderDays, carTypeName, deviceSN, electricQty, fetchStationId, fetchStationName, requestType, fetchTime, latitude, licensePhoto, longitude, memberId, couponRecId, dayPrice, premiumOtherPerDay, premiumExtraPerDay, premiumPerDay, mileage, mileageAmt, mileagePrice, minuteAmt, minutePrice, minutes, openDoorInMinute, orderAmt, orderDayAmt, orderStartTime, orderEndTime, orderStatus, overTimeAmt, overTimeMinutes, payAmt, premiumAmt, premiumExtraAmt, premiumOtherAmt, reserveStartTime, serverId, timestamp, totalAmt, towingAmt};

  /**
   * The definition is handed straight to ModelAdapter, which ties this table to its database. No
   * other setup happens here.
   */
  public OrderDb_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderDb> getModelClass() {
    return OrderDb.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, which matches the quoting used in every
    // SQL string below.
    return "`OrderDb`";
  }

  @Override
  public final OrderDb newInstance() {
    // Gives an object with whatever defaults OrderDb's no-argument constructor sets.
    // loadFromCursor then overwrites all 48 mapped fields.
    return new OrderDb();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as it is. As a
    // result, both "orderId" and "`orderId`" reach the same case below.
    final String identifier = QueryBuilder.quoteIfNeeded(name);
    // Matching is exact and case-sensitive. "OrderId" falls through to the default branch even
    // though SQLite itself treats identifiers case-insensitively.
    switch (identifier) {
      case "`orderId`":{
        // The key column. getPrimaryConditionClause uses this same Property object when it builds
        // its WHERE condition.
        return orderId;
      }

      case "`orderType`":{
        return orderType;
      }

      case "`addTime`":{
        return addTime;
      }

      case "`licensePhoto_path`":{
        return licensePhoto_path;
      }

      case "`canRange`":{
        return canRange;
      }

      case "`carId`":{
        return carId;
      }

      case "`carNo`":{
        return carNo;
      }

      case "`carTypeId`":{
        return carTypeId;
      }

      case "`preorderDays`":{
        return preorderDays;
      }

      case "`carTypeName`":{
        return carTypeName;
      }

      case "`deviceSN`":{
        return deviceSN;
      }

      case "`electricQty`":{
        return electricQty;
      }

      case "`fetchStationId`":{
        return fetchStationId;
      }

      case "`fetchStationName`":{
        return fetchStationName;
      }

      case "`requestType`":{
        return requestType;
      }

      case "`fetchTime`":{
        return fetchTime;
      }

      case "`latitude`":{
        return latitude;
      }

      case "`licensePhoto`":{
        return licensePhoto;
      }

      case "`longitude`":{
        return longitude;
      }

      case "`memberId`":{
        return memberId;
      }

      case "`couponRecId`":{
        return couponRecId;
      }

      case "`dayPrice`":{
        return dayPrice;
      }

      case "`premiumOtherPerDay`":{
        return premiumOtherPerDay;
      }

      case "`premiumExtraPerDay`":{
        return premiumExtraPerDay;
      }

      case "`premiumPerDay`":{
        return premiumPerDay;
      }

      case "`mileage`":{
        return mileage;
      }

      case "`mileageAmt`":{
        return mileageAmt;
      }

      case "`mileagePrice`":{
        return mileagePrice;
      }

      case "`minuteAmt`":{
        return minuteAmt;
      }

      case "`minutePrice`":{
        return minutePrice;
      }

      case "`minutes`":{
        return minutes;
      }

      case "`openDoorInMinute`":{
        return openDoorInMinute;
      }

      case "`orderAmt`":{
        return orderAmt;
      }

      case "`orderDayAmt`":{
        return orderDayAmt;
      }

      case "`orderStartTime`":{
        return orderStartTime;
      }

      case "`orderEndTime`":{
        return orderEndTime;
      }

      case "`orderStatus`":{
        return orderStatus;
      }

      case "`overTimeAmt`":{
        return overTimeAmt;
      }

      case "`overTimeMinutes`":{
        return overTimeMinutes;
      }

      case "`payAmt`":{
        return payAmt;
      }

      case "`premiumAmt`":{
        return premiumAmt;
      }

      case "`premiumExtraAmt`":{
        return premiumExtraAmt;
      }

      case "`premiumOtherAmt`":{
        return premiumOtherAmt;
      }

      case "`reserveStartTime`":{
        return reserveStartTime;
      }

      case "`serverId`":{
        return serverId;
      }

      case "`timestamp`":{
        return timestamp;
      }

      case "`totalAmt`":{
        return totalAmt;
      }

      case "`towingAmt`":{
        return towingAmt;
      }

      // Any name outside the 48 columns, such as one from another table or a misspelling, ends
      // here with an exception rather than returning null.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Callers receive the shared static array itself, in table column order.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderDb model) {
    // Keys carry the same backticks as the SQL column names. Because the map is keyed by name, its
    // order does not matter, unlike the positional binders below.
    values.put("`orderId`", model.orderId);
    values.put("`orderType`", model.orderType);
    values.put("`addTime`", model.addTime);
    // A null String is put as a null value, which becomes SQL NULL when the values are written.
    values.put("`licensePhoto_path`", model.licensePhoto_path);
    values.put("`canRange`", model.canRange);
    values.put("`carId`", model.carId);
    values.put("`carNo`", model.carNo);
    values.put("`carTypeId`", model.carTypeId);
    values.put("`preorderDays`", model.preorderDays);
    values.put("`carTypeName`", model.carTypeName);
    values.put("`deviceSN`", model.deviceSN);
    values.put("`electricQty`", model.electricQty);
    values.put("`fetchStationId`", model.fetchStationId);
    values.put("`fetchStationName`", model.fetchStationName);
    values.put("`requestType`", model.requestType);
    values.put("`fetchTime`", model.fetchTime);
    values.put("`latitude`", model.latitude);
    values.put("`licensePhoto`", model.licensePhoto);
    values.put("`longitude`", model.longitude);
    values.put("`memberId`", model.memberId);
    values.put("`couponRecId`", model.couponRecId);
    values.put("`dayPrice`", model.dayPrice);
    values.put("`premiumOtherPerDay`", model.premiumOtherPerDay);
    values.put("`premiumExtraPerDay`", model.premiumExtraPerDay);
    values.put("`premiumPerDay`", model.premiumPerDay);
    values.put("`mileage`", model.mileage);
    values.put("`mileageAmt`", model.mileageAmt);
    values.put("`mileagePrice`", model.mileagePrice);
    values.put("`minuteAmt`", model.minuteAmt);
    values.put("`minutePrice`", model.minutePrice);
    values.put("`minutes`", model.minutes);
    values.put("`openDoorInMinute`", model.openDoorInMinute);
    values.put("`orderAmt`", model.orderAmt);
    values.put("`orderDayAmt`", model.orderDayAmt);
    values.put("`orderStartTime`", model.orderStartTime);
    values.put("`orderEndTime`", model.orderEndTime);
    values.put("`orderStatus`", model.orderStatus);
    values.put("`overTimeAmt`", model.overTimeAmt);
    values.put("`overTimeMinutes`", model.overTimeMinutes);
    values.put("`payAmt`", model.payAmt);
    values.put("`premiumAmt`", model.premiumAmt);
    values.put("`premiumExtraAmt`", model.premiumExtraAmt);
    values.put("`premiumOtherAmt`", model.premiumOtherAmt);
    values.put("`reserveStartTime`", model.reserveStartTime);
    values.put("`serverId`", model.serverId);
    values.put("`timestamp`", model.timestamp);
    values.put("`totalAmt`", model.totalAmt);
    values.put("`towingAmt`", model.towingAmt);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderDb model, int start) {
    // Positions are 1-based, and start shifts all of them. With start 0, orderId fills ?1 and
    // towingAmt fills ?48, matching the 48 placeholders of getCompiledStatementQuery; with start
    // 48 they would fill ?49 to ?96 instead.
    statement.bindLong(1 + start, model.orderId);
    statement.bindLong(2 + start, model.orderType);
    statement.bindLong(3 + start, model.addTime);
    // Text fields use bindStringOrNull so that a null path is bound as NULL.
    statement.bindStringOrNull(4 + start, model.licensePhoto_path);
    // Doubles bind as REAL. The int fields go through bindLong, which widens them to long without
    // loss.
    statement.bindDouble(5 + start, model.canRange);
    statement.bindLong(6 + start, model.carId);
    statement.bindStringOrNull(7 + start, model.carNo);
    statement.bindLong(8 + start, model.carTypeId);
    statement.bindLong(9 + start, model.preorderDays);
    statement.bindStringOrNull(10 + start, model.carTypeName);
    statement.bindStringOrNull(11 + start, model.deviceSN);
    statement.bindLong(12 + start, model.electricQty);
    statement.bindLong(13 + start, model.fetchStationId);
    statement.bindStringOrNull(14 + start, model.fetchStationName);
    statement.bindStringOrNull(15 + start, model.requestType);
    statement.bindLong(16 + start, model.fetchTime);
    statement.bindDouble(17 + start, model.latitude);
    statement.bindStringOrNull(18 + start, model.licensePhoto);
    statement.bindDouble(19 + start, model.longitude);
    statement.bindLong(20 + start, model.memberId);
    statement.bindLong(21 + start, model.couponRecId);
    statement.bindDouble(22 + start, model.dayPrice);
    statement.bindDouble(23 + start, model.premiumOtherPerDay);
    statement.bindDouble(24 + start, model.premiumExtraPerDay);
    statement.bindDouble(25 + start, model.premiumPerDay);
    statement.bindDouble(26 + start, model.mileage);
    statement.bindDouble(27 + start, model.mileageAmt);
    statement.bindDouble(28 + start, model.mileagePrice);
    statement.bindDouble(29 + start, model.minuteAmt);
    statement.bindDouble(30 + start, model.minutePrice);
    statement.bindLong(31 + start, model.minutes);
    statement.bindStringOrNull(32 + start, model.openDoorInMinute);
    statement.bindDouble(33 + start, model.orderAmt);
    statement.bindDouble(34 + start, model.orderDayAmt);
    statement.bindLong(35 + start, model.orderStartTime);
    statement.bindLong(36 + start, model.orderEndTime);
    statement.bindLong(37 + start, model.orderStatus);
    statement.bindDouble(38 + start, model.overTimeAmt);
    statement.bindStringOrNull(39 + start, model.overTimeMinutes);
    statement.bindDouble(40 + start, model.payAmt);
    statement.bindDouble(41 + start, model.premiumAmt);
    statement.bindDouble(42 + start, model.premiumExtraAmt);
    statement.bindDouble(43 + start, model.premiumOtherAmt);
    statement.bindLong(44 + start, model.reserveStartTime);
    statement.bindLong(45 + start, model.serverId);
    statement.bindLong(46 + start, model.timestamp);
    statement.bindDouble(47 + start, model.totalAmt);
    // This is the last of the 48 positions. Adding a column means a new bind at 49 + start here,
    // and a new placeholder in the insert SQL.
    statement.bindDouble(48 + start, model.towingAmt);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderDb model) {
    // Positions here are fixed, not offset. Positions 1 to 48 fill the SET list of
    // getUpdateStatementQuery in the same order as the insert binder uses.
    statement.bindLong(1, model.orderId);
    statement.bindLong(2, model.orderType);
    statement.bindLong(3, model.addTime);
    statement.bindStringOrNull(4, model.licensePhoto_path);
    statement.bindDouble(5, model.canRange);
    statement.bindLong(6, model.carId);
    statement.bindStringOrNull(7, model.carNo);
    statement.bindLong(8, model.carTypeId);
    statement.bindLong(9, model.preorderDays);
    statement.bindStringOrNull(10, model.carTypeName);
    statement.bindStringOrNull(11, model.deviceSN);
    statement.bindLong(12, model.electricQty);
    statement.bindLong(13, model.fetchStationId);
    statement.bindStringOrNull(14, model.fetchStationName);
    statement.bindStringOrNull(15, model.requestType);
    statement.bindLong(16, model.fetchTime);
    statement.bindDouble(17, model.latitude);
    statement.bindStringOrNull(18, model.licensePhoto);
    statement.bindDouble(19, model.longitude);
    statement.bindLong(20, model.memberId);
    statement.bindLong(21, model.couponRecId);
    statement.bindDouble(22, model.dayPrice);
    statement.bindDouble(23, model.premiumOtherPerDay);
    statement.bindDouble(24, model.premiumExtraPerDay);
    statement.bindDouble(25, model.premiumPerDay);
    statement.bindDouble(26, model.mileage);
    statement.bindDouble(27, model.mileageAmt);
    statement.bindDouble(28, model.mileagePrice);
    statement.bindDouble(29, model.minuteAmt);
    statement.bindDouble(30, model.minutePrice);
    statement.bindLong(31, model.minutes);
    statement.bindStringOrNull(32, model.openDoorInMinute);
    statement.bindDouble(33, model.orderAmt);
    statement.bindDouble(34, model.orderDayAmt);
    statement.bindLong(35, model.orderStartTime);
    statement.bindLong(36, model.orderEndTime);
    statement.bindLong(37, model.orderStatus);
    statement.bindDouble(38, model.overTimeAmt);
    statement.bindStringOrNull(39, model.overTimeMinutes);
    statement.bindDouble(40, model.payAmt);
    statement.bindDouble(41, model.premiumAmt);
    statement.bindDouble(42, model.premiumExtraAmt);
    statement.bindDouble(43, model.premiumOtherAmt);
    statement.bindLong(44, model.reserveStartTime);
    statement.bindLong(45, model.serverId);
    statement.bindLong(46, model.timestamp);
    statement.bindDouble(47, model.totalAmt);
    statement.bindDouble(48, model.towingAmt);
    // ?49 is the WHERE key and takes the same orderId as ?1. An update therefore rewrites a row
    // under its current key and cannot move it to a new one. For example, a model with orderId 7
    // binds 7 at both 1 and 49.
    statement.bindLong(49, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderDb model) {
    // Only the key is bound, filling the single placeholder of getDeleteStatementQuery. If no row
    // has that orderId, the delete changes nothing.
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A plain INSERT with no conflict clause, so SQLite's default ABORT applies. A second row with
    // an orderId already present fails with a constraint error instead of replacing the first one.
    return "INSERT INTO `OrderDb`(`orderId`,`orderType`,`addTime`,`licensePhoto_path`,`canRange`,`carId`,`carNo`,`carTypeId`,`preorderDays`,`carTypeName`,`deviceSN`,`electricQty`,`fetchStationId`,`fetchStationName`,`requestType`,`fetchTime`,`latitude`,`licensePhoto`,`longitude`,`memberId`,`couponRecId`,`dayPrice`,`premiumOtherPerDay`,`premiumExtraPerDay`,`premiumPerDay`,`mileage`,`mileageAmt`,`mileagePrice`,`minuteAmt`,`minutePrice`,`minutes`,`openDoorInMinute`,`orderAmt`,`orderDayAmt`,`orderStartTime`,`orderEndTime`,`orderStatus`,`overTimeAmt`,`overTimeMinutes`,`payAmt`,`premiumAmt`,`premiumExtraAmt`,`premiumOtherAmt`,`reserveStartTime`,`serverId`,`timestamp`,`totalAmt`,`towingAmt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Every column, the key included, appears in the SET list. The trailing WHERE is the 49th
    // placeholder, which bindToUpdateStatement fills with orderId.
    return "UPDATE `OrderDb` SET `orderId`=?,`orderType`=?,`addTime`=?,`licensePhoto_path`=?,`canRange`=?,`carId`=?,`carNo`=?,`carTypeId`=?,`preorderDays`=?,`carTypeName`=?,`deviceSN`=?,`electricQty`=?,`fetchStationId`=?,`fetchStationName`=?,`requestType`=?,`fetchTime`=?,`latitude`=?,`licensePhoto`=?,`longitude`=?,`memberId`=?,`couponRecId`=?,`dayPrice`=?,`premiumOtherPerDay`=?,`premiumExtraPerDay`=?,`premiumPerDay`=?,`mileage`=?,`mileageAmt`=?,`mileagePrice`=?,`minuteAmt`=?,`minutePrice`=?,`minutes`=?,`openDoorInMinute`=?,`orderAmt`=?,`orderDayAmt`=?,`orderStartTime`=?,`orderEndTime`=?,`orderStatus`=?,`overTimeAmt`=?,`overTimeMinutes`=?,`payAmt`=?,`premiumAmt`=?,`premiumExtraAmt`=?,`premiumOtherAmt`=?,`reserveStartTime`=?,`serverId`=?,`timestamp`=?,`totalAmt`=?,`towingAmt`=? WHERE `orderId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes at most one row, because orderId is the primary key.
    return "DELETE FROM `OrderDb` WHERE `orderId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there. A table created earlier
    // with other columns keeps its old shape, and this query alone will not add new columns.
    // Because orderId is declared INTEGER and is the only key column, SQLite treats it as an alias
    // of the rowid.
    return "CREATE TABLE IF NOT EXISTS `OrderDb`(`orderId` INTEGER, `orderType` INTEGER, `addTime` INTEGER, `licensePhoto_path` TEXT, `canRange` REAL, `carId` INTEGER, `carNo` TEXT, `carTypeId` INTEGER, `preorderDays` INTEGER, `carTypeName` TEXT, `deviceSN` TEXT, `electricQty` INTEGER, `fetchStationId` INTEGER, `fetchStationName` TEXT, `requestType` TEXT, `fetchTime` INTEGER, `latitude` REAL, `licensePhoto` TEXT, `longitude` REAL, `memberId` INTEGER, `couponRecId` INTEGER, `dayPrice` REAL, `premiumOtherPerDay` REAL, `premiumExtraPerDay` REAL, `premiumPerDay` REAL, `mileage` REAL, `mileageAmt` REAL, `mileagePrice` REAL, `minuteAmt` REAL, `minutePrice` REAL, `minutes` INTEGER, `openDoorInMinute` TEXT, `orderAmt` REAL, `orderDayAmt` REAL, `orderStartTime` INTEGER, `orderEndTime` INTEGER, `orderStatus` INTEGER, `overTimeAmt` REAL, `overTimeMinutes` TEXT, `payAmt` REAL, `premiumAmt` REAL, `premiumExtraAmt` REAL, `premiumOtherAmt` REAL, `reserveStartTime` INTEGER, `serverId` INTEGER, `timestamp` INTEGER, `totalAmt` REAL, `towingAmt` REAL, PRIMARY KEY(`orderId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderDb model) {
    // Columns are looked up by bare name, so their order in the cursor does not matter. The
    // OrDefault readers give 0 for a missing or NULL numeric column and null for a missing or NULL
    // text column. A partial select therefore leaves the unselected fields at those values instead
    // of throwing.
    model.orderId = cursor.getIntOrDefault("orderId");
    model.orderType = cursor.getIntOrDefault("orderType");
    model.addTime = cursor.getLongOrDefault("addTime");
    // A NULL stored through bindStringOrNull comes back here as null, so text fields round-trip
    // nulls unchanged.
    model.licensePhoto_path = cursor.getStringOrDefault("licensePhoto_path");
    model.canRange = cursor.getDoubleOrDefault("canRange");
    model.carId = cursor.getIntOrDefault("carId");
    model.carNo = cursor.getStringOrDefault("carNo");
    model.carTypeId = cursor.getIntOrDefault("carTypeId");
    model.preorderDays = cursor.getIntOrDefault("preorderDays");
    model.carTypeName = cursor.getStringOrDefault("carTypeName");
    model.deviceSN = cursor.getStringOrDefault("deviceSN");
    model.electricQty = cursor.getIntOrDefault("electricQty");
    model.fetchStationId = cursor.getIntOrDefault("fetchStationId");
    model.fetchStationName = cursor.getStringOrDefault("fetchStationName");
    model.requestType = cursor.getStringOrDefault("requestType");
    // Read as long to match the bindLong on write. Reading it with getIntOrDefault would cut off
    // values beyond the int range.
    model.fetchTime = cursor.getLongOrDefault("fetchTime");
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.licensePhoto = cursor.getStringOrDefault("licensePhoto");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    model.memberId = cursor.getIntOrDefault("memberId");
    model.couponRecId = cursor.getIntOrDefault("couponRecId");
    model.dayPrice = cursor.getDoubleOrDefault("dayPrice");
    model.premiumOtherPerDay = cursor.getDoubleOrDefault("premiumOtherPerDay");
    model.premiumExtraPerDay = cursor.getDoubleOrDefault("premiumExtraPerDay");
    model.premiumPerDay = cursor.getDoubleOrDefault("premiumPerDay");
    model.mileage = cursor.getDoubleOrDefault("mileage");
    model.mileageAmt = cursor.getDoubleOrDefault("mileageAmt");
    model.mileagePrice = cursor.getDoubleOrDefault("mileagePrice");
    model.minuteAmt = cursor.getDoubleOrDefault("minuteAmt");
    model.minutePrice = cursor.getDoubleOrDefault("minutePrice");
    model.minutes = cursor.getIntOrDefault("minutes");
    model.openDoorInMinute = cursor.getStringOrDefault("openDoorInMinute");
    model.orderAmt = cursor.getDoubleOrDefault("orderAmt");
    model.orderDayAmt = cursor.getDoubleOrDefault("orderDayAmt");
    model.orderStartTime = cursor.getLongOrDefault("orderStartTime");
    model.orderEndTime = cursor.getLongOrDefault("orderEndTime");
    model.orderStatus = cursor.getIntOrDefault("orderStatus");
    model.overTimeAmt = cursor.getDoubleOrDefault("overTimeAmt");
    model.overTimeMinutes = cursor.getStringOrDefault("overTimeMinutes");
    model.payAmt = cursor.getDoubleOrDefault("payAmt");
    model.premiumAmt = cursor.getDoubleOrDefault("premiumAmt");
    model.premiumExtraAmt = cursor.getDoubleOrDefault("premiumExtraAmt");
    model.premiumOtherAmt = cursor.getDoubleOrDefault("premiumOtherAmt");
    model.reserveStartTime = cursor.getLongOrDefault("reserveStartTime");
    model.serverId = cursor.getIntOrDefault("serverId");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.totalAmt = cursor.getDoubleOrDefault("totalAmt");
    // This is the last of the 48 assignments. Every column written by the binders above is read
    // back here, so no model field keeps a stale value from a reused object.
    model.towingAmt = cursor.getDoubleOrDefault("towingAmt");
  }

  @Override
  public final boolean exists(OrderDb model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the primary-key clause, and hasData reports true when that
    // count is above zero. Existence is therefore decided by orderId alone, whatever the other
    // fields hold.
    return SQLite.selectCountOf()
    .from(OrderDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderDb model) {
    // Builds a single equality on orderId, so a model with orderId 7 yields `orderId`=7. exists
    // relies on this clause, and a composite key would need another and() here.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }
}
