/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * a province -> city -> district picker. showCityPicker() opens an AlertDialog with three list
 * columns (rows in CityConfig's item layout), starting on CityConfig's province, city and district;
 * a tap in a column selects that row and refills the columns to its right. OK calls
 * OnCityItemClickListener.onSelected with the selected three, Cancel and back call onCancel.
 * Region data: the app asset "china_city_data.json", a JSON array of
 * {"id","name","cities":[{"id","name","districts":[{"id","name"}]}]}.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * One shared instance keeps the context, config and listener from the latest init, setConfig and
 * setOnCityItemClickListener calls, so all three must be set before showCityPicker. Each opening
 * reads and parses the asset again, and an unreadable asset throws IllegalStateException. A column
 * preselects the row whose name equals the configured one, or row 0 if no name matches. A tap
 * refills every column to its right with row 0 selected.
 */
public class CityPickerView {
    private static final CityPickerView INSTANCE = new CityPickerView();

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        JSONArray regions;
        try {
            InputStream in = context.getAssets().open("china_city_data.json");
            regions = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("china_city_data.json could not be read", e);
        }
        LinearLayout columns = new LinearLayout(context);
        final Column provinces = new Column(columns, "cities");
        final Column cities = new Column(columns, "districts");
        final Column districts = new Column(columns, null);
        provinces.next = cities;
        cities.next = districts;
        provinces.fill(regions, config.province);
        cities.fill(provinces.children(), config.city);
        districts.fill(cities.children(), config.district);

        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setView(columns)
                .setPositiveButton(config.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject p = provinces.selected(), c = cities.selected(), d = districts.selected();
                        listener.onSelected(new ProvinceBean(p.optString("id"), p.optString("name")),
                                new CityBean(c.optString("id"), c.optString("name")),
                                new DistrictBean(d.optString("id"), d.optString("name")));
                    }
                })
                .setNegativeButton(config.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /** One list column: the names of some regions, the selected one shaded; childKey names their sub-regions. */
    private class Column extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {
        final String childKey;
        Column next;
        JSONArray nodes;
        int selected;

        Column(LinearLayout columns, String childKey) {
            super(context, config.itemLayout, config.itemTextViewId);
            this.childKey = childKey;
            ListView list = new ListView(context);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
            int height = (int) (220 * context.getResources().getDisplayMetrics().density);
            columns.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }

        void fill(JSONArray nodes, String name) {
            this.nodes = nodes;
            selected = 0;
            clear();
            for (int i = 0; i < nodes.length(); i++) {
                add(nodes.optJSONObject(i).optString("name"));
                if (nodes.optJSONObject(i).optString("name").equals(name)) {
                    selected = i;
                }
            }
        }

        JSONObject selected() {
            return nodes.optJSONObject(selected);
        }

        JSONArray children() {
            return selected().optJSONArray(childKey);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            notifyDataSetChanged();
            for (Column column = this; column.next != null; column = column.next) {
                column.next.fill(column.children(), null);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            row.setBackgroundColor(position == selected ? 0x22000000 : 0);
            return row;
        }
    }
}
