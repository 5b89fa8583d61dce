/*
 * Checks the DBFlow-backed cache helpers for car types and service areas under Robolectric. The
 * first test writes a version 6 database by hand before FlowManager.init, so DBFlow opens that
 * file and upgrades it. It then checks that the old row survives and that insert, query and delete
 * work on the upgraded table. The second test stores one area's bounding box and looks up one
 * point inside it and one outside.
 */
package com.calvenor.krunner.business.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local cache the splash screen fills and the other screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {

    /**
     * Builds a row with only the fields these tests check, leaving every other column null.
     */
    private static CarTypeDb carType(String id, String name, String guide) {
        CarTypeDb carType = new CarTypeDb();
        carType.carTypeId = id;
        carType.carTypeName = name;
        carType.guidePhoto_path = guide;
        return carType;
    }

    @Test
    public void anOlderCacheIsUpgradedAndKeepsItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // version 6 had no guide picture (Migration4 adds it at version 7)
        SQLiteDatabase old = context.openOrCreateDatabase("calvenorDB.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE `CarTypeDb`(`carTypeId` TEXT, `batteryCapicity` TEXT, `carRange` TEXT, `carTypeName` TEXT,"
                + " `carTypeNo` TEXT, `name` TEXT, `photos` TEXT, `photos_path` TEXT, `seatNum` TEXT, `setting` TEXT,"
                + " `seatNum_Text` TEXT, `vendor` TEXT, `tboxType` TEXT, PRIMARY KEY(`carTypeId`))");
        old.execSQL("INSERT INTO `CarTypeDb`(`carTypeId`, `carTypeName`) VALUES ('1', '北汽EU5')");
        // Version 6 is what makes FlowManager.init treat the file as old and run the upgrade to
        // the current schema.
        old.setVersion(6);
        old.close();
        FlowManager.init(context);

        assertEquals("北汽EU5", CarTypeDbUtil.queryById("1").carTypeName);
        // Inserting id 1 again replaces that row rather than adding a second one: two rows remain,
        // and row 1 now has its guide path.
        CarTypeDbUtil.insertAll(Arrays.asList(carType("1", "北汽EU5", "g1.png"), carType("2", "奇瑞eQ1", "g2.png")));
        assertEquals("g1.png", CarTypeDbUtil.queryById("1").guidePhoto_path);
        assertEquals(2, CarTypeDbUtil.queryAll().size());

        // After deleteAll only the newly inserted row 2 exists, and a null guide path is accepted.
        CarTypeDbUtil.deleteAll();
        CarTypeDbUtil.insertAll(Arrays.asList(carType("2", "奇瑞eQ1", null)));
        assertNull(CarTypeDbUtil.queryById("1"));
        assertEquals("奇瑞eQ1", CarTypeDbUtil.queryById("2").carTypeName);
    }

    @Test
    public void theServerIsFoundByWhereTheUserStands() {
        ServerDb kunming = new ServerDb();
        kunming.serverId = "871";
        kunming.serverName = "昆明";
        kunming.leftLongitude = 102.5;
        kunming.leftLatitude = 25.3;
        kunming.rightLongitude = 103.0;
        kunming.rightLatitude = 24.8;
        ServerDbUtil.insertAll(Arrays.asList(kunming));

        // The box spans longitude 102.5 to 103.0 and latitude 24.8 to 25.3, with the left corner
        // holding the larger latitude. The point 25.04, 102.71 falls inside. The point 25.6, 100.2
        // is outside on both axes, so the lookup gives null.
        assertEquals("昆明", ServerDbUtil.queryByLatLng(25.04, 102.71).serverName);
        assertNull(ServerDbUtil.queryByLatLng(25.6, 100.2));
        assertEquals("昆明", ServerDbUtil.queryById("871").serverName);
    }
}
