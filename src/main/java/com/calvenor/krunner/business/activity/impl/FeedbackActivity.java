/*
 * Lets a user report a car's condition for an order: they toggle issue options, take three
 * required photos (left front, right front, rear) and up to three extra ones, add text, and submit
 * it all in one multipart POST. toggleOption keeps the selected options in chooseMap and their
 * weight sum in itemOks. getPhoto records the slot in index and opens the camera. onActivityResult
 * compresses the shot off the main thread, stores it by that index and calls setPhoto to draw it,
 * while deletePhoto reverses either kind of slot. Skipping from the title bar and a successful
 * submit both finish with RESULT_OK.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.base.SimpleEntity;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.glideutils.GlideRoundTransform;
import com.calvenor.krunner.widget.OpenDoorDialog;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 反馈车辆问题页面
 */

public class FeedbackActivity extends CustomActivity {

    /**
     * These fields are filled by the binder after the layout is set and cleared by its unbind.
     * They cannot be private, because the binder assigns them directly.
     */
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.have_scratches)
    TextView haveScratches;   //车身有划痕
    @Bind(R.id.no_clear)
    TextView noClear;         //卫生未清洁
    @Bind(R.id.stolen_goods)
    TextView stolenGoods;     //遗失物品
    @Bind(R.id.feed_back_content)
    EditText feedBackContent; //反馈内容
    @Bind(R.id.submit)
    TextView submit;          //提交按钮
    /**
     * img1 to img3 show the required photos (slots 0 to 2) and img4 to img6 show the extras (slots
     * 3 to 5). Each delN is the delete button for imgN.
     */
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
    @Bind(R.id.other_reasons)
    TextView otherReasons;
    @Bind(R.id.img_scroll)
    HorizontalScrollView imgScroll;
    /**
     * Created lazily on the first camera request and then reused; it supplies the path of the
     * photo most recently requested from the camera.
     */
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Path restored after the activity is recreated. It is used only while mMediaStoreCompat has
     * not yet been rebuilt.
     */
    private String mCapturePhotoPath;
    private final int REQUEST_CODE_CAPTURE = 10024;
    /**
     * Extra photos in the order they were taken. There are at most three, because getPhoto stops
     * opening the camera for extras once three are held. Entry i is shown in slot i + 3.
     */
    private List<File> files;

    /**
     * The required photos. Null means not yet taken, and submit refuses to send while any of them
     * is null.
     */
    private File leftFrontPhoto, rightFrontPhoto, rearPhoto;
    private String orderId;
    /**
     * Whether a key is present is what toggleOption uses to decide whether a click selects or
     * deselects that option.
     */
    private Map<Integer, Integer> chooseMap = new ArrayMap<>();   //保存点击的是哪一个选项
    /**
     * Slot of the current camera request or delete, from 0 to 5. It is set by getPhoto and
     * deletePhoto and read when the compressed photo arrives and in setPhoto.
     */
    private int index;
    private Intent intent;
    /**
     * Sum of the selected weights. For example, scratches plus lost items gives 2 + 8 = 10, and
     * all four options give 25. The sum is sent as a string.
     */
    private int itemOks = 0;   //多选标记  划痕为2  卫生不清洁为4  遗失物品为8  其他为11

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_feedback;
    }

    @Override
    public void initView() {
        // The title bar is set up first, then the order id is read and the extras list is created.
        initTitle();
        init();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE
                , View.GONE
                , View.VISIBLE
                , View.GONE
                , View.VISIBLE
                , View.GONE);
        titleBar.setTitleText(R.string.feedback_car);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        // The right button skips feedback. It returns RESULT_OK with an empty intent, the same
        // result a successful submit gives, so the caller cannot tell the two apart by result
        // code.
        titleBar.setBtnRight(R.string.jump_over);
        titleBar.setBtnRightColor(R.color.black);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                FeedbackActivity.this.finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        // Read once here and sent unchanged with the feedback.
        orderId = intent.getStringExtra("orderId");
        files = new ArrayList<>();

        OpenDoorDialog openDoorDialog = new OpenDoorDialog(mContext);
        openDoorDialog.show();
    }

    @OnClick({R.id.other_reasons, R.id.img_1, R.id.del_1, R.id.img_2, R.id.del_2, R.id.img_3, R.id.del_3, R.id.img_4, R.id.del_4
            , R.id.img_5, R.id.del_5, R.id.img_6, R.id.del_6, R.id.submit, R.id.have_scratches, R.id.no_clear, R.id.stolen_goods})
    public void onClick(View view) {
        // Handles every click forwarded by the binder: option toggles, photo capture or delete for
        // a numbered slot, and submit.
        switch (view.getId()) {
            case R.id.have_scratches:                      //车身有划痕
                toggleOption(haveScratches, R.id.have_scratches, 2);
                break;

            case R.id.no_clear:                            //卫生未清洁
                toggleOption(noClear, R.id.no_clear, 4);
                break;

            case R.id.stolen_goods:                        //遗失物品
                toggleOption(stolenGoods, R.id.stolen_goods, 8);
                break;

            case R.id.other_reasons:                       //其他
                toggleOption(otherReasons, R.id.other_reasons, 11);
                break;

            // The slot number passed is the view's number minus one, matching getPhotoView and
            // getDeleteView.
            case R.id.img_1:      //添加或修改照片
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

            case R.id.submit:     //提交反馈
                // Checks run in order and stop at the first failure: the three required photos
                // first, then at least one of an option, an extra photo or a non-blank
                // description. With all required photos present, a form with only one option
                // selected passes.
                String descr = feedBackContent.getText().toString().trim();
                if (leftFrontPhoto == null) {
                    T.showShort(mContext, "必须上传车身左前照片");
                } else if (rightFrontPhoto == null) {
                    T.showShort(mContext, "必须上传车身右前照片");
                } else if (rearPhoto == null) {
                    T.showShort(mContext, "必须上传车身后侧照片");
                } else if (itemOks == 0 && files.size() <= 0 && descr.length() <= 0){
                    T.showShort(mContext, "您反馈的内容为空");
                } else {
                    sendFeedback();
                }
                break;

        }
    }

    /**
     * 设置选项的选中状态
     *
     * @param id
     */
    private void toggleOption(TextView textView, int id, int weight) {
        // The weight is subtracted on deselect, so itemOks returns exactly to its earlier value.
        // For example, toggling scratches on and off moves it from 0 to 2 and back to 0.
        if (chooseMap.get(id) != null) {
            textView.setBackgroundResource(R.drawable.shape_f9_15);
            textView.setTextColor(mContext.getResources().getColor(R.color.main_gray));
            chooseMap.remove(id);
            itemOks -= weight;
        } else {
            chooseMap.put(id, weight);
            itemOks += weight;
            textView.setBackgroundResource(R.drawable.shape_orange_18);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending capture path so that a camera result arriving after the activity is
        // recreated can still find the photo.
        if (mMediaStoreCompat != null) {
            outState.putString("capture_photo_path", mMediaStoreCompat.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation mMediaStoreCompat stays null until the next getPhoto, so
        // onActivityResult falls back to this path.
        mCapturePhotoPath = savedInstanceState.getString("capture_photo_path");
    }

    /**
     * 拍照的返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {  //对拍到的照片进行压缩
            // Prefers the live helper's path and falls back to the restored one. If neither exists
            // there is nothing to process.
            String photoPath = mMediaStoreCompat != null ? mMediaStoreCompat.getCurrentPhotoPath() : mCapturePhotoPath;
            if (photoPath == null) {
                return;
            }
            // The photo is compressed to at most 360 by 360 on the io scheduler, then handled on
            // the main thread. A failure is only printed, which leaves the slot unchanged.
            Flowable.just(photoPath)
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(String s) throws Exception {
                            return new Compressor(FeedbackActivity.this).setMaxWidth(360)
                                            .setMaxHeight(360)
                                            .compressToFile(new File(s));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // Reads index when the result arrives, so the slot is the one set by
                            // the last getPhoto. Indexes 0 to 2 replace that required photo; 3 to
                            // 5 append to files whichever extra slot was tapped.
                            if (index == 0){
                                leftFrontPhoto = file;
                            } else if(index == 1) {
                                rightFrontPhoto = file;
                            } else if (index == 2 ){
                                rearPhoto = file;
                            } else {
                                files.add(file);
                            }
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
     * 判断图片添加到哪个ImageView 中
     * @param index
     */
    private void getPhoto(int index) {
        // Stored before the camera starts, because the result callback has no other way to know
        // the slot.
        this.index = index;
        // The camera only opens while there are at most 2 extra photos, which caps extras at 3
        // (slots 3 to 5). Required slots are not limited by the cap.
        if (index <= 2 || files.size() <= 2) {
            // Built once and reused. The capture strategy's authority names the file provider
            // through which the photo file is shared.
            if (mMediaStoreCompat == null) {
                mMediaStoreCompat = new MediaStoreCompat(this);
                mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, "com.calvenor.krunner.fileprovider"));
            }
            TakePhotoUtil.takePhoto(this, mMediaStoreCompat, REQUEST_CODE_CAPTURE);
        }
    }

    /**
     * 设置图片
     */
    private void setPhoto() {
        // Extras are redrawn from files every time, so slot i + 3 always shows files[i]. For
        // example, with two extras, slots 3 and 4 show them with delete buttons and slot 5 becomes
        // the add button.
        if (index > 2) {
            /**动态添加照片**/
            for (int i=0; i<files.size(); i++){
                Glide.with(mContext)
                        .load(files.get(i))
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(getPhotoView(i+3));
                getPhotoView(i+3).setVisibility(View.VISIBLE);
                getDeleteView(i+3).setVisibility(View.VISIBLE);
            }
            if (files.size() < 3) {                 //未达到最大上传值，则添加拍照按钮
                getPhotoView(files.size() + 3).setVisibility(View.VISIBLE);
                getPhotoView(files.size() + 3).setImageResource(R.mipmap.find_car_uploading_photo);
            }
            // Scrolls to the right end so the newest slot is in view.
            imgScroll.fullScroll(View.FOCUS_RIGHT);
        } else {
            // A required slot draws its single photo in place and reveals that slot's delete
            // button.
            getDeleteView(index).setVisibility(View.VISIBLE);
            if (index == 0) {
                Glide.with(mContext)
                        .load(leftFrontPhoto)
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(getPhotoView(0));
            } else if (index == 1) {
                Glide.with(mContext)
                        .load(rightFrontPhoto)
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(getPhotoView(1));
            } else {
                Glide.with(mContext)
                        .load(rearPhoto)
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(getPhotoView(2));
            }
        }
    }

    /**
     * 删除照片 （包括占位照片和上传到服务器的照片都需要移除）
     * @param index
     */
    private void deletePhoto(int index) {
        // Removing from files shifts later extras down one place. The slot now past the end is
        // hidden, and setPhoto redraws the rest. For example, with three extras, deleting slot 4
        // leaves two: slot 5 and its delete button are hidden, del5 is hidden, and then setPhoto
        // shows del4 and del5 again and turns slot 5 back into the add button.
        if (index > 2) {                   //先将和删除按钮对应的File移除，然后隐藏选中的图片
            files.remove(index-3);
            getPhotoView(files.size() + 3).setVisibility(View.GONE);
            getDeleteView(files.size() + 3).setVisibility(View.GONE);
            if (files.size() > 1)
            getDeleteView(files.size() + 2).setVisibility(View.GONE);
            // Sets index above 2 so that setPhoto takes its extra-photo branch.
            this.index = index;
            setPhoto();
        } else {
            // The required slot gets its placeholder image back and its file is cleared, so submit
            // will ask for that photo again.
            getDeleteView(index).setVisibility(View.GONE);
            if (index == 0) {
                getPhotoView(index).setImageResource(R.mipmap.ic_car_left);
                leftFrontPhoto = null;
            } else if (index == 1) {
                getPhotoView(index).setImageResource(R.mipmap.ic_car_right);
                rightFrontPhoto = null;
            } else {
                getPhotoView(index).setImageResource(R.mipmap.ic_car_behind);
                rearPhoto = null;
            }
        }
    }

    /**
     * 获取对应index的图片
     * @param index
     * @return
     */
    private ImageView getPhotoView(int index) {
        // Maps slots 0 to 5 to img1 to img6. Any other index falls back to img6.
        ImageView imageView;
        switch (index) {
            case 0:
                imageView = img1;
                break;
            case 1:
                imageView = img2;
                break;
            case 2:
                imageView = img3;
                break;
            case 3:
                imageView = img4;
                break;
            case 4:
                imageView = img5;
                break;
            case 5:
                imageView = img6;
                break;
            default:
                imageView = img6;
                break;
        }
        return imageView;
    }

    /**
     * 获取对应index 的删除按钮
     * @param index
     * @return
     */
    private ImageView getDeleteView(int index) {
        // Same mapping for the delete buttons, but an index outside 0 to 5 returns null.
        ImageView imageView = null;
        switch (index) {
            case 0:
                imageView = del1;
                break;
            case 1:
                imageView = del2;
                break;
            case 2:
                imageView = del3;
                break;
            case 3:
                imageView = del4;
                break;
            case 4:
                imageView = del5;
                break;
            case 5:
                imageView = del6;
                break;
        }
        return imageView;
    }

    /**
     * 发送请求反馈车辆问题
     */
    private void sendFeedback() {
        // Sends the order id, the itemOks sum as a string and the trimmed description as form
        // fields. The photo list copies files and appends the three required photos after the
        // extras, all under one inspectPhotos key, so the order is extras first, then left front,
        // right front and rear. Submit calls this only once all three required photos are set.
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        params.put("itemOks", (itemOks + ""));
        params.put("descr", feedBackContent.getText().toString().trim());
        List<File> uploadFiles = new ArrayList<>(files);
        uploadFiles.add(leftFrontPhoto);    //将车辆反馈的照片一同添加进去
        uploadFiles.add(rightFrontPhoto);
        uploadFiles.add(rearPhoto);
        params.putFileParams("inspectPhotos", uploadFiles);

        // The request runs asynchronously, and its outcome is handled by callback below.
        OkGo.post(API.BASE_URL + "rent/orderComment/addOrderComment")
                .params(params)
                .execute(callback);
    }

    /**
     * On code 0 the screen closes with RESULT_OK. On -1 the server's message is shown and the
     * screen stays open for another try. Any other code shows nothing.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            SimpleEntity entity = JSON.parseObject(s, SimpleEntity.class);
            if (entity.code == 0) {
                T.showLong(mContext, "反馈成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else if (entity.code == -1) {
                T.showLong(mContext, entity.msg);
            }
        }
    };
}
