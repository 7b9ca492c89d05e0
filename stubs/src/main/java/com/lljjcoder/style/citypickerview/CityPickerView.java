/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * a province -> city -> district picker. showCityPicker() opens a plain android.app.AlertDialog
 * with one list column per level (built in code; rows use CityConfig's custom item layout when one
 * is set). Picking a row in a column refills the columns to its right. The confirm button calls
 * OnCityItemClickListener.onSelected with the selected beans, the cancel button, back and an outside
 * touch call onCancel. Region data: the app asset "china_city_data.json", a JSON array of
 * {"id","name","cities":[{"id","name","districts":[{"id","name"}]}]}, read once with org.json.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView {

    /** Asset holding the region data. */
    private static final String DATA_ASSET = "china_city_data.json";
    private static final String TAG = "CityPickerView";
    private static final int SELECTED_ROW_COLOR = 0x22000000;

    private static final CityPickerView INSTANCE = new CityPickerView();

    private WeakReference<Context> contextRef = new WeakReference<Context>(null);
    private CityConfig config;
    private OnCityItemClickListener listener;
    /** Parsed region data, loaded on the first showCityPicker(). */
    private List<Node> provinces;

    private CityPickerView() {
    }

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    /** Sets the context (an Activity) the picker dialog is shown in. */
    public void init(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker dialog; call init(Context) first. */
    public void showCityPicker() {
        Context context = contextRef.get();
        if (context == null) {
            throw new IllegalStateException("CityPickerView.init(Context) was not called");
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final CityConfig cfg = config != null ? config : new CityConfig.Builder().build();
        final OnCityItemClickListener callback = listener;
        List<Node> data;
        try {
            data = regions(context);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Region data " + DATA_ASSET + " could not be read", e);
            data = Collections.emptyList();
        }
        new PickerDialog(context, cfg, data, callback).show();
    }

    private synchronized List<Node> regions(Context context) throws IOException, JSONException {
        if (provinces == null) {
            provinces = parse(readAsset(context));
        }
        return provinces;
    }

    private static String readAsset(Context context) throws IOException {
        InputStream in = context.getAssets().open(DATA_ASSET);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    static List<Node> parse(String json) throws JSONException {
        JSONArray provinceArray = new JSONArray(json);
        List<Node> result = new ArrayList<Node>(provinceArray.length());
        for (int p = 0; p < provinceArray.length(); p++) {
            JSONObject province = provinceArray.getJSONObject(p);
            Node provinceNode = new Node(province.optString("id"), province.getString("name"));
            JSONArray cities = province.optJSONArray("cities");
            for (int c = 0; cities != null && c < cities.length(); c++) {
                JSONObject city = cities.getJSONObject(c);
                Node cityNode = new Node(city.optString("id"), city.getString("name"));
                JSONArray districts = city.optJSONArray("districts");
                for (int d = 0; districts != null && d < districts.length(); d++) {
                    JSONObject district = districts.getJSONObject(d);
                    cityNode.children.add(new Node(district.optString("id"), district.getString("name")));
                }
                provinceNode.children.add(cityNode);
            }
            result.add(provinceNode);
        }
        return result;
    }

    /** Index of the entry named name (exact, else one name starting with the other), or 0. */
    private static int indexOf(List<Node> nodes, String name) {
        if (name == null) {
            return 0;
        }
        String wanted = name.trim();
        if (wanted.length() == 0) {
            return 0;
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).name.equals(wanted)) {
                return i;
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            String candidate = nodes.get(i).name;
            if (candidate.startsWith(wanted) || wanted.startsWith(candidate)) {
                return i;
            }
        }
        return 0;
    }

    /** One region with its sub-regions. */
    static final class Node {
        final String id;
        final String name;
        final List<Node> children = new ArrayList<Node>();

        Node(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The dialog with its columns and current selection. */
    private static final class PickerDialog {
        private final Context context;
        private final CityConfig cfg;
        private final List<Node> provinces;
        private final OnCityItemClickListener callback;
        private final int levels;

        private final ColumnAdapter provinceColumn;
        private final ColumnAdapter cityColumn;
        private final ColumnAdapter districtColumn;

        PickerDialog(Context context, CityConfig cfg, List<Node> provinces, OnCityItemClickListener callback) {
            this.context = context;
            this.cfg = cfg;
            this.provinces = provinces;
            this.callback = callback;
            CityConfig.WheelType type = cfg.getWheelType();
            this.levels = type == CityConfig.WheelType.PRO ? 1 : type == CityConfig.WheelType.PRO_CITY ? 2 : 3;
            provinceColumn = new ColumnAdapter(context, cfg);
            cityColumn = new ColumnAdapter(context, cfg);
            districtColumn = new ColumnAdapter(context, cfg);
        }

        void show() {
            LinearLayout columns = new LinearLayout(context);
            columns.setOrientation(LinearLayout.HORIZONTAL);
            final ListView provinceList = addColumn(columns, provinceColumn);
            final ListView cityList = levels >= 2 ? addColumn(columns, cityColumn) : null;
            final ListView districtList = levels >= 3 ? addColumn(columns, districtColumn) : null;

            // Initial selection from the configured default names.
            provinceColumn.setNodes(provinces, indexOf(provinces, cfg.getDefaultProvinceName()));
            Node province = provinceColumn.selectedNode();
            List<Node> cities = province == null ? Collections.<Node>emptyList() : province.children;
            cityColumn.setNodes(cities, indexOf(cities, cfg.getDefaultCityName()));
            Node city = cityColumn.selectedNode();
            List<Node> districts = city == null ? Collections.<Node>emptyList() : city.children;
            districtColumn.setNodes(districts, indexOf(districts, cfg.getDefaultDistrictName()));
            scrollToSelection(provinceList, provinceColumn);
            scrollToSelection(cityList, cityColumn);
            scrollToSelection(districtList, districtColumn);

            provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    provinceColumn.select(position);
                    Node p = provinceColumn.selectedNode();
                    cityColumn.setNodes(p == null ? Collections.<Node>emptyList() : p.children, 0);
                    Node c = cityColumn.selectedNode();
                    districtColumn.setNodes(c == null ? Collections.<Node>emptyList() : c.children, 0);
                    scrollToSelection(cityList, cityColumn);
                    scrollToSelection(districtList, districtColumn);
                }
            });
            if (cityList != null) {
                cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        cityColumn.select(position);
                        Node c = cityColumn.selectedNode();
                        districtColumn.setNodes(c == null ? Collections.<Node>emptyList() : c.children, 0);
                        scrollToSelection(districtList, districtColumn);
                    }
                });
            }
            if (districtList != null) {
                districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        districtColumn.select(position);
                    }
                });
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCustomTitle(titleView())
                    .setView(columns)
                    .setPositiveButton(cfg.getConfirmText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirm();
                        }
                    })
                    .setNegativeButton(cfg.getCancelText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            if (!cfg.isShowBackground() && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), cfg.getConfirmTextColor(), cfg.getConfirmTextSize());
            styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cfg.getCancelTextColor(), cfg.getCancelTextSize());
        }

        private void confirm() {
            if (callback == null) {
                return;
            }
            Node p = provinceColumn.selectedNode();
            Node c = levels >= 2 ? cityColumn.selectedNode() : null;
            Node d = levels >= 3 ? districtColumn.selectedNode() : null;
            callback.onSelected(
                    p == null ? null : new ProvinceBean(p.id, p.name),
                    c == null ? null : new CityBean(c.id, c.name),
                    d == null ? null : new DistrictBean(d.id, d.name));
        }

        private ListView addColumn(LinearLayout columns, ColumnAdapter adapter) {
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            list.setVerticalScrollBarEnabled(false);
            int visible = cfg.getVisibleItems() > 0 ? cfg.getVisibleItems() : 5;
            columns.addView(list, new LinearLayout.LayoutParams(0, adapter.rowHeight(list) * visible, 1f));
            return list;
        }

        private static void scrollToSelection(ListView list, ColumnAdapter adapter) {
            if (list != null && adapter.getCount() > 0) {
                list.setSelection(Math.max(0, adapter.selected - 1));
            }
        }

        private TextView titleView() {
            TextView title = new TextView(context);
            title.setText(cfg.getTitle());
            title.setGravity(Gravity.CENTER);
            if (cfg.getTitleTextSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, cfg.getTitleTextSize());
            }
            Integer textColor = parseColor(cfg.getTitleTextColor());
            if (textColor != null) {
                title.setTextColor(textColor);
            }
            Integer background = parseColor(cfg.getTitleBackgroundColor());
            if (background != null) {
                title.setBackgroundColor(background);
            }
            int padding = dp(context, 12);
            title.setPadding(padding, padding, padding, padding);
            return title;
        }

        private static void styleButton(Button button, String color, int sizeSp) {
            if (button == null) {
                return;
            }
            Integer parsed = parseColor(color);
            if (parsed != null) {
                button.setTextColor(parsed);
            }
            if (sizeSp > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            }
        }
    }

    /** One column: the names of a list of regions, the selected one highlighted. */
    private static final class ColumnAdapter extends BaseAdapter {
        private final Context context;
        private final Integer itemLayout;
        private final Integer itemTextViewId;
        private List<Node> nodes = Collections.emptyList();
        private int selected;

        ColumnAdapter(Context context, CityConfig cfg) {
            this.context = context;
            this.itemLayout = cfg.getCustomItemLayout();
            this.itemTextViewId = cfg.getCustomItemTextViewId();
        }

        void setNodes(List<Node> nodes, int selected) {
            this.nodes = nodes;
            this.selected = nodes.isEmpty() ? -1 : Math.max(0, Math.min(selected, nodes.size() - 1));
            notifyDataSetChanged();
        }

        void select(int position) {
            if (position >= 0 && position < nodes.size()) {
                selected = position;
                notifyDataSetChanged();
            }
        }

        Node selectedNode() {
            return selected >= 0 && selected < nodes.size() ? nodes.get(selected) : null;
        }

        /** Height of one row in pixels (measured from a sample row, at least 40 dp). */
        int rowHeight(ViewGroup parent) {
            int minimum = dp(context, 40);
            try {
                View sample = createRow(parent);
                sample.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                return Math.max(minimum, sample.getMeasuredHeight());
            } catch (RuntimeException e) {
                return minimum;
            }
        }

        @Override
        public int getCount() {
            return nodes.size();
        }

        @Override
        public Object getItem(int position) {
            return nodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : createRow(parent);
            TextView text = textOf(row);
            if (text != null) {
                text.setText(nodes.get(position).name);
            }
            row.setBackgroundColor(position == selected ? SELECTED_ROW_COLOR : Color.TRANSPARENT);
            return row;
        }

        private View createRow(ViewGroup parent) {
            if (itemLayout != null && itemLayout != 0) {
                return LayoutInflater.from(context).inflate(itemLayout, parent, false);
            }
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = dp(context, 10);
            text.setPadding(padding / 2, padding, padding / 2, padding);
            return text;
        }

        private TextView textOf(View row) {
            if (itemTextViewId != null && itemTextViewId != 0) {
                View found = row.findViewById(itemTextViewId);
                if (found instanceof TextView) {
                    return (TextView) found;
                }
            }
            return row instanceof TextView ? (TextView) row : null;
        }
    }

    private static Integer parseColor(String color) {
        if (color == null || color.length() == 0) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
