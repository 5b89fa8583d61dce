/*
 * Bill type codes; rentOrder and cmDispatch share the value 10.
 */
package com.calvenor.krunner.business.charge.beans;

public class BaseBillType {
    public final static int rentOrder = 10;//订单-租赁
    public final static int cmDispatch = 10;//订单-调度
    public final static int pileCharge = 30;//订单-充电

}
