/*
 * Records Bluetooth control commands in the BleControlDb table and reads them back. sendTime is
 * the link between calls: saveControl writes a row with a provisional result, and updateBleControl
 * later finds that row by the same sendTime and fills in the reply.
 */
package com.calvenor.krunner.business.db.util;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.calvenor.krunner.business.db.BleControlDb;
import com.calvenor.krunner.business.db.BleControlDb_Table;

import java.util.List;

public class BleControlDbUtil {

    public static void saveControl(int cmd, Long sendTime,Double lon ,Double lat){
        // receiveTime starts equal to sendTime and result starts at 1; both stay that way until
        // updateBleControl overwrites them.
        BleControlDb controlDb = new BleControlDb();
        controlDb.cmd = cmd;
        controlDb.sendTime = sendTime;
        controlDb.receiveTime = sendTime;
        controlDb.result = 1;
        controlDb.longitude = lon;
        controlDb.latitude = lat;
        // The save is queued asynchronously, so updateBleControl only finds this row once the
        // queued save has run.
        controlDb.async().save();
    }

    public static void updateBleControl(Long sendTime, Long receiveTime, int result){
        BleControlDb controlDb = selectBySendTime(sendTime);     //获取该条数据
        // If no row has this sendTime, the call does nothing.
        if (controlDb == null){
            return;
        }
        controlDb.receiveTime = receiveTime;    //更新接收时间
        controlDb.result = result;    //更新成功失败
        controlDb.async().update();
    }

    private static BleControlDb selectBySendTime(Long sendTime){
        // This query runs synchronously; if several rows share the sendTime, querySingle returns
        // only one of them.
        return SQLite.select()
                .from(BleControlDb.class)
                .where(BleControlDb_Table.sendTime.is(sendTime))
                .querySingle();
    }

    public static List<BleControlDb> queryList() {
        // Passing false sorts by sendTime descending, so the newest command comes first.
        return SQLite.select()
                .from(BleControlDb.class)
                .orderBy(BleControlDb_Table.sendTime, false)
                .queryList();
    }

    public static void deleteAll() {
        SQLite.delete()
                .from(BleControlDb.class)
                .async()
                .execute();
    }
}
