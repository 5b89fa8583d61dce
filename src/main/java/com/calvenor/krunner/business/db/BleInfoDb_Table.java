/*
 * Maps BleInfoDb objects, which hold bleName and bleMac strings under an autoincrementing id, to
 * the BleInfoDb SQLite table through DBFlow's ModelAdapter. It supplies the table's SQL strings,
 * binds the two text fields into statements and ContentValues in query order, and reads rows back
 * from a cursor. After an insert, it writes the database-assigned id back into the model.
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

public final class BleInfoDb_Table extends ModelAdapter<BleInfoDb> {

    /**
     * All the columns that make up the table.
     */
    public static final Property<Long> id = new Property<Long>(BleInfoDb.class, "id");

    public static final Property<String> bleName = new Property<String>(BleInfoDb.class, "bleName");

    public static final Property<String> bleMac = new Property<String>(BleInfoDb.class, "bleMac");


    /**
     * The order follows the CREATE statement: id, then bleName, then bleMac.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {
            id, bleName, bleMac
    };


    public BleInfoDb_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BleInfoDb> getModelClass() {
        return BleInfoDb.class;
    }

    @Override
    public final String getTableName() {
        return "`BleInfoDb`";
    }

    @Override
    public final BleInfoDb newInstance() {
        return new BleInfoDb();
    }

    @Override
    public final Property getProperty(String name) {
        // Accepts a column name with or without backticks; any name other than id, bleName or
        // bleMac throws.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return id;
            case "`bleName`":
                return bleName;
            case "`bleMac`":
                return bleMac;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(BleInfoDb model, Number id) {
        // Copies the id SQLite assigned on insert back into the model, so later updates and
        // deletes can find the row.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BleInfoDb model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<BleInfoDb> createSingleModelSaver() {
        return new AutoIncrementModelSaver<BleInfoDb>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BleInfoDb model) {
        // id is omitted so SQLite assigns it on a plain insert.
        values.put("`bleName`", model.bleName);
        values.put("`bleMac`", model.bleMac);
    }

    @Override
    public final void bindToContentValues(ContentValues values, BleInfoDb model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BleInfoDb model, int start) {
        // bindStringOrNull binds SQL NULL for a null field instead of failing. With start 1, the
        // two strings land on placeholders 2 and 3, after id.
        statement.bindStringOrNull(++start, model.bleName);
        statement.bindStringOrNull(++start, model.bleMac);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BleInfoDb model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BleInfoDb model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
        // The update query uses id, bleName and bleMac at placeholders 1 to 3 and WHERE id=? at 4,
        // so index 4 selects the row being updated.
        statement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BleInfoDb model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {

        return "INSERT INTO `BleInfoDb`(`bleName`,`bleMac`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {

        return "INSERT INTO `BleInfoDb`(`id`,`bleName`,`bleMac`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {

        return "UPDATE `BleInfoDb` SET `id`=?,`bleName`=?,`bleMac`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {

        return "DELETE FROM `BleInfoDb` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {

        // Both text columns are plain TEXT with no NOT NULL or UNIQUE constraint, so nulls are
        // stored and the same bleMac can appear in many rows.
        return "CREATE TABLE IF NOT EXISTS `BleInfoDb`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bleName` TEXT, `bleMac` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BleInfoDb model) {
        model.id = cursor.getLongOrDefault("id");
        model.bleName = cursor.getStringOrDefault("bleName");
        // getStringOrDefault yields null for a null or missing column, so either field may come
        // back null.
        model.bleMac = cursor.getStringOrDefault("bleMac");
    }

    @Override
    public final boolean exists(BleInfoDb model, DatabaseWrapper wrapper) {
        // A model whose id is still 0 has never been inserted, so this returns false without
        // running the count query.
        return model.id > 0 && SQLite.selectCountOf()
                .from(BleInfoDb.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BleInfoDb model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
