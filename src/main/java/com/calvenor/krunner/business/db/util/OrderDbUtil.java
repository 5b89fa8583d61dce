/*
 * Keeps order records and returns the latest one overall or the latest for a given orderId,
 * ordered by timestamp.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.OrderDb_Table;

public class OrderDbUtil {

    public static void save(OrderDb order) {
        order.async().save();

    }

    public static void delete() {
        // Removes every order row, not just one, and does it asynchronously.
        SQLite.delete()
                .from(OrderDb.class)
                .async()
                .execute();
    }

    public static OrderDb query() {
        // Sorting by timestamp descending and taking one row returns the order with the largest
        // timestamp.
        return SQLite.select()
                .from(OrderDb.class)
                .orderBy(OrderDb_Table.timestamp, false)
                .querySingle();
    }

    public static OrderDb queryById(int orderId){
        // If several rows share this orderId, the one with the largest timestamp is returned; if
        // none do, the result is null.
        return SQLite.select()
                .from(OrderDb.class)
                .where(OrderDb_Table.orderId.is(orderId))
                .orderBy(OrderDb_Table.timestamp, false)
                .querySingle();
    }
}
