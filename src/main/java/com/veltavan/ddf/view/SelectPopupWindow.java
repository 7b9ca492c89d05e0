/*
 * Popup that lists PopItem entries in a vertical RecyclerView and reports the tapped entry through
 * ItemSelectListener. The PopAdapter's click callback is forwarded unchanged to the listener. The
 * popup does not close on selection, so the caller has to dismiss it.
 */
package com.veltavan.ddf.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.PopAdapter;
import com.veltavan.ddf.bean.PopItem;

import java.util.List;

/**
 * 选择列表 PopupWindow
 */

public class SelectPopupWindow extends PopupWindow {
    private ItemSelectListener listener;
    private PopAdapter adapter;
    private List<PopItem> items;

    public SelectPopupWindow(Activity activity, List<PopItem> items, ItemSelectListener listener) {
        // Inflated without a parent, so the root's layout params are not applied; the width and
        // height set below determine the popup's size.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popwindow_select, null);
        this.listener = listener;
        this.items = items;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new PopAdapter(activity, this.items, new PopAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(PopItem item) {
                SelectPopupWindow.this.listener.onItemSelected(item);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        this.setContentView(rootView);
        // With focusable and outside-touchable on and a background drawable set, a tap outside or
        // the back key dismisses the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_rectangle_white));
        // Both dimensions wrap the inflated content, so the window's size follows the list and its
        // items.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dismiss();
    }

    /**
     * 利用接口把选择项的值传出去
     */
    public interface ItemSelectListener {
        void onItemSelected(PopItem item);
    }
}
