/*
 * Keeps the car type list in a local database table through DbUtils. An insert replaces the whole
 * table, and single types are looked up by carTypeId. Database errors are caught and printed, so a
 * lookup returns null and a write simply returns.
 */
package com.calvenor.krunner.command;

import android.content.Context;

import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.dbutils.DbException;
import com.calvenor.krunner.dbutils.DbUtils;
import com.calvenor.krunner.dbutils.db.sqlite.Selector;

import java.util.List;

public class CarTypeCommand {

    private Context mContext;
    private DbUtils dbUtils;

    public CarTypeCommand(Context context) {
        dbUtils = DbUtils.create(context);
        dbUtils.configAllowTransaction(true);
        dbUtils.configDebug(true);
        mContext = context;
    }

    /**
     * Returns the first row whose carTypeId equals the argument; it stays null if the query
     * throws.
     */
    public CarType.ContentBean.CartypesBean getCarType(String carTypeId) {
        CarType.ContentBean.CartypesBean cartypesBean = null;
        try {
            cartypesBean = dbUtils.findFirst(Selector.from(CarType.ContentBean.CartypesBean.class).where("carTypeId","=",carTypeId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cartypesBean;
    }

    /**
     * Deletes all rows before saving, so the table holds only this list; a failed save does not
     * bring the old rows back.
     */
    public void insertCarTypes(List<CarType.ContentBean.CartypesBean> cartypesBeanList){
        deleteAll();
        try {
            dbUtils.saveAll(cartypesBeanList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            dbUtils.deleteAll(CarType.ContentBean.CartypesBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
