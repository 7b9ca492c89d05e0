/*
 * Main screen that keeps four tab fragments (service, order, chat, me) in one container and shows
 * one at a time, plus a version check with an APK update. onCreate creates or recovers the
 * fragments, and the tab index saved in onSaveInstanceState picks which one shows. initData fills
 * the tab bar and asks the presenter for app info. showShareAppMsg offers an UpdateDialog when the
 * installed version code is lower. Accepting downloads the APK to the external cache and opens the
 * installer through a FileProvider URI.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;

import butterknife.Bind;

import com.veltavan.common.utils.APKVersionCodeUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.ShareAppMsg;
import com.veltavan.ddf.bean.TabEntity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.chat.view.fragment.ChatFragment;
import com.veltavan.ddf.module.main.contract.MainContact;
import com.veltavan.ddf.module.main.model.MainModel;
import com.veltavan.ddf.module.main.presenter.MainPresenter;
import com.veltavan.ddf.module.me.view.fragment.MeFragment;
import com.veltavan.ddf.module.order.view.fragment.OrderMainFragment;
import com.veltavan.ddf.module.service.view.fragment.ServiceFragment;
import com.veltavan.ddf.view.UpdateDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContact.View {

    /**
     * This field is filled by MainActivity$$ViewBinder.
     */
    @Bind(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * switchFragment hides and shows all four fragments, so after initFragments it expects every
     * one of them to be non-null.
     */
    private ServiceFragment serviceFragment;
    private OrderMainFragment orderFragment;
    private ChatFragment chatFragment;
    private MeFragment meFragment;
    //下载apk弹框
    private UpdateDialog updateDialog;

    /**
     * These titles are also used as fragment tags. On recreation each fragment is looked up again
     * by its title text, so the four strings have to differ.
     */
    private String serviceTitle, orderTitle, chatTitle, meTitle;
    private String[] tabTitles = new String[4];
    /**
     * Index i in tabTitles, selectedIcons and unselectedIcons describes the same tab. This order
     * must match cases 0 to 3 in switchFragment.
     */
    private int[] unselectedIcons = new int[]{R.mipmap.icon_service_unselect,
            R.mipmap.icon_order_unselect,
            R.mipmap.icon_chat_unselect,
            R.mipmap.icon_me_unselect};
    private int[] selectedIcons = new int[]{R.mipmap.icon_service_select,
            R.mipmap.icon_order_select,
            R.mipmap.icon_chat_select,
            R.mipmap.icon_me_select};
    /**
     * initTabs appends four entries to this list each time it runs.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        initTabs();
        presenter.requestAppInfo(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is only created once an update has been offered, so it can still be null
        // here.
        if(updateDialog != null){
            updateDialog.dismiss();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate returns and calls mTabLayout, so the view must already be
        // bound by then.
        initFragments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in initFragments. getInt returns 0 when the key is
        // missing.
        outState.putInt("HOME_CURRENT_TAB_POSITION", mTabLayout.getCurrentTab());
    }

    private void initTabs() {
        tabTitles[0] = getResources().getString(R.string.make_service);
        tabTitles[1] = getResources().getString(R.string.follow_order);
        tabTitles[2] = getResources().getString(R.string.chat);
        tabTitles[3] = getResources().getString(R.string.me);

        for (int i = 0; i < tabTitles.length; i++) {
            // Example: i = 1 pairs the follow_order title with icon_order_select and
            // icon_order_unselect.
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map directly onto the cases in switchFragment.
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        serviceTitle = getResources().getString(R.string.make_service);
        orderTitle = getResources().getString(R.string.follow_order);
        chatTitle = getResources().getString(R.string.chat);
        meTitle = getResources().getString(R.string.me);

        int position = 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager has already restored the four fragments, so they
        // are fetched by tag. Adding them again would stack duplicates in fl_body.
        if (savedInstanceState != null) {
            serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag(serviceTitle);
            orderFragment = (OrderMainFragment) getSupportFragmentManager().findFragmentByTag(orderTitle);
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag(chatTitle);
            meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag(meTitle);
            position = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            serviceFragment = new ServiceFragment();
            orderFragment = new OrderMainFragment();
            chatFragment = new ChatFragment();
            meFragment = new MeFragment();

            transaction.add(R.id.fl_body, serviceFragment, serviceTitle);
            transaction.add(R.id.fl_body, orderFragment, orderTitle);
            transaction.add(R.id.fl_body, chatFragment, chatTitle);
            transaction.add(R.id.fl_body, meFragment, meTitle);
        }
        // On the restore path this transaction is empty, but it is still committed.
        transaction.commit();

        // switchFragment uses its own transaction, so the visible fragment is chosen separately
        // from the add above.
        switchFragment(position);
        mTabLayout.setCurrentTab(position);
    }

    /**
     * Each case hides the other three fragments and shows one. commitAllowingStateLoss lets a
     * switch go through even after the state has been saved. A position outside 0 to 3 commits
     * nothing and changes no fragment.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(meFragment);
                transaction.hide(orderFragment);
                transaction.hide(chatFragment);
                transaction.show(serviceFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(serviceFragment);
                transaction.hide(meFragment);
                transaction.hide(chatFragment);
                transaction.show(orderFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(serviceFragment);
                transaction.hide(orderFragment);
                transaction.hide(meFragment);
                transaction.show(chatFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(serviceFragment);
                transaction.hide(orderFragment);
                transaction.hide(chatFragment);
                transaction.show(meFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 双击返回按键退出
     **/
    long firstBackPressTime = 0;
    /**
     * A value of 0 in firstBackPressTime means no press is waiting. secondBackPressTime goes back
     * to 0 after every later press.
     */
    long secondBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Trace: a press at 10000 ms stores 10000 and shows the toast. A press at 11500 sets
        // second to 11500; the gap of 1500 is under 2000, so the activity exits. A press at 13000
        // instead gives a gap of 3000, so first becomes 13000, the toast shows again, and the next
        // press is measured from 13000.
        if (firstBackPressTime == 0) {
            firstBackPressTime = System.currentTimeMillis();
            showToast(getResources().getString(R.string.click_exit));
        } else {
            if (firstBackPressTime >= secondBackPressTime) {
                secondBackPressTime = System.currentTimeMillis();
            }
            if (secondBackPressTime - firstBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                firstBackPressTime = System.currentTimeMillis();
                showToast(getResources().getString(R.string.click_exit));
            }
            secondBackPressTime = 0;
        }
    }

    @Override
    public void showShareAppMsg(final ShareAppMsg shareAppMsg) {
        // Versions are compared as integer version codes, not as names.
        int currentVersionCode = APKVersionCodeUtils.getVersionCode(this);
        if(currentVersionCode < shareAppMsg.getLastVersionNo()){
            // The dialog and its listener are built once, from the shareAppMsg of the first call.
            // Later calls only show that same dialog again.
            if(updateDialog == null){
                updateDialog = new UpdateDialog(this, shareAppMsg, new UpdateDialog.UpdateClickListener() {
                    @Override
                    public void onCancel() {
                        // When getIsForceUpdate returns 1, cancelling only shows a toast and
                        // leaves the dialog on screen. Any other value hides it.
                        if (shareAppMsg.getIsForceUpdate() == 1) {
                            showToast(getResources().getString(R.string.version_too_low));
                        } else {
                            updateDialog.hide();
                        }
                    }

                    @Override
                    public void onOk() {
                        showToast(getResources().getString(R.string.start_download));
                        // hide keeps the dialog object, which onDestroy later dismisses.
                        updateDialog.hide();
                        downloadApk(shareAppMsg);
                    }
                });
            }
            updateDialog.show();
        }
    }

    public void downloadApk(final ShareAppMsg shareAppMsg){
        // The URL is a plain concatenation of imageBaseUrl and the address, with no separator
        // added between them.
        String downloadUrl = DdfConstants.imageBaseUrl+shareAppMsg.getDownloadAddress();
        final File apkFile = resolveApkFile(shareAppMsg.getAppName());
        // A null file means no safe target path exists, so nothing is downloaded.
        if (apkFile == null) {
            showToast(getResources().getString(R.string.download_error));
            return;
        }
        String filePath = apkFile.getPath();

        // setup gives the downloader a context, and it must run before getImpl is used.
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(downloadUrl).setPath(filePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Sizes are logged in KB. For example, 2048000 of 4096000 bytes logs "2000/4000".
                Log.e("test",(soFarBytes/1024)+"/"+(totalBytes/1024));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The authority must match a FileProvider declared for the app. The
                // read-permission flag below lets the installer open this content URI.
                Uri fileUri = FileProvider.getUriForFile(MainActivity.this,"com.veltavan.ddf.fileprovider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is added to the installer intent before it is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(fileUri,"application/vnd.android.package-archive");
                startActivity(intent);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("test","download error == "+e.getMessage());
                showToast(getResources().getString(R.string.download_error));
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * Returns the file named appName inside the "apk" folder of the external cache. It returns
     * null when appName is null, there is no external cache, canonicalizing throws, or the
     * canonical path leaves that folder. For example, "../x.apk" resolves outside the folder and
     * gives null.
     */
    private File resolveApkFile(String appName) {
        if (appName == null || getExternalCacheDir() == null) {
            return null;
        }
        File apkDir = new File(getExternalCacheDir().getPath() + File.separator + "apk");
        File apkFile = new File(apkDir, appName);
        try {
            // The trailing separator keeps a sibling such as "apk2/x.apk" from passing the prefix
            // test against "apk".
            String dirPath = apkDir.getCanonicalPath() + File.separator;
            if (apkFile.getCanonicalPath().startsWith(dirPath)) {
                return apkFile;
            }
        } catch (IOException e) {
            Log.e("test", "apk path error == " + e.getMessage());
        }
        return null;
    }

}
