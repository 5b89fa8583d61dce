package com.calvenor.krunner.dbutils.db.sqlite;

/**
 * Stands in for xUtils 2's Selector: the rows of an entity's table, optionally filtered by one
 * column comparison.
 */
public class Selector {
    private final Class<?> entityType;
    private String column, op;
    private Object value;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Only one comparison, and a second call replaces the first. xUtils 2's Selector can also
     * chain and/or conditions, orderBy and limit.
     */
    public Selector where(String column, String op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause with one ? for the value, or null when there is no filter. */
    public String whereClause() {
        return column == null ? null : column + " " + op + " ?";
    }

    public String whereValue() {
        return value == null ? null : String.valueOf(value);
    }
}
