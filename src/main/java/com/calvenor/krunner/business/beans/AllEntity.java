/*
 * Typed result wrappers, declared as nested classes of one interface. Only EmptyEntity and
 * BooleEntity have bodies: each extends JamesEntity and returns its own data and exData fields
 * from the get...AsObject overrides. Every other class adds no members. Each one only fixes the
 * type arguments of SimpleEntity, MoreEntity or ListDataEntity to a bean type from this package or
 * from the db and charge packages.
 */
package com.calvenor.krunner.business.beans;

import com.calvenor.krunner.business.base.ListDataEntity;
import com.calvenor.krunner.business.base.MoreEntity;
import com.calvenor.krunner.business.base.SimpleEntity;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;

import java.util.List;

/**
 * The interface declares no methods. Classes nested in an interface are implicitly public and
 * static, so each one can be created and named as AllEntity.X without any AllEntity instance.
 */
public interface AllEntity {
    /*公用实体*/
    class EmptyEntity extends JamesEntity {
        /**
         * This is returned unchanged by getDataAsObject, and is null until something assigns it.
         */
        public String data;
        public String exData;

        @Override
        public Object getDataAsObject() {
            return data;
        }

        @Override
        public Object getExDataAsObject() {
            return exData;
        }

        @Override
        public Object getContentAsObject() {
            // This class always returns null here, so a caller reading content through the
            // JamesEntity methods gets nothing from an EmptyEntity.
            return null;
        }
    }

    /**
     * This has the same shape as EmptyEntity, but data is a primitive boolean. That field can
     * never be null, and it is false until assigned.
     */
    class BooleEntity extends JamesEntity {
        public boolean data;
        public String exData;

        @Override
        public Object getDataAsObject() {
            // The primitive is autoboxed, so callers receive a Boolean object and never null.
            return data;
        }

        @Override
        public Object getExDataAsObject() {
            return exData;
        }

        @Override
        public Object getContentAsObject() {
            return null;
        }
    }

    class OrderDetailEntity extends SimpleEntity<OrderDetail> {
    }

    /**
     * The payload type is a list of Double lists. The type does not fix how many numbers an inner
     * list holds, so a reader must check each inner size before indexing.
     */
    class PathEntity extends SimpleEntity<List<List<Double>>> {
    }

    class OrderFeeDetailEntity extends SimpleEntity<OrderFeeDetailBean> {
    }

    /*站点图片*/
    class StationPicEntity extends SimpleEntity<StationPicBean> {
    }


    /**
     * MoreEntity takes two type arguments. Here the second is the nested StationBean.Station type,
     * not the top-level Station used by StationEntity.
     */
    class TerminalEntity extends MoreEntity<TerminalBean, StationBean.Station> {
    }


    class CarEntity extends MoreEntity<CarInfo, CarPrice> {
    }

    /**
     * Its superclass declaration fixes the type arguments. Reflection can read them back through
     * getGenericSuperclass, which a plain generic instance does not allow.
     */
    class CarTypeEntity extends SimpleEntity<List<CarTypeDb>> {
    }

    class ServerEntity extends SimpleEntity<List<ServerDb>> {
    }

    class SettingEntity extends SimpleEntity<SettingDb> {
    }

    class CarTypePriceEntity extends SimpleEntity<List<CarTypePrice>> {
    }

    class CarTypeLongPriceEntity extends SimpleEntity<List<CarTypeLongPrice>> {
    }

    class RechargePolicyEntity extends SimpleEntity<List<RechargePolicy>> {
    }

    class TradeEntity extends SimpleEntity<TradeBean> {
    }

    class MineOrderEntity extends SimpleEntity<MineOrder> {
    }

    class OrderGoingEntity extends SimpleEntity<OrderGoing> {
    }

    class OrderDbEntity extends SimpleEntity<List<OrderDb>> {
    }

    class MemberEntity extends MoreEntity<Session, Member> {
    }

    /**
     * 车辆搜索
     */
    class CarListEntity extends SimpleEntity<List<Car>> {
    }

    /**
     * 站点和车辆搜索
     */
    class CarListAndSiteInfoEntity extends MoreEntity<List<Car>, SiteSimpleBean> {
    }

    class StationListEntity extends SimpleEntity<List<Station>> {
    }

    class StationEntity extends SimpleEntity<Station> {
    }

    class ChargeEntity extends SimpleEntity<Charge> {
    }

    class OrderEntity extends SimpleEntity<OrderBean> {
    }

    class OrderStatusEntity extends SimpleEntity<OrderStatusBean> {
    }

    class SimpleOrderEntity extends SimpleEntity<List<Order>> {
    }

    class InvoiceEntity extends SimpleEntity<Invoice> {
    }

    class InvoiceListEntity extends MoreEntity<List<Invoice>, InvoiceExData> {
    }

    class PremiumEntity extends SimpleEntity<List<Premium>> {
    }

    class AuditOrderEntity extends SimpleEntity<AuditOrder> {
    }

    class OrderAuditEntity extends SimpleEntity<AuditOrderInfo> {
    }

    class DictListEntity extends SimpleEntity<List<Dict>> {
    }

    class RequestTypeEntity extends SimpleEntity<List<RequestType>> {
    }

    /**
     * AdEntity binds ActivityBean to SimpleEntity, while ActivityEntity binds the same bean to
     * ListDataEntity. The two classes therefore differ only in their wrapper base.
     */
    class AdEntity extends SimpleEntity<ActivityBean> {
    }

    class ChargeCountEntity extends SimpleEntity<PaymentCount> {
    }

    class PaymentListEntity extends MoreEntity<List<Payment>, PaymentExData> {
    }

    class PaymentEntity extends SimpleEntity<Payment> {
    }

    /*
    * 文件上传用的实体类
    * */
    class FileEntity extends SimpleEntity<FileBean> {
    }

    class IDCardEntity extends MoreEntity<FileBean, SimpleMember> {
    }

    class DriveLicenseEntity extends MoreEntity<FileBean, DrivingLicenseBean> {
    }

    /**
     * The second argument is the boxed Integer, so that slot may hold null where an int could not.
     */
    class ViolationListEntity extends MoreEntity<List<Violation>, Integer> {
    }

    class PlaceOrderEntity extends MoreEntity<SimpleOrder, MsgExData> {
    }

    class CashBalanceEntity extends SimpleEntity<CashBalanceContent> {
    }

    class BalancePayInfoEntity extends SimpleEntity<BalancePay.OrderPay> {
    }

    class AliPayInfoEntity extends SimpleEntity<AliPayInfo> {
    }

    /**
     * This has the same declaration as the class below: both bind PledgeType to SimpleEntity. They
     * are still separate classes and cannot be used in place of each other.
     */
    class GetPledgeTypeEntityInfos extends SimpleEntity<PledgeType> {
    }

    class GetPledgeEndtityStatus extends SimpleEntity<PledgeType> {
    }

    class WechatPayInfoEntity extends SimpleEntity<WechatPay> {
    }

    class PreviewOrderEntity extends SimpleEntity<PreviewOrder> {
    }

    class OrderFeeEntity extends SimpleEntity<OrderFeeBean.OrderFee> {
    }

    class LongPriceSettingInfoEntity extends SimpleEntity<LongPriceSettingInfo> {
    }

    class ReserveLongTimeEntity extends SimpleEntity<List<LongPricesDays>> {
    }

    class UserAuditEntity extends SimpleEntity<UserAuditBean> {
    }

    class UserAuditInfoEntity extends SimpleEntity<UserAuditInfo> {
    }

    /**
     * This is one of the only two classes in the interface built on ListDataEntity; CouponEntity,
     * below, is the other.
     */
    class ActivityEntity extends ListDataEntity<ActivityBean> {
    }

    class CouponEntity extends ListDataEntity<Coupon> {
    }
}
