/*
 * Shows one factory evaluation order, loaded by id through the presenter, and drives a single
 * action button whose label decides what a click does. Each load ends in showOrderResult, which
 * fills the text fields and calls updateOrderProgress. That method maps the pay, order, monitor
 * and report progress codes to step texts, a ring position, a description and the button label. A
 * click compares the label to string resources and then opens a payment choice, downloads the
 * report PDF into the external cache, or opens that PDF through a FileProvider. Payments go
 * through PayHelper or the PayPal PaymentActivity, and the result of the latter comes back in
 * onActivityResult under request code 1.
 */
package com.veltavan.ddf.module.order.view.activity;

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
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.PayResult;
import com.veltavan.ddf.bean.PopItem;
import com.veltavan.ddf.bean.ShareOrderFactory;
import com.veltavan.ddf.bean.ShareOrderInfo;
import com.veltavan.ddf.bean.ShareOrderReport;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.constant.DdfConstants;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives data through OrderContract.View callbacks from the presenter. It handles clicks only
 * for the action button, which initData registers.
 */
public class FactoryOrderDetailActivity extends BaseActivity<OrderPresenter, OrderModel>
                            implements View.OnClickListener, OrderContract.View {

    @Bind(R.id.tv_orderNum) TextView mOrderNum;
    @Bind(R.id.tv_orderType) TextView mOrderType;

    @Bind(R.id.id_tvClientCompName) TextView mClientCompName;
    @Bind(R.id.id_tvClientCompAddress) TextView mClientCompAddress;
    @Bind(R.id.id_tvClientContactName) TextView mClientContactName;
    @Bind(R.id.tv_ClientContactPhone) TextView mClientContactPhone;

    @Bind(R.id.tv_monitorCompanyName) TextView mMonitorCompanyName;
    @Bind(R.id.tv_monitorCompanyAddress) TextView mMonitorCompanyAddress;
    @Bind(R.id.tv_monitorContactName) TextView mMonitorContactName;
    @Bind(R.id.tv_monitorContactPhone) TextView mMonitorContactPhone;

    @Bind(R.id.tv_product) TextView mProduct;
    @Bind(R.id.tv_otherMessage) TextView mOtherMessage;
    @Bind(R.id.tv_serviceConsumingTime) TextView mServiceConsumingTime;
    @Bind(R.id.tv_serviceDate) TextView mServiceDate;

    @Bind(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_step1) TextView mStep1;
    @Bind(R.id.tv_step2) TextView mStep2;
    @Bind(R.id.tv_step3) TextView mStep3;
    @Bind(R.id.tv_step4) TextView mStep4;

    @Bind(R.id.tv_desc) TextView mDesc;
    @Bind(R.id.btn_action) AppCompatButton mBtnAction;

    @Bind(R.id.tv_cost) TextView mCost;

    /**
     * Created on the first pay click and reused afterwards, so it keeps the item list built on
     * that first click.
     */
    private SelectPopupWindow payTypePopup;
    /**
     * Read from the launching intent in initData, and 0 when the extra is absent. It goes into
     * every presenter request and into the report file name.
     */
    private int orderId;
    /**
     * Kept from showPayPal so onActivityResult can read its trade number after the payment screen
     * returns.
     */
    private PayPalBean payPalBean;
    /**
     * Created lazily by either pay method and shared by both; onDestroy cancels it and drops the
     * reference.
     */
    private PayHelper payHelper;
    /**
     * Stays empty until a loaded order carries report content, and the download branch refuses to
     * start while it is empty.
     */
    private String reportUrl = "";
    /**
     * Found with findViewById in initData rather than bound, so it is null until initData runs.
     */
    private CircleProgress circleProgress;
    /**
     * Set in initData to a report folder in the external cache. The download target, the existence
     * check and the viewer all build orderId + ".pdf" inside this folder.
     */
    private String reportDir = "" ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_detail;
    }

    @Override
    public void initView() {
        // Links this view and the model to the presenter, which every load and payment request
        // below goes through.
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        // For order 42, the report file becomes <external cache>/report/42.pdf.
        reportDir = getExternalCacheDir().getPath() + File.separator + "report";

        circleProgress= (CircleProgress) findViewById(R.id.circleProgress);
        Intent intent = getIntent();
        orderId = intent.getIntExtra(DdfConstants.orderIdKey,0);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads the order and clears the spinner right away, without waiting for
        // showOrderResult.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFactoryOrder(orderId);
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        presenter.loadFactoryOrder(orderId);
        mBtnAction.setOnClickListener(this);
    }


    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener listener) {

        // Whatever title and listener a caller passes, the dialog uses the pay_success title and a
        // yes-handler that reloads the order and hides the alert. Only the message is passed
        // through unchanged.
        super.setupAlert(getResources().getString(R.string.pay_success) , message, new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                presenter.loadFactoryOrder(orderId);
                hideAlert();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // circleProgress is stopped first. PayHelper.cancel runs only if a helper exists, and
        // nulling the field makes any later pay call build a new helper.
        circleProgress.stop();
        if(payHelper != null){
            payHelper.cancel();
        }
        payHelper = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from a payment screen or the PDF viewer shows the
        // latest progress.
        presenter.loadFactoryOrder(orderId);
    }

    @Override
    public void showOrderResult(OrderResult orderResult) {

        // Any of the three parts may be null. Each block below checks only its own part, so a
        // missing part leaves its fields showing earlier text.
        ShareOrderInfo shareOrderInfo = orderResult.getShareOrderInfo();
        ShareOrderFactory shareOrderFactory = orderResult.getShareOrderFactory();
        ShareOrderReport shareOrderReport = orderResult.getShareOrderReport();

        if(shareOrderReport != null && !TextUtils.isEmpty(shareOrderReport.getReportContent())){
            // The report content is a path appended to the image base URL. When it is absent,
            // reportUrl keeps whatever an earlier load stored.
            reportUrl = DdfConstants.imageBaseUrl + shareOrderReport.getReportContent();
        }

        if(shareOrderInfo != null){

            // Progress is applied before the text fields, so the ring, description and button all
            // come from the same info object.
            updateOrderProgress(shareOrderInfo);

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

        // The type label is fixed for this screen and is not taken from the result.
        mOrderType.setText(getResources().getString(R.string.factory_evaluation));

        if(shareOrderFactory != null){
            mProduct.setText(shareOrderFactory.getGoodsProduct());
            mOtherMessage.setText(shareOrderFactory.getAdditionalInformation());
            mServiceConsumingTime.setText(shareOrderFactory.getServiceConsumingTime() );

            Date serviceDate= new Date();
            // The service date must be epoch milliseconds as a decimal string. Long.parseLong
            // throws on null or non-numeric text.
            long  date_long = Long.parseLong(shareOrderFactory.getServiceDate());
            serviceDate.setTime(date_long);

            // Formats with the device's default locale and time zone, to minute precision.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            mServiceDate.setText(dateFormat.format(serviceDate));
        }
    }

    /**
     * 更新订单进度
     * @param shareOrderInfo 订单信息
     */
    public void updateOrderProgress(ShareOrderInfo shareOrderInfo){

        // Each code is an int, and any value without a matching branch below leaves that step's
        // text as it was.
        int payProgress = shareOrderInfo.getPayProgress();
        int orderProgress = shareOrderInfo.getOrderProgress() ;
        int monitorProgress = shareOrderInfo.getMonitorProgress();
        int reportProgress = shareOrderInfo.getReportProgress();

        // Pay codes 1 to 3 map to the payProgress strings. Order codes compare against
        // DdfConstants values, while monitor and report codes use the literals 1–4 and 1–5.
        if(payProgress == 1){
            mStep1.setText(getResources().getString(R.string.payProgress1));
        }else if(payProgress == 2){
            mStep1.setText(getResources().getString(R.string.payProgress2));
        }else if(payProgress == 3){
            mStep1.setText(getResources().getString(R.string.payProgress3));
        }

        if(orderProgress == DdfConstants.progressOne){
            mStep2.setText(getResources().getString(R.string.orderProgress1));
        }else if(orderProgress == DdfConstants.progressTwo){
            mStep2.setText(getResources().getString(R.string.orderProgress2));
        }else if(orderProgress == DdfConstants.progressThree){
            mStep2.setText(getResources().getString(R.string.orderProgress3));
        }

        if(monitorProgress == 1){
           mStep3.setText(getResources().getString(R.string.monitorProgress1));
        }else if(monitorProgress == 2 ){
            mStep3.setText(getResources().getString(R.string.monitorProgress2));
        }else if(monitorProgress == 3 ){
            mStep3.setText(getResources().getString(R.string.monitorProgress3));
        }else if(monitorProgress == 4 ){
            mStep3.setText(getResources().getString(R.string.monitorProgress4));
        }

        if(reportProgress == 1){
            mStep4.setText(getResources().getString(R.string.reportProgress1));
        }else if(reportProgress == 2 ){
            mStep4.setText(getResources().getString(R.string.reportProgress2));
        }else if(reportProgress == 3 ){
            mStep4.setText(getResources().getString(R.string.reportProgress3));
        }else if(reportProgress == 4){
            mStep4.setText(getResources().getString(R.string.reportProgress4));
        }else if(reportProgress == 5){
            mStep4.setText(getResources().getString(R.string.reportProgress5));
        }

        //未支付
        if(payProgress == 1 ){
            // An unpaid order overrides every other code: the ring starts at 0 and the button
            // takes the pay label, which onClick recognises by its text.
            circleProgress.setProgress(0 , 10);
            mDesc.setText(getResources().getString(R.string.order_not_pay_desc));
            mBtnAction.setText(getResources().getString(R.string.pay));
            mBtnAction.setVisibility(View.VISIBLE);
        }else{
            // Paid orders hide the button first, and only the report-ready branches show it again.
            mBtnAction.setVisibility(View.GONE);

            if(orderProgress == DdfConstants.progressOne){
                // The first argument of setProgress rises through 0, 90, 180, 270 and 359 as the
                // order moves from unpaid to finished.
                circleProgress.setProgress(90 , 6);
                mDesc.setText(getResources().getString(R.string.order_send));
            }else if(orderProgress == DdfConstants.progressTwo){
                // Monitor codes 1 to 3 give the same ring and description, and with code 4 the
                // report code decides. Any other monitor code leaves the ring and description
                // unchanged.
                if( monitorProgress  == 1){
                    circleProgress.setProgress(180 , 4);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if( monitorProgress  == 2){
                    circleProgress.setProgress(180 , 4);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if( monitorProgress  == 3){
                    circleProgress.setProgress(180 , 4);
                    mDesc.setText(getResources().getString(R.string.order_doing));
                }else if( monitorProgress  == 4){

                    if(reportProgress == 1){
                        circleProgress.setProgress(270 , 2);
                        mDesc.setText(getResources().getString(R.string.wait_reporter));
                    }else if(reportProgress == 2 ){
                        circleProgress.setProgress(270 , 2);
                        mDesc.setText(getResources().getString(R.string.report_checking));
                    }else if(reportProgress == 3 ){
                        // Report codes 3, 4 and 5 behave the same. The button offers viewing when
                        // the PDF already exists in reportDir, and downloading otherwise. For
                        // example, order 42 with report code 3 and no 42.pdf shows the download
                        // label.
                        circleProgress.setProgress(359 , 1);
                        mBtnAction.setVisibility(View.VISIBLE);

                        File file = new File(reportDir , orderId + ".pdf");
                        if(file.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else{
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));
                        }

                    }else if(reportProgress == 4){
                        circleProgress.setProgress(359 , 1);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File file = new File(reportDir , orderId + ".pdf");
                        if(file.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else{
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));
                        }
                    }else if(reportProgress == 5){
                        circleProgress.setProgress(359 , 1);
                        mBtnAction.setVisibility(View.VISIBLE);

                        File file = new File(reportDir , orderId + ".pdf");
                        if(file.exists()){
                            mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass));
                        }else{
                            mBtnAction.setText(getResources().getString(R.string.download_reporter));
                            mDesc.setText(getResources().getString(R.string.report_pass_download));
                        }
                    }
                }
            }else if(orderProgress == DdfConstants.progressThree ){
                // A finished order hides the button even when a report exists.
                mBtnAction.setVisibility(View.GONE);
                circleProgress.setProgress(359 , 1);
                mDesc.setText(getResources().getString(R.string.order_finish_desc));
            }

        }

    }

    /**
     * 用支付串发起支付
     * @param payUrl 支付串
     */
    @Override
    public void showPayUrl(String payUrl) {
        // Reuses one helper across payments so that onDestroy can cancel it.
        if(payHelper == null){
            payHelper = new PayHelper();
        }
        // Success opens the alert dialog. Failure shows a toast with the pay_failed text followed
        // by the result's memo.
        payHelper.payWithAlipay(this, payUrl, new PayHelper.PayCallback() {
            @Override
            public void onSuccess(PayResult payResult) {
                showAlert();
            }

            @Override
            public void onFailure(PayResult payResult) {
                showToast(getResources().getString(R.string.pay_failed) + payResult.getMemo());

            }
        });
    }

    /**
     * 发起微信支付
     * @param wxPayBean 微信支付参数
     */
    @Override
    public void showWxPay(WXPayBean wxPayBean) {

        if(payHelper == null){
            payHelper = new PayHelper();
        }

        // No callback is passed here; the order is next reloaded on resume or by a pull to
        // refresh.
        payHelper.payWithWeChat(wxPayBean);
    }

    @Override
    public void showPayPal(PayPalBean payPalBean) {

        // Saved before the payment screen opens, because onActivityResult needs its trade number.
        this.payPalBean = payPalBean;

        // The client id comes from the bean the presenter delivered.
        PayPalConfiguration config = new PayPalConfiguration()
                .environment("live")
                .clientId(payPalBean.getClient_id());
        // BigDecimal parses the amount, so a non-numeric amount throws here before the screen
        // opens. The currency and title come from the bean, and the payment intent is a sale.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(payPalBean.getAmount()), payPalBean.getFeeType(),
                payPalBean.getTitle(), "sale");
        Intent intent = new Intent(this, PaymentActivity.class);
        // These literal keys are the extra names that PaymentActivity reads its configuration and
        // payment from.
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        // Request code 1 is the value that onActivityResult checks.
        startActivityForResult(intent, 1);
    }



    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_action:

               // v is the button itself; findViewById on a view returns that same view when the id
               // matches.
               AppCompatButton btnAction = (AppCompatButton)v.findViewById(R.id.btn_action);

               // The label set by updateOrderProgress or by the download callback decides the
               // action, so the label strings and these comparisons must stay in step.
               String buttonText = btnAction.getText().toString();

               if(getResources().getString(R.string.pay).equals(buttonText)){
                   List<PopItem> items = new ArrayList<>();

                   // Each entry must be an integer id, one space, then a label; "2 Label" becomes
                   // PopItem(2, "Label"). Text after a second space is dropped, and a non-numeric
                   // id throws.
                   String[] payType = getResources().getStringArray(R.array.pay_type);

                   for(String type : payType){
                       String[] temp  = type.split(" ");
                       items.add(new PopItem(Integer.parseInt(temp[0]) , temp[1]));
                   }

                   // The list is rebuilt on every click but used only the first time, since the
                   // popup is created once.
                   if(payTypePopup == null) {
                       payTypePopup = new SelectPopupWindow(this, items, new SelectPopupWindow.ItemSelectListener() {
                           @Override
                           public void onItemSelected(PopItem popItem) {
                               // Ids 1, 2 and 3 request the pay string, the PayPal parameters or
                               // the WeChat parameters. Any other id only dismisses the popup.
                               if(popItem.getId() == 1){//是支付宝支付
                                   presenter.requestPayUrl(orderId);
                               }else if(popItem.getId() == 2){//paypal
                                   presenter.requestPayPal(orderId);
                               }else if(popItem.getId() == 3){//WX
                                   presenter.requestWxPay(orderId);
                               }
                               payTypePopup.dismiss();
                           }
                       });
                   }
                   // Shown centred over the whole window.
                   payTypePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER , 0 ,0) ;
               }
               if(getResources().getString(R.string.download_reporter).equals(buttonText)){

                   // With no report URL from a load, nothing is downloaded.
                   if(TextUtils.isEmpty(reportUrl)){
                       showToast(getResources().getString(R.string.report_not_exit));
                       return ;
                   }
                   // setup runs on every download click before getImpl is used.
                   FileDownloader.setup(this);

                   // Saves to the same reportDir/orderId.pdf path that updateOrderProgress checks
                   // and the viewer opens.
                   FileDownloader.getImpl().create(reportUrl)
                           .setPath(reportDir + File.separator + orderId + ".pdf")
                           .setListener(new FileDownloadListener() {
                               @Override
                               protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                               }

                               @Override
                               protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                   // Shows kilobytes using integer division, so 2048 of 10240
                                   // bytes reads "2/10".
                                   mDesc.setText(soFarBytes / 1024 + "/" + totalBytes / 1024);
                               }

                               @Override
                               protected void completed(BaseDownloadTask task) {
                                   // Switching the label to the view text makes the next click
                                   // open the file.
                                   mBtnAction.setText(getResources().getString(R.string.watch_reporter));
                                   mDesc.setText(getResources().getString(R.string.report_pass));
                               }

                               @Override
                               protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                               }

                               @Override
                               protected void error(BaseDownloadTask task, Throwable e) {
                                   Log.e("test", "download error == " + e.getMessage());
                                   // An error leaves the download label in place, so another click
                                   // retries.
                                   showToast(getResources().getString(R.string.download_error));
                               }

                               @Override
                               protected void warn(BaseDownloadTask task) {

                               }
                           }).start();
               }

               // This is a separate if placed after the download branch. The download runs
               // asynchronously, so the label it sets on completion is not seen during this same
               // click.
               if(getResources().getString(R.string.watch_reporter).equals(buttonText)){

                   try{
                       // The authority must match a FileProvider the app declares. getUriForFile
                       // throws when the file lies outside that provider's configured paths, and
                       // the catch turns this into a toast.
                       Uri contentUri = FileProvider.getUriForFile(this, "com.veltavan.ddf.fileprovider",
                               new File(reportDir , orderId + ".pdf")
                       );

                       Intent intent = new Intent(Intent.ACTION_VIEW);

                       intent.addCategory(Intent.CATEGORY_DEFAULT);

                       // The read grant lets the receiving PDF app open the content URI.
                       intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                       intent.setDataAndType(contentUri, "application/pdf");

                       startActivity(intent);
                   }catch (Exception e){
                       // Any failure, including having no app that can show PDFs, is logged and
                       // shown as the report_not_found toast.
                       Log.e("test" , e.getMessage());
                       showToast(getResources().getString(R.string.report_not_found));
                   }
               }
               break;
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code that showPayPal used.
        if (requestCode == 1) {
            // Result codes other than OK and canceled give no feedback.
            if (resultCode == RESULT_OK) {
                //  说明交易成功
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        // Reads the payment id from the confirmation's response object; optString
                        // gives an empty string when the id is missing.
                        String paymentId = confirm.toJSONObject().getJSONObject("response")
                                .optString("id");

                        String tradNo = "";
                        // payPalBean is null if showPayPal has not run in this activity instance,
                        // which leaves the trade number empty.
                        if(payPalBean != null){
                            tradNo = payPalBean.getTradNo();
                            Log.e("test" , payPalBean.getTradNo());
                        }
                        // The payment id, order id and trade number go to the presenter's
                        // applyRefund. A JSON error skips this call.
                        presenter.applyRefund(paymentId , orderId , tradNo  );
                    } catch (JSONException e) {
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                //  说明交易被取消
                showToast(getResources().getString(R.string.pay_cancel));
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class handling, the result is handed to EasyPermissions with this
        // activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode , permissions , grantResults , this);
    }
}
