package com.calvenor.krunner.business.beans;

/**
 * Declaration order fixes each ordinal(), so inserting a constant shifts the ordinals of all later
 * ones.
 */
public enum ManualAppPosition {
    carRent,// 租车协议pdf
    hourChargeRule, // 小时计费 详情（pdf）
    dayChargeRule,// 日计费 详情（pdf）
    driveCarGuide,// 驾车指南
    operation,// 操作教程
    creditBind,//绑定信用卡
    couponsUsage,//如何使用优惠券，卡券使用详情（html）
    couponCodeExchange,//优惠券码兑换，卡券使用详情（html）
    setupLegalTerms,// 通用服务协议（html）
    setupContactUs,// 设置—服务热线
    userGuide,
    invoice,// 发票
}
