/*
 * A screen where the user sends either a feedback entry or a report: they pick a category from a
 * grid loaded by the presenter, type a description, give a plate number for reports, and attach
 * compressed camera photos in six slots. initView sets up the title bar and asks the presenter for
 * the category list of the current dictType; the presenter answers through initDicts and, after a
 * submission, through initSubmitResult. dictType, dictId, dictName, the shared HttpParams and the
 * files list are changed by tab taps, grid taps and photo callbacks, and read when submit is
 * tapped. Photos go from getPhoto to the camera, through background compression in
 * onActivityResult, into files, and setPhoto redraws the slots from that list.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.adapter.DictAdapter;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Dict;
import com.calvenor.krunner.business.contracts.FeedbackAndReportContracts;
import com.calvenor.krunner.business.model.FeedbackAndReportModel;
import com.calvenor.krunner.business.presenter.FeedbackAndReportPresenter;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.glideutils.GlideRoundTransform;
import com.calvenor.krunner.widget.CustomGridView;
import com.calvenor.krunner.widget.TitleBarView;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter and mContext, used below, are inherited, since this class does not declare them.
 */
public class FeedbackAndReportActivity extends CustomActivity<FeedbackAndReportPresenter, FeedbackAndReportModel> implements FeedbackAndReportContracts.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.feedback)
    TextView feedback;
    @Bind(R.id.report)
    TextView report;
    @Bind(R.id.question_grid)
    CustomGridView questionGrid;
    @Bind(R.id.feed_back_content)
    EditText feedBackContent;
    @Bind(R.id.car_no)
    EditText carNo;
    @Bind(R.id.car_no_input)
    LinearLayout carNoInput;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.del_1)
    ImageView del1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.del_2)
    ImageView del2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.del_3)
    ImageView del3;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.del_4)
    ImageView del4;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.del_5)
    ImageView del5;
    @Bind(R.id.img_6)
    ImageView img6;
    @Bind(R.id.del_6)
    ImageView del6;
    @Bind(R.id.second_row)
    RelativeLayout secondRow;
    @Bind(R.id.submit)
    TextView submit;


    /**
     * A new adapter replaces this one on every initDicts call.
     */
    private DictAdapter adapter;
    private List<Dict> dictList;
    /**
     * A single HttpParams is reused for category loads and submissions. Tab taps clear it, while a
     * submit adds keys on top of what it already holds.
     */
    private HttpParams params;

    //9为反馈，10为举报
    private int dictType = 9;
    //已选择的反馈或举报的id
    private int dictId;
    //举报或反馈名称
    private String dictName;

    /**
     * Created lazily by the first getPhoto. It is null again after the activity is recreated,
     * which is when mCapturePhotoPath is used instead.
     */
    private MediaStoreCompat mMediaStoreCompat;
    //系统重建界面后恢复的拍照路径
    private String mCapturePhotoPath;
    /**
     * Passed to TakePhotoUtil.takePhoto and checked in onActivityResult to recognise the camera
     * result.
     */
    private final int REQUEST_CODE_CAPTURE = 10025;

    /**
     * Compressed photos in slot order: index i is shown in img(i+1), with its delete button
     * del(i+1). The list's size decides which slot is filled next and whether a report may be
     * submitted.
     */
    private List<File> files;


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_feedback_report;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }


    private void init() {
        // Starts with only dictType, 9 at first, so the first category list matches the default
        // feedback mode.
        params = new HttpParams();
        params.put("dictType", dictType);
        mPresenter.loadDicts(params);
        files = new ArrayList<>();

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View
                .GONE, View.GONE);
        titleBar.setTitleText(R.string.report_or_feedback);

        // The left button closes the screen without submitting anything.
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.feedback, R.id.report, R.id.submit,R.id.img_1,R.id.del_1,
            R.id.img_2,R.id.del_2,R.id.img_3,R.id.del_3,R.id.img_4,R.id.del_4,
            R.id.img_5,R.id.del_5,R.id.img_6,R.id.del_6})
    public void onClick(View view) {
        // Each imgN/delN pair maps to slot N-1 in files.
        switch (view.getId()) {
            case R.id.img_1:
                getPhoto(0);
                break;
            case R.id.del_1:
                deletePhoto(0);
                break;
            case R.id.img_2:
                getPhoto(1);
                break;
            case R.id.del_2:
                deletePhoto(1);
                break;
            case R.id.img_3:
                getPhoto(2);
                break;
            case R.id.del_3:
                deletePhoto(2);
                break;
            case R.id.img_4:
                getPhoto(3);
                break;
            case R.id.del_4:
                deletePhoto(3);
                break;
            case R.id.img_5:
                getPhoto(4);
                break;
            case R.id.del_5:
                deletePhoto(4);
                break;
            case R.id.img_6:
                getPhoto(5);
                break;
            case R.id.del_6:
                deletePhoto(5);
                break;
            case R.id.submit:
                // The description is trimmed but never required, so an empty comment can be sent.
                String descr = feedBackContent.getText().toString().trim();
                String carNoStr = carNo.getText().toString().trim();
                // In report mode the plate, the category and at least one photo are all required,
                // checked in that order. The first missing one shows a toast and aborts. Keys put
                // before an abort stay in params, for example carNo when only dictId is missing.
                if (dictType == 10) {
                    if (CommonUtils.isEmpty(carNoStr)) {
                        T.showShort(mContext, "请输入车牌号");
                        return;
                    } else {
                        params.put("carNo",carNoStr);
                    }


                    if (dictId == 0) {
                        T.showShort(mContext, "请选择举报类型");
                        return;
                    } else {
                        params.put("dictId", dictId);
                    }

                    if (files.size() == 0) {
                        T.showShort(mContext, "请上传照片");
                        return;
                    } else {
                        // Attaches every file under the one "photos" key as file parameters.
                        params.putFileParams("photos", files);
                    }

                } else {
                    // In feedback mode only the category is required; photos are optional.
                    if (dictId == 0) {
                        T.showShort(mContext, "请选择反馈类型");
                        return;
                    } else {
                        params.put("dictId", dictId);
                    }

                    //无图片，直接转jsonObject
                    if (files.size() == 0) {
                        // With no photos, a JSONObject goes to submitFeedBack instead of the
                        // multipart params. It carries the same fields as the params path below,
                        // and feedback never carries carNo.
                        JSONObject object = new JSONObject();
                        object.put("dictType",dictType);
                        object.put("dictId",dictId);
                        object.put("dictName",dictName);
                        object.put("comment",descr);
                        // Stored coordinates default to 0F when absent and are sent as their
                        // string form, for example "0.0".
                        object.put("longitude",CustomSPUtil.get(mContext,"UserLongitude",0F).toString());
                        object.put("latitude",CustomSPUtil.get(mContext,"UserLatitude",0F).toString());
                        object.put("cityCode",CustomSPUtil.get(mContext,"UserCityCode","0"));
                        mPresenter.submitFeedBack(object);
                        return;
                    } else {
                        params.putFileParams("photos", files);
                    }

                }

                // Reached by every report and by feedback with photos. dictType is already in
                // params from init or from the last tab tap.
                params.put("dictName", dictName);
                params.put("comment", descr);
                //定位信息
                params.put("longitude", CustomSPUtil.get(mContext,"UserLongitude",0F).toString());
                params.put("latitude", CustomSPUtil.get(mContext,"UserLatitude",0F).toString());
                params.put("cityCode", CustomSPUtil.get(mContext,"UserCityCode","0").toString());

                mPresenter.submitFeedBack(params);
                break;
            case R.id.feedback:
                // A tab switch restyles both tabs, stores the new type, rebuilds params with only
                // dictType, reloads the categories, sets the plate input's visibility and clears
                // dictId. The photos, the description and dictName are left as they were.
                feedback.setTextColor(getResources().getColor(R.color.white));
                feedback.setBackgroundResource(R.drawable.shape_orange_left);
                report.setTextColor(getResources().getColor(R.color.main_gray));
                report.setBackgroundResource(R.color.transparent);
                dictType = 9;
                params.clear();
                params.put("dictType", dictType);
                mPresenter.loadDicts(params);
                carNoInput.setVisibility(View.GONE);
                // dictId is reset so that a category from the previous type's list cannot pass the
                // dictId == 0 check.
                dictId = 0;
                break;
            case R.id.report:
                report.setTextColor(getResources().getColor(R.color.white));
                report.setBackgroundResource(R.drawable.shape_orange_right);
                feedback.setTextColor(getResources().getColor(R.color.main_gray));
                feedback.setBackgroundResource(R.color.transparent);
                dictType = 10;
                params.clear();
                params.put("dictType", dictType);
                mPresenter.loadDicts(params);
                carNoInput.setVisibility(View.VISIBLE);
                dictId = 0;
                break;

        }
    }

    @Override
    public void initDicts(List<Dict> dicts) {
        // The adapter and the item taps share this same list, so a grid position indexes dictList
        // directly.
        dictList = dicts;
        adapter = new DictAdapter(dictList);
        questionGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initSubmitResult() {
        // dictType at the moment the result arrives picks the thank-you message. The screen then
        // closes.
        if(dictType == 9){
            T.showShort(mContext,"感谢您的反馈，我们会尽快核实");
        }else{
            T.showShort(mContext,"感谢您的举报，我们会尽快核实");
        }
        finish();

    }

    @OnItemClick(R.id.question_grid)
    public void onItemClick(int position) {
        // position comes from the grid, and the grid shows dictList. Selection is decided by
        // dictId, so every entry with that id is marked; with unique ids exactly one is. For
        // example, picking an item whose dictId is 3 marks that item, clears all the others, and
        // sets dictId = 3.
        Dict dict = dictList.get(position);
        dictId = dict.dictId;
        dictName = dict.dictName;
        for(Dict item : dictList){
            if(item.dictId == dict.dictId){
                item.isSelected = true;
            }else{
                item.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only after a camera session has been started, because
        // mMediaStoreCompat is created only then.
        if (mMediaStoreCompat != null) {
            outState.putString("capture_photo_path", mMediaStoreCompat.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when the key was never saved. onActivityResult then finds no path
        // and adds nothing.
        mCapturePhotoPath = savedInstanceState.getString("capture_photo_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE  && resultCode == RESULT_OK) {
            // The live MediaStoreCompat is preferred. After recreation it is null, so the restored
            // path is used.
            String photoPath = mMediaStoreCompat != null ? mMediaStoreCompat.getCurrentPhotoPath() : mCapturePhotoPath;
            if (photoPath == null) {
                return;
            }
            // Compression runs on the io scheduler, and the image is kept within 360 pixels on
            // each side. The result is delivered on the main thread because it changes files and
            // the views. On an error the trace is printed and no photo is added.
            Flowable.just(photoPath)
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(String path) throws Exception {
                            //压缩并保存
                            return new Compressor(FeedbackAndReportActivity.this)
                                    .setMaxWidth(360)
                                    .setMaxHeight(360)
                                    .compressToFile(new File(path));

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // The photo is appended, so it always fills the first empty slot. For
                            // example, with 2 photos, tapping img_5 opens the camera, and the new
                            // file becomes files[2], shown in img3.
                            files.add(file);
                            setPhoto();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * A tap on a filled slot (position < files.size()) does nothing, so a photo can only be
     * replaced by deleting it first. A tap on any empty slot opens the camera.
     */
    private void  getPhoto(int position){
        if(files.size() <= position){
            if (mMediaStoreCompat == null) {
                mMediaStoreCompat = new MediaStoreCompat(this);
                // The capture strategy is given the FileProvider authority used for the camera's
                // output file.
                mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, "com.calvenor.krunner.fileprovider"));
            }
            TakePhotoUtil.takePhoto(this,mMediaStoreCompat,REQUEST_CODE_CAPTURE);
        }
    }
    //根据数据数量显示图片和删除按钮
    private void setPhoto(){
        // Each file is loaded into its slot with a rounded transform (radius argument 10), and its
        // delete button is shown.
        for(int i=0;i<files.size();i++){
            Glide.with(mContext).load(files.get(i)).transform(new GlideRoundTransform(mContext,10)).into(getPhotoView(i));
            getPhotoView(i).setVisibility(View.VISIBLE);
            getDeleteView(i).setVisibility(View.VISIBLE);
        }
        // The upload placeholder goes into the first slot after the photos. With 6 files the guard
        // skips it, since index 6 has no view and getPhotoView would return null.
        if(files.size() < 6){
            getPhotoView(files.size()).setVisibility(View.VISIBLE);
            getPhotoView(files.size()).setImageResource(R.mipmap.find_car_uploading_photo);
        }
        // secondRow is shown from 3 photos on. This method never hides it.
        if(files.size() >= 3){
            secondRow.setVisibility(View.VISIBLE);
        }
    }

    //删除i位置图片
    private void deletePhoto(int i){
        // remove(int) shifts the later photos down by one. Slots from index 5 down to the new size
        // are then hidden, and setPhoto redraws the rest. For example, with 4 photos, deleting
        // index 1 leaves 3, hides slots 5, 4 and 3, redraws slots 0–2, and shows the placeholder
        // in slot 3.
        files.remove(i);
        for(int j = 5;j >= files.size();j--){
            getPhotoView(j).setVisibility(View.GONE);
            getDeleteView(j).setVisibility(View.GONE);
        }
        setPhoto();
    }

    private void deleteAllPhoto(){
        // With the list empty, the loop hides all six slots and their delete buttons. No upload
        // placeholder is shown again afterwards.
        files.clear();
        for(int j = 5;j >= files.size();j--){
            getPhotoView(j).setVisibility(View.GONE);
            getDeleteView(j).setVisibility(View.GONE);
        }
    }

    /**
     * Maps indexes 0–5 to img1–img6. Any other index gives null.
     */
    private ImageView getPhotoView(int i){
        ImageView photoView = null;
        switch (i){
            case 0:
                photoView = img1;
                break;
            case 1:
                photoView = img2;
                break;
            case 2:
                photoView = img3;
                break;
            case 3:
                photoView = img4;
                break;
            case 4:
                photoView = img5;
                break;
            case 5:
                photoView = img6;
                break;
        }

        return photoView;

    }

    /**
     * Maps indexes 0–5 to del1–del6. Any other index gives null.
     */
    private ImageView getDeleteView(int i){
        ImageView deleteView = null;
        switch (i){
            case 0:
                deleteView = del1;
                break;
            case 1:
                deleteView = del2;
                break;
            case 2:
                deleteView = del3;
                break;
            case 3:
                deleteView = del4;
                break;
            case 4:
                deleteView = del5;
                break;
            case 5:
                deleteView = del6;
                break;
        }

        return deleteView;
    }

    /**
     * Restyles the tabs for type 9 or for any other value, then resets the form. params is rebuilt
     * with dictType, the categories are reloaded, and the selection, all photos and the
     * description are cleared.
     */
    private void titleSelect(int type){
        if (type == 9) {
            feedback.setTextColor(getResources().getColor(R.color.white));
            feedback.setBackgroundResource(R.drawable.shape_orange_left);
            report.setTextColor(getResources().getColor(R.color.main_gray));
            report.setBackgroundResource(R.color.transparent);
            carNoInput.setVisibility(View.GONE);
        } else {
            report.setTextColor(getResources().getColor(R.color.white));
            report.setBackgroundResource(R.drawable.shape_orange_right);
            feedback.setTextColor(getResources().getColor(R.color.main_gray));
            feedback.setBackgroundResource(R.color.transparent);
            carNoInput.setVisibility(View.VISIBLE);
        }

        dictType = 9;
        params.clear();
        params.put("dictType", dictType);
        mPresenter.loadDicts(params);
        dictId = 0;
       deleteAllPhoto();
        feedBackContent.setText("");

    }
}
