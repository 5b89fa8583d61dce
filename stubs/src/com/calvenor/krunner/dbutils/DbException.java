package com.calvenor.krunner.dbutils;

/**
 * Stands in for xUtils 2's DbException: a failed database call.
 */
public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
