/*
 * Draws grouped section headers for a list whose item views each carry an AreaCode as their tag.
 * Items flagged isTop get headerHeight of empty space above them, and onDraw paints each visible
 * group's header there. onDrawOver paints a sticky header for the first visible item's group and
 * pushes it up as the next group's first item arrives. Every item view needs an AreaCode tag, and
 * the list must use a LinearLayoutManager, because both are cast without checks.
 */
package com.veltavan.ddf.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltavan.ddf.bean.AreaCode;

public class AreaCodeGroupDecoration extends RecyclerView.ItemDecoration {
    private int headerHeight;
    private Paint backgroundPaint, textPaint;

    public AreaCodeGroupDecoration(int headerHeight, int bgColor, int textSize, int textColor) {
        this.headerHeight = headerHeight;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(bgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        AreaCode code = (AreaCode) view.getTag();
        if (code.isTop()) {
            // Only the top offset grows, reserving the band that drawHeader later fills from
            // child.getTop() - headerHeight to child.getTop().
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        /**
         * 先找到头部的 item
         * */
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Returns -1 when nothing is laid out, e.g. for an empty list, so no sticky header is
        // drawn.
        int curPos = layoutManager.findFirstVisibleItemPosition();
        if (-1 == curPos) {
            return;
        }

        /** 当前 Group 的 header 对应的 item */
        RecyclerView.ViewHolder curHolder = parent.findViewHolderForAdapterPosition(curPos);
        // No holder is bound there while changed data waits for a layout; the pass after it
        // draws the header.
        if (curHolder == null) {
            return;
        }
        View curView = curHolder.itemView;
        AreaCode curItemData = (AreaCode) curView.getTag();
        // Looks at the item directly below the first visible one; if that item starts a new group,
        // the current header must be pushed up.
        curPos = curPos + 1;

        /** 下一个 Group 的 header 对应的 item*/
        RecyclerView.ViewHolder nextHolder = parent.findViewHolderForAdapterPosition(curPos);
        View nextView = nextHolder != null ? nextHolder.itemView : null;
        boolean isPushing = false;
        if (nextView != null) {
            AreaCode nextItemData = (AreaCode) nextView.getTag();
            isPushing = nextItemData.isTop();
        }

        // Drawn in onDrawOver, so it covers both the item views and the inline headers from
        // onDraw.
        drawPushingHeader(c, curView, curItemData.getGroupName(), isPushing);

    }

    /**
     * 根据当前头部 item 的状态处理 Header 的绘制
     *
     * @param c        Canvas
     * @param itemView Item
     * @param title    Title
     * @param isPush   is Pushing
     */
    private void drawPushingHeader(Canvas c, View itemView, String title, boolean isPush) {
        int top = 0;
        int bottom = headerHeight;
        // Pushing starts only once the first visible item's bottom rises above headerHeight; e.g.
        // headerHeight 40 and bottom 25 give top -15 and bottom 25, sliding the header 15 px out
        // of view.
        if (isPush) {
            if (itemView.getBottom() < headerHeight) {
                top = itemView.getBottom() - headerHeight;
                bottom = itemView.getBottom();
            }
        }
        c.drawRect(0, top, itemView.getRight(), bottom, this.backgroundPaint);
        Rect bounds = new Rect();
        this.textPaint.getTextBounds(title, 0, title.length(), bounds);
        // The baseline is the band's middle plus half the text's measured height, which roughly
        // centres the glyphs vertically; x = 0 puts the text flush left.
        c.drawText(title, 0, (top + headerHeight / 2) + bounds.height() / 2, this.textPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            AreaCode data = (AreaCode) child.getTag();
            if (data.isTop()) {
                drawHeader(c, parent.getChildAt(i), data.getGroupName());
            }
        }
    }

    /**
     * 绘制头
     *
     * @param c     Canvas
     * @param child view to draw
     * @param title Title
     */
    private void drawHeader(Canvas c, View child, String title) {
        // The header band sits directly above the child, in the offset that getItemOffsets
        // reserved.
        int top = child.getTop() - headerHeight;
        int bottom = child.getTop();
        c.drawRect(0, top, child.getRight(), bottom, this.backgroundPaint);
        Rect bounds = new Rect();
        this.textPaint.getTextBounds(title, 0, title.length(), bounds);
        c.drawText(title, 0, (top + headerHeight / 2) + bounds.height() / 2, this.textPaint);
    }
}
