/*
 * Lets the user fill in invoice details for an amount passed in the launching intent, submit them,
 * and pay postage when the amount does not qualify for free mail. init reads the intent extras and
 * a stored setting row to decide whether the courier section shows, sets up the region picker, and
 * registers with EventBus. A valid submit goes to the presenter's addInvoice, whose reply in
 * initAddResult either finishes the screen or opens PayWayDialog. The chosen pay way requests
 * payment info, which returns in initAliPayInfo or initWechactPayInfo, and success ends in
 * paySuccessCallback.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.mine.contracts.InvoiceContracts;
import com.calvenor.krunner.business.mine.model.InvoiceModel;
import com.calvenor.krunner.business.mine.presenter.InvoicePresenter;
import com.calvenor.krunner.cascade.widget.RegionCascade;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 发票信息编辑
 */
public class MineInvoiceEditActivity extends CustomActivity<InvoicePresenter,
       InvoiceModel> implements InvoiceContracts.View, PayWayDialog.CallbackPayWay{

    @Bind(R.id.title_bar)       TitleBarView titleBar;         //头部标题
    @Bind(R.id.personal)        CheckBox personal;             //个人发票
    @Bind(R.id.office)          CheckBox office;               //公司发票
    @Bind(R.id.invoice_amt)     TextView invoiceAmt;           //发票金额
    @Bind(R.id.invoice_head)    EditText invoiceHead;          //发票抬头
    @Bind(R.id.taxpayer_no)     EditText taxpayerNo;           //公司税号
    @Bind(R.id.addressee)       EditText addressee;            //收件人
    @Bind(R.id.phone_no)        EditText phoneNo;              //电话
    @Bind(R.id.region)          TextView region;               //地区
    @Bind(R.id.address)         EditText address;              //地址
    @Bind(R.id.courier_fee)     TextView courierFee;           //邮费
    @Bind(R.id.submit)          TextView submit;               //提交
    @Bind(R.id.invoice_view)    LinearLayout invoiceView;      //公司开票信息布局(显示/隐藏)
    @Bind(R.id.courier_view)    LinearLayout courierView;      //快递信息布局(显示/隐藏)
    @Bind(R.id.company_address) EditText companyAddress;       //公司地址
    @Bind(R.id.company_phone_no)EditText companyPhoneNo;       //公司电话
    @Bind(R.id.bank)            EditText bank;                 //开户银行
    @Bind(R.id.bank_no)         EditText bankNo;               //银行卡号

    /**
     * Filled by the RegionCascade callbacks, these stay null until a region is picked. Submit
     * checks that the region text is non-empty rather than checking these values directly.
     */
    private RegionCascade cascade;       //地区选择
    private String province,city,county; //省,市,区
    private String invoiceTotal;         //发票金额
    private Intent intent;
    private String orderIds;             //业务id组
    /**
     * This value is compared against the invoice amount. 2000 applies only when init finds no
     * setting row; otherwise the row's value replaces it.
     */
    private double invoiceTop = 2000;    //包邮的门槛金额
    /**
     * Read from the intent with true as the default. Only when it is true is orderIds read, so
     * otherwise orderIds stays null and is sent that way.
     */
    private boolean isFromOrder = true;  //是否来自业务
    /**
     * onChanged keeps this in step with the checkboxes. A value of 1 adds the company fields to
     * the request and makes the invoice head required.
     */
    private int invoiceType = 0;         //发票类型(0:个人;1:公司)
    private PayWayDialog payWayDialog;   //支付方式
    /**
     * Set from the addInvoice reply. onRequestPay reads its invoiceId, so a payment request
     * depends on initAddResult having run first.
     */
    private Invoice invoice;             //开发票信息
    private SettingDb settingDb;         //设置

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_invoice_edit;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of init, so payment events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //初始化title
    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.press_stroke_invoice);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //初始化
    private void init(){
        intent = getIntent();
        isFromOrder = intent.getBooleanExtra("isFromOrder",true);
        // invoiceAmt must be a parseable number, because setCourierView applies Double.valueOf to
        // it. It is also sent back unchanged in the request body.
        invoiceTotal = intent.getStringExtra("invoiceAmt");
        invoiceAmt.setText(invoiceTotal+"元");
        // The setting row supplies both the free-mail threshold and the postage fee. When no row
        // exists, the default threshold stays and no fee text is shown.
        settingDb = SettingDbUtil.queryByServerId(871);
        if(settingDb!=null){
            invoiceTop = Double.valueOf(settingDb.invoice_FreeMailAmt_MinAmt); //包邮额度
        }
        // Runs after the threshold has been read, so the comparison uses the setting row's value
        // rather than the default.
        setCourierView(invoiceTotal); //邮费 布局显示控制
        if(isFromOrder){
            orderIds = intent.getStringExtra("orderIds");
        }
        // Prefills the phone from shared preferences with an empty-string default, which the
        // submit check then treats as missing.
        phoneNo.setText((String) SPUtils.get(mContext,"phoneno","")); //填入默认的电话
        cascade  = new RegionCascade(mContext, new RegionCascade.ResultHandler() {
            @Override
            public void province(String province) {
                MineInvoiceEditActivity.this.province = province;
            }

            @Override
            public void city(String city) {
                MineInvoiceEditActivity.this.city = city;
            }

            @Override
            public void district(String county) {
                MineInvoiceEditActivity.this.county = county;
                // Only the district callback updates the visible text, joining the three stored
                // names with no separator. Submit validation reads this text, so a region counts
                // as chosen only after the district step.
                MineInvoiceEditActivity.this.region.setText(MineInvoiceEditActivity.this.province + MineInvoiceEditActivity.this.city + MineInvoiceEditActivity.this.county);
            }
        });
        // Registered last so that helloEventBus can receive payment results; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the two checkboxes mutually exclusive with at least one checked. Checking office
     * unchecks personal, which calls back here with isCheck false; office is already checked, so
     * that nested call does nothing. Unchecking the only checked box re-checks it, which re-enters
     * with isCheck true and restores invoiceType and the company section.
     */
    @OnCheckedChanged({R.id.personal,R.id.office})
    public void onChanged(CheckBox checkBox,boolean isCheck){
        if(isCheck){
            switch (checkBox.getId()){
                case R.id.personal:{
                    invoiceView.setVisibility(View.GONE);
                    office.setChecked(false);
                    invoiceType = 0;
                }
                break;
                case R.id.office:{
                    invoiceView.setVisibility(View.VISIBLE);
                    personal.setChecked(false);
                    invoiceType = 1;
                }
                break;
                default:break;
            }
        }else {
            //至少保留一个选中项
            if (personal.isChecked()||office.isChecked()){

            }else {
                checkBox.setChecked(true);
            }
        }
    }


    /**
     * Sends the region tap to the picker and the submit tap down one of two paths, chosen by the
     * button's current text.
     */
    @OnClick({R.id.submit,R.id.region})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.region:{
                cascade.show();
            }
            break;
            case R.id.submit:{
                String invoiceToVa = submit.getText().toString();
                // The button label acts as the state: a tap opens the pay dialog instead of
                // resubmitting only when the label equals this literal. The dialog is created on
                // first use and then reused.
                if(invoiceToVa.equals("支付邮费")){ //当请求支付的时候
                    if(payWayDialog==null){
                        payWayDialog = new PayWayDialog(mContext,this);
                    }
                    payWayDialog.show();
                    // Called after every show, so the balance option stays hidden on a reused
                    // dialog too.
                    payWayDialog.setBalanceVisibility(View.GONE); //余额支付隐藏
                }else {
                    String phoneNoVal = CommonUtils.textViewGetText(phoneNo);
                    String addresseeVal = CommonUtils.textViewGetText(addressee);
                    String addressVal = CommonUtils.textViewGetText(address);
                    String invoiceHeadVal = CommonUtils.textViewGetText(invoiceHead);
                    String taxpayerNoVal = CommonUtils.textViewGetText(taxpayerNo);
                    String regionVal = CommonUtils.textViewGetText(region);
                    // These checks run in order and stop at the first failure, showing one toast.
                    // The invoice head is required only for company invoices, and the taxpayer
                    // number and bank fields are not checked.
                    if(invoiceHeadVal.isEmpty()&&invoiceType==1){
                        T.showShort(mContext,R.string.please_input_invoice_head);
                    }else if(addresseeVal.isEmpty()){
                        T.showShort(mContext,R.string.please_input_contact);
                    }else if(phoneNoVal.isEmpty()){
                        T.showShort(mContext,R.string.please_input_phoneNo);
                    }else if(regionVal.isEmpty()){
                        T.showShort(mContext,R.string.please_select_PCD);
                    }else if(addressVal.isEmpty()){
                        T.showShort(mContext,R.string.please_input_address);
                    }else {
                        JSONObject jsonObj = new JSONObject();
                        // Member id and name come from shared preferences with empty-string
                        // defaults, so missing values are sent as empty strings rather than
                        // stopping the request here.
                        jsonObj.put("memberId", SPUtils.get(mContext, "memberid", ""));
                        jsonObj.put("memberName", SPUtils.get(mContext, "memberName", ""));
                        jsonObj.put("phoneNo", phoneNoVal);
                        // These three values come from the picker callbacks, not from the region
                        // text.
                        jsonObj.put("provinceName", province);
                        jsonObj.put("regionName", city);
                        jsonObj.put("countyName", county);
                        jsonObj.put("contact", addresseeVal);
                        jsonObj.put("mailAddr", addressVal);
                        jsonObj.put("invoiceAmt", invoiceTotal);
                        jsonObj.put("orderIds", orderIds);
                        if(invoiceType==1){
                            jsonObj.put("invoiceTo", invoiceHeadVal);
                            jsonObj.put("taxpayerNo", taxpayerNoVal);
                            jsonObj.put("bankName",bank.getText().toString().trim());//开户银行
                            jsonObj.put("accountNumber",bankNo.getText().toString().trim());//开户卡号
                            jsonObj.put("invoiceAddr", companyAddress.getText().toString().trim());//公司地址
                            jsonObj.put("invoicePhone", companyPhoneNo.getText().toString().trim());//公司电话
                        }
                        // Falls back to server id "1" when the app has none, so the request always
                        // carries a serverId.
                        if(CommonUtils.isEmpty(KRunnerApp.getServerId())) {
                            jsonObj.put("serverId", "1"); //默认地区
                        } else {
                            jsonObj.put("serverId", KRunnerApp.getServerId());
                        }
                        // The reply arrives later in initAddResult.
                        mPresenter.addInvoice(jsonObj);
                    }
                }
            }
            break;
            default:break;
        }
    }

    @Override
    public void initOrderList(List<Order> orderlist) {

    }

    //提交发票信息
    @Override
    public void initAddResult(Invoice inv) {
        // Stored before branching so that onRequestPay can use its invoiceId.
        invoice = inv;
        // A mailType of 1 leads to payment, and the new label routes later submit taps to the pay
        // dialog. Any other value counts as finished.
        if(inv.mailType==1){ //需支付邮费
            submit.setText(R.string.pay_express);
            // A fresh dialog replaces any earlier one, and this is the instance that
            // initAliPayInfo and initWechactPayInfo later cancel.
            payWayDialog = new PayWayDialog(mContext,this);
            payWayDialog.show();
            payWayDialog.setBalanceVisibility(View.GONE); //余额支付隐藏
        }else {
            T.showShort(mContext,R.string.submit_invoice_success);
            finish();
        }
    }

    @Override
    public void initLastInvoice(Invoice inv) {
        // Prefills from a previous invoice, copying only the head, contact and mailing address and
        // leaving phone and region as they are.
        invoiceHead.setText(inv.invoiceTo);
        addressee.setText(inv.contact);
        address.setText(inv.mailAddr);
    }

    //邮费 布局显示控制
    private void setCourierView(String invoiceTotal){
        // The test is strictly greater than, so with the default threshold of 2000 an amount of
        // 2000 still shows the courier section, while 2000.01 hides it.
        if(Double.valueOf(invoiceTotal)>invoiceTop) { //满额包邮
            courierView.setVisibility(View.GONE);
        }else {
            courierView.setVisibility(View.VISIBLE);
            // The fee text is only filled in when a setting row was found, since the postage
            // amount comes from that row.
            if(settingDb!=null){
                // For a row whose mail amount is 10 and threshold is 2000, this shows
                // 10元(满2000.0元包邮), because the double threshold is concatenated with its decimal
                // part.
                courierFee.setText((settingDb.invoice_MailAmt) + "元(满" + invoiceTop + "元包邮)");
            }
        }
    }

    @Override
    public void onRequestPay(PayWay payWay) {
        // Only pay way values 1 and 2 send a request; for any other value the body is built and
        // then dropped.
        JSONObject orderPay = new JSONObject();
        orderPay.put("invoiceId", invoice.invoiceId);
        switch (payWay.getValue()) {
            case 1: { //微信支付
                orderPay.put("payType", 1);
                mPresenter.queryWechactInfo(orderPay);
            }
            break;
            case 2: { //支付宝支付
                orderPay.put("payType", 2);
                mPresenter.queryAlipayInfo(orderPay);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initAliPayInfo(String result) {
        // The dialog is dismissed before handing off to the Alipay flow, whose handler either runs
        // the success path or shows a failure toast.
        payWayDialog.cancel();
        AliPayUtil aliPay = new AliPayUtil(this, result, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                paySuccessCallback();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        aliPay.pay();
    }

    @Override
    public void initWechactPayInfo(WechatPay wp) {
        payWayDialog.cancel();
        // This method hands off to the WeChat pay call and sets no result handler. The other route
        // to paySuccessCallback on this screen is helloEventBus.
        CommonUtils.wechatPay(mContext, wp);
    }

    //EventBus监听
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer message) {
        // Only an Integer 0 counts as payment success, and other posted Integers are ignored.
        // Delivery is on the main thread, so finish can be called directly.
        if(message == 0){
            paySuccessCallback();
        }
    }

    //支付宝/微信支付成功回调
    private void paySuccessCallback(){
        // Shared end of both payment routes: shows a toast and closes the screen.
        T.showShort(mContext,"邮费支付成功");
        finish();
    }
}
