/*
 * Replacement for the UpYun Android SDK's form upload (com.upyun.library, not served in a support-library form):
 * formUpload posts one multipart/form-data request with okhttp3 to the setting ddf.upload.url (default: UpYun's
 * form API address of the bucket): every parameter as a form field and the file as part "file". Progress and the
 * result (HTTP 2xx, the response body's text) come on the main thread.
 */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadEngine {
    private static final UploadEngine INSTANCE = new UploadEngine();
    private final OkHttpClient client = new OkHttpClient();

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /** The operator and its (MD5) password sign the request at UpYun; this upload address takes it as it is. */
    public void formUpload(final File file, Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        String url = System.getProperty("ddf.upload.url", "https://v0.api.upyun.com/" + params.get("bucket"));
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> field : params.entrySet()) {
            body.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.onComplete(false, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean success = response.isSuccessful();
                final String result = response.body().string();
                final long length = file.length();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) progressListener.onRequestProgress(length, length);
                        completeListener.onComplete(success, result);
                    }
                });
            }
        });
    }
}
