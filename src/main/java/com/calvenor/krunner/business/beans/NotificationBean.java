package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class NotificationBean implements Serializable {
  public int cmdId;
  public String subject;
  public String abstracts;
  /**
   * requestType is a String, so codes must be compared as text, for example "3", not as the int 3.
   */
  public String requestType;   //0 无请求，1 认证审核结果，2 绑定信用卡审核结果 ,3 订单更新（附带orderId ）, 4, 优惠券信息更新 5,车辆状态更新

  //3	订单更新
  public String orderId;          //订单信息
  public String activityId;       //活动ID
  public String activityName;     //活动名称
  public int orderType;          //订单类型

  public String auditStatus;     //审核状态
  public String auditRejectType;//审核不通过类型 (0-无 1-证件号信息不清晰，2-证件号信息错误，3-证件号照片不清晰，4-证件号照片与本人不符，
  // 5-...，6-...,99-其他）（在驳回情况下请求该字段）
  public int payId;              //支付信息
  public String terminalId;       //车辆终端id
  public String chargeId;         //充电流水Id
  public String carId;        //车辆Id
  public String publicMsgId;
}
