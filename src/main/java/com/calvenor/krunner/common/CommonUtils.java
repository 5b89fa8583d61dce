/*
 * Static helpers used across the app, in four groups. Gate checks read login, identity-audit,
 * face-photo and deposit state stored through SPUtils, and when a step is missing they open the
 * matching activity or a PromptDialog. Formatters turn numbers, distances, durations and dates
 * into display strings. A parser turns a vehicle-control reply into a message and a
 * BleControlDbUtil update. Wrappers cover platform and library calls: dialing, GPS settings, the
 * JPush alias, WeChat Pay, Umeng sharing, AMap markers and JSON request bodies. checkPledgeStatus
 * and the dialogs it opens share the static isHavePledge and sysZmCore fields, and button clicks
 * can reset isHavePledge to false after checkPledgeStatus has already returned.
 */
package com.calvenor.krunner.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.BleControlDbUtil;
import com.calvenor.krunner.business.home.presenter.MainPresenter;
import com.calvenor.krunner.business.login.view.LoginActivity;
import com.calvenor.krunner.business.mine.view.AuditActivity1;
import com.calvenor.krunner.business.mine.view.CreditDeposit;
import com.calvenor.krunner.business.mine.view.SesameToCreditActivity;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.widget.PromptDialog;
import com.calvenor.krunner.widget.SesamePromptDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * 工具类
 */

public class CommonUtils {
    /**
     * 凭借芝麻信用授予金额判断是否已可授权
     */

    public static boolean isHavePledge = false;
    /**
     * Score threshold copied from SettingDb.zm_score by checkPledgeStatus. It stays 0 until that
     * copy happens, and a null zm_score keeps the last value. With 0, any authorized user whose
     * stored score is zero or more passes the comparison.
     */
    public static int sysZmCore = 0;
    /**
     * 获取认证状态
     *
     * @param mContext
     * @return
     */
    public static String getAuditStatus(Context mContext) {
        // The status is stored as a String with "-1" as the default. checkAuthentication parses it
        // with stringToInteger, so an unset status falls into that switch's default case and fails
        // without opening any screen.
        return (String) SPUtils.get(mContext, "auditStatus", "-1");
    }

    public static int getPhotoAuditStatus(Context mContext) {
        // The default of 1 is one of the two values (1 and 4) that checkAuthentication treats as a
        // failed face check, so an unset photo status also sends the user to face recognition.
        return (Integer) SPUtils.get(mContext, "photo_auditStatus", 1);
    }

    /**
     * 获取押金状态
     *
     * @param mContext
     * @return
     */
    public static int getPledgeStatus(Context mContext) {
        // The default of 4 is handled by checkPledgeStatus exactly like 3, as having no deposit.
        return (Integer) SPUtils.get(mContext, "pledgeStatus", 4);
    }


    /**
     * 检查登录
     *
     * @param mContext
     */
    public static boolean checkLogin(Context mContext) {
        // A false result means LoginActivity has already been started, so callers should simply
        // abandon their action rather than show their own prompt.
        if (hadLogin(mContext)) return true;
        else {
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(loginIntent);
            return false;
        }
    }

    /**
     * 是否登录
     *
     * @param mContext
     * @return
     */
    public static boolean hadLogin(Context mContext) {
        // The stored value is cast to boolean, so a value saved under "loginflag" with another
        // type would throw ClassCastException here.
        return (boolean) SPUtils.get(mContext, "loginflag", false);
    }

    /**
     * 是否实名认证
     *
     * @param mContext
     * @return
     */
    public static boolean checkAuthentication(Context mContext) {


        // Audit 1 and 4 both open AuditActivity1 and fail. Audit 2 fails in every branch. Audit 3
        // is the only path that returns true, and only when the photo status is neither 1 nor 4.
        // Any other number, including the "-1" default and unparsable text that stringToInteger
        // turns into 0, returns false silently. Example: audit "3" with photo 2 gives true; audit
        // "3" with photo 4 opens FaceDiscernActivity and gives false.
        switch (stringToInteger(getAuditStatus(mContext))) {
            case 1:
                T.showShort(mContext, "您还未认证");
                Intent authIntent = new Intent(mContext, AuditActivity1.class);
                mContext.startActivity(authIntent);
                return false;
            case 2:
                // Photo status 1 (also the stored default) or 4 sends the user to face recognition
                // with COME_FROM_CHECK before anything else is allowed.
                if (getPhotoAuditStatus(mContext) == 1 || getPhotoAuditStatus(mContext) == 4) {
                    //人脸识别没通过
                    Intent intent = new Intent(mContext, FaceDiscernActivity.class);
                    intent.putExtra("comeFlag", FaceDiscernActivity.COME_FROM_CHECK);
                    mContext.startActivity(intent);
                    return false;
                } else {
                    // Any other photo status while the audit is pending only shows a toast; the
                    // check still fails.
                    T.showShort(mContext, "正在认证中");
                    return false;
                }
            case 3:
                // The same face check as case 2 guards the single success path.
                if (getPhotoAuditStatus(mContext) == 1 || getPhotoAuditStatus(mContext) == 4) {
                    //人脸识别没通过
                    Intent intent = new Intent(mContext, FaceDiscernActivity.class);
                    intent.putExtra("comeFlag", FaceDiscernActivity.COME_FROM_CHECK);
                    mContext.startActivity(intent);
                    return false;
                }
                return true;
            case 4:
                // Status 4 opens the same audit screen as status 1, but without the toast.
                Intent intent = new Intent(mContext, AuditActivity1.class);
                mContext.startActivity(intent);
                return false;
            default:
                return false;
        }
    }

    /**
     * 检查押金状态
     *
     * @param mContext
     * @return
     */
    public static boolean checkPledgeStatus(final Context mContext, final MainPresenter mPresenter, SettingDb s) {

        // The stored score defaults to 0, and authorizeStatus defaults to 2; only 1 counts as
        // authorized. The return value is computed before any dialog is answered. Example: pledge
        // status 3, authorized, score 650, threshold 600 gives true with no dialog. With score 550
        // it shows noHavePledgeDialog and returns false.
        int zmCore = (Integer) SPUtils.get(mContext, "zmScore", 0);
        int isAuthorizeStatus = (Integer) SPUtils.get(mContext, "authorizeStatus", 2);
        // s must not be null, and a non-numeric zm_score throws NumberFormatException here before
        // any status is checked.
        if (s.zm_score != null) sysZmCore = Integer.valueOf(s.zm_score);
        switch (getPledgeStatus(mContext)) {
            // Status 1 is the only status that counts as holding a deposit without any score
            // check.
            case 1:
                isHavePledge = true;
                break;
            // Status 2 follows the cancel-refund path. Authorized users below the threshold get
            // the one-button cancel dialog, and unauthorized users get the sesame dialog, which
            // also offers cancelling.
            case 2:
                isHavePledge = false;
                if (isAuthorizeStatus == 1) {
                    if (zmCore >= sysZmCore) {
                        isHavePledge = true;
                    } else {
                        CommonUtils.leadRefoundPledgeHaveSesameDialog(mContext, mPresenter);
                    }
                } else {
                    CommonUtils.leadRefoundPledgeNOSesameDialog(mContext, mPresenter, s.zm_score);
                }

                break;
            // Statuses 3 and 4 are handled identically: pass on an authorized score at or above
            // the threshold, otherwise show one of the deposit dialogs.
            case 3:
                isHavePledge = false;
//                无押金
                if (isAuthorizeStatus == 1) {
                    if (zmCore >= sysZmCore) {
                        isHavePledge = true;
                    } else {
                        noHavePledgeDialog(mContext, mPresenter);
                    }
                } else {
                    noHavePledgeAndSesameDialog(mContext, mPresenter, s.zm_score);
                }
                break;
            case 4:
                isHavePledge = false;
//                无押金
                if (isAuthorizeStatus == 1) {
                    if (zmCore >= sysZmCore) {
                        isHavePledge = true;
                    } else {
                        noHavePledgeDialog(mContext, mPresenter);
                    }
                } else {
                    noHavePledgeAndSesameDialog(mContext, mPresenter, s.zm_score);
                }
                break;
            // Any other status leaves isHavePledge as the previous call or dialog left it, and
            // that value is returned.
            default:
                break;
        }
        return isHavePledge;
    }

    /**
     * 检查芝麻状态
     *
     * @param mContext
     * @return
     */
    public static boolean checkSesameStatus(Context mContext) {
        SPUtils.get(mContext, "zmScore", 0);
        SPUtils.get(mContext, "authorizeStatus", 2);

        return true;
    }


    /**
     * 无押金
     *
     * @param mContext
     */
    public static void noHavePledgeDialog(Context mContext, MainPresenter mPresenter) {


        // Shown when there is no deposit and the authorized score is too low. The confirm button
        // opens CreditDeposit, and cancel only closes the dialog with the flag left false.
        final PromptDialog promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("您的芝麻信用分未达到信用要求，请前往缴纳押金用车");
        promptDialog.setCancelText("取消");
        promptDialog.setSureText("缴纳");
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CreditDeposit.class);
                mContext.startActivity(intent);
                promptDialog.cancel();
            }
        });
        promptDialog.cancelSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHavePledge = false;
                promptDialog.cancel();
                isHavePledge = false;
            }
        });

    }

    /**
     * 无押金无芝麻
     *
     * @param mContext
     */
    public static void noHavePledgeAndSesameDialog(Context mContext, MainPresenter mPresenter, String sysZmcore) {


        // sysZmcore is concatenated into the message as given, so a null threshold prints as
        // "null". The confirm button opens CreditDeposit, and the button labelled for credit
        // authorization opens SesameToCreditActivity.
        final PromptDialog promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("请缴纳押金或授权芝麻信用（芝麻分满" + sysZmcore + "免押金）后用车！");
        promptDialog.setCancelText("信用授权");
        promptDialog.setSureText("缴纳押金");
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHavePledge = false;
                Intent intent = new Intent(mContext, CreditDeposit.class);
                mContext.startActivity(intent);
                promptDialog.cancel();
            }
        });
        promptDialog.cancelSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SesameToCreditActivity.class);
                mContext.startActivity(intent);
                promptDialog.cancel();
            }
        });

    }


    /**
     * 有押金有芝麻
     *
     * @param mContext
     */
    public static void leadRefoundPledgeHaveSesameDialog(final Context mContext, final MainPresenter mPresenter) {

        // The only button sends the cancel-refund request through the presenter, so the caller's
        // MainPresenter must be alive when the user taps it.
        final PromptDialog promptDialog = new PromptDialog(mContext);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setMessageText("继续下单将取消退款申请！是否继续下单？点击继续将自动取消押金退款申请");
        promptDialog.showOneButton();
        promptDialog.sureOneButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                // pledgeType 4 is the only parameter; leadRefoundPledgeNOSesameDialog sends the
                // same request.
                params.put("pledgeType", 4);
                // isHavePledge is set and the success toast shown once the server has cancelled
                // the refund.
                mPresenter.cancelPledgeRefound(params);
                promptDialog.cancel();
            }
        });

    }


    /**
     * 有押金无芝麻
     *
     * @param mContext
     */
    public static void leadRefoundPledgeNOSesameDialog(final Context mContext, final MainPresenter mPresenter, String sysZmscore) {


        // SesamePromptDialog receives the threshold text itself. Its authorize action opens
        // SesameToCreditActivity and clears the flag, and its confirm action cancels the refund
        // like leadRefoundPledgeHaveSesameDialog.
        final SesamePromptDialog promptDialog = new SesamePromptDialog(mContext, sysZmscore);
        promptDialog.show();
        promptDialog.setTitleText(R.string.prompt);
        promptDialog.setSesameAuth(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SesameToCreditActivity.class);
                mContext.startActivity(intent);
                promptDialog.cancel();
                isHavePledge = false;
            }
        });
        promptDialog.sureSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("pledgeType", 4);
                mPresenter.cancelPledgeRefound(params);
                promptDialog.cancel();
            }
        });

    }


    public static void signOutApp() {

        // Each activity registered in AllActivitys.allActivityList is finished; activities that
        // never registered there stay open.
        for (Activity a : AllActivitys.allActivityList) {
            a.finish();
        }
    }



    /**
     * 显示字符串中的部分颜色
     */
    public static SpannableString getSpanText(String text,
                                              int start, int end, int color, float size) {
        // Colour and relative size cover the same half-open range start to end, with flags 0.
        // Example: "12分钟" with start 0, end 2 and size 1.5 makes "12" coloured and 1.5 times
        // larger. A range outside the text makes setSpan throw IndexOutOfBoundsException.
        SpannableString timeText = new SpannableString(text);
        ForegroundColorSpan goldSpan = new ForegroundColorSpan(color);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size); //设置相对大小
        timeText.setSpan(goldSpan, start, end,
                0);
        timeText.setSpan(sizeSpan, start, end,
                0);

        return timeText;
    }


    /**
     * 字符串Double转字符串Integer
     */
    public static String DoubleToIntStr(String value) {
        // intValue truncates toward zero: "12.9" gives "12" and "-3.7" gives "-3". Null or
        // non-numeric text throws.
        return "" + Double.valueOf(value).intValue();

    }


    /**
     * 续航格式
     */
    public static String endurStr(String str) {
        // Null or blank text becomes "可续航0KM", and "123.8" becomes "可续航123KM" because the decimal
        // part is truncated.
        return "可续航" + Double.valueOf(isEmpty(str) ? "0" : str).intValue() + "KM";
    }

    /**
     * 距离格式化
     * 大于1000  除以1000保留两位小数，单位公里 。 小于1000 保留整数  单位米
     */
    public static String formatDis(float distance) {
        // Exactly 1000 stays in metres as "1000m", and 2500 gives "2.50KM". The metre pattern
        // rounds, so 999.6 gives "1000m".
        if (distance > 1000) {
            return new DecimalFormat("0.00").format(distance / 1000) + "KM";
        } else {
            return new DecimalFormat("0").format(distance) + "m";

        }
    }

    /**
     * 字符串转换int
     * null 转换为0
     * 异常都返回 0
     *
     * @param value
     * @return
     */
    public static int stringToInteger(String value) {
        // Integer.valueOf rejects decimals and out-of-range values, so "12.5" and "99999999999"
        // both give 0, like null or blank input.
        if (!isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (Exception e) {

                //异常都返回 0
                return 0;
            }
        }
        return 0;
    }

    /**
     * 字符串转换double
     * null 转换为0
     * 异常都返回 0
     *
     * @param value
     * @return
     */
    public static Double stringToDouble(String value) {
        // The result is never null: blank or unparsable text gives 0.0. Double.valueOf ignores
        // surrounding whitespace, so " 3.5 " gives 3.5.
        Double result = 0.0;
        if (isEmpty(value)) {

        } else {
            try {
                result = Double.valueOf(value);
            } catch (Exception r) {
                result = 0.0;

            }
        }

        return result;

    }

    /**
     * 改变状态并保存
     *
     * @param cmd      命令号
     * @param sendTime 发送时间
     */
    public static void changeCmdAndSave(int cmd, Long sendTime, String lon, String lat) {
        // The coordinates are parsed before saving, so a null or non-numeric lon or lat throws and
        // nothing is stored.
        BleControlDbUtil.saveControl(cmd, sendTime, Double.valueOf(lon), Double.valueOf(lat));
    }

    /**
     * 设置文案跟更新操作结果
     *
     * @param scanResult  服务器返回的扫码指令结果
     * @param content     当前车辆编号
     * @return 最后展示的文字
     */
    public static String setPromptAndUpdateControl(String scanResult, String content) {
        // The reply is split on single spaces and must have exactly six fields, with field 2 equal
        // to the current vehicle number. Field 3 is parsed as a Long for the database update,
        // field 4 is the command and field 5 the result. Example: "a b CAR1 17 4 1" with content
        // "CAR1" gives "开门成功" and updates record 17. A wrong count or number keeps the failure
        // text and skips the update. Non-numeric fields 3 to 5 throw NumberFormatException.
        int expectedFields = 6;
        String result = "控制车辆失败";
//        服务器返回格式 客户端传入 服务器响应 车辆编号 车辆id  状态命令，控制结果
        String[] results = scanResult.split(" ");
        if (results.length == expectedFields && results[2].equals(content)) {
            String command = getCmdType(Integer.valueOf(results[4]));
            result = getResult(command, Integer.valueOf(results[5]));

            updateBleControl(results);
        }

        return result;
    }


    /**
     * 获取返回命令
     *
     * @param cmd 命令数字
     * @return 拼接结果语
     */
    private static String getCmdType(int cmd) {

        // Commands 4 to 7 map to an action word. Any other number keeps the failure text, which
        // getResult then extends or replaces.
        String text = "控制车辆失败";
        switch (cmd) {

            case 4:
                text = "开门";
                break;
            case 5:
                text = "关门";
                break;
            case 6:
                text = "鸣笛";
                break;
            case 7:
                text = "闪灯";
                break;
            default:
                break;

        }
        return text;
    }

    /**
     * 获取返回操作结果语
     *
     * @param s
     * @param result
     * @return
     */
    private static String getResult(String s, int result) {
        // Results 0 and 1 append failure or success to the action word. Results 3 and 4 replace it
        // with a retry hint. Any other result returns the action word alone, so command 6 with
        // result 2 gives "鸣笛".
        switch (result) {
            case 0:
                s += "失败";
                break;
            case 1:
                s += "成功";
                break;
            case 3:
                s = "请将车辆熄火后重试";
                break;
            case 4:
                s = "请关好门后重试";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 更新命令结果
     *
     * @param results
     */
    private static void updateBleControl(String[] results) {
        // The update is stamped with the current time, and the result code is parsed from the same
        // field that getResult used.
        BleControlDbUtil.updateBleControl(Long.valueOf(results[3]), System.currentTimeMillis(), Integer.valueOf(results[5]));
    }

    /**
     * 格式化数字
     * 保留一位小数
     * 空返回0
     */
    public static String formatOneDe(String value) {
        // "3.14" gives "3.1" and "2" gives "2.0", but blank input gives "0" without a decimal
        // place.
        return isEmpty(value) ? "0" : new DecimalFormat("0.0").format(Double.valueOf(value));
    }

    /**
     * 格式化Double
     * 如果是两位证书 返回整数字符串
     * 如果1位小数 返回1位小数
     * 不考虑 非整数 或者 超过两位小数
     */
    public static String formatDoubleToSimple(String value) {

        // Blank input becomes "0". Other input is parsed, so non-numeric text throws
        // NumberFormatException.
        if (isEmpty(value)) {
            value = "0";
        } else {
            Double number = Double.valueOf(value);

            // Multiplying by 100 and testing remainders picks the shape. "2.00" gives 200 % 100 ==
            // 0, so the result is "2". "2.50" gives 250 % 10 == 0, so the result is "2.5". A value
            // matching neither test, such as "2.55", is returned exactly as passed in.
            if ((number * 100) % 100 == 0) {

                value = "" + number.intValue();


            } else if ((number * 100) % 10 == 0) {
                value = new DecimalFormat("0.0").format(Double.valueOf(value));
            }

        }

        return value;

    }


    /**
     * 格式化数字
     * 保留两位小数
     * 空返回0
     */
    public static String formatTwoDe(String value) {
        // Blank input gives "0", unlike formatTwoLen, which gives "0.00". "3" gives "3.00".
        return isEmpty(value) ? "0" : new DecimalFormat("0.00").format(Double.valueOf(value));
    }

    /**
     * 格式化里程
     * 保留两位小数
     * 空返回0
     */
    public static String formatMileage(String mileage) {
        // Goes through formatTwoLen, so blank mileage shows "0.00KM".
        return formatTwoLen(mileage) + "KM";
    }

    /**
     * 获取步行时间
     */
    public static String getWalkTime(float distance) {
        // The distance is divided by 80 per minute to get walking minutes. Above 60 minutes it
        // splits into floored hours and the remainder: 6000 gives 75 minutes, shown as "步行1时15分钟".
        // 4000 gives "步行50分钟", and exactly 60 minutes stays "步行60分钟".
        float time = (float) (distance / 80.0);
        return time > 60 ? "步行" + new DecimalFormat("0").format(Math.floor(time / 60)) + "时" + new DecimalFormat("0").format(time % 60) + "分钟" : "步行" + new DecimalFormat("0").format(time) + "分钟";

    }


    /**
     * 检查字段是否为空
     */
    public static boolean checkStrNotNull(String value) {
        // Evaluation short-circuits from left to right. Null, blank and "null" give false before
        // any parsing, but other non-numeric text such as "abc" reaches Double.valueOf and throws.
        // "0.0" gives false and "5" gives true.
        return value != null && value.trim().length() != 0 && !value.equals("null") && Double.valueOf(value) != 0.0;
    }

    /**
     * 判断double是否为空
     */
    public static boolean isEmptyDouble(double value) {


        // An exact comparison, so even 1e-9 counts as not empty.
        return value == 0.0;
    }

    /**
     * 去除textview空格，点拿走
     */
    public static String textViewGetText(TextView tx) {
        // Removes every plain space, including inner ones: "12 34 5" gives "12345". Tabs or line
        // breaks between characters remain.
        return tx.getText().toString().trim().replace(" ", "");
    }

    public static String timestampStr() {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. The
        // result is the current local time to the millisecond, 17 digits, plus an appended "0",
        // giving 18 characters.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式

        return df.format(new Date()) + "0";// new Date()为获取当前系统时间
    }


    /**
     * 字符串格式化
     * 保留两位小数
     * 空返回0
     */
    public static String formatTwoLen(String str) {
        // Blank input gives "0.00", and "1.5" gives "1.50"; non-numeric text throws.
        return isEmpty(str) ? "0.00" : new DecimalFormat("0.00").format(Double.valueOf(str));
    }

    /**
     * 分钟转换时间
     */
    public static String formatMinute(int minutes) {
        // Days are only split off above 1440 minutes. An exact multiple returns right away: 2880
        // gives "2天整". Otherwise the remainder continues: 1530 gives "1天" and then 90, shown as
        // "1天1小时30分钟". Exactly 1440 is not above the limit and gives "24小时整", and exactly 60 gives
        // "60分钟".
        StringBuffer time = new StringBuffer();
        int a = minutes;
        if (a > 24 * 60) {
            if (a % (24 * 60) == 0) {
                time.append(a / (24 * 60) + "天整");
                return time.toString();
            } else {
                time.append(a / (24 * 60) + "天");
                a = a % (24 * 60);
            }

        }
        if (a > 60) {
            if (a % 60 == 0) {
                time.append(a / 60 + "小时整");
            } else {
                time.append(a / 60 + "小时" + (a % 60) + "分钟");
            }


        } else {
            time.append(a + "分钟");
        }

        return time.toString();
    }

    /**
     * 字符串格式化
     */
    public static String formatMinute(String minute) {
        // The text goes through DoubleToIntStr first, so "90.7" becomes 90 and then "1小时30分钟".
        // Non-numeric text throws.
        if (isEmpty(minute)) {
            return "0分钟";
        } else {
            int time = Integer.valueOf(DoubleToIntStr(minute));
            return formatMinute(time);
        }
    }

    public static String minute2Hour(Double time) {

        // 90.0 gives "1.5". A null Double throws when it is unboxed for the division.
        return new DecimalFormat("0.0").format(time / 60);
    }

    /**
     * 秒转换时间
     */
    public static String formatSeconds(long seconds) {


        // Minutes and seconds are zero-padded only when there is an hour part. 3725 gives
        // "1小时02分05秒", 125 gives "2分5秒" and 45 gives "45秒".
        long hour = seconds / 3600;
        long minute = seconds / 60;
        long second = seconds % 60;
        return hour > 0 ? hour + "小时" + formatTimeUnit(seconds % 3600 / 60) + "分" + formatTimeUnit(seconds % 3600 % 60) + "秒" :
                (minute > 0 ? minute + "分" + second + "秒" : second + "秒");

    }

    public static String longTime2Watch(Long seconds) {


        // Seconds are dropped. 90061 gives "1天01小时01分", 3700 gives "1小时01分" and 59 gives "0分". A
        // null argument throws on unboxing.
        long day = seconds / 86400;
        long hour = seconds / 3600;
        long minute = seconds / 60;
        return day > 0 ? day + "天" + formatTimeUnit(seconds % 86400 / 3600) + "小时" + formatTimeUnit(seconds % 86400 % 3600 / 60) + "分" :
                (hour > 0 ? hour + "小时" + formatTimeUnit(seconds % 3600 / 60) + "分" : minute + "分");

    }

    public static String minute2Watch(int minutes) {


        // 1500 gives "1天01时00", 90 gives "1时30" and 45 gives "45fen". The minute count in the day
        // and hour forms has no unit text.
        long day = minutes / 1440;
        long hour = minutes / 60;
        long minute = minutes % 60;
        return day > 0 ? day + "天" + formatTimeUnit(minutes % 1440 / 60) + "时" + (formatTimeUnit(minutes % 1440 % 60)) :
                (hour > 0 ? hour + "时" + minute : minutes + "fen");

    }

    public static String billingStr(String mileagePrice, String minutePrice) {
        // The prices are inserted as given, so "1.5" and "0.3" give "¥1.5/公里+¥0.3/分钟".
        return "¥" + mileagePrice + "/公里+¥" + minutePrice + "/分钟";
    }

    /**
     * 格式化时间位数
     *
     * @param unit
     * @return
     */
    public static String formatTimeUnit(int unit) {
        // Values below 10 get a leading zero, so 7 gives "07" and 12 gives "12".
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }


    /**
     * 格式化时间位数
     *
     * @param unit
     * @return
     */
    public static String formatTimeUnit(long unit) {
        // The long variant serves formatSeconds and longTime2Watch, whose arithmetic is done in
        // long.
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }


    /**
     * 周几枚举转换
     *
     * @param dayOfWeek
     * @return
     */
    public static String int2Week(int dayOfWeek) {
        // Follows Calendar.DAY_OF_WEEK numbering, where 1 is Sunday. Values outside 1 to 7 leave
        // week null.
        String week = null;
        switch (dayOfWeek) {
            case 1:
                week = "周日";
                break;

            case 2:
                week = "周一";
                break;

            case 3:
                week = "周二";
                break;

            case 4:
                week = "周三";
                break;

            case 5:
                week = "周四";
                break;

            case 6:
                week = "周五";
                break;

            case 7:
                week = "周六";
        }
        return week;

    }

    /**
     * 利用日计算星期几
     */

    public static String intDayToStrDay(Date date) {
        // The weekday name comes from Calendar. It is replaced by a relative word when the
        // difference between the Date.getDay numbers (Sunday is 0) of the date and of today is
        // from -2 to 2; any other difference keeps the weekday name.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String str = int2Week(calendar.get(Calendar.DAY_OF_WEEK));
        int a = date.getDay();
        int b = new Date().getDay();
        switch (a - b) {

            case -2:
                str = "前天";
                break;
            case -1:
                str = "昨天";
                break;
            case 0:
                str = "今天";
                break;
            case 1:
                str = "明天";
                break;
            case 2:
                str = "后天";
                break;
            default:

                break;
        }
        return str;
    }

    /**
     * 利用日计算星期几
     */

    public static String intDayToStrDay(Calendar calendar) {
        // Same rule as the Date variant, reading the weekday both from the Calendar field and from
        // its Date.
        String str = int2Week(calendar.get(Calendar.DAY_OF_WEEK));
        int a = calendar.getTime().getDay();
        int b = new Date().getDay();
        switch (a - b) {

            case -2:
                str = "前天";
                break;
            case -1:
                str = "昨天";
                break;
            case 0:
                str = "今天";
                break;
            case 1:
                str = "明天";
                break;
            case 2:
                str = "后天";
                break;
            default:

                break;
        }
        return str;
    }

    /**
     * int数字转换大写形式
     *
     * @param intInput
     * @return
     */
    public static String ToCH(int intInput) {
        // The digit count picks the leading unit, and the rest is converted recursively. A "零" is
        // inserted when the remainder has fewer digits than the position needs. 15 gives "十五", 25
        // gives "二十五", 105 gives "一百零五" and 1050 gives "一千零五十". 0 gives an empty string, and
        // numbers with six or more digits give an empty string too.
        String digits = String.valueOf(intInput);
        String result = "";
        if (digits.length() == 1) {                  //个
            result += GetCH(intInput);
        } else if (digits.length() == 2) {          //十
            int leading = intInput / 10;
            if (digits.substring(0, 1).equals("1")) {
                result += "十";
            } else {
                result += GetCH(leading) + "十";
            }
            int ones = intInput % 10;
            result += ToCH(ones);
        } else if (digits.length() == 3) {         //百
            int leading = intInput / 100;
            result += GetCH(leading) + "百";
            if (String.valueOf(intInput % 100).length() < 2) {
                result += "零";
            }
            result += ToCH((intInput % 100));
        } else if (digits.length() == 4) {        //千
            int leading = intInput / 1000;
            result += GetCH(leading) + "千";
            if (String.valueOf(intInput % 1000).length() < 3) {
                result += "零";
            }
            result += ToCH((intInput % 1000));
        } else if (digits.length() == 5) {       //万
            int leading = intInput / 10000;
            result += GetCH(leading) + "萬";
            if (String.valueOf(intInput % 10000).length() < 4) {
                result += "零";
            }
            result += ToCH((intInput % 10000));
        }
        return result;
    }


    /**
     * Only digits 1 to 9 have characters. 0 gives an empty string, which is how zero ones are
     * dropped in results such as 20 giving "二十".
     */
    private static String GetCH(int input) {
        String result = "";
        switch (input) {
            case 1:
                result="一";
                break;
            case 2:
                result="二";
                break;
            case 3:
                result="三";
                break;
            case 4:
                result="四";
                break;
            case 5:
                result="五";
                break;
            case 6:
                result="六";
                break;
            case 7:
                result="七";
                break;
            case 8:
                result="八";
                break;
            case 9:
                result="九";
                break;
            default:

                break;
        }
        return result;
    }


    /**
     * 预约时日历的判断
     */
    public static Calendar formatReserveCalendar(Calendar calendar, int leastWorkHour, int leaveWorkHour) {

        // The same Calendar is changed in place and returned. Hours from leastWorkHour up to, but
        // not including, leaveWorkHour are left alone. With leastWorkHour 8 and leaveWorkHour 20,
        // 14:20 is unchanged and 08:45 counts as out of range, becoming 08:00. set with year
        // through minute leaves seconds and milliseconds as they were.
        if (calendar.get(Calendar.HOUR_OF_DAY) <=leastWorkHour || calendar.get(Calendar.HOUR_OF_DAY) >=leaveWorkHour) {

            // An hour at or after leaveWorkHour moves to leastWorkHour:00 on the next day. Earlier
            // hours are reset to leastWorkHour:00 on the same day.
            if (calendar.get(Calendar.HOUR_OF_DAY) >= leaveWorkHour) {
                // The day is added before the fields are read back, so set uses the next date,
                // rolling over month and year ends as needed.
                calendar.add(Calendar.DATE, 1);


                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), leastWorkHour, 00);

            } else {

                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), leastWorkHour, 00);
            }

        }
        return calendar;
    }

    /**
     * 返回 09月03日 周六 03：08
     *
     * @param calendar
     * @return
     */
    public static String formatReserveTime(Calendar calendar) {


        // Calendar.MONTH starts at 0, hence the +1.
        return formatTimeUnit(calendar.get(Calendar.MONTH) + 1) + "月" + formatTimeUnit(calendar.get(Calendar.DATE)) + "日 " + int2Week(calendar.get(Calendar.DAY_OF_WEEK)) + " " + formatTimeUnit(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeUnit(calendar.get(Calendar.MINUTE));
    }

    /**
     * 返回 06-10
     *
     * @param calendar
     * @return
     */
    public static String formatShortDate(Calendar calendar) {


        // The month has +1 for the same reason; both parts are padded to two digits.
        return formatTimeUnit(calendar.get(Calendar.MONTH) + 1) + "-" + formatTimeUnit(calendar.get(Calendar.DATE));
    }


    public static String formatDayAndTime(Calendar calendar) {

        // Prints the relative day or weekday from intDayToStrDay, then HH:mm, for example "明天
        // 09:30".
        return intDayToStrDay(calendar.getTime()) + " " + formatTimeUnit(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeUnit(calendar.get(Calendar.MINUTE));
    }

    /**
     * A max of 0 always gives 0, which also makes getRandomString(1) with a one-character alphabet
     * safe to index.
     */
    public static int getRandom(int max) {
        // Rounds rather than floors, so both ends of 0 to max come up half as often as the
        // middle values.
        return (int) Math.round(Math.random() * max);


    }

    public static String getRandomString(int length) {
        // The alphabet has 68 characters and no digit 0. A length of 0 or less gives an empty
        // string.
        StringBuffer buffer = new StringBuffer("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789!@#$%&*");
        StringBuffer sb = new StringBuffer();
        int range = buffer.length();
        for (int i = 0; i < length; i++) {
            // range - 1 is the last valid index, and getRandom includes both ends, so every index
            // from 0 to 67 can be picked.
            sb.append(buffer.charAt(getRandom(range - 1)));
        }
        return sb.toString();
    }
    /**
     * 打客服电话
     * @param context
     */
    public static void phoneCheck(final Activity context) {
        // requestEach emits one Permission for CALL_PHONE. Granted dials the support number from
        // resources. A denial that may be asked again shows a toast. A permanent denial opens the
        // app's missing-permission dialog.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            callPhone(context, context.getResources().getString(R.string.server_phone_no));
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            T.showShort(context, R.string.denied_call_phone_permission);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            PermissionUtil.showMissingPermissionDialog(context, "拨打电话");
                        }
                    }
                });
    }

    /**
     * 打电话
     *
     * @param context
     * @param phoneNo 电话号码
     */
    public static void callPhone(Context context, String phoneNo) {
        // ACTION_DIAL only opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets
        // a non-Activity context start it. Without CALL_PHONE granted, the method returns
        // silently.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * 判断字符串是否都相等
     *
     * @param str   原数据
     * @param other 需要与之比较的element或者数组
     * @return
     */
    public static boolean isAllEquals(String str, String... other) {
        // No other values means true. A null element throws NullPointerException because equals is
        // called on it, while a null str just fails the comparison.
        for (String s : other) {
            if (!(s.equals(str))) return false;
        }
        return true;
    }

    /**
     * 判断int 是否都相等
     *
     * @param value 原数据
     * @param other 需要与之比较的element或者数组
     * @return
     */
    public static boolean isAllEquals(int value, int... other) {
        // No other values means true.
        for (int s : other) {
            if (s != value) return false;
        }
        return true;
    }

    /**
     * 数组中是否包含需要的数据
     *
     * @param value 原数据
     * @param other 需要与之比较的element或者数组
     * @return True if any element of <code>other</code> is equal to <code>value</code>.
     */
    public static boolean isEquals(int value, int... other) {
        // No other values means false.
        for (int s : other) {
            if (s == value) return true;
        }
        return false;
    }

    public static boolean isEquals(String str, final String... other) {
        // A null element in other throws NullPointerException; a null str simply never matches.
        for (final String s : other) {
            if (s.equals(str)) return true;
        }
        return false;
    }



    /**
     * 判断对象是否为空
     */
    public static boolean isEmpty(Object object) {
        // Overloads are chosen by static type, so a String held in an Object variable gets only
        // this null check, not the blank check.
        if (object == null) return true;
        else return false;
    }

    /**
     * 判断字符串是否为null或全为空格
     *
     * @param s
     * @return
     */
    public static boolean isEmpty(String s) {
        // trim strips characters up to the space code, so "  " and "\t" count as empty, while the
        // text "null" does not.
        return null == s || s.isEmpty() || s.length() == 0 || s.trim().length() == 0;
    }

    /**
     * 判断ID 是否为null或全为空格 或0
     *
     * @param s
     * @return
     */
    public static boolean idIsEmpty(String s) {
        // Only the exact text "0" counts as an empty id; " 0 " or "0.0" do not.
        return null == s || s.isEmpty() || s.length() == 0 || s.trim().length() == 0 || s.equals("0");
    }

    /**
     * 格式化字段，若为空则用默认值代替
     *
     * @param s
     * @return
     */
    public static String formatEmptyStr(String s, String defaultS) {
        // Blank strings as defined by isEmpty(String) are replaced too, not only null.
        return isEmpty(s) ? defaultS : s;
    }

    /**
     * double是0
     *
     * @param s
     * @return
     */
    public static boolean isZero(String s) {
        // Null or non-numeric text throws. "-0" parses to -0.0, which compares equal to 0.0.
        return Double.valueOf(s) == 0.0;
    }


    public static void registerJPush(Context context, String jid) {
        // jid must not be null, since isEmpty is called on it. An empty jid skips registration,
        // and a failed alias result is not logged.
        if (jid.isEmpty()) {
            return;
        }
        // JPush reports code 0 on success; the alias is set for this device so pushes can target
        // the signed-in user.
        JPushInterface.setAlias(context, jid,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        if (code == 0) {
                            L.i("Set tag and alias success");
                        }
                    }
                });
    }


    public static void wechatPay(Context mContext, WechatPay wechatPay) {
        // The app id from the server's pay response is used both to create and register the IWXAPI
        // and as the request's appId. Registering must happen before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wechatPay.getWechatPay().getAppid());
// 将该app注册到微信
        msgApi.registerApp(wechatPay.getWechatPay().getAppid());
        PayReq request = new PayReq();
        request.appId = wechatPay.getWechatPay().getAppid();//appid改成后台返回的appid
        request.partnerId = wechatPay.getWechatPay().getPartnerid();//商户号
        request.prepayId = wechatPay.getWechatPay().getPrepayid();//预支付交易会话ID
        request.nonceStr = wechatPay.getWechatPay().getNoncestr();//随机字符串
        request.timeStamp = wechatPay.getWechatPay().getTimestamp();//时间戳

        // "Sign=WXPay" is the fixed package value that WeChat Pay's app payment expects. The other
        // fields must come unchanged from the server, because the signature covers them.
        request.packageValue = "Sign=WXPay";
        request.sign = wechatPay.getWechatPay().getSign();//签名
        request.extData = "app data"; // optional
//在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        msgApi.sendReq(request);

    }

    /**
     * On success the version name is also cached in CommonContant.versionName. On any failure a
     * fixed fallback string is returned, and the cached field is left untouched.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = KRunnerApp.getContext().getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(KRunnerApp.getContext().getPackageName(), 0);
            CommonContant.versionName = packInfo.versionName;
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "2.2.0";
        }
        return versionName;
    }


    public static BitmapDescriptor makeDescriptor(Context context, Station bean,
                                                  boolean detail) {
        // A null station gives a null descriptor, so callers must handle a missing marker icon.
        if (null == bean) {
            return null;
        }
        TextView marker = new TextView(context);

        // The background depends on belongTo (10, 20 or anything else) and whether carCount is
        // above zero; isChargable only matters for belongTo 10. The car count is drawn as centred
        // white text.
        if (bean.belongTo == 10) {
            if (bean.carCount > 0) {
                if (bean.isChargable) {
                    marker.setBackgroundResource(R.drawable.ic_charge_car_site);
                } else {
                    marker.setBackgroundResource(R.drawable.ic_car_site);
                }
            } else {
                if (bean.isChargable) {
                    marker.setBackgroundResource(R.drawable.ic_charge_site);
                } else {
                    marker.setBackgroundResource(R.drawable.ic_site);
                }
            }
        } else if (bean.belongTo == 20) {
            if (bean.carCount > 0) {
                marker.setBackgroundResource(R.drawable.ic_share_car_site);
            } else {
                marker.setBackgroundResource(R.drawable.ic_site);
            }
        } else {
            if (bean.carCount > 0) {
                marker.setBackgroundResource(R.drawable.ic_special_car_site);
            } else {
                marker.setBackgroundResource(R.drawable.ic_special_site);
            }
        }
        // setWidth and setHeight take pixels, so the detail marker is 200 by 200 px and the normal
        // one 54 by 54 px, whatever the screen density.
        if (detail) {
            marker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            marker.setWidth(200);
            marker.setHeight(200);
        } else {
            marker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            marker.setWidth(54);
            marker.setHeight(54);
        }

        marker.setTextColor(Color.WHITE);

        marker.setText(String.valueOf(bean.carCount));
        marker.setGravity(Gravity.CENTER);
        // fromView renders the unattached TextView into a bitmap, so every setting above must be
        // applied before this call.
        return BitmapDescriptorFactory.fromView(marker);

    }

    /**
     * 获取view的高度
     *
     * @param view view
     * @return int
     */
    public static int getMeasuredHeight(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural height with no
        // parent limit. The call replaces any earlier measurement of the view.
        int w = View.MeasureSpec.makeMeasureSpec(0,

                View.MeasureSpec.UNSPECIFIED);

        int h = View.MeasureSpec.makeMeasureSpec(0,

                View.MeasureSpec.UNSPECIFIED);

        view.measure(w, h);

        return view.getMeasuredHeight();
    }

    /**
     * 开启GPS
     *
     * @param context Activity
     */
    public static void initGPS(final Activity context) {
        //判断GPS模块是否开启，如果没有则开启
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // Nothing is shown when the GPS provider is already enabled.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps) {

            // The dialog cannot be dismissed by back or outside taps. The neutral "确定" button
            // opens location settings with request code 0, so the activity's onActivityResult sees
            // code 0. The positive button, labelled "取消", just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示：");
            builder.setMessage("为了更好的为您服务，请您打开您的GPS!");
            builder.setCancelable(false);
            builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivityForResult(intent, 0);

                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.show();
        }
    }



    public static void shareWeb(Activity activity,String url,String desc,String title,String image) {
        // The thumbnail is loaded from the image argument, and no callback is set.
        UMImage thumb =  new UMImage(activity, image);
        shareWeb(activity,url,desc,title,thumb,null);
    }

    public static void shareWeb(Activity activity,String url,String desc,String title) {
        // Uses the bundled share icon and no callback.
        UMImage thumb =  new UMImage(activity, R.mipmap.ic_wechat_share);
        shareWeb(activity,url,desc,title,thumb,null);
    }


    public static void shareWeb(Activity activity,String url,String desc,String title,UMShareListener umShareListener) {
        // Uses the bundled share icon and passes the caller's listener on.
        UMImage thumb =  new UMImage(activity, R.mipmap.ic_wechat_share);
        shareWeb(activity,url,desc,title,thumb,umShareListener);
    }

    public static void shareWeb(Activity activity,String url,String desc,String title, UMImage thumb,UMShareListener umShareListener) {
        // The five-platform board opens at once. The listener, possibly null, receives the share
        // outcome.
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    public static ShareAction getShareAction(Activity activity, String url, String desc, String title, UMShareListener umShareListener) {
        // Built like shareWeb with the bundled icon, but not opened, so the caller can change it
        // and call open() later.
        UMImage thumb = new UMImage(activity, R.mipmap.ic_wechat_share);
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        return new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener);
    }

    /**
     * The body of an old /kr-is/app/<servlet> request: {"method":method,"params":{...}}.
     */
    public static String requestParams(String method, java.util.Map<String, String> params) {
        // The map is copied into a LinkedHashMap with Object values to fit requestParams1, keeping
        // the caller's iteration order. Example: method "m" with {"a":"1"} gives
        // {"method":"m","params":{"a":"1"}}.
        return requestParams1(method, params == null ? null : new java.util.LinkedHashMap<String, Object>(params));
    }

    public static String requestParams1(String method, java.util.Map<String, Object> params) {
        // The true argument keeps insertion order, so "method" is always written before "params".
        // Null params become an empty object rather than null.
        com.alibaba.fastjson.JSONObject req = new com.alibaba.fastjson.JSONObject(true);
        req.put("method", method);
        req.put("params", params == null ? new com.alibaba.fastjson.JSONObject() : new com.alibaba.fastjson.JSONObject(params));
        return req.toJSONString();
    }

    /**
     * A message of the old charging websocket: {"type":portName,"params":{...}}; its replies carry
     * the same type.
     */
    public static String requestParamsWeb(String portName, java.util.Map<String, String> params) {
        // The ordered JSONObject writes "type" before "params", and null params become {}.
        com.alibaba.fastjson.JSONObject req = new com.alibaba.fastjson.JSONObject(true);
        req.put("type", portName);
        req.put("params", params == null ? new com.alibaba.fastjson.JSONObject() : new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<String, Object>(params)));
        return req.toJSONString();
    }

    /**
     * Minutes as hours and minutes, e.g. 90 gives "1小时30分钟", 45 gives "45分钟".
     */
    public static String formatHours(int minutes) {
        // Exact hours keep the zero minutes: 120 gives "2小时0分钟".
        return minutes >= 60 ? minutes / 60 + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    public static int getDisplayW(Context context) {
        // The width comes from the current configuration, so it changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayH(Context context) {
        // The height has the same source as getDisplayW and swaps with it on rotation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The file path of a picked content: a file: uri's path, else the DATA column of the
     * content resolver's row (null when it has none).
     */
    public static String getRealFilePath(Context context, android.net.Uri uri) {
        if (uri == null || "file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri == null ? null : uri.getPath();
        }
        // The projection has only the DATA column, so index 0 is that column. A null cursor or an
        // empty result gives null.
        android.database.Cursor c = context.getContentResolver().query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (c == null) {
            return null;
        }
        // The cursor is closed in finally even when moveToFirst or getString throws.
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The bytes that have arrived on a stream: blocks until some are there; empty at the end of
     * the stream or on a read error.
     */
    public static byte[] toByteArray(java.io.InputStream in) {
        // One read fills at most 8192 bytes, so longer data needs further calls. The stream is not
        // closed, and a null stream throws NullPointerException, which is not caught.
        byte[] buf = new byte[8192];
        try {
            int n = in.read(buf);
            // copyOf trims the buffer to the n bytes actually read; n of 0 or -1 gives an empty
            // array.
            return n <= 0 ? new byte[0] : java.util.Arrays.copyOf(buf, n);
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }
}
