/*
 * Maps the CarTypeDb model to a SQLite table of fourteen TEXT columns keyed by carTypeId, for the
 * DBFlow library. Static Property fields name each column for building queries. The insert, update
 * and delete SQL strings pair with bind methods that fill their ? slots in one fixed column order,
 * and loadFromCursor reads a row back into a model by column name. Update, delete and exists all
 * find a row by carTypeId alone, so a model needs its carTypeId set before any of them is called.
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

public final class CarTypeDb_Table extends ModelAdapter<CarTypeDb> {
    /**
     * Column references for where clauses, such as carTypeId.eq(value) in
     * getPrimaryConditionClause; each holds the bare, unquoted column name.
     */
    public static final Property<String> carTypeId = new Property<>(CarTypeDb.class, "carTypeId");
    public static final Property<String> guidePhoto_path = new Property<>(CarTypeDb.class, "guidePhoto_path");
    public static final Property<String> batteryCapicity = new Property<>(CarTypeDb.class, "batteryCapicity");
    public static final Property<String> carRange = new Property<>(CarTypeDb.class, "carRange");
    public static final Property<String> carTypeName = new Property<>(CarTypeDb.class, "carTypeName");
    public static final Property<String> carTypeNo = new Property<>(CarTypeDb.class, "carTypeNo");
    public static final Property<String> name = new Property<>(CarTypeDb.class, "name");
    public static final Property<String> photos = new Property<>(CarTypeDb.class, "photos");
    public static final Property<String> photos_path = new Property<>(CarTypeDb.class, "photos_path");
    public static final Property<String> seatNum = new Property<>(CarTypeDb.class, "seatNum");
    public static final Property<String> setting = new Property<>(CarTypeDb.class, "setting");
    public static final Property<String> seatNum_Text = new Property<>(CarTypeDb.class, "seatNum_Text");
    public static final Property<String> vendor = new Property<>(CarTypeDb.class, "vendor");
    public static final Property<String> tboxType = new Property<>(CarTypeDb.class, "tboxType");

    /**
     * Same column order as the INSERT statement and the insert bind methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {carTypeId, guidePhoto_path, batteryCapicity, carRange, carTypeName, carTypeNo, name, photos, photos_path, seatNum, setting, seatNum_Text, vendor, tboxType};

    public CarTypeDb_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<CarTypeDb> getModelClass() {
        return CarTypeDb.class;
    }

    public final String getTableName() {
        return "`CarTypeDb`";
    }

    public final CarTypeDb newInstance() {
        return new CarTypeDb();
    }

    /**
     * Accepts a column name with or without backticks: quoteIfNeeded wraps a bare name, so "name"
     * and "`name`" both return the name property. Any other string, including a column of another
     * table, throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`carTypeId`":
                return carTypeId;
            case "`guidePhoto_path`":
                return guidePhoto_path;
            case "`batteryCapicity`":
                return batteryCapicity;
            case "`carRange`":
                return carRange;
            case "`carTypeName`":
                return carTypeName;
            case "`carTypeNo`":
                return carTypeNo;
            case "`name`":
                return name;
            case "`photos`":
                return photos;
            case "`photos_path`":
                return photos_path;
            case "`seatNum`":
                return seatNum;
            case "`setting`":
                return setting;
            case "`seatNum_Text`":
                return seatNum_Text;
            case "`vendor`":
                return vendor;
            case "`tboxType`":
                return tboxType;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Keys are the backtick-quoted column names. A null field is put as a null value rather than
     * being left out.
     */
    public final void bindToInsertValues(ContentValues values, CarTypeDb model) {
        values.put("`carTypeId`", model.carTypeId);
        values.put("`guidePhoto_path`", model.guidePhoto_path);
        values.put("`batteryCapicity`", model.batteryCapicity);
        values.put("`carRange`", model.carRange);
        values.put("`carTypeName`", model.carTypeName);
        values.put("`carTypeNo`", model.carTypeNo);
        values.put("`name`", model.name);
        values.put("`photos`", model.photos);
        values.put("`photos_path`", model.photos_path);
        values.put("`seatNum`", model.seatNum);
        values.put("`setting`", model.setting);
        values.put("`seatNum_Text`", model.seatNum_Text);
        values.put("`vendor`", model.vendor);
        values.put("`tboxType`", model.tboxType);
    }

    /**
     * start shifts every slot so these values can follow other bound parameters. With start 0,
     * carTypeId goes to slot 1 and tboxType to slot 14, matching the column list in
     * getCompiledStatementQuery. bindStringOrNull binds SQL NULL for a null field.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, CarTypeDb model, int start) {
        statement.bindStringOrNull(1 + start, model.carTypeId);
        statement.bindStringOrNull(2 + start, model.guidePhoto_path);
        statement.bindStringOrNull(3 + start, model.batteryCapicity);
        statement.bindStringOrNull(4 + start, model.carRange);
        statement.bindStringOrNull(5 + start, model.carTypeName);
        statement.bindStringOrNull(6 + start, model.carTypeNo);
        statement.bindStringOrNull(7 + start, model.name);
        statement.bindStringOrNull(8 + start, model.photos);
        statement.bindStringOrNull(9 + start, model.photos_path);
        statement.bindStringOrNull(10 + start, model.seatNum);
        statement.bindStringOrNull(11 + start, model.setting);
        statement.bindStringOrNull(12 + start, model.seatNum_Text);
        statement.bindStringOrNull(13 + start, model.vendor);
        statement.bindStringOrNull(14 + start, model.tboxType);
    }

    /**
     * Slots 1 to 14 fill the SET list of getUpdateStatementQuery, and slot 15 is its WHERE
     * carTypeId. Both come from the same field, so an update finds the row by the model's current
     * carTypeId and writes that same value back; it cannot move a row to a new key.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, CarTypeDb model) {
        statement.bindStringOrNull(1, model.carTypeId);
        statement.bindStringOrNull(2, model.guidePhoto_path);
        statement.bindStringOrNull(3, model.batteryCapicity);
        statement.bindStringOrNull(4, model.carRange);
        statement.bindStringOrNull(5, model.carTypeName);
        statement.bindStringOrNull(6, model.carTypeNo);
        statement.bindStringOrNull(7, model.name);
        statement.bindStringOrNull(8, model.photos);
        statement.bindStringOrNull(9, model.photos_path);
        statement.bindStringOrNull(10, model.seatNum);
        statement.bindStringOrNull(11, model.setting);
        statement.bindStringOrNull(12, model.seatNum_Text);
        statement.bindStringOrNull(13, model.vendor);
        statement.bindStringOrNull(14, model.tboxType);
        statement.bindStringOrNull(15, model.carTypeId);
    }

    /**
     * Fills the single ? of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, CarTypeDb model) {
        statement.bindStringOrNull(1, model.carTypeId);
    }

    /**
     * Fourteen columns and fourteen ? slots, filled in this order by bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CarTypeDb`(`carTypeId`,`guidePhoto_path`,`batteryCapicity`,`carRange`,`carTypeName`,`carTypeNo`,`name`,`photos`,`photos_path`,`seatNum`,`setting`,`seatNum_Text`,`vendor`,`tboxType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `CarTypeDb` SET `carTypeId`=?,`guidePhoto_path`=?,`batteryCapicity`=?,`carRange`=?,`carTypeName`=?,`carTypeNo`=?,`name`=?,`photos`=?,`photos_path`=?,`seatNum`=?,`setting`=?,`seatNum_Text`=?,`vendor`=?,`tboxType`=? WHERE `carTypeId`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CarTypeDb` WHERE `carTypeId`=?";
    }

    /**
     * IF NOT EXISTS leaves an existing table as it is, so this statement never adds a column to an
     * older table. Migration2 and Migration4 add photos_path and guidePhoto_path with ALTER TABLE
     * instead.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CarTypeDb`(`carTypeId` TEXT, `guidePhoto_path` TEXT, `batteryCapicity` TEXT, `carRange` TEXT, `carTypeName` TEXT, `carTypeNo` TEXT, `name` TEXT, `photos` TEXT, `photos_path` TEXT, `seatNum` TEXT, `setting` TEXT, `seatNum_Text` TEXT, `vendor` TEXT, `tboxType` TEXT, PRIMARY KEY(`carTypeId`))";
    }

    /**
     * Reads by column name, not position, so the cursor's column order does not matter. A column
     * missing from the cursor or holding NULL sets the field to null.
     */
    public final void loadFromCursor(FlowCursor cursor, CarTypeDb model) {
        model.carTypeId = cursor.getStringOrDefault("carTypeId");
        model.guidePhoto_path = cursor.getStringOrDefault("guidePhoto_path");
        model.batteryCapicity = cursor.getStringOrDefault("batteryCapicity");
        model.carRange = cursor.getStringOrDefault("carRange");
        model.carTypeName = cursor.getStringOrDefault("carTypeName");
        model.carTypeNo = cursor.getStringOrDefault("carTypeNo");
        model.name = cursor.getStringOrDefault("name");
        model.photos = cursor.getStringOrDefault("photos");
        model.photos_path = cursor.getStringOrDefault("photos_path");
        model.seatNum = cursor.getStringOrDefault("seatNum");
        model.setting = cursor.getStringOrDefault("setting");
        model.seatNum_Text = cursor.getStringOrDefault("seatNum_Text");
        model.vendor = cursor.getStringOrDefault("vendor");
        model.tboxType = cursor.getStringOrDefault("tboxType");
    }

    /**
     * Counts rows matching getPrimaryConditionClause, so the answer depends only on carTypeId and
     * ignores every other field.
     */
    public final boolean exists(CarTypeDb model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(CarTypeDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds the carTypeId = value condition that exists uses; it matches the WHERE of the update
     * and delete queries.
     */
    public final OperatorGroup getPrimaryConditionClause(CarTypeDb model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(carTypeId.eq(model.carTypeId));
        return clause;
    }
}
