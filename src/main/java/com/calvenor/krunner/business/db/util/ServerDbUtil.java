/*
 * Stores the list of servers and finds one by id or by which stored rectangle contains a position.
 * The rectangle test compares against the corner columns defined in ServerDb_Table.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.ServerDb_Table;

import java.util.List;

public class ServerDbUtil {

    public static void deleteAll() {
        SQLite.delete()
                .from(ServerDb.class)
                .async()
                .execute();
    }

    public static void insertAll(List<ServerDb> serverList) {
        for (ServerDb server : serverList) {
            // Each server is saved asynchronously, one at a time.
            server.async().save();
        }
    }

    public static List<ServerDb> queryList() {
        return SQLite.select()
                .from(ServerDb.class)
                .queryList();
    }

    public static ServerDb queryById(String serverId) {
        return SQLite.select()
                .from(ServerDb.class)
                .where(ServerDb_Table.serverId.eq(serverId))
                .querySingle();
    }

    /**
     * 查询定位在那个限制范围内
     */
    public static ServerDb queryByLatLng(Double la, Double lo) {
        // Matches a row where lo lies strictly between leftLongitude and rightLongitude and la
        // lies strictly between rightLatitude and leftLatitude. For example, left (31.3, 121.3),
        // right (31.1, 121.6) and point (31.2, 121.5) match. A row with a NULL corner never
        // matches, and overlapping boxes return only one row.
        return SQLite.select()
                .from(ServerDb.class)
                .where(ServerDb_Table.leftLongitude.lessThan(lo))
                .and(ServerDb_Table.leftLatitude.greaterThan(la))
                .and(ServerDb_Table.rightLatitude.lessThan(la))
                .and(ServerDb_Table.rightLongitude.greaterThan(lo))
                .querySingle();

    }
}
