/*
 * Shows one monitoring order and drives the payment and report actions for it. The order id from
 * the launching intent is sent to the presenter on start, on resume, on pull-to-refresh and after
 * a payment alert is confirmed. The result comes back through showOrderResult, which fills the
 * text fields and turns the progress codes into step labels, a circle progress value, a
 * description and the action button's label. That label is the only state a click reads: it
 * decides between choosing a payment method, downloading the report PDF into the external cache,
 * and opening the cached PDF. PayPal returns through onActivityResult under request code 1,
 * matching the code used in showPayPal.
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
import com.veltavan.ddf.bean.ShareContractDetail;
import com.veltavan.ddf.bean.ShareOrderInfo;
import com.veltavan.ddf.bean.ShareOrderMonitor;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MonitorOrderDetailActivity extends BaseActivity<OrderPresenter, OrderModel> implements View.OnClickListener, OrderContract.View {

    /**
     * Fields marked with Bind are filled by the generated view binder, so they are not private.
     */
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
    @Bind(R.id.tv_product)
    TextView mProduct;
    @Bind(R.id.tv_otherMessage)
    TextView mOtherMessage;
    @Bind(R.id.tv_serviceConsumingTime)
    TextView mServiceConsumingTime;
    @Bind(R.id.tv_goodsContainersNum)
    TextView mGoodsContainersNum;
    @Bind(R.id.tv_serviceDate)
    TextView mServiceDate;
    @Bind(R.id.tv_goodsModel)
    TextView mGoodsModel;
    @Bind(R.id.tv_goodsQuantityWeight)
    TextView mGoodsQuantityWeight;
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
    @Bind(R.id.tv_cost)TextView mCost;

    /**
     * Found by id in initData rather than bound, and stopped in onDestroy.
     */
    private CircleProgress progressView;

    /**
     * Created lazily by the Alipay or WeChat paths and reused between them. It is cancelled and
     * dropped in onDestroy.
     */
    private PayHelper paymentHelper;
    /**
     * Taken from the intent in initData; if the extra is absent it is 0. It keys every presenter
     * request and the cached report file name.
     */
    private int orderId;
    /**
     * Kept from showPayPal so that onActivityResult can send its trade number along with the
     * PayPal transaction id.
     */
    private PayPalBean payPalBean;

    /**
     * Stays empty until an order result carries report content. While it is empty, the download
     * action only shows a toast.
     */
    private String reportUrl = "";
    /**
     * Set in initData and shared by the file-exists check in updateOrderProgress and by the
     * download and open actions, which all use this directory plus the order id and ".pdf".
     */
    private String reportDirPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // The presenter is attached here, before initData issues any load request through it.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        reportDirPath = getExternalCacheDir().getPath() + File.separator + "report";

        progressView = (CircleProgress) findViewById(R.id.circleProgress);
        // This must be read before any load call below, since every request sends the stored id.
        orderId = getIntent().getIntExtra(DdfConstants.orderIdKey, 0);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrderDetail(orderId);
                // The spinner is cleared right after the request is issued, not when the result
                // arrives.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });

        presenter.loadOrderDetail(orderId);

        mBtnAction.setOnClickListener(this);
    }

    @Override
    public void setupAlert(String title, String message, final CommonDialog.OnYesClickListener listener) {
        // The passed title and listener are not used. The title is always the pay-success string,
        // and pressing yes reloads the order so that the new pay state shows, then hides the
        // alert.
        super.setupAlert(getResources().getString(R.string.pay_success), message, new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                presenter.loadOrderDetail(orderId);
                hideAlert();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any payment in progress is cancelled through the helper, which is then released.
        progressView.stop();
        if (paymentHelper != null) {
            paymentHelper.cancel();
        }
        paymentHelper = null;
    }

    @Override
    public void showOrderResult(OrderResult orderResult) {
        ShareOrderInfo orderInfo = orderResult.getShareOrderInfo();
        ShareOrderMonitor orderMonitor = orderResult.getShareOrderMonitor();
        ShareContractDetail orderContract = orderResult.getShareContractDetail();
        ShareOrderReport orderReport = orderResult.getShareOrderReport();

        // The URL is only replaced when report content is present, so a later result with no
        // report keeps the earlier URL.
        if (orderReport != null && !TextUtils.isEmpty(orderReport.getReportContent())) {
            reportUrl = DdfConstants.imageBaseUrl + orderReport.getReportContent();
        }
        if (orderInfo != null) {

            // This runs before the text fields are filled. It also sets the button label, which
            // depends on reportDirPath already having been set in initData.
            updateOrderProgress(orderInfo);

            mOrderNum.setText(orderInfo.getOrderNo());
            mClientCompName.setText(orderInfo.getClientCompanyName());
            mClientCompAddress.setText(orderInfo.getClientAddress());
            mClientContactName.setText(orderInfo.getClientContactName());
            mClientContactPhone.setText(orderInfo.getClientContactPhone());
            mMonitorCompanyName.setText(orderInfo.getMonitorCompanyName());
            mMonitorCompanyAddress.setText(orderInfo.getMonitorAddress());
            mMonitorContactName.setText(orderInfo.getMonitorContactName());
            mMonitorContactPhone.setText(orderInfo.getMonitorContactPhone());
            mCost.setText(orderInfo.getCost());
        }

        // The type is always shown as shipment, whatever the result holds.
        mOrderType.setText(this.getResources().getString(R.string.shipment));

        if (orderMonitor != null) {
            mProduct.setText(orderMonitor.getGoodsProduct());
            mOtherMessage.setText(orderMonitor.getAdditionalInformation());
            mServiceConsumingTime.setText(orderMonitor.getServiceConsumingTime());
            mGoodsContainersNum.setText(orderMonitor.getGoodsContainersNum());
            Date date = new Date();
            // The service date must be a decimal string of epoch milliseconds; other text makes
            // Long.parseLong throw a NumberFormatException. It is then shown in the device time
            // zone as, for example, 2019-03-05 14:30.
            date.setTime(Long.parseLong(orderMonitor.getServiceDate()));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mServiceDate.setText(sdf.format(date));
        }

        if (orderContract != null) {
            mGoodsModel.setText(orderContract.getGoodsModel());
            mGoodsQuantityWeight.setText(orderContract.getGoodsQuantityWeight());
        }

    }

    /**
     * Each progress code picks its label from a fixed list. A code outside that list leaves the
     * view's previous text unchanged. Payment is checked first: while payProgress is 1, the order
     * shows as unpaid and the button offers payment. Otherwise the order stage, then the monitor
     * stage, then the report stage choose the circle value and the description.
     */
    public void updateOrderProgress(ShareOrderInfo orderInfo) {

        int orderProgress = orderInfo.getOrderProgress(); //订单进度
        int payProgress = orderInfo.getPayProgress();//付款进度
        int monitorProgress = orderInfo.getMonitorProgress();//监管进度
        int reportProgress = orderInfo.getReportProgress();//报告进度

        //设置进度文字
        if (payProgress == 1) {
            mStep1.setText(this.getResources().getString(R.string.payProgress1));
        } else if (payProgress == 2) {
            mStep1.setText(this.getResources().getString(R.string.payProgress2));
        } else if (payProgress == 3) {
            mStep1.setText(this.getResources().getString(R.string.payProgress3));
        }

        if (orderProgress == DdfConstants.progressOne) {
            mStep2.setText(this.getResources().getString(R.string.orderProgress1));
        } else if (orderProgress == DdfConstants.progressTwo) {
            mStep2.setText(this.getResources().getString(R.string.orderProgress2));
        } else if (orderProgress == DdfConstants.progressThree) {
            mStep2.setText(this.getResources().getString(R.string.orderProgress3));
        }

        if (monitorProgress == 1) {
            mStep3.setText(this.getResources().getString(R.string.monitorProgress1));
        } else if (monitorProgress == 2) {
            mStep3.setText(this.getResources().getString(R.string.monitorProgress2));
        } else if (monitorProgress == 3) {
            mStep3.setText(this.getResources().getString(R.string.monitorProgress3));
        } else if (monitorProgress == 4) {
            mStep3.setText(this.getResources().getString(R.string.monitorProgress4));
        }

        if (reportProgress == 1) {
            mStep4.setText(this.getResources().getString(R.string.reportProgress1));
        } else if (reportProgress == 2) {
            mStep4.setText(this.getResources().getString(R.string.reportProgress2));
        } else if (reportProgress == 3) {
            mStep4.setText(this.getResources().getString(R.string.reportProgress3));
        } else if (reportProgress == 4) {
            mStep4.setText(this.getResources().getString(R.string.reportProgress4));
        } else if (reportProgress == 5) {
            mStep4.setText(this.getResources().getString(R.string.reportProgress5));
        }

        /**
         * 根据progress 数设置圆圈进度和描述
         */
        if (payProgress == 1) {
            // The first circle argument rises by 90 per stage: 0 for unpaid, 90 for order stage
            // one, 180 while monitoring, 270 while waiting on or checking the report, and 359 when
            // done.
            progressView.setProgress(0, 10);
            mDesc.setText(this.getResources().getString(R.string.order_not_pay_desc));
            mBtnAction.setText(this.getResources().getString(R.string.pay));
            mBtnAction.setVisibility(View.VISIBLE);
        } else {
            // The button is hidden by default once the order is paid. Only report stages 3 to 5
            // make it visible again.
            mBtnAction.setVisibility(View.GONE);
            if (orderProgress == DdfConstants.progressOne) {
                progressView.setProgress(90, 6);
                mDesc.setText(this.getResources().getString(R.string.order_send));
            } else if (orderProgress == DdfConstants.progressTwo) {


                // Monitor stages 1 to 3 all show the same circle value and the same in-progress
                // text.
                if (monitorProgress == 1) {
                    progressView.setProgress(90 * 2, 4);
                    mDesc.setText(this.getResources().getString(R.string.order_doing));
                } else if (monitorProgress == 2) {
                    progressView.setProgress(90 * 2, 4);
                    mDesc.setText(this.getResources().getString(R.string.order_doing));
                } else if (monitorProgress == 3) {
                    progressView.setProgress(90 * 2, 4);
                    mDesc.setText(this.getResources().getString(R.string.order_doing));
                } else if (monitorProgress == 4) {
                    if (reportProgress == 1) {
                        progressView.setProgress(90 * 3, 2);
                        mDesc.setText(this.getResources().getString(R.string.wait_reporter));
                    } else if (reportProgress == 2) {
                        progressView.setProgress(90 * 3, 2);
                        mDesc.setText(this.getResources().getString(R.string.report_checking));
                    } else if (reportProgress == 3) {
                        progressView.setProgress(90 * 4 - 1, 1);
                        mBtnAction.setVisibility(View.VISIBLE);
                        // The cached file decides the label. For order 42, an existing
                        // ".../report/42.pdf" gives the watch label, and otherwise the download
                        // label. onClick then acts on whichever label is shown.
                        File orderReport = new File(reportDirPath, orderId + ".pdf");
                        if (orderReport.exists()) {
                            mBtnAction.setText(this.getResources().getString(R.string.watch_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass));
                        } else {
                            mBtnAction.setText(this.getResources().getString(R.string.download_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass_download));
                        }

                    } else if (reportProgress == 4) {
                        progressView.setProgress(90 * 4 - 1, 1);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File orderReport = new File(reportDirPath, orderId + ".pdf");
                        if (orderReport.exists()) {
                            mBtnAction.setText(this.getResources().getString(R.string.watch_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass));
                        } else {
                            mBtnAction.setText(this.getResources().getString(R.string.download_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass_download));
                        }
                    } else if (reportProgress == 5) {
                        progressView.setProgress(90 * 4 - 1, 1);
                        mBtnAction.setVisibility(View.VISIBLE);
                        File orderReport = new File(reportDirPath, orderId + ".pdf");
                        if (orderReport.exists()) {
                            mBtnAction.setText(this.getResources().getString(R.string.watch_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass));
                        } else {
                            mBtnAction.setText(this.getResources().getString(R.string.download_reporter));
                            mDesc.setText(this.getResources().getString(R.string.report_pass_download));
                        }
                    }
                }

            } else if (orderProgress == DdfConstants.progressThree) {
                // A finished order hides the button and shows the completion text.
                mBtnAction.setVisibility(View.GONE);
                progressView.setProgress(90 * 4 - 1, 1);
                mDesc.setText(this.getResources().getString(R.string.order_finish_desc));
            }

        }

    }

    @Override
    public void showPayUrl(String url) {
        // The helper is created on first use and shared with the WeChat path.
        if (paymentHelper == null) {
            paymentHelper = new PayHelper();
        }
        paymentHelper.payWithAlipay(this, url, new PayHelper.PayCallback() {
            @Override
            public void onSuccess(PayResult payResult) {
                // A successful Alipay payment shows the alert prepared by setupAlert, whose
                // confirmation reloads the order.
                showAlert();
            }

            @Override
            public void onFailure(PayResult payResult) {
                // The failure toast appends the memo from the payment result to the localized
                // message.
                showToast(getResources().getString(R.string.pay_failed) + payResult.getMemo());
            }
        });
    }

    @Override
    public void showWxPay(WXPayBean bean) {
        if (paymentHelper == null) {
            paymentHelper = new PayHelper();
        }
        // No callback is given here, so the result of a WeChat payment does not pass through this
        // screen's code.
        paymentHelper.payWithWeChat(bean);
    }

    @Override
    public void showPayPal(PayPalBean bean) {
        // The bean is stored before the PayPal screen opens, because its trade number is only read
        // when the result comes back.
        payPalBean = bean;
        PayPalConfiguration config = new PayPalConfiguration()
                .environment("live")
                .clientId(bean.getClient_id());

        // The amount string is converted to a BigDecimal, and the intent is "sale".
        PayPalPayment payment = new PayPalPayment(new BigDecimal(bean.getAmount()), bean.getFeeType(),
                bean.getTitle(), "sale");
        Intent intent = new Intent(MonitorOrderDetailActivity.this,
                PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // The button's current label is the screen's state. The three checks below each
                // compare it with one resource string. The label is read once, so when a download
                // completes and the label changes, the open branch does not also run on the same
                // click.
                String text = ((AppCompatButton) v.findViewById(R.id.btn_action)).getText().toString();
                if (this.getResources().getString(R.string.pay).equals(text)) {
                    List<PopItem> data = new ArrayList<>();
                    String[] pays = getResources().getStringArray(R.array.pay_type);
                    // Each entry is split on a space into a numeric id and a label. For example,
                    // "2 PayPal" becomes PopItem(2, "PayPal"). Text after a second space is
                    // dropped, and an entry without a space makes ps[1] throw.
                    for (String s : pays) {
                        String[] ps = s.split(" ");
                        data.add(new PopItem(Integer.parseInt(ps[0]), ps[1]));
                    }

                    // The popup is built once and reused, so the list it keeps comes from the
                    // first click.
                    if (payTypePopup == null) {
                        payTypePopup = new SelectPopupWindow(MonitorOrderDetailActivity.this, data, new SelectPopupWindow.ItemSelectListener() {
                            @Override
                            public void onItemSelected(PopItem item) {
                                // Id 1 requests an Alipay URL, id 2 a PayPal order and id 3 a
                                // WeChat order. The answer comes back through showPayUrl,
                                // showPayPal or showWxPay. The popup is dismissed after any
                                // selection.
                                if (item.getId() == 1) {
                                    presenter.requestPayUrl(orderId);
                                } else if (item.getId() == 2) {
                                    presenter.requestPayPal(orderId);
                                } else if (item.getId() == 3) {
                                    presenter.requestWxPay(orderId);
                                }
                                payTypePopup.dismiss();
                            }
                        });
                    }

                    payTypePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                }

                if (this.getResources().getString(R.string.download_reporter).equals(text)) {
                    if (TextUtils.isEmpty(reportUrl)) {
                        showToast(this.getResources().getString(R.string.report_not_exit));
                        return;
                    }

                    // The download goes to the same path that updateOrderProgress checks, so after
                    // it completes the screen offers to open the file.
                    FileDownloader.setup(this);
                    FileDownloader.getImpl().create(reportUrl)
                            .setPath(reportDirPath + File.separator + orderId + ".pdf")
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Progress is shown in whole kilobytes using integer division.
                                    // For example, 153600 of 512000 bytes reads "150/500".
                                    mDesc.setText(soFarBytes / 1024 + "/" + totalBytes / 1024);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // The label switches to the watch state, so the next click
                                    // opens the downloaded file.
                                    mBtnAction.setText(MonitorOrderDetailActivity.this.getResources().getString(R.string.watch_reporter));
                                    mDesc.setText(MonitorOrderDetailActivity.this.getResources().getString(R.string.report_pass));
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    Log.e("test", "download error == " + e.getMessage());
                                    showToast(MonitorOrderDetailActivity.this.getResources().getString(R.string.download_error));
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                }

                if (this.getResources().getString(R.string.watch_reporter).equals(text)) {
                    try {
                        // The authority must match a FileProvider declared for this app that
                        // covers the report directory. Otherwise getUriForFile throws, and the
                        // catch below shows the not-found toast.
                        Uri uri = FileProvider.getUriForFile(MonitorOrderDetailActivity.this,
                                "com.veltavan.ddf.fileprovider", new File(reportDirPath, orderId + ".pdf"));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // 设置intent的data和Type属性。
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/pdf");
                        startActivity(intent);
                    } catch (Exception e) {
                        // The same toast covers a missing provider path and the case where no app
                        // can view PDFs.
                        Log.e("test", e.getMessage());
                        showToast(this.getResources().getString(R.string.report_not_found));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the PayPal request is handled here. Result codes other than OK and canceled do
        // nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        JSONObject jsonObj = confirm.toJSONObject();
                        // The transaction id is the "id" field inside the confirmation's
                        // "response" object. If that object is missing, a JSONException is raised
                        // and nothing is sent.
                        JSONObject json = jsonObj.getJSONObject("response");
                        String tradeOrderNo = "";
                        String transcationId = json.optString("id");
                        if (payPalBean != null) {
                            tradeOrderNo = payPalBean.getTradNo();
                            Log.e("test",payPalBean.getTradNo());
                        }

                        // The transaction id, order id and stored trade number are sent to the
                        // presenter. The trade number is empty if no bean was kept.
                        presenter.applyRefund(transcationId, orderId, tradeOrderNo);
                    } catch (JSONException e) {
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast(getResources().getString(R.string.pay_cancel));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions/* 权限 */, @NonNull int[] grantResults/* 申请结果 */) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions, with this activity as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MonitorOrderDetailActivity.this);
    }

    /**
     * Created on the first pay click and reused on later clicks.
     */
    private SelectPopupWindow payTypePopup;

}
