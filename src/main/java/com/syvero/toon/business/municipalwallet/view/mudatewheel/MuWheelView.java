/*
 * A vertical wheel picker drawn straight on the canvas. It shows the string at currentItem between
 * two divider lines, with its neighbours above and below in a lighter colour. A drag adds up
 * pixels in scrollOffset, and each time the offset passes half a row, setCurrentItem moves the
 * index by one and tells the changing listeners. Scroll listeners hear when a drag starts, when
 * the finger lifts (justify) and when the drag finishes. On lift the offset goes back to zero, so
 * the wheel rests exactly on currentItem.
 */
package com.syvero.toon.business.municipalwallet.view.mudatewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换选项，松手后停在最近的一项
 */
public class MuWheelView extends View {

    /**
     * Rows that fit in the default measured height; onDraw also paints one extra row past each
     * edge so rows sliding in during a drag are visible.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<MuOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<MuOnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private String[] items = new String[0];
    private int currentItem;
    /** 拖动中的偏移(像素)，向下为正 */
    private float scrollOffset;
    private float lastY;
    private boolean scrolling;

    public MuWheelView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height of 40dp in pixels. For example, density 3 gives 120px, so the default size is
        // 240 wide by 600 tall.
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(17 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void setItems(String[] items) {
        this.items = items;
        // Keeps the old index while it is still in range. With an empty array, min gives -1 and
        // max lifts it to 0; no changed listener is told here.
        currentItem = Math.max(0, Math.min(currentItem, items.length - 1));
        requestLayout();
        invalidate();
    }

    public String getItem(int index) {
        return items[index];
    }

    public int getItemsCount() {
        return items.length;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.length == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, items.length - 1));
        // Listeners fire only on a real change, so an index that is the same or clamps to the
        // current one is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (MuOnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(MuOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(MuOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Ascent is negative, so this is the distance from the baseline to the middle of the
        // glyphs; subtracting it centres each label on its row's y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // VISIBLE_ITEMS / 2 is 2 in integer division, so i runs from -3 to 3, and i == 0 is the
        // selected row.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items[index], getWidth() / 2f, y - textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over a drag that started on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (MuOnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半项就换到相邻一项，两端不再越过
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    // Example: with itemHeight 120, a 70px drag down gives an offset of 70, which
                    // is more than 60. The offset becomes -50 and the previous item is selected.
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < items.length - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Justify is sent on every lift or cancel, even after a tap with no move; finished
                // is sent only when a move set scrolling.
                for (MuOnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingJustify(this);
                }
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (MuOnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
