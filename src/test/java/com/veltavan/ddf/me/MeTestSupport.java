package com.veltavan.ddf.me;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import backend.Backend;

import com.bumptech.glide.request.Request;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the Me tests share: a logged-in user, an image in the picker's folder, picking it, reading image views. */
class MeTestSupport {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000) * 10);

    static String newPhone() {
        return "139" + String.format("%08d", next.incrementAndGet() % 100000000);
    }

    /** Logs a fresh phone account in as the login screen leaves it; returns the backend's record of it. */
    static Map<String, Object> login() throws IOException {
        return Backend.get().tokens.get(AppHost.logInNewUser());
    }

    /** A wide PNG (30 x 10, one colour) in a folder the picker lists. */
    static File widePng(File dir) throws IOException {
        dir.mkdirs();
        int width = 30, height = 10;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) deflater.write(new byte[]{(byte) 0x20, (byte) 0x90, (byte) 0xD0});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        headerOut.writeInt(width);
        headerOut.writeInt(height);
        headerOut.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        File file = new File(dir, "avatar" + next.incrementAndGet() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        return file;
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * Plays the picker the caller just started for a result: lists the image's folder, taps the image's row and hands
     * the picker's result back to the caller.
     */
    static void pick(Activity caller, File image) {
        System.setProperty("ddf.imagepicker.dir", image.getParent());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), started.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AppHost.waitFor(() -> row(list, image) >= 0);
        int row = row(list, image);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static int row(ListView list, File image) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (image.getAbsolutePath().equals(((ImageItem) list.getAdapter().getItem(i)).path)) return i;
        }
        return -1;
    }

    /** Whether Glide's last load into that view finished with an image (a failed load shows the error art). */
    static boolean loaded(ImageView view) {
        Object request = view.getTag();
        return request instanceof Request && ((Request) request).isComplete();
    }
}
