/*
 * Stores a list of car types and reads them back, either by carTypeId or all at once.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.CarTypeDb_Table;

import java.util.List;

public class CarTypeDbUtil {

    public static void insertAll(List<CarTypeDb> carTypeDbList){
        // Each element gets its own asynchronous save, so rows are written one at a time and not
        // in a single transaction.
        for (CarTypeDb carType: carTypeDbList){
            carType.async().save();
        }
    }

    public static CarTypeDb queryById(String carTypeId){
        // Returns null when no row has this id.
        return SQLite.select()
                .from(CarTypeDb.class)
                .where(CarTypeDb_Table.carTypeId.eq(carTypeId))
                .querySingle();
    }

    public static List<CarTypeDb> queryAll(){
        // The read is synchronous, so it may not yet include rows from a recent insertAll.
        return SQLite.select().from(CarTypeDb.class).queryList();
    }

    public static void deleteAll() {
        SQLite.delete()
                .from(CarTypeDb.class)
                .async()
                .execute();
    }
}
