/*
 * Collects mailing details for an invoice covering a set of orders and submits them through the
 * invoice presenter. The amount and order ids arrive as string extras; init shows the amount,
 * pre-fills the phone from preferences and asks the presenter for the member's last invoice, whose
 * callback fills the form. Province, city and district come from a cascade picker that writes each
 * level's name into its label. On submit the fields are checked in order, packed with the extras
 * into a request map, and the activity closes once the presenter reports success.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.presenter.impl.InvoicePresenter;
import com.calvenor.krunner.business.mine.view.IInvoiceActivity;
import com.calvenor.krunner.cascade.widget.RegionCascade;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Map;

public class MineInvoiceEditActivity extends BaseActivity implements IInvoiceActivity {

    private Context mContext;
    private Map<String,String> map;
    private Intent intent;
    private IInvoicePresenter presenter;
    /**
     * Both come from the launching intent and are sent back unchanged with the submit request.
     */
    private String invoiceTotal,orderIds;
    /**
     * Region picker; its handler receives level 1, 2 or 3 with a name and writes it to the
     * matching label.
     */
    private RegionCascade cascade;


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.invoice_amount)
    TextView invoiceAmount;
    @Bind(R.id.invoice_head)
    EditText invoiceHead;
    @Bind(R.id.addressee)
    EditText addressee;
    @Bind(R.id.contact_number)
    EditText contactNumber;
    @Bind(R.id.region)
    ImageView region;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.province)
    TextView province;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.district)
    TextView district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invoice_edit);
        ButterKnife.bind(this);
        mContext=this;
        initTitle();
        init();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.press_stroke_invoice);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init(){
        intent=getIntent();
        invoiceTotal=intent.getStringExtra("invoice");
        orderIds=intent.getStringExtra("orderIds");
        // The amount is shown with a yuan suffix, e.g. extra "120.50" shows as "120.50元".
        invoiceAmount.setText(invoiceTotal+"元");
        // The phone is pre-filled from the stored value; onLastInvoiceData fills the other fields
        // but leaves this one alone.
        contactNumber.setText((String) SPUtils.get(mContext,"phoneno",""));
        presenter=new InvoicePresenter(this);
        map=new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext,"memberid",""));
        // The response comes back through onLastInvoiceData, which overwrites whatever those
        // fields hold at that moment.
        presenter.onLastInvoice(map);

        cascade = new RegionCascade(mContext, new RegionCascade.ResultHandler() {
            @Override
            public void handle(int type, String name) {
                // Levels other than 1 to 3 are ignored; picking a higher level does not clear the
                // lower labels here.
                switch (type){
                    case 1:
                        province.setText(name);
                        break;
                    case 2:
                        city.setText(name);

                        break;
                    case 3:
                        district.setText(name);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.submit, R.id.province, R.id.city, R.id.district, R.id.region})
    public void onClick(View view) {
        // Province and city text are read before the switch because the picker cases need them to
        // choose how the cascade opens.
        String proStr=province.getText().toString().trim();
        String cityStr=city.getText().toString().trim();
        switch (view.getId()) {
            case R.id.submit:
                String phoneNo=contactNumber.getText().toString().trim();
                String contact=addressee.getText().toString().trim();
                String mailAddr=address.getText().toString().trim();
                String invoiceTo=invoiceHead.getText().toString().trim();
                String districtStr=district.getText().toString().trim();
                // Checks run in the order head, contact, phone, district, address, and only the
                // first empty one is toasted; province and city are not checked on their own, only
                // through district.
                if(invoiceTo.isEmpty())T.showShort(mContext,R.string.please_input_invoice_head);
                else if(contact.isEmpty())T.showShort(mContext,R.string.please_input_contact);
                else if(phoneNo.isEmpty())T.showShort(mContext,R.string.please_input_phoneNo);
                else if(districtStr.isEmpty())T.showShort(mContext,R.string.please_select_PCD);
                else if(mailAddr.isEmpty())T.showShort(mContext,R.string.please_input_address);
                else{
                    // A fresh map replaces the one used for the last-invoice request; e.g.
                    // province "Zhejiang", city "Hangzhou" and district "Xihu" go out as
                    // provinceName, regionName and countyName.
                    map=new ArrayMap<>();
                    map.put("memberId", (String) SPUtils.get(mContext,"memberid",""));
                    map.put("memberName", (String) SPUtils.get(mContext,"memberName",""));
                    map.put("phoneNo",phoneNo);
                    map.put("provinceName",proStr);
                    map.put("regionName",cityStr);
                    map.put("countyName", districtStr);
                    map.put("contact",contact);
                    map.put("mailAddr",mailAddr);
                    map.put("invoiceTo",invoiceTo);
                    map.put("invoiceAmt",invoiceTotal);
                    map.put("orderIds",orderIds);
                    presenter.submitInvoiceInfo(map);
                }
                break;
            case R.id.province:
                // With no province chosen the full picker opens; otherwise setProvincePicker is
                // given the current province.
                if(proStr.isEmpty())cascade.show();
                else cascade.setProvincePicker(proStr);
                break;
            case R.id.city:
                // City and district behave alike: no province opens the full picker, a province
                // alone goes to setProvincePicker, and province plus city go to setCityPicker;
                // district text is never passed to the picker.
                if(proStr.isEmpty())cascade.show();
                else if(cityStr.isEmpty()){
                    cascade.setProvincePicker(proStr);
                }else{
                    cascade.setCityPicker(proStr,cityStr);
                }
                break;
            case R.id.district:
                if(proStr.isEmpty())cascade.show();
                else if(cityStr.isEmpty()){
                    cascade.setProvincePicker(proStr);
                }else{
                    cascade.setCityPicker(proStr,cityStr);
                }
                break;
            case R.id.region:
                // The region icon always opens the full picker, whatever is already chosen.
                cascade.show();
                break;
        }
    }

    @Override
    public void onInvoiceListData(InvoiceBean invoiceBean) {

    }

    @Override
    public void onInvoiceOrderData(InvoiceOrderBean invoiceOrderBean) {

    }

    @Override
    public void submitInvoiceSuccess() {
        T.showShort(mContext,R.string.submit_invoice_success);
        finish();
    }

    @Override
    public void onInvoiceInfoData(InvoiceDetail invoiceDetail) {

    }

    @Override
    public void onLastInvoiceData(InvoiceDetail invoiceDetail) {
        // Copies the last invoice into every field except the phone and the amount.
        InvoiceDetail.Content.InvoiceInfo invoiceInfo=invoiceDetail.getContent().getInvoice();
        invoiceHead.setText(invoiceInfo.getInvoiceTo());
        addressee.setText(invoiceInfo.getContact());
        province.setText(invoiceInfo.getProvinceName());
        city.setText(invoiceInfo.getRegionName());
        district.setText(invoiceInfo.getCountyName());
        address.setText(invoiceInfo.getMailAddr());
    }

}
