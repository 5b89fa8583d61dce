/*
 * Stores the server city list in a local database table through DbUtils and finds entries by
 * cityNo, serverName or serverId, or returns them all. Every method catches DbException and prints
 * it, so a failed query returns null instead of throwing.
 */
package com.calvenor.krunner.command;

import android.content.Context;

import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.dbutils.DbException;
import com.calvenor.krunner.dbutils.DbUtils;
import com.calvenor.krunner.dbutils.db.sqlite.Selector;

import java.util.List;

public class CityCommand {
    private Context mContext;
    private DbUtils dbUtils;

    /**
     * Each instance creates its own DbUtils handle from the context, with transactions and debug
     * output enabled.
     */
    public CityCommand(Context context) {
        dbUtils = DbUtils.create(context);
        dbUtils.configAllowTransaction(true);
        dbUtils.configDebug(true);
        mContext = context;
    }

    /**
     * The three lookups differ only in the column they match: cityNo here, serverName in
     * queryByName and serverId in queryById. Each returns the first matching row.
     */
    public ServersBean.ContentBean.Servers queryByNo(String cityNo) {
        ServersBean.ContentBean.Servers servers = null;
        try {
            servers = dbUtils.findFirst(Selector.from(ServersBean.ContentBean.Servers.class).where("cityNo", "=", cityNo));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return servers;
    }

    public ServersBean.ContentBean.Servers queryByName(String cityName) {
        ServersBean.ContentBean.Servers servers = null;
        try {
            servers = dbUtils.findFirst(Selector.from(ServersBean.ContentBean.Servers.class).where("serverName", "=", cityName));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return servers;
    }

    public ServersBean.ContentBean.Servers queryById(String serverId) {
        ServersBean.ContentBean.Servers servers = null;
        try {
            servers = dbUtils.findFirst(Selector.from(ServersBean.ContentBean.Servers.class).where("serverId", "=", serverId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return servers;
    }

    /**
     * This replaces the stored city list: everything is deleted first, so a failed save leaves no
     * cities.
     */
    public void insertServers(List<ServersBean.ContentBean.Servers> servers) {
        deleteAll();
        try {
            dbUtils.saveAll(servers);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * insertServers calls this to empty the table before saving a new list.
     */
    public void deleteAll() {
        try {
            dbUtils.deleteAll(ServersBean.ContentBean.Servers.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result comes back if findAll throws.
     */
    public List<ServersBean.ContentBean.Servers> queryAll(){
        List<ServersBean.ContentBean.Servers> servers = null;
        try {
            servers = dbUtils.findAll(ServersBean.ContentBean.Servers.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return servers;
    }
}
