package com.calvenor.krunner.business.beans;

/**
 * This beans Order is distinct from AuditOrderInfo.Order and from OrderDb, and nearly every field
 * here is a String.
 */
public class Order {
    public String addTime;
    public String memberId;
    public String orderDayAmt;
    public String endMileage;          //结束公里数
    /**
     * Times such as returnTime and orderEndTime are timestamps held as Strings; parse them to long
     * before comparing.
     */
    public String returnTime;          //最后还车时间，时间戳	
    public String carTypeId;           //车型Id
    public String carId;               //车辆Id
    public String returnStationId;     //还车站点id	
    /**
     * Amounts marked 分 are in fen, so 1250 means 12.50. orderAmt is a String while payAmt and
     * refundAmt are doubles in the same unit.
     */
    public String orderAmt;            //订单总金额（分）
    public String dispatchAmt;         //调度费
    public String minuteAmt;           //分钟费用
    public String couponRecId;         //优惠券领用记录Id
    public String orderId;             //订单Id	
    public String orderStartTime;      //开始用车时间
    public String orderType;           //租车类型
    public String orderType_Value;
    public String rentdays;            //选择的租车天数
    public String returnStationName;    //还车站点名称
    public String orderStatus_Text;    //订单状态的文本信息
    public String keyId;
    public String orderStatus;         //订单状态
    public String orderEndTime;        //预计还车时间	时间戳

    public String carTypeName;         //车辆名称
    public String fetchStationId;      //取车站点Id
    public String fetchStationName;    //取车站点名称
    public String minutePrice;         //分钟费率 分钟费单位
    public String reserveMunite;       //保留(预约用车)分钟
    public String orderType_Text;      //租车类型	
    public String orderDays;           //长租天数
    public String memberName;          //用户姓名	
    public String orderStatus_Value;   //订单状态
    public String mileagePrice;         //里程费单位公里
    public String dayPrice;             //日租价格
    public String reserveStartTime;     //保留预约用车开始时间
    public String minutes;             //总时长(取车时间-还车时间)
    public String timestamp;
    public double payAmt;             //支付总金额（分）
    public String returnLatitude;      //返程纬度
    public String returnLongitude;     //返程经度
    public String serverId;

    public String rentDayAmt;           // 租车天数费用

    public String mileage;             //公里数
    public String startMileage;        //开始公里数
    public String coupAmt;            //优惠金额
    public String invoiceId;           //发票Id	
    public String fetchTime;           //取车时间
    public String electricQty;          //电量
    public String carNo;               //车牌号
    public String payStatus;           //支付状态
    public String mileageAmt;         //公里费用
    public String canRange;            //续航里程
    public String totalAmt;            //费用总计
    public String towingAmt;          //拖车费
    public String prepayAmt;           // 费用预估中应收
    /**
     * isClicked is primitive and starts false; it is not order data.
     */
    public boolean isClicked = false;
    public String payTime;             //支付时间
    public double refundAmt;         //退款金额(分)
    public String seatNum;             //座位数
    public String payStatus_Value;
    public String payStatus_Text;      //支付状态文本
}
