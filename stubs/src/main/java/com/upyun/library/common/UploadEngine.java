/*
 * Replacement for the UpYun Android SDK (com.upyun.library, not served in a support-library form):
 * FORM API upload with a locally computed signature. formUpload posts one multipart/form-data
 * request with okhttp3 to System.getProperty("ddf.upload.url", "https://v0.api.upyun.com/" + bucket):
 * every parameter as a form field (expiration and date are added when missing), "policy" (Base64 of
 * the parameters as JSON), "authorization" ("UPYUN operator:" + Base64(HMAC-SHA1(md5 password,
 * "POST&/bucket&date&policy"))) and the file as part "file". Progress (bytes of the file sent, file
 * length) and the result (HTTP 2xx, response body text) are delivered on the main thread.
 */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadEngine {

    /** System property overriding the upload address (the whole URL, bucket path included). */
    private static final String PROPERTY_UPLOAD_URL = "ddf.upload.url";
    private static final String DEFAULT_HOST = "https://v0.api.upyun.com/";
    /** Lifetime of the authorisation when the caller gives no expiration, in seconds. */
    private static final long DEFAULT_EXPIRATION_SECONDS = 30 * 60;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final UploadEngine INSTANCE = new UploadEngine();

    private volatile OkHttpClient client;
    private volatile Handler mainHandler;

    private UploadEngine() {
    }

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Uploads file with the FORM API.
     *
     * @param file             the file to upload
     * @param params           FORM API parameters (bucket, save-key, ...); values are sent as text
     * @param operator         operator name
     * @param password         the operator's password, already MD5-hashed (UpYunUtils.md5)
     * @param completeListener result callback, must not be null
     * @param progressListener progress callback, may be null
     */
    public void formUpload(final File file, Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        if (completeListener == null) {
            throw new NullPointerException("completeListener == null");
        }
        final Handler main = mainHandler();
        if (file == null || !file.isFile()) {
            deliverComplete(main, completeListener, false,
                    "file not found: " + (file == null ? null : file.getAbsolutePath()));
            return;
        }

        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        if (params != null) {
            fields.putAll(params);
        }
        Object bucketValue = fields.get(Params.BUCKET);
        String bucket = bucketValue == null ? "" : String.valueOf(bucketValue);
        String url = System.getProperty(PROPERTY_UPLOAD_URL);
        if (url == null || url.length() == 0) {
            if (bucket.length() == 0) {
                deliverComplete(main, completeListener, false, "missing parameter: " + Params.BUCKET);
                return;
            }
            url = DEFAULT_HOST + bucket;
        }
        if (!fields.containsKey(Params.EXPIRATION)) {
            fields.put(Params.EXPIRATION, System.currentTimeMillis() / 1000 + DEFAULT_EXPIRATION_SECONDS);
        }
        if (!fields.containsKey(Params.DATE)) {
            fields.put(Params.DATE, httpDate(new Date()));
        }

        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getKey() != null && field.getValue() != null) {
                body.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        String policy = Base64.encodeToString(new JSONObject(fields).toString().getBytes(UTF_8), Base64.NO_WRAP);
        body.addFormDataPart("policy", policy);
        if (operator != null && password != null) {
            try {
                String toSign = "POST&/" + bucket + "&" + fields.get(Params.DATE) + "&" + policy;
                body.addFormDataPart("authorization", "UPYUN " + operator + ":" + hmacSha1Base64(password, toSign));
            } catch (GeneralSecurityException e) {
                deliverComplete(main, completeListener, false, "signing failed: " + e);
                return;
            }
        }
        final ProgressFileBody fileBody = new ProgressFileBody(file, mediaTypeOf(file.getName()), main, progressListener);
        body.addFormDataPart("file", file.getName(), fileBody);

        Request request;
        try {
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            deliverComplete(main, completeListener, false, "bad upload address " + url + ": " + e.getMessage());
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverComplete(main, completeListener, false, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                boolean success = response.isSuccessful();
                ResponseBody responseBody = response.body();
                try {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    text = String.valueOf(e);
                    success = false;
                } finally {
                    response.close();
                }
                if (success) {
                    fileBody.reportDoneIfNeeded();
                }
                deliverComplete(main, completeListener, success, text);
            }
        });
    }

    private OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (this) {
                c = client;
                if (c == null) {
                    c = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                    client = c;
                }
            }
        }
        return c;
    }

    private Handler mainHandler() {
        Handler h = mainHandler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            mainHandler = h;
        }
        return h;
    }

    private static void deliverComplete(Handler main, final UpCompleteListener listener,
                                        final boolean success, final String result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(success, result);
            }
        });
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String hmacSha1Base64(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    private static MediaType mediaTypeOf(String name) {
        String lower = name.toLowerCase(Locale.US);
        String type;
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (lower.endsWith(".png")) {
            type = "image/png";
        } else if (lower.endsWith(".webp")) {
            type = "image/webp";
        } else if (lower.endsWith(".gif")) {
            type = "image/gif";
        } else {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    /** The file part; counts the bytes written and reports them on the main thread. */
    private static final class ProgressFileBody extends RequestBody {
        private static final int CHUNK = 8192;

        private final File file;
        private final MediaType contentType;
        private final Handler main;
        private final UpProgressListener listener;
        private final long length;
        private volatile boolean doneReported;

        ProgressFileBody(File file, MediaType contentType, Handler main, UpProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.main = main;
            this.listener = listener;
            this.length = file.length();
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = Okio.source(file);
            try {
                Buffer buffer = new Buffer();
                long written = 0;
                int lastPercent = -1;
                long read;
                while ((read = source.read(buffer, CHUNK)) != -1) {
                    sink.write(buffer, read);
                    written += read;
                    int percent = length > 0 ? (int) (written * 100 / length) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(written);
                    }
                }
                sink.flush();
            } finally {
                source.close();
            }
        }

        /** Makes sure the final (length, length) report was made once the server accepted the file. */
        void reportDoneIfNeeded() {
            if (!doneReported) {
                report(length);
            }
        }

        private void report(final long written) {
            if (written >= length) {
                doneReported = true;
            }
            // A zero-length file is never reported: listeners divide by the total.
            if (listener == null || length <= 0) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestProgress(written, length);
                }
            });
        }
    }
}
