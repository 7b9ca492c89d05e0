/*
 * Lists dialing area codes read from a bundled asset file in a RecyclerView, with a group header
 * decoration and a divider between rows. initView builds the whole list synchronously on the main
 * thread: loadAreaCodes parses the file into AreaCode rows, marking the first row of each group,
 * and the rows go to AreaCodeAdapter together with this activity. initData has nothing to do,
 * since the list needs no server data.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.AreaCodeAdapter;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.AreaCode;
import com.veltavan.ddf.widget.AreaCodeDividerDecoration;
import com.veltavan.ddf.widget.AreaCodeGroupDecoration;
import com.veltavan.ddf.widget.LinearLayoutManagerWithSmoothScroller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区: the area codes of assets/area_codes.txt, grouped by their first letter. A tapped row goes back
 * to the register screen under areaCodeKey.
 */
public class ChooseCountryActivity extends BaseActivity {
    /**
     * Key of the chosen row's data in the result intent, read by the register screens.
     */
    public static final String areaCodeKey = "areaCode";

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_country;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // Sizes below are given in dp and turned into pixels by density; at density 2.0, 28 dp
        // becomes 56 px and 14 becomes 28, and the int cast drops any fraction, so 1.5 × 14 = 21
        // exactly but 1.33 × 14 = 18.62 becomes 18.
        float density = getResources().getDisplayMetrics().density;
        // Header height 28 dp on the gray background, with 14 dp gray text.
        recyclerView.addItemDecoration(new AreaCodeGroupDecoration((int) (28 * density),
                ContextCompat.getColor(this, R.color.gray_background), (int) (14 * density),
                ContextCompat.getColor(this, R.color.gray_text)));
        // Divider drawable inset by 16 dp on one side and 0 on the other.
        recyclerView.addItemDecoration(new AreaCodeDividerDecoration(
                ContextCompat.getDrawable(this, R.drawable.shape_divider), (int) (16 * density), 0));
        recyclerView.setAdapter(new AreaCodeAdapter(loadAreaCodes(), this));
    }

    @Override
    public void initData() {
    }

    /**
     * Each line of the file is "group,area,code,simple name", sorted by group.
     */
    private List<AreaCode> loadAreaCodes() {
        List<AreaCode> areaCodes = new ArrayList<>();
        // try-with-resources closes the reader and the asset stream even when a line fails to
        // read; the file is read as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("area_codes.txt"), "UTF-8"))) {
            // Starting from null makes the very first valid line open a group, since its group
            // never equals null.
            String group = null;
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(",");
                // String.split drops trailing empty fields, so a line such as "A,x,y," has only
                // three parts and is skipped, as are blank lines; a name containing a comma would
                // shift the fields instead.
                if (parts.length < 4) continue;
                // The last argument is true only when the group differs from the previous kept
                // line's: groups A, A, B give true, false, true. An unsorted file would therefore
                // open the same group more than once.
                areaCodes.add(new AreaCode(parts[1], parts[2], parts[3], parts[0], !parts[0].equals(group)));
                group = parts[0];
            }
        } catch (IOException e) {
            // On a read error the message is toasted and the rows read so far are still returned,
            // so the list may be partial or empty.
            showToast(e.getMessage());
        }
        return areaCodes;
    }
}
