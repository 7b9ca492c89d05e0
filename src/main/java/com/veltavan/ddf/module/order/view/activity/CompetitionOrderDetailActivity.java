/*
 * Shows one order's details, moves it along its payment and report steps, and handles the user's
 * one action button. The presenter loads the order and calls showOrderResult, which fills the text
 * fields and, through updateProgressSteps, sets the progress ring, the description and the button
 * text. onClick then picks its action by comparing the button's current text: pay opens a
 * payment-type popup, download fetches the report PDF into a cache folder, and watch opens that
 * PDF in another app. Payment results come back through the presenter's show callbacks, a
 * PayHelper kept in a field, or onActivityResult for the PayPal screen.
 */
package com.veltavan.ddf.module.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.PayResult;
import com.veltavan.ddf.bean.PopItem;
import com.veltavan.ddf.bean.ShareOrderCompetition;
import com.veltavan.ddf.bean.ShareOrderInfo;
import com.veltavan.ddf.bean.ShareOrderReport;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.module.order.contract.OrderContract;
import com.veltavan.ddf.module.order.model.OrderModel;
import com.veltavan.ddf.module.order.presenter.OrderPresenter;
import com.veltavan.ddf.store.PayHelper;
import com.veltavan.ddf.view.CircleProgress;
import com.veltavan.ddf.view.CommonDialog;
import com.veltavan.ddf.view.SelectPopupWindow;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view, so the presenter calls back into the show methods here after
 * each request.
 */
public class CompetitionOrderDetailActivity extends BaseActivity<OrderPresenter, OrderModel> implements View.OnClickListener,OrderContract.View{

    @Bind(R.id.tv_orderNum)
    TextView mOrderNum;

    @Bind(R.id.tv_orderType)
    TextView mOrderType;

    @Bind(R.id.id_tvClientCompName)
    TextView mClientCompName;

    @Bind(R.id.id_tvClientCompAddress)
    TextView mClientCompAddress;

    @Bind(R.id.id_tvClientContactName)
    TextView mClientContactName;

    @Bind(R.id.tv_ClientContactPhone)
    TextView mClientContactPhone;

    @Bind(R.id.tv_monitorCompanyName)
    TextView mMonitorCompanyName;

    @Bind(R.id.tv_monitorCompanyAddress)
    TextView mMonitorCompanyAddress;

    @Bind(R.id.tv_monitorContactName)
    TextView mMonitorContactName;

    @Bind(R.id.tv_monitorContactPhone)
    TextView mMonitorContactPhone;

    @Bind(R.id.tv_content)
    TextView mContent;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.tv_step1)
    TextView mStep1;
    @Bind(R.id.tv_step2)
    TextView mStep2;
    @Bind(R.id.tv_step3)
    TextView mStep3;
    @Bind(R.id.tv_step4)
    TextView mStep4;
    @Bind(R.id.tv_desc)
    TextView mDesc;
    @Bind(R.id.btn_action)
    AppCompatButton mBtnAction;
    @Bind(R.id.tv_cost)
    TextView mCost;

    /**
     * Ring looked up by id in initData rather than bound, and stopped in onDestroy.
     */
    private CircleProgress progressView;
    /**
     * Read from the launching intent; 0 when the extra is missing, and then passed unchanged to
     * every presenter request.
     */
    private int orderId;
    private SelectPopupWindow payTypePopup;
    private PayHelper payManager;
    /**
     * Empty until an order result carries report content; the download branch of onClick refuses
     * to start while it is still empty.
     */
    private String reportUrl = "";
    /**
     * Folder for downloaded reports; the file name inside it is always the order id plus ".pdf",
     * in the existence check, the download target and the viewer.
     */
    private String reportDir = "";
    /**
     * Kept from showPayPal so that onActivityResult can read the trade number after the PayPal
     * screen returns.
     */
    private PayPalBean payPalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_detail;
    }

    @Override
    public void initView() {
        // Hands the presenter this view and the model before initData sends the first load
        // request.
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        // Builds the report folder under the app's external cache directory, so the files it holds
        // live in app cache storage.
        reportDir = getExternalCacheDir().getPath() + File.separator + "report";
        progressView = (CircleProgress) this.findViewById(R.id.circleProgress);
        orderId = getIntent().getIntExtra(DdfConstants.orderIdKey,0);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCompetitionOrder(orderId);
                // Stops the spinner as soon as the request is sent, not when the new data arrives.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // loadCompetitionOrder is the call this screen uses to reload the order. It also runs on
        // refresh, on resume and after the alert is confirmed.
        presenter.loadCompetitionOrder(orderId);
        mBtnAction.setOnClickListener(this);
    }

    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener listener) {
        // Ignores the given title and listener: the dialog always shows the pay-success title, and
        // confirming it reloads the order, so the new pay state reaches the screen, then hides the
        // dialog.
        super.setupAlert(getResources().getString(R.string.pay_success), message, new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                presenter.loadCompetitionOrder(orderId);
                hideAlert();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ring's animation; payManager.cancel runs only if a payment was ever started,
        // and the field is then cleared.
        progressView.stop();
        if (payManager != null){
            payManager.cancel();
        }
        payManager = null;

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadCompetitionOrder(orderId);
    }

    @Override
    public void showOrderResult(OrderResult orderResult) {
        ShareOrderInfo shareOrderInfo = orderResult.getShareOrderInfo();
        ShareOrderCompetition shareOrderCompetition = orderResult.getShareOrderCompetition();
        ShareOrderReport shareOrderReport = orderResult.getShareOrderReport();

        // Keeps the previous reportUrl when the report is missing or its content is empty, so a
        // later result without a report does not clear it.
        if (shareOrderReport != null && !TextUtils.isEmpty(shareOrderReport.getReportContent())){
            reportUrl = DdfConstants.imageBaseUrl + shareOrderReport.getReportContent();
        }

        // Without order info the text fields, step labels, ring and button all keep whatever they
        // showed before.
        if (shareOrderInfo != null){
            updateProgressSteps(shareOrderInfo);
            mOrderNum.setText(shareOrderInfo.getOrderNo());
            mClientCompName.setText(shareOrderInfo.getClientCompanyName());
            mClientCompAddress.setText(shareOrderInfo.getClientAddress());
            mClientContactName.setText(shareOrderInfo.getClientContactName());
            mClientContactPhone.setText(shareOrderInfo.getClientContactPhone());
            mMonitorCompanyName.setText(shareOrderInfo.getMonitorCompanyName());
            mMonitorCompanyAddress.setText(shareOrderInfo.getMonitorAddress());
            mMonitorContactName.setText(shareOrderInfo.getMonitorContactName());
            mMonitorContactPhone.setText(shareOrderInfo.getMonitorContactPhone());
            mCost.setText(shareOrderInfo.getCost());
        }

        // The order type label is fixed, whatever the result holds.
        mOrderType.setText(getResources().getString(R.string.research_simple));

        if (shareOrderCompetition != null){
            // Maps the monitor type to a label: 1 gives standard, 2 gives deep, any other value
            // gives other.
            if (shareOrderCompetition.getMonitorType() == 1){
                mContent.setText(getResources().getString(R.string.standard));
            }else if (shareOrderCompetition.getMonitorType() == 2){
                mContent.setText(getResources().getString(R.string.deep));
            }else {
                mContent.setText(getResources().getString(R.string.other));
            }
        }

    }

    /**
     * Sets the four step labels from the four progress values, then picks the ring position, the
     * description and the button from them. Each label chain covers a fixed range (pay 1 to 3,
     * order the three constants, monitor 1 to 4, report 1 to 5); a value outside its range leaves
     * that label unchanged.
     */
    public void updateProgressSteps(ShareOrderInfo orderInfo){
        int payProgress = orderInfo.getPayProgress();
        int orderProgress = orderInfo.getOrderProgress();
        int monitorProgress = orderInfo.getMonitorProgress();
        int reportProgress = orderInfo.getReportProgress();

        if (payProgress == 1){
            mStep1.setText(getResources().getString(R.string.payProgress1));
        }else if (payProgress == 2){
            mStep1.setText(getResources().getString(R.string.payProgress2));
        }else if (payProgress == 3){
            mStep1.setText(getResources().getString(R.string.payProgress3));
        }

        if (orderProgress == DdfConstants.progressOne){
            mStep2.setText(getResources().getString(R.string.orderProgress1));
        }else if (orderProgress == DdfConstants.progressTwo){
            mStep2.setText(getResources().getString(R.string.orderProgress2));
        }else if (orderProgress == DdfConstants.progressThree){
            mStep2.setText(getResources().getString(R.string.orderProgress3));
        }

        if (monitorProgress == 1){
            mStep3.setText(getResources().getString(R.string.monitorProgress1));
        }else if (monitorProgress == 2){
            mStep3.setText(getResources().getString(R.string.monitorProgress2));
        }else if (monitorProgress == 3){
            mStep3.setText(getResources().getString(R.string.monitorProgress3));
        }else if (monitorProgress == 4){
            mStep3.setText(getResources().getString(R.string.monitorProgress4));
        }

        if (reportProgress == 1){
            mStep4.setText(getResources().getString(R.string.reportProgress1));
        }else if (reportProgress == 2){
            mStep4.setText(getResources().getString(R.string.reportProgress2));
        }else if (reportProgress == 3){
            mStep4.setText(getResources().getString(R.string.reportProgress3));
        }else if (reportProgress == 4){
            mStep4.setText(getResources().getString(R.string.reportProgress4));
        }else if (reportProgress == 5){
            mStep4.setText(getResources().getString(R.string.reportProgress5));
        }

        // Unpaid orders always show the pay button, whatever the other steps say; every other
        // state starts by hiding it, and only the finished-report cases show it again.
        if (payProgress == 1){
            progressView.setProgress(0.0f,10L);
            mDesc.setText(getResources().getString(R.string.order_not_pay_desc));
            mBtnAction.setText(getResources().getString(R.string.pay));
            mBtnAction.setVisibility(View.VISIBLE);
        }else {
            mBtnAction.setVisibility(View.GONE);
            // The first argument to setProgress rises 0, 90, 180, 270, 359 as the order advances
            // while the second falls 10, 6, 4, 2, 1.
            if (orderProgress == DdfConstants.progressOne){
                progressView.setProgress(90.0f,6L);
                mDesc.setText(getResources().getString(R.string.order_send));
            }else if (orderProgress == DdfConstants.progressTwo){
                // Monitor steps 1 to 3 all give the same ring position and text; only step 4 goes
                // on to look at the report step.
                if (monitorProgress == 1){
                    progressView.setProgress(180.0f,4L);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if (monitorProgress == 2){
                    progressView.setProgress(180.0f,4L);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if (monitorProgress == 3){
                    progressView.setProgress(180.0f,4L);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if (monitorProgress == 4){
                    // Example: pay 2, order progressTwo, monitor 4, report 3, and no PDF cached
                    // yet gives ring 359, the download button and the download description; once
                    // the file exists the same values give the watch button.
                    if (reportProgress == 1){
                        progressView.setProgress(270.0f,2L);
                        mDesc.setText(getResources().getString(R.string.wait_reporter));
                    }else if (reportProgress == 2){
                        progressView.setProgress(270.0f,2L);
                        mDesc.setText(getResources().getString(R.string.report_checking));
                    }else if (reportProgress == 3){
                        progressView.setProgress(359.0f,1L);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File reportFile = new File(reportDir,orderId + ".pdf");
                        if (reportFile.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else {
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));

                        }
                    }else if (reportProgress == 4){
                        progressView.setProgress(359.0f,1L);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File reportFile = new File(reportDir,orderId + ".pdf");
                        if (reportFile.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else {
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));
                        }
                    }else if (reportProgress == 5){
                        progressView.setProgress(359.0f,1L);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File reportFile = new File(reportDir,orderId + ".pdf");
                        if (reportFile.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else {
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));
                        }
                    }
                }
            }else if (orderProgress == DdfConstants.progressThree){
                // Repeats the hide from the outer else; a finished order shows no button even when
                // a report exists.
                mBtnAction.setVisibility(View.GONE);
                progressView.setProgress(359.0f,1L);
                mDesc.setText(getResources().getString(R.string.order_finish_desc));
            }
        }
    }

    @Override
    public void showPayUrl(String payUrl) {
        // One PayHelper is created lazily and shared by showPayUrl and showWxPay, and onDestroy
        // cancels it.
        if (payManager == null){
            payManager = new PayHelper();
        }
        payManager.payWithAlipay(this, payUrl, new PayHelper.PayCallback() {
            @Override
            public void onSuccess(PayResult result) {
                // On success shows the alert, which the setupAlert override turns into a
                // confirmation that reloads the order.
                showAlert();
            }

            @Override
            public void onFailure(PayResult result) {
                showToast(getResources().getString(R.string.pay_failed)+result.getMemo());
            }
        });
    }

    @Override
    public void showWxPay(WXPayBean body) {
        if (payManager == null){
            payManager = new PayHelper();
        }
        payManager.payWithWeChat(body);
    }

    @Override
    public void showPayPal(PayPalBean body) {
        payPalInfo = body;
        // Uses the live environment with the client id sent by the server, and stores body first
        // so the trade number survives until the result comes back.
        PayPalConfiguration configuration = new PayPalConfiguration().environment("live").clientId(body.getClient_id());
        PayPalPayment payment = new PayPalPayment(new BigDecimal(body.getAmount()),body.getFeeType(),body.getTitle(),"sale");
        Intent intent = new Intent(CompetitionOrderDetailActivity.this,PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        // Request code 1 is the value onActivityResult checks for to recognise the PayPal result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_action:
                // Looking up the button's own id on v returns v itself, so btn is the clicked
                // button.
                AppCompatButton btn = (AppCompatButton) v.findViewById(R.id.btn_action);
                String buttonText = btn.getText().toString();
                // The action follows the text updateProgressSteps last put on the button; the
                // three checks are separate ifs, and each branch leaves the text unchanged until a
                // later callback or load changes it, so one click runs one branch.
                if (getResources().getString(R.string.pay).equals(buttonText)){
                    List<PopItem> datas = new ArrayList<>();
                    String[] payType = getResources().getStringArray(R.array.pay_type);
                    for (String type : payType){
                        // Each array entry must be a number, a space and a label: "1 Name" becomes
                        // PopItem(1, "Name"). Only the text up to the next space is kept as the
                        // label, an entry without a space throws ArrayIndexOutOfBoundsException,
                        // and a non-numeric id throws NumberFormatException.
                        String[] item = type.split(" ");
                        datas.add(new PopItem(Integer.parseInt(item[0]),item[1]));
                    }
                    // The popup is built on the first click only; later clicks show the same
                    // window, so the item list built above is used only that first time.
                    if (payTypePopup == null){
                        payTypePopup = new SelectPopupWindow(this,datas, new SelectPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelected(PopItem item) {
                                // Item ids pick the presenter request: 1 asks for a pay URL, 2 for
                                // PayPal data, 3 for WeChat pay data; any other id sends nothing
                                // but still dismisses the popup.
                                if (item.getId() == 1){
                                    presenter.requestPayUrl(orderId);
                                }else if (item.getId() == 2){
                                    presenter.requestPayPal(orderId);
                                }else if (item.getId() == 3){
                                    presenter.requestWxPay(orderId);
                                }
                                payTypePopup.dismiss();
                            }
                        });
                    }
                    payTypePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                // Reaching this branch needs a report URL from an earlier order result; without it
                // the user gets a toast and no download starts.
                if (getResources().getString(R.string.download_reporter).equals(buttonText)){
                    if (TextUtils.isEmpty(reportUrl)){
                        showToast(getResources().getString(R.string.report_not_exit));
                        return;
                    }
                    // Initialises the downloader on every click, then saves straight to the same
                    // path that updateProgressSteps and the watch branch check.
                    FileDownloader.setup(this);
                    FileDownloader.getImpl().create(reportUrl)
                            .setPath(reportDir + File.separator + orderId + ".pdf")
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Shows progress in whole kilobytes by integer division:
                                    // 2,048,000 of 4,096,000 bytes reads "2000/4000".
                                    mDesc.setText(soFarBytes/1024 + "/" + totalBytes/1024);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Switches the button to watch once the file is saved, so the
                                    // next click opens it without another reload.
                                    mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                                    mDesc.setText(getResources().getString(R.string.report_pass));
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // A failed download leaves the button on download, so the user
                                    // can tap again to retry.
                                    Log.e("test","download error == " + e.getMessage());
                                    showToast(getResources().getString(R.string.download_error));
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            })
                            .start();
                }
                if (getResources().getString(R.string.watch_reporter).equals(buttonText)){
                    //查看报告
                    try {
                        File file = new File(reportDir,orderId + ".pdf");
                        Uri fileUri;
                        // Shares the file through the app's FileProvider authority with a read
                        // grant, so the viewer app can open a file in this app's cache.
                        // getUriForFile throws for a path outside the provider's configured roots,
                        // and startActivity throws when no app handles PDFs; both land in the
                        // catch and show a toast.
                        fileUri = FileProvider.getUriForFile(this, "com.veltavan.ddf.fileprovider", file);
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        pdfIntent.setDataAndType(fileUri, "application/pdf");
                        this.startActivity(pdfIntent);
                    }catch (Exception e){
                        Log.e("test",e.getMessage());
                        showToast(getResources().getString(R.string.report_not_found));
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1, the PayPal screen, is handled; other request codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                try {
                    if (confirm != null) {
                        // Takes the payment id from the "response" object of the confirmation
                        // JSON; optString gives an empty string when "id" is absent, while a
                        // missing "response" object throws and nothing is sent.
                        String payID = confirm.toJSONObject().getJSONObject("response").optString("id");
                        String tradeNo = "";
                        // tradeNo stays empty when no PayPal data was stored before the result
                        // arrived.
                        if (payPalInfo != null){
                            tradeNo = payPalInfo.getTradNo();
                            Log.e("test",payPalInfo.getTradNo());
                        }
                        // Passes the PayPal payment id, the order id and the trade number to the
                        // presenter together.
                        presenter.applyRefund(payID,orderId,tradeNo);
                    }
                } catch (JSONException e) {
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled PayPal screen only shows a toast; result codes other than OK and
                // CANCELED do nothing.
                showToast(getResources().getString(R.string.pay_cancel));
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to EasyPermissions with this activity as the receiver, after
        // the normal superclass handling.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
