/*
 * Maps BleControlDb objects to the BleControlDb SQLite table through DBFlow's ModelAdapter. It
 * names each column as a Property, supplies the CREATE, INSERT, UPDATE and DELETE SQL, binds model
 * fields into statements or ContentValues, and reads rows back from a cursor. The id column
 * autoincrements, so plain inserts leave it out for SQLite to assign, and updateAutoIncrement then
 * writes the new key back into the model. Placeholders are positional, so every bind method must
 * follow the column order of its SQL string.
 */
package com.calvenor.krunner.business.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BleControlDb_Table extends ModelAdapter<BleControlDb> {

    /**
     * All the columns that make up the table.
     */
    public static final Property<Long> id = new Property<Long>(BleControlDb.class, "id");

    public static final Property<Long> sendTime = new Property<Long>(BleControlDb.class, "sendTime");

    public static final Property<Integer> cmd = new Property<Integer>(BleControlDb.class, "cmd");

    public static final Property<Long> receiveTime = new Property<Long>(BleControlDb.class, "receiveTime");

    public static final Property<Integer> result = new Property<Integer>(BleControlDb.class, "result");

    public static final Property<Double> longitude = new Property<Double>(BleControlDb.class, "longitude");

    public static final Property<Double> latitude = new Property<Double>(BleControlDb.class, "latitude");


    /**
     * The order matches the CREATE and compiled INSERT statements: id first, then the six data
     * columns.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            id, sendTime, cmd, receiveTime, result, longitude, latitude
    };


    public BleControlDb_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BleControlDb> getModelClass() {
        return BleControlDb.class;
    }

    @Override
    public final String getTableName() {
        // Backticks are included so the name can be placed into SQL as it is.
        return "`BleControlDb`";
    }

    @Override
    public final BleControlDb newInstance() {
        return new BleControlDb();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both "cmd" and "`cmd`" reach the `cmd`
        // case; any other name, such as a column of another table, throws.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return id;
            case "`sendTime`":
                return sendTime;
            case "`cmd`":
                return cmd;
            case "`receiveTime`":
                return receiveTime;
            case "`result`":
                return result;
            case "`longitude`":
                return longitude;
            case "`latitude`":
                return latitude;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(BleControlDb model, Number id) {
        // Stores the key SQLite assigned on insert; longValue lets any Number subtype be accepted.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BleControlDb model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted, unlike the keys used in ContentValues and getProperty.
        return "id";
    }

    @Override
    public final ModelSaver<BleControlDb> createSingleModelSaver() {
        // The autoincrement saver is chosen because the key column is assigned by the database.
        return new AutoIncrementModelSaver<BleControlDb>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BleControlDb model) {
        // id is left out so SQLite assigns it; bindToContentValues adds it first when the key must
        // be written explicitly.
        values.put("`sendTime`", model.sendTime);
        values.put("`cmd`", model.cmd);
        values.put("`receiveTime`", model.receiveTime);
        values.put("`result`", model.result);
        values.put("`longitude`", model.longitude);
        values.put("`latitude`", model.latitude);
    }

    @Override
    public final void bindToContentValues(ContentValues values, BleControlDb model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BleControlDb model, int start) {
        // Pre-increment puts the first value at start+1. With start 0 the six values fill
        // placeholders 1 to 6 of the insert query; with start 1 they fill 2 to 7, after id.
        statement.bindLong(++ start, model.sendTime);
        // cmd and result are ints, but SQLite has a single integer storage class, so bindLong
        // widens them with no loss.
        statement.bindLong(++ start, model.cmd);
        statement.bindLong(++ start, model.receiveTime);
        statement.bindLong(++ start, model.result);
        statement.bindDouble(++ start, model.longitude);
        statement.bindDouble(++ start, model.latitude);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BleControlDb model) {
        // Index 1 is id in the compiled insert, and the data fields follow at 2 to 7.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BleControlDb model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
        // Placeholder 8 is the WHERE `id`=? of the update query: SET uses 1 to 7 (id plus six
        // fields), so the same id both sets and selects the row.
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BleControlDb model) {
        // The delete query has a single placeholder, the id.
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {

        return "INSERT INTO `BleControlDb`(`sendTime`,`cmd`,`receiveTime`,`result`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {

        return "INSERT INTO `BleControlDb`(`id`,`sendTime`,`cmd`,`receiveTime`,`result`,`longitude`,`latitude`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {

        return "UPDATE `BleControlDb` SET `id`=?,`sendTime`=?,`cmd`=?,`receiveTime`=?,`result`=?,`longitude`=?,`latitude`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {

        return "DELETE FROM `BleControlDb` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {

        // IF NOT EXISTS lets this run without error when the table is already present.
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. longitude and latitude
        // are REAL so they can hold fractional degrees.
        return "CREATE TABLE IF NOT EXISTS `BleControlDb`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sendTime` INTEGER, `cmd` INTEGER, `receiveTime` INTEGER, `result` INTEGER, `longitude` REAL, `latitude` REAL)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BleControlDb model) {
        // The OrDefault getters return a default instead of failing when a column is missing or
        // null, so an absent number loads as zero.
        model.id = cursor.getLongOrDefault("id");
        model.sendTime = cursor.getLongOrDefault("sendTime");
        model.cmd = cursor.getIntOrDefault("cmd");
        model.receiveTime = cursor.getLongOrDefault("receiveTime");
        model.result = cursor.getIntOrDefault("result");
        model.longitude = cursor.getDoubleOrDefault("longitude");
        model.latitude = cursor.getDoubleOrDefault("latitude");
    }

    @Override
    public final boolean exists(BleControlDb model, DatabaseWrapper wrapper) {
        // An id of zero or less means the model was never inserted, so the count query is skipped.
        // For example, a fresh BleControlDb has id 0 and reports false without touching the
        // database; otherwise a row with the same id must exist.
        return model.id > 0 && SQLite.selectCountOf()
                .from(BleControlDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BleControlDb model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is id alone, so the clause is just id = model.id, and exists uses it to find the
        // row.
        clause.and(id.eq(model.id));
        return clause;
    }
}
