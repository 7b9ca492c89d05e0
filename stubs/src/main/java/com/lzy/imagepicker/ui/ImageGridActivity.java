/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): the picking screen. A ListView built in code lists the image files of the public Pictures
 * folder and of the folder named by the system property "ddf.imagepicker.dir", one row (the file
 * name) per file. A tap finishes with ImagePicker.RESULT_CODE_ITEMS and
 * ImagePicker.EXTRA_RESULT_ITEMS = an ArrayList<ImageItem> holding the tapped file. Asks for the
 * permission to read shared images and lists again once it is granted.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {
    private ArrayAdapter<ImageItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<ImageItem>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        list();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        list();
    }

    private void list() {
        adapter.clear();
        String extra = System.getProperty("ddf.imagepicker.dir");
        for (File dir : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                extra == null ? null : new File(extra)}) {
            File[] files = dir == null ? null : dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile() && files[i].getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
                    ImageItem item = new ImageItem();
                    item.name = files[i].getName();
                    item.path = files[i].getAbsolutePath();
                    adapter.add(item);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<ImageItem> result = new ArrayList<ImageItem>();
        result.add(adapter.getItem(position));
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }
}
