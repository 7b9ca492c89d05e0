package com.veltavan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardUtils {

    /**
     * True when the soft keyboard appears to be open: the window's visible frame is shorter than
     * its root view by more than 15% of the root height.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decorView = activity.getWindow().peekDecorView();
        if (decorView == null) {
            return false;
        }
        View rootView = decorView.getRootView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getHeight();
        return rootHeight > 0 && rootHeight - visible.bottom > rootHeight * 0.15;
    }

    /** Hides the soft keyboard of the activity's window; does nothing if it is hidden. */
    public static void closeKeybord(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().peekDecorView();
        if (view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
