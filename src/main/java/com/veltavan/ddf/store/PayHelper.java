/*
 * Starts in-app payments through two SDKs. payWithAlipay runs the Alipay PayTask on an IO thread,
 * delivers the parsed PayResult on the main thread and routes it to a PayCallback by its status
 * string; cancel disposes that subscription. payWithWeChat stores the order bean in UserStore,
 * creates the WeChat API once per helper, then builds and signs a PayReq on a new thread and sends
 * it. Signing joins name=value pairs in list order, appends the key and passes the string to
 * DigestUtil.
 */
package com.veltavan.ddf.store;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.veltavan.ddf.app.BaseApplication;
import com.veltavan.ddf.bean.PayResult;
import com.veltavan.ddf.bean.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayHelper {

    /**
     * One static source of random longs shared by every helper for nonce strings.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Holds only the most recent WeChat signing thread; each payWithWeChat call replaces it.
     */
    private Thread payThread;

    /**
     * Created and registered on the first WeChat payment with that bean's app id, then reused, so
     * later beans with another app id keep the first registration.
     */
    IWXAPI wxApi;

    /**
     * Subscription of the latest Alipay call; a second call overwrites it, so cancel only disposes
     * the newest one.
     */
    private io.reactivex.disposables.Disposable disposable;

    public void payWithAlipay(final Activity activity, final String orderInfo, final PayCallback callback){
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns, which is why the observable
                // subscribes on Schedulers.io(); the map it returns is wrapped in a PayResult and
                // emitted once.
                Map<String,String> payResult = alipay.payV2(orderInfo,true);
                emitter.onNext(new PayResult(payResult));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is typed Object, so the value is cast back to PayResult
                        // before handling.
                        handleResult((PayResult) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }

                    @Override
                    public void onComplete() {
                        
                    }

                    public void handleResult(PayResult result){
                        // Only the status string "9000" goes to onSuccess; every other status,
                        // including null, goes to onFailure, since TextUtils.equals accepts null
                        // on either side.
                        if(TextUtils.equals(result.getResultStatus(),"9000")){
                            callback.onSuccess(result);
                        }else{
                            callback.onFailure(result);
                        }
                    }
                });

    }

    public void payWithWeChat(final WXPayBean bean) {
        // The bean is written under the WeChat key in UserStore before any SDK call is made.
        UserStore.saveWxPay(bean);
        if(wxApi == null){
            wxApi = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), bean.getApp_id());
            wxApi.registerApp(bean.getApp_id());

        }


            // Nonce creation, digesting and sendReq run off the calling thread; the thread is
            // started at once and never joined.
            payThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PayReq req = new PayReq();
                    req.appId = bean.getApp_id();
                    req.partnerId = bean.getMch_id();
                    // The package value is the prepay id prefixed with "prepay_id=", while
                    // prepayId carries the bare id.
                    req.packageValue = "prepay_id=" + bean.getPrepay_id();
                    req.prepayId = bean.getPrepay_id();

                    req.nonceStr = createNonceStr();
                    req.timeStamp = String.valueOf(currentTimestamp());
                    // Pairs are added in ascending name order, and sign() joins them in list
                    // order, so this order is part of the signed string.
                    List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                    signParams.add(new BasicNameValuePair("appid", req.appId));
                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                    signParams.add(new BasicNameValuePair("package", req.packageValue));
                    signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

                    // Signs with the bean's app key; the result becomes req.sign before sendReq
                    // hands the request to the WeChat API.
                    req.sign = sign(signParams,bean.getApp_key());
                    wxApi.sendReq(req);
                }
            });

        payThread.start();

    }

    /**
     * Appends name=value& for each pair, then key= and the key; for pairs a=1 and b=2 with key k
     * the string is a=1&b=2&key=k, whose default-charset bytes DigestUtil.digest turns into the
     * signature.
     */
    private String sign(List<NameValuePair> signParams,String key) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(key);

        //生成签名
        String appSign = DigestUtil.digest(sb.toString().getBytes());

        return appSign;
    }

    private long currentTimestamp(){
        // Seconds since the Unix epoch, truncated by integer division; for example 1,500 ms gives
        // 1.
        long time = System.currentTimeMillis()/1000;
        return time;
    }

    private String createNonceStr(){

        // A fresh random long becomes decimal text, is digested, and the resulting bytes are
        // wrapped back into a String.
        String result = new String(DigestUtil.digest(String.valueOf(NONCE_RANDOM.nextLong()).getBytes()));
        return result;
    }

    public void cancel(){
        // Does nothing before any Alipay call or after disposal; a WeChat request already sent is
        // not affected.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Receives the Alipay outcome on the main thread once the status has been checked.
     */
    public interface PayCallback{
        void onSuccess(PayResult result);
        void onFailure(PayResult result);
    }

}
