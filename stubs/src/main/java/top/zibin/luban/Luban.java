/*
 * Replacement for Luban 1.x (top.zibin.luban, not served in a support-library form): asynchronous
 * image compression. Luban.with(context).load(file).ignoreBy(kb).setTargetDir(dir)
 * .setCompressListener(listener).launch() compresses on a background thread: a source of at most
 * ignoreBy KB is handed back unchanged; a larger one is decoded with an inSampleSize, scaled so its
 * longer side is at most 1280 px, turned upright by its EXIF orientation and written as JPEG quality
 * 60 under a new unique name in the target folder (default: the context's cache folder; the cache
 * folder is also used when the target folder cannot be created or written). The listener gets
 * onStart first, then onSuccess or onError, all on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    /** Longer side, in pixels, a compressed image is brought down to. */
    private static final int MAX_LONG_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final int DEFAULT_IGNORE_KB = 100;

    private final Context context;
    private final File source;
    private final int ignoreByKb;
    private final String targetDir;
    private final OnCompressListener listener;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.source = builder.source;
        this.ignoreByKb = builder.ignoreByKb;
        this.targetDir = builder.targetDir;
        this.listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreByKb = DEFAULT_IGNORE_KB;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** The image file to compress. */
        public Builder load(File file) {
            this.source = file;
            return this;
        }

        /** Files of at most this many kilobytes are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        /** Folder the compressed file is written to. */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the compression on a background thread. */
        public void launch() {
            new Luban(this).launch();
        }
    }

    private void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted before the worker starts, so it always reaches the listener before the result.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress();
                } catch (Throwable t) {
                    error = t;
                }
                final File file = result;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onSuccess(file);
                        }
                    }
                });
            }
        }, "Luban-compress");
        worker.start();
    }

    private File compress() throws IOException {
        if (source == null) {
            throw new FileNotFoundException("No image was loaded");
        }
        if (!source.isFile()) {
            throw new FileNotFoundException(source.getAbsolutePath() + " is not a readable file");
        }
        if (source.length() <= (long) ignoreByKb * 1024L) {
            return source;
        }

        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException(path + " is not a decodable image");
        }

        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_LONG_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, decode);
        if (bitmap == null) {
            throw new IOException(path + " could not be decoded");
        }

        bitmap = scaleDown(bitmap);
        bitmap = rotateUpright(bitmap, source);
        bitmap = flattenAlpha(bitmap);

        File dir = outputDir();
        File out = File.createTempFile("luban_" + System.currentTimeMillis() + "_", ".jpg", dir);
        boolean written = false;
        OutputStream stream = new FileOutputStream(out);
        try {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
            stream.flush();
        } finally {
            stream.close();
            bitmap.recycle();
            if (!written) {
                out.delete();
            }
        }
        if (!written) {
            throw new IOException("JPEG encoding of " + path + " failed");
        }
        return out;
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_LONG_SIDE) {
            return bitmap;
        }
        float factor = (float) MAX_LONG_SIDE / longSide;
        int newWidth = Math.max(1, Math.round(width * factor));
        int newHeight = Math.max(1, Math.round(height * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** Decodes through a plain FileInputStream (opened and closed here). */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static int exifOrientation(File file) throws IOException {
        if (Build.VERSION.SDK_INT >= 24) {
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                return new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } finally {
                in.close();
            }
        }
        return new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    private static Bitmap rotateUpright(Bitmap bitmap, File file) {
        int degrees;
        try {
            int orientation = exifOrientation(file);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** JPEG has no alpha: transparent pixels are put on white instead of turning black. */
    private static Bitmap flattenAlpha(Bitmap bitmap) {
        if (!bitmap.hasAlpha()) {
            return bitmap;
        }
        Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaque);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
        return opaque;
    }

    private File outputDir() throws IOException {
        if (targetDir != null && targetDir.length() > 0) {
            File dir = new File(targetDir);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
        }
        File cache = context.getCacheDir();
        if (cache == null || !(cache.isDirectory() || cache.mkdirs())) {
            throw new IOException("No writable folder for the compressed image");
        }
        return cache;
    }
}
