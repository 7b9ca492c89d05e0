/*
 * Replacement for Luban 1.x (top.zibin.luban, not served in a support-library form): image
 * compression as the app calls it, Luban.with(context).load(file).ignoreBy(kb).setTargetDir(dir)
 * .setCompressListener(listener).launch(). On a background thread a file of at most ignoreBy KB is
 * handed back as it is; a larger one is decoded with an inSampleSize bringing its longer side near
 * 1280 px and written as JPEG quality 60 into the target folder (the cache folder when the target
 * folder cannot be written, as external storage on newer devices). onStart, then onSuccess or
 * onError, all on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private final Context context;
    private File source;
    private int ignoreByKb;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        source = file;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        if (source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException(source + " is not an image");
        }
        File dir = new File(targetDir);
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = context.getCacheDir();
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
