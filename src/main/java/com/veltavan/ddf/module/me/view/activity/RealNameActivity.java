/*
 * Collects a name, an ID card number and three card photos, and submits them through the
 * presenter. Tapping one of the three image views opens the image picker with request code 1, 2 or
 * 3. onActivityResult shows the picked picture, compresses it with Luban into getCompressDir, and
 * uploadImage form-uploads the result, storing the returned URL in frontUrl, backUrl or handUrl by
 * that same code. The finish menu item submits an Identify only when both text fields are filled,
 * the number passes RegexUtil.isIdCardNo and all three URLs are set. The presenter is attached in
 * initView, before any submit can use it.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.veltavan.common.utils.Base64Coder;
import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Identify;
import com.veltavan.ddf.bean.UploadResult;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.RealNameContact;
import com.veltavan.ddf.module.me.model.RealNameModel;
import com.veltavan.ddf.module.me.presenter.RealNamePresenter;
import com.veltavan.ddf.view.CommonDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity<RealNamePresenter, RealNameModel> implements View.OnClickListener, RealNameContact.View {

    @Bind(R.id.et_realName)
    EditText mRealName;
    @Bind(R.id.et_idCard)
    EditText mCardNumber;
    @Bind(R.id.iv_cardFront)
    ImageView mCardFront;
    @Bind(R.id.iv_cardBack)
    ImageView mCardBack;
    @Bind(R.id.iv_cardHand)
    ImageView mCardHand;

    /**
     * Holds the picker's latest result; each result replaces it, and only its first item is used.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    /**
     * Each stays empty until an upload for its slot succeeds, and submit treats an empty value as
     * no photo. A later successful upload for the same slot overwrites the URL.
     */
    private String frontUrl = "";
    private String backUrl = "";
    private String handUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    public void initView() {
        // submitRealName in onOptionsItemSelected depends on this link between presenter, view and
        // model.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // All three views share onClick, which tells them apart by id.
        mCardFront.setOnClickListener(this);
        mCardBack.setOnClickListener(this);
        mCardHand.setOnClickListener(this);
    }

    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener listener) {
        // The given arguments are ignored: the dialog always has commit_success_need_check as its
        // title, the ok string as its message and no yes-click listener.
        super.setupAlert(getResources().getString(R.string.commit_success_need_check), getResources().getString(R.string.ok), null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both fields are trimmed, so a name of only spaces counts as empty.
        String strRealName = mRealName.getText().toString().trim();
        String strCardMun = mCardNumber.getText().toString().trim();
        switch (item.getItemId()) {
            // Checks run in a fixed order and stop at the first failure, each with its own toast:
            // name, number, number format, then the front, back and hand URLs. For example, a
            // valid name and number with no back or hand photo shows only select_behind.
            case R.id.action_finish:
                if (TextUtils.isEmpty(strRealName)) {
                    showToast(getResources().getString(R.string.please_enter_real_name));
                    return true;
                }
                if (TextUtils.isEmpty(strCardMun)) {
                    showToast(getResources().getString(R.string.please_enter_card_number));
                    return true;
                }
                if (!RegexUtil.isIdCardNo(strCardMun)) {
                    showToast(getResources().getString(R.string.card_number_error));
                    return true;
                }
                if (TextUtils.isEmpty(frontUrl)) {
                    showToast(getResources().getString(R.string.select_front));
                    return true;
                }
                if (TextUtils.isEmpty(backUrl)) {
                    showToast(getResources().getString(R.string.select_behind));
                    return true;
                }
                if (TextUtils.isEmpty(handUrl)) {
                    showToast(getResources().getString(R.string.select_hand));
                    return true;
                }
                // Every value set here has passed the checks above, and the three pictures are the
                // URLs returned by the upload service, not local paths.
                Identify identify = new Identify();
                identify.setIdCard(strCardMun);
                identify.setName(strRealName);
                identify.setIdPicFront(frontUrl);
                identify.setIdPicBehind(backUrl);
                identify.setIdPicHand(handUrl);
                presenter.submitRealName(identify);
                break;

        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The request code records which slot the picked image is for: 1 front, 2 back, 3 hand.
        // onActivityResult and uploadImage use the same numbers.
        Intent intent = new Intent(this, ImageGridActivity.class);
        switch (v.getId()) {
            case R.id.iv_cardFront:
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_cardBack:
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_cardHand:
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Form-uploads one file to the bucket named in DdfConstants and, on success, stores the
     * returned URL in the slot for imgType. imgType follows the request codes: 1 sets frontUrl, 2
     * backUrl, 3 handUrl; any other value still shows the success toast but stores nothing. The
     * Authorization entry is the Base64 of the account name, a colon and the secret, while the
     * engine itself gets the name and the MD5 of the secret.
     */
    public void uploadImage(File file, final int imgType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", DdfConstants.imageBucketName);
        // 设置待上传文件的保存路径
        paramsMap.put("save-key", DdfConstants.objectKeyTemplate);
        String signStr = Base64Coder.encodeString(DdfConstants.ossAccountName+":"+DdfConstants.ossAccountSecret);
        paramsMap.put("Authorization", signStr);

        UploadEngine.getInstance().formUpload(file, paramsMap, DdfConstants.ossAccountName, UpYunUtils.md5(DdfConstants.ossAccountSecret), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                Log.e("test", isSuccess + "result == " + result);
                if (isSuccess) {
                    showToast(getResources().getString(R.string.upload_success));
                    // Gson reads the JSON reply into UploadResult; the URL kept is whatever getUrl
                    // returns.
                    UploadResult uploadResult = new Gson().fromJson(result, UploadResult.class);
                    if (imgType == 1) {
                        frontUrl = uploadResult.getUrl();
                    }
                    if (imgType == 2) {
                        backUrl = uploadResult.getUrl();
                    }
                    if (imgType == 3) {
                        handUrl = uploadResult.getUrl();
                    }
                } else {
                    // On failure the slot keeps its earlier URL, so an older successful upload
                    // still satisfies submit.
                    showToast(getResources().getString(R.string.upload_failed));
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long totalSize) {
                // Percent by integer arithmetic, multiplying first: 512 of 2048 bytes gives 100 *
                // 512 / 2048 = 25.
                Log.e("test", (100 * bytesWrite) / totalSize + "%");
                Log.e("test", bytesWrite + "::" + totalSize);
            }
        });
    }

    /**
     * Request codes other than 1 to 3 are ignored. A null intent with RESULT_CODE_ITEMS is only
     * logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // image picker returned selected items
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == 1) {
                    // get(0) needs the returned list to hold at least one item.
                    imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The preview is shown before compression. Upload starts only from onSuccess,
                    // so a compression error leaves the slot's URL unchanged even though the new
                    // picture is displayed; the upload-failed toast tells of it.
                    Glide.with(this).load(imageItems.get(0).path).into(mCardFront);
                    // luban
                    Luban.with(this)
                            .load(new File(imageItems.get(0).path))                     //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getCompressDir())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Uploads the compressed copy that Luban wrote, not the picked
                                    // original.
                                    uploadImage(file, 1);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure shows the same toast as a failed
                                    // upload.
                                    showToast(getResources().getString(R.string.upload_failed));
                                }
                            }).launch();    //启动压缩
                } else if (requestCode == 2) {
                    // Same flow as request code 1, with mCardBack as the preview and backUrl as
                    // the slot.
                    imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Glide.with(this).load(imageItems.get(0).path).into(mCardBack);
                    // luban
                    Luban.with(this)
                            .load(new File(imageItems.get(0).path))                     //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getCompressDir())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadImage(file, 2);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(getResources().getString(R.string.upload_failed));
                                }
                            }).launch();    //启动压缩
                } else if (requestCode == 3) {
                    // Same flow again, with mCardHand as the preview and handUrl as the slot.
                    imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Glide.with(this).load(imageItems.get(0).path).into(mCardHand);
                    // luban
                    Luban.with(this)
                            .load(new File(imageItems.get(0).path))                     //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getCompressDir())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadImage(file, 3);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(getResources().getString(R.string.upload_failed));
                                }
                            }).launch();    //启动压缩
                }
            } else {
                Log.e("test", "image is null");
            }
        }
    }

    /**
     * Builds the Luban/image/ path under external storage and tries to create its folders. The
     * mkdirs result is not used, so the same path comes back whether the folders were made,
     * already existed or could not be made.
     */
    private String getCompressDir() {
        String dir = Environment.getExternalStorageDirectory() + "/"+"Luban"+"/image/";
        File file = new File(dir);
        if(file.mkdirs()){

        }
        return dir;
    }
}
