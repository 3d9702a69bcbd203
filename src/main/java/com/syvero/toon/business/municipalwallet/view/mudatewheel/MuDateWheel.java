/*
 * Builds a two-wheel year and month picker inside a horizontal layout and reports the choice as
 * text. The constructor fills both wheels, selects the starting month and attaches one change
 * listener to both wheels. That listener forwards getCurrentValue to whatever listener is set at
 * that moment.
 */
package com.syvero.toon.business.municipalwallet.view.mudatewheel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 年月选择滚轮，选中值以 "yyyy-MM" 回传
 */
public class MuDateWheel {

    /** 可选的年数(含今年) */
    private static final int YEAR_COUNT = 10;

    private final LinearLayout timeView;
    private final MuWheelView wvYear;
    private final MuWheelView wvMonth;
    private final int startYear;
    private OnWheelFinishListener wheelFinishListener;

    public interface OnWheelFinishListener {
        void onChange(String currentValue);
    }

    /**
     * 初始选中当前年月
     */
    public MuDateWheel(Activity context) {
        // Calendar.MONTH counts from 0, hence the plus one; the day argument is accepted but not
        // used.
        this(context, null, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @param parent 不为空时把滚轮加到其中
     * @param year   初始年
     * @param month  初始月(1-12)
     * @param day    初始日(按月选择，不显示)
     */
    public MuDateWheel(Activity context, ViewGroup parent, int year, int month, int day) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The list ends at the current year: startYear is thisYear - 9, so index 0 is thisYear - 9
        // and index 9 is thisYear.
        startYear = thisYear - YEAR_COUNT + 1;
        String[] years = new String[YEAR_COUNT];
        for (int i = 0; i < YEAR_COUNT; i++) {
            years[i] = (startYear + i) + "年";
        }
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        timeView = new LinearLayout(context);
        timeView.setOrientation(LinearLayout.HORIZONTAL);
        timeView.setBackgroundColor(0xFFFFFFFF);
        wvYear = new MuWheelView(context);
        wvYear.setItems(years);
        // The year must fall inside the ten listed years to map to an index from 0 to 9.
        wvYear.setCurrentItem(year - startYear);
        wvMonth = new MuWheelView(context);
        wvMonth.setItems(months);
        wvMonth.setCurrentItem(month - 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        timeView.addView(wvYear, lp);
        // Both wheels get width 0 and weight 1, so they split the row evenly; the copy gives each
        // child its own params object.
        timeView.addView(wvMonth, new LinearLayout.LayoutParams(lp));
        MuOnWheelChangedListener changedListener = new MuOnWheelChangedListener() {
            @Override
            public void onChanged(MuWheelView wheel, int oldValue, int newValue) {
                // The listener may be set after construction or never, hence the null check.
                if (wheelFinishListener != null) {
                    wheelFinishListener.onChange(getCurrentValue());
                }
            }
        };
        wvYear.addChangingListener(changedListener);
        wvMonth.addChangingListener(changedListener);
        if (parent != null) {
            parent.addView(timeView);
        }
    }

    public View getTimeView() {
        return timeView;
    }

    /**
     * 滚轮选中值变化时回调
     */
    public void setWheelFinishListener(OnWheelFinishListener listener) {
        this.wheelFinishListener = listener;
    }

    /**
     * 当前选中的年月，如 "2024-02"
     */
    public String getCurrentValue() {
        // Maps the indexes back: year index 9 with month index 1 gives the current year followed
        // by "-02".
        return String.format("%04d-%02d", startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1);
    }
}
