/*
 * Shows the signed-in user's avatar and alias and lets the user change either. initData reads the
 * stored user, fills the alias text, loads the avatar through Glide and registers for UserEvent
 * posts. updateUserInformation applies those posts the same way until onDestroy unregisters.
 * Tapping the alias card opens UpdateInformationActivity with the current alias. Tapping the
 * header card opens the image picker. The picked image is compressed with Luban, sent through the
 * UpYun form upload, and its returned url is handed to the presenter as the new photo.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.veltavan.common.utils.Base64Coder;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.UploadResult;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.bean.UserEvent;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.PersonalInformationContact;
import com.veltavan.ddf.module.me.model.PersonalInformationModel;
import com.veltavan.ddf.module.me.presenter.PersonalInformationPresenter;
import com.veltavan.ddf.store.UserStore;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */

public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter, PersonalInformationModel> implements View.OnClickListener, PersonalInformationContact.View {

    /**
     * These four fields are set by PersonalInformationActivity$$ViewBinder and nulled on unbind.
     * They must stay non-private so the binder can assign them.
     */
    @Bind(R.id.cardView_header)
    CardView mHeader;
    @Bind(R.id.cardView_alias)
    CardView mCardAlias;
    @Bind(R.id.iv_head)
    ImageView mHead;

    @Bind(R.id.tv_alias)
    TextView mTextViewAlias;

    /**
     * Built once in initData and reused by updateUserInformation. An event that arrives before
     * initData would load with a null options object.
     */
    private RequestOptions requestOptions;
    /**
     * Replaced by the picker's result list in onActivityResult. Only its first item is compressed
     * and uploaded.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    private CommonDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {
        // The presenter needs the view and model before any call such as updatePhoto, so this runs
        // before initData wires the click listeners.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Registration pairs with the unregister in onDestroy. Without that pairing the bus would
        // keep calling a destroyed activity.
        EventBus.getDefault().register(this);
        User user = UserStore.getUser();

        // A missing user and an empty alias are treated alike: both show the set_alias prompt.
        // onClick relies on this prompt text to tell that no alias is set.
        if (user != null && !TextUtils.isEmpty(user.getAlias())) {
            mTextViewAlias.setText(user.getAlias());
        } else {
            mTextViewAlias.setText(getResources().getString(R.string.set_alias));
        }


        // The same icon_head image serves as placeholder and error image, so a user with no photo
        // or a failed load still shows a default avatar.
        requestOptions = new RequestOptions().dontAnimate().error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (user != null) {
            // The photo is stored relative to imageBaseUrl. For example, a photo value of
            // "a/b.jpg" loads imageBaseUrl followed by "a/b.jpg".
            Glide.with(this).load(DdfConstants.imageBaseUrl + user.getPhoto()).apply(requestOptions).into(mHead);
        }
        mHeader.setOnClickListener(this);
        mCardAlias.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches views. It mirrors the display rules of initData,
     * so a change to one should be made in both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInformation(UserEvent event) {
        User user = event.getUser();
        if (user != null) {
            Glide.with(this).load(DdfConstants.imageBaseUrl + user.getPhoto()).apply(requestOptions).into(mHead);
        }

        if (user != null && !TextUtils.isEmpty(user.getAlias())) {
            mTextViewAlias.setText(user.getAlias());
        } else {
            mTextViewAlias.setText(getResources().getString(R.string.set_alias));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still happens before the activity is released, so no
        // later UserEvent reaches these views.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Read before the switch. When no alias is set, this is the set_alias prompt text, which
        // is not passed on as the alias.
        String alias = mTextViewAlias.getText().toString().trim();

        switch (v.getId()) {
            case R.id.cardView_alias:
                Intent aliasIntent = new Intent(PersonalInformationActivity.this, UpdateInformationActivity.class);
                User user = new User();
                // Comparing with the prompt string is how an unset alias is detected. The next
                // screen then receives null instead of the prompt wording.
                user.setAlias(getResources().getString(R.string.set_alias).equals(alias) ? null : alias);
                aliasIntent.putExtra(DdfConstants.userKey, user);
                startActivity(aliasIntent);
                overridePendingTransition(R.anim.in, R.anim.quiet);
                break;
            case R.id.cardView_header:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 1 is the only one onActivityResult acts on for a picked image.
                startActivityForResult(intent, 1);
                break;
            case R.id.cardView_realName:
                launchActivity(RealNameActivity.class);
                break;
            case R.id.cardView_qualification:
                launchActivity(QualificationDetailActivity.class);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS is handled; any other result, RESULT_CANCELED included, is
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == 1) {
                    //添加图片返回
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Files under the ignoreBy size, given in kilobytes, are passed on
                    // uncompressed. Luban reports the result file through onSuccess.
                    Luban.with(this)
                            .load(new File(selectedImages.get(0).path))                     //传入要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getCompressDir())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The upload starts only after compression succeeds; a
                                    // compression error leaves the avatar unchanged and says so.
                                    uploadImage(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failure reuses the upload_failed text, so the
                                    // user sees the same message as for a failed upload.
                                    showToast(getResources().getString(R.string.upload_failed));
                                }
                            }).launch();    //启动压缩
                }
            } else {
                showToast("数据为空");
            }
        }
    }

    public void uploadImage(File file) {
        // These form fields go to the UpYun form upload. save-key comes from objectKeyTemplate, so
        // the stored name follows that template rather than the local file name.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", DdfConstants.imageBucketName);
        //上传的保存命名空间
        paramsMap.put("save-key", DdfConstants.objectKeyTemplate);
        // The header value is the Base64 encoding of the account name and secret joined by a
        // colon.
        paramsMap.put("Authorization", Base64Coder.encodeString(DdfConstants.ossAccountName + ":" + DdfConstants.ossAccountSecret));
        // The secret is passed as its MD5 digest. The complete listener receives the server's JSON
        // reply as result.
        UploadEngine.getInstance().formUpload(file, paramsMap, DdfConstants.ossAccountName, UpYunUtils.md5(DdfConstants.ossAccountSecret), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                //上传完成后的操作。
                Log.e("test", isSuccess + "result == " + result);
                if (isSuccess) {
                    showToast(getResources().getString(R.string.upload_success));
                    Gson gson = new Gson();
                    UploadResult uploadResult = gson.fromJson(result, UploadResult.class);
                    // The reply is parsed into UploadResult, and only its url reaches the
                    // presenter. The avatar on screen changes later, when a UserEvent arrives.
                    presenter.updatePhoto(uploadResult.getUrl());
                } else {
                    showToast(getResources().getString(R.string.upload_failed));
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // Integer arithmetic gives a whole percent. For example, 30 000 of 120 000 bytes
                // logs 25%.
                Log.e("test", 100 * bytesWrite / contentLength + "%");
                Log.e("test", bytesWrite + "::" + contentLength);
            }

        });
    }

    //压缩图片保存地址
    private String getCompressDir() {
        // The folder lies under external storage. mkdirs also creates missing parents; its result
        // is not used, so the path is returned whether the folder was just made or already
        // existed.
        String targetDir = Environment.getExternalStorageDirectory() + "/Luban/image/";//目录
        File file = new File(targetDir);
        if (file.mkdirs()) {

        }
        return targetDir;
    }
}
