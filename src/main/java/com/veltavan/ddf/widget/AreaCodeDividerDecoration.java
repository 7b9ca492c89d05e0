/*
 * Draws a one-pixel divider under each visible RecyclerView item except the last visible one,
 * inset by fixed left and right paddings. No item offset is reserved, so the divider lies in the
 * bottom pixel row of the item above it.
 */
package com.veltavan.ddf.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AreaCodeDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable dividerDrawable;
    private final int leftPadding, rightPadding;

    public AreaCodeDividerDecoration(Drawable dividerDrawable, int leftPadding, int rightPadding) {
        this.dividerDrawable = dividerDrawable;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last attached child; with 5 children, dividers go
        // under children 0 to 3.
        for (int i = 0; i < childCount - 1; i++) {
            View childView = parent.getChildAt(i);
            // The left edge is the absolute padding rather than the child's left, while the right
            // edge follows the child's right minus rightPadding.
            dividerDrawable.setBounds(
                    leftPadding,
                    childView.getBottom() - 1,
                    childView.getRight() - rightPadding,
                    childView.getBottom());
            dividerDrawable.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
