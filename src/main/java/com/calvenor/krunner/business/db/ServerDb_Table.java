/*
 * Maps ServerDb objects to and from the `ServerDb` SQLite table for DBFlow, as a ModelAdapter
 * keyed on serverId. The static Property fields name each column for typed queries such as those
 * in ServerDbUtil. ALL_COLUMN_PROPERTIES lists the columns in the same order that the insert SQL
 * and the statement binders use. Writes fill a prepared statement through bindToInsertStatement,
 * bindToUpdateStatement or bindToDeleteStatement, and their bind positions must line up with the
 * SQL strings returned further down. Reads copy a cursor row back into a model through
 * loadFromCursor. When a column changes, the column order, the SQL text and the bind indices must
 * all change together.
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

public final class ServerDb_Table extends ModelAdapter<ServerDb> {
  /**
   * Primary-key column; getPrimaryConditionClause, exists and the UPDATE and DELETE statements all
   * match rows on it.
   */
  public static final Property<String> serverId = new Property<String>(ServerDb.class, "serverId");

  public static final Property<String> carFence = new Property<String>(ServerDb.class, "carFence");

  public static final Property<Integer> cityNo = new Property<Integer>(ServerDb.class, "cityNo");

  public static final Property<String> keyId = new Property<String>(ServerDb.class, "keyId");

  public static final Property<Double> latitude = new Property<Double>(ServerDb.class, "latitude");

  /**
   * The four left/right corner columns are the ones ServerDbUtil.queryByLatLng compares a position
   * against.
   */
  public static final Property<Double> leftLatitude = new Property<Double>(ServerDb.class, "leftLatitude");

  public static final Property<Double> leftLongitude = new Property<Double>(ServerDb.class, "leftLongitude");

  public static final Property<Double> longitude = new Property<Double>(ServerDb.class, "longitude");

  public static final Property<Double> rightLatitude = new Property<Double>(ServerDb.class, "rightLatitude");

  public static final Property<Double> rightLongitude = new Property<Double>(ServerDb.class, "rightLongitude");

  public static final Property<String> serverName = new Property<String>(ServerDb.class, "serverName");

  public static final Property<Integer> zoom = new Property<Integer>(ServerDb.class, "zoom");

  /**
   * The order must match the column list in getCompiledStatementQuery and the bind positions;
   * index 0 is serverId (position start+1) and index 11 is zoom (position start+12).
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{serverId, carFence, cityNo, keyId, latitude, leftLatitude, leftLongitude, longitude, rightLatitude, rightLongitude, serverName, zoom};

  @Override
  public final Class<ServerDb> getModelClass() {
    return ServerDb.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it drops straight into the SQL strings below.
    return "`ServerDb`";
  }

  public ServerDb_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final ServerDb newInstance() {
    return new ServerDb();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "zoom" and "`zoom`" reach the same
    // case; any name outside these twelve columns throws IllegalArgumentException, including a
    // column from another table.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`serverId`":
        return serverId;
      case "`carFence`":
        return carFence;
      case "`cityNo`":
        return cityNo;
      case "`keyId`":
        return keyId;
      case "`latitude`":
        return latitude;
      case "`leftLatitude`":
        return leftLatitude;
      case "`leftLongitude`":
        return leftLongitude;
      case "`longitude`":
        return longitude;
      case "`rightLatitude`":
        return rightLatitude;
      case "`rightLongitude`":
        return rightLongitude;
      case "`serverName`":
        return serverName;
      case "`zoom`":
        return zoom;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so any change a caller makes to it is seen by every
    // later caller.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ServerDb model) {
    // Keys are the quoted column names; a null String or Double field is put as null, so it is
    // stored as SQL NULL.
    values.put("`serverId`", model.serverId != null ? model.serverId : null);
    values.put("`carFence`", model.carFence != null ? model.carFence : null);
    // cityNo and zoom are put directly, with no null branch, unlike the other fields.
    values.put("`cityNo`", model.cityNo);
    values.put("`keyId`", model.keyId != null ? model.keyId : null);
    values.put("`latitude`", model.latitude != null ? model.latitude : null);
    values.put("`leftLatitude`", model.leftLatitude != null ? model.leftLatitude : null);
    values.put("`leftLongitude`", model.leftLongitude != null ? model.leftLongitude : null);
    values.put("`longitude`", model.longitude != null ? model.longitude : null);
    values.put("`rightLatitude`", model.rightLatitude != null ? model.rightLatitude : null);
    values.put("`rightLongitude`", model.rightLongitude != null ? model.rightLongitude : null);
    values.put("`serverName`", model.serverName != null ? model.serverName : null);
    values.put("`zoom`", model.zoom);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ServerDb model,
      int start) {
    // Positions are offset by start so these twelve values can follow other values in the same
    // statement; with start 0, serverId binds to 1 and zoom to 12, which matches the INSERT column
    // list.
    if (model.serverId != null) {
      statement.bindString(start + 1, model.serverId);
    } else {
      // A null String goes through bindStringOrNull and a null Double through bindNull, so an
      // absent value still takes its slot and the later positions stay aligned.
      statement.bindStringOrNull(start + 1 , null);
    }
    if (model.carFence != null) {
      statement.bindString(start + 2, model.carFence);
    } else {
      statement.bindStringOrNull(start + 2 , null);
    }
    // cityNo is bound as a long with no null branch.
    statement.bindLong(start + 3, model.cityNo);
    if (model.keyId != null) {
      statement.bindString(start + 4, model.keyId);
    } else {
      statement.bindStringOrNull(start + 4 , null);
    }
    if (model.latitude != null) {
      statement.bindDouble(start + 5, model.latitude);
    } else {
      statement.bindNull(start + 5 );
    }
    if (model.leftLatitude != null) {
      statement.bindDouble(start + 6, model.leftLatitude);
    } else {
      statement.bindNull(start + 6 );
    }
    if (model.leftLongitude != null) {
      statement.bindDouble(start + 7, model.leftLongitude);
    } else {
      statement.bindNull(start + 7 );
    }
    if (model.longitude != null) {
      statement.bindDouble(start + 8, model.longitude);
    } else {
      statement.bindNull(start + 8 );
    }
    if (model.rightLatitude != null) {
      statement.bindDouble(start + 9, model.rightLatitude);
    } else {
      statement.bindNull(start + 9 );
    }
    if (model.rightLongitude != null) {
      statement.bindDouble(start + 10, model.rightLongitude);
    } else {
      statement.bindNull(start + 10 );
    }
    if (model.serverName != null) {
      statement.bindString(start + 11, model.serverName);
    } else {
      statement.bindStringOrNull(start + 11 , null);
    }
    statement.bindLong(start + 12, model.zoom);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ServerDb model) {
    // Positions 1 to 12 fill the SET list of getUpdateStatementQuery, in the same order as the
    // insert.
    if (model.serverId != null) {
      statement.bindString(1, model.serverId);
    } else {
      statement.bindStringOrNull(1 , null);
    }
    if (model.carFence != null) {
      statement.bindString(2, model.carFence);
    } else {
      statement.bindStringOrNull(2 , null);
    }
    statement.bindLong(3, model.cityNo);
    if (model.keyId != null) {
      statement.bindString(4, model.keyId);
    } else {
      statement.bindStringOrNull(4 , null);
    }
    if (model.latitude != null) {
      statement.bindDouble(5, model.latitude);
    } else {
      statement.bindNull(5 );
    }
    if (model.leftLatitude != null) {
      statement.bindDouble(6, model.leftLatitude);
    } else {
      statement.bindNull(6 );
    }
    if (model.leftLongitude != null) {
      statement.bindDouble(7, model.leftLongitude);
    } else {
      statement.bindNull(7 );
    }
    if (model.longitude != null) {
      statement.bindDouble(8, model.longitude);
    } else {
      statement.bindNull(8 );
    }
    if (model.rightLatitude != null) {
      statement.bindDouble(9, model.rightLatitude);
    } else {
      statement.bindNull(9 );
    }
    if (model.rightLongitude != null) {
      statement.bindDouble(10, model.rightLongitude);
    } else {
      statement.bindNull(10 );
    }
    if (model.serverName != null) {
      statement.bindString(11, model.serverName);
    } else {
      statement.bindStringOrNull(11 , null);
    }
    statement.bindLong(12, model.zoom);
    // Position 13 is the WHERE serverId placeholder. It takes the same serverId as the SET clause,
    // so an update rewrites the row whose key equals the model's serverId and never moves a row to
    // a new key.
    if (model.serverId != null) {
      statement.bindString(13, model.serverId);
    } else {
      statement.bindStringOrNull(13 , null);
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ServerDb model) {
    // This is the only placeholder in getDeleteStatementQuery, so a delete uses nothing from the
    // model except serverId.
    if (model.serverId != null) {
      statement.bindString(1, model.serverId);
    } else {
      statement.bindStringOrNull(1 , null);
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders, in the order of ALL_COLUMN_PROPERTIES and bindToInsertStatement.
    return "INSERT INTO `ServerDb`(`serverId`,`carFence`,`cityNo`,`keyId`,`latitude`,`leftLatitude`,`leftLongitude`,`longitude`,`rightLatitude`,`rightLongitude`,`serverName`,`zoom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ServerDb` SET `serverId`=?,`carFence`=?,`cityNo`=?,`keyId`=?,`latitude`=?,`leftLatitude`=?,`leftLongitude`=?,`longitude`=?,`rightLatitude`=?,`rightLongitude`=?,`serverName`=?,`zoom`=? WHERE `serverId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ServerDb` WHERE `serverId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // serverId is TEXT and the primary key; IF NOT EXISTS lets this run without error against a
    // database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `ServerDb`(`serverId` TEXT, `carFence` TEXT, `cityNo` INTEGER, `keyId` TEXT, `latitude` REAL, `leftLatitude` REAL, `leftLongitude` REAL, `longitude` REAL, `rightLatitude` REAL, `rightLongitude` REAL, `serverName` TEXT, `zoom` INTEGER, PRIMARY KEY(`serverId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ServerDb model) {
    // String columns use getStringOrDefault, which falls back to the cursor's default when the
    // column is missing from the result or is NULL.
    model.serverId = cursor.getStringOrDefault("serverId");
    model.carFence = cursor.getStringOrDefault("carFence");
    // An index of -1 means the query did not select the column. Both that case and an SQL NULL
    // load 0, so a stored 0 and a missing cityNo read the same.
    int index_cityNo = cursor.getColumnIndex("cityNo");
    if (index_cityNo != -1 && !cursor.isNull(index_cityNo)) {
      model.cityNo = cursor.getInt(index_cityNo);
    } else {
      model.cityNo = 0;
    }
    model.keyId = cursor.getStringOrDefault("keyId");
    // Coordinates use the same index check but fall back to null; a cursor that selected only
    // serverId leaves latitude null while cityNo and zoom become 0.
    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = null;
    }
    int index_leftLatitude = cursor.getColumnIndex("leftLatitude");
    if (index_leftLatitude != -1 && !cursor.isNull(index_leftLatitude)) {
      model.leftLatitude = cursor.getDouble(index_leftLatitude);
    } else {
      model.leftLatitude = null;
    }
    int index_leftLongitude = cursor.getColumnIndex("leftLongitude");
    if (index_leftLongitude != -1 && !cursor.isNull(index_leftLongitude)) {
      model.leftLongitude = cursor.getDouble(index_leftLongitude);
    } else {
      model.leftLongitude = null;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = null;
    }
    int index_rightLatitude = cursor.getColumnIndex("rightLatitude");
    if (index_rightLatitude != -1 && !cursor.isNull(index_rightLatitude)) {
      model.rightLatitude = cursor.getDouble(index_rightLatitude);
    } else {
      model.rightLatitude = null;
    }
    int index_rightLongitude = cursor.getColumnIndex("rightLongitude");
    if (index_rightLongitude != -1 && !cursor.isNull(index_rightLongitude)) {
      model.rightLongitude = cursor.getDouble(index_rightLongitude);
    } else {
      model.rightLongitude = null;
    }
    model.serverName = cursor.getStringOrDefault("serverName");
    // zoom follows the same rule as cityNo: a missing or NULL value loads 0.
    int index_zoom = cursor.getColumnIndex("zoom");
    if (index_zoom != -1 && !cursor.isNull(index_zoom)) {
      model.zoom = cursor.getInt(index_zoom);
    } else {
      model.zoom = 0;
    }
  }

  @Override
  public final boolean exists(ServerDb model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause, so the answer depends only on the model's
    // serverId; hasData reports whether that query found data.
    return SQLite.selectCountOf()
    .from(ServerDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ServerDb model) {
    // A single AND condition, serverId equal to the model's serverId; exists uses it to find the
    // stored row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(serverId.eq(model.serverId));
    return clause;
  }
}
