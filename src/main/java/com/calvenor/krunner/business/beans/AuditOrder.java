/*
 * Holds a page of audit entries: a total count, plus Orders items that each nest a RentOrder
 * summary. Status, type and charge fields come as int codes with separate _Text and _Value
 * strings.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

public class AuditOrder {
    /**
     * The total is set separately and is not derived from orders.size(), so the two can differ.
     */
    public int total;
    public List<Orders> orders;
    public static class Orders{
        public int auditStatus;
        public String auditStatus_Text;
        public String auditStatus_Value;
        public RentOrder rentOrder;
        public int orderId;
        public String requestType;
        public String requestDescr;
        public String applyUser;
        /**
         * applyTime is a long here, so it defaults to 0 rather than null when absent.
         */
        public long applyTime;
        public int payId;
        public int chargeType;
        public String chargeType_Text;
        public String chargeType_Value;
        public static class RentOrder{
            public String carTypeName;
            public int orderId;
            public int orderStatus;
            public String orderStatus_Text;
            public String orderStatus_Value;
            public int orderType;
            public String orderType_Text;
            public String orderType_Value;
            public String carNo;
            public String fetchStationName;
        }
    }
}
