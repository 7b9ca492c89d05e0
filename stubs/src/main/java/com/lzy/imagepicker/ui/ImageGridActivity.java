/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): the picking screen. Lists the image files (jpg, jpeg, png, webp, gif) found in the public
 * Pictures and DCIM folders, the external storage root and the folder named by the system property
 * "ddf.imagepicker.dir", each of them together with its direct sub-folders, newest first, one text
 * row (the file name) per file. A tap finishes with ImagePicker.RESULT_CODE_ITEMS and
 * ImagePicker.EXTRA_RESULT_ITEMS = an ArrayList<ImageItem> holding the tapped file. Back finishes
 * with RESULT_CANCELED. Single choice, no camera, no crop. Views are built in code.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {

    /** System property naming one more folder to list (e.g. an app-private folder in tests). */
    private static final String PROPERTY_EXTRA_DIR = "ddf.imagepicker.dir";
    private static final int REQUEST_READ_IMAGES = 0x1d1;

    private final List<ImageItem> items = new ArrayList<ImageItem>();
    private ImageAdapter adapter;
    private TextView emptyView;
    /** Incremented per scan so a slower, older scan cannot overwrite a newer result. */
    private int scanGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        adapter = new ImageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyView.setText("Searching for images\u2026");
        listView.setEmptyView(emptyView);
        root.addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // List what is readable now (the property folder needs no permission) and list again once
        // the system grants read access to shared images.
        scan();
        String permission = readImagesPermission();
        if (permission != null && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scan();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImageItem item = items.get(position);
        readSize(item);
        ArrayList<ImageItem> result = new ArrayList<ImageItem>(1);
        result.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Permission needed to read other apps' images, or null below Android 6. */
    private static String readImagesPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return "android.permission.READ_MEDIA_IMAGES";
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return "android.permission.READ_EXTERNAL_STORAGE";
        }
        return null;
    }

    private void scan() {
        final int generation = ++scanGeneration;
        final List<File> roots = scanRoots();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> found = findImages(roots);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != scanGeneration || isFinishing()) {
                            return;
                        }
                        items.clear();
                        items.addAll(found);
                        adapter.notifyDataSetChanged();
                        emptyView.setText("No images found");
                    }
                });
            }
        }, "ImageGridActivity-scan");
        worker.setDaemon(true);
        worker.start();
    }

    private static List<File> scanRoots() {
        List<File> roots = new ArrayList<File>();
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        roots.add(Environment.getExternalStorageDirectory());
        String extra = System.getProperty(PROPERTY_EXTRA_DIR);
        if (extra != null && extra.trim().length() > 0) {
            roots.add(new File(extra.trim()));
        }
        return roots;
    }

    /** Image files directly in each root and in the roots' direct sub-folders, newest first. */
    static List<ImageItem> findImages(List<File> roots) {
        Set<String> seen = new LinkedHashSet<String>();
        List<ImageItem> found = new ArrayList<ImageItem>();
        for (File root : roots) {
            if (root == null) {
                continue;
            }
            File[] children = root.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    if (child.getName().startsWith(".") || child.getName().equals("Android")) {
                        continue;
                    }
                    File[] grandChildren = child.listFiles();
                    if (grandChildren == null) {
                        continue;
                    }
                    for (File file : grandChildren) {
                        addIfImage(file, seen, found);
                    }
                } else {
                    addIfImage(child, seen, found);
                }
            }
        }
        Collections.sort(found, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                if (a.addTime != b.addTime) {
                    return a.addTime > b.addTime ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return found;
    }

    private static void addIfImage(File file, Set<String> seen, List<ImageItem> found) {
        if (!file.isFile() || file.getName().startsWith(".")) {
            return;
        }
        String mimeType = mimeTypeOf(file.getName());
        if (mimeType == null) {
            return;
        }
        String key;
        try {
            key = file.getCanonicalPath();
        } catch (IOException e) {
            key = file.getAbsolutePath();
        }
        if (!seen.add(key)) {
            return;
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.mimeType = mimeType;
        item.addTime = file.lastModified();
        found.add(item);
    }

    private static String mimeTypeOf(String fileName) {
        String lower = fileName.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return null;
    }

    /** Fills width and height from the image header (no pixels are decoded). */
    private static void readSize(ImageItem item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(item.path));
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Size stays 0 when the header cannot be read.
        }
        item.width = Math.max(options.outWidth, 0);
        item.height = Math.max(options.outHeight, 0);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(ImageGridActivity.this);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setSingleLine(true);
            }
            ImageItem item = items.get(position);
            row.setText(item.name);
            row.setContentDescription(item.path);
            return row;
        }
    }
}
