/*
 * Stores Bluetooth devices by name and MAC address and looks one up by name.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.BleInfoDb;
import com.calvenor.krunner.business.db.BleInfoDb_Table;

public class BleInfoDbUtil {

    public static void saveBle( String bleName, String bleMac ){
        BleInfoDb infoDb = new BleInfoDb();
        infoDb.bleName = bleName;
        infoDb.bleMac = bleMac;
        // The save is asynchronous, so a queryByName made right after may not see the device yet.
        infoDb.async().save();
    }

    public static BleInfoDb queryByName(String bleName){
        // Returns null when no name matches, and a single row when several do.
        return SQLite.select()
                .from(BleInfoDb.class)
                .where(BleInfoDb_Table.bleName.eq(bleName))
                .querySingle();
    }
}
