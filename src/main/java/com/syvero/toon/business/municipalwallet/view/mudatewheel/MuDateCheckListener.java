/*
 * Opens a pop-up date wheel under a parent view, starts it at a date read from a dash-separated
 * string, and copies the picked date into a TextView when the pop-up is confirmed.
 * handleRegionCheck builds a MuDateWheel and a MuCardSelectPopWindow around the wheel's view. It
 * then registers one MyClickListener with both, so the confirm click can read the wheel's last
 * reported value.
 */
package com.syvero.toon.business.municipalwallet.view.mudatewheel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.business.municipalwallet.view.MuCardSelectPopWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MuDateCheckListener {
    private static final int INDEX_YEAR = 0;
    private static final int INDEX_MONTH = 1;
    private static final int INDEX_DAY = 2;
    private final Activity context;
    /**
     * Start date used when showView is empty. It keeps this initializer value unless the
     * two-argument constructor is given true.
     */
    private String DEFAULT_DATE = "2017-10-10";

    public MuDateCheckListener(Activity context) {
        this.context = context;
    }

    /**
     * @param context
     * @param currentTimeType true-显示当前时间
     */
    public MuDateCheckListener(Activity context, boolean currentTimeType) {
        this.context = context;

        // With true, today's date in the default time zone is formatted as yyyy-MM-dd, the shape
        // that handleRegionCheck splits on '-'.
        if (currentTimeType) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            DEFAULT_DATE = sDateFormat.format((date));
        } else {
            DEFAULT_DATE = "2017-10-10";
        }
    }

    public void handleRegionCheck(View parentView, TextView showView) {
        // With no checkDate, a non-empty showView leads to the wheel's own default start.
        handleRegionCheck(parentView, showView, null, null);
    }

    public void handleRegionCheck(View parentView, TextView showView, String checkDate, IWheelDataChangeCallback iWheelDataChangeCallback) {
        if (parentView == null) {
            return;
        }
        String startDate;
        // showView is dereferenced here, so it must not be null. An empty field starts the wheel
        // at DEFAULT_DATE. A filled one starts it at checkDate, not at the field's text.
        if (showView.getText() == null || TextUtils.isEmpty(showView.getText().toString())) {
            startDate = DEFAULT_DATE;
        } else {
            startDate = checkDate;
        }

        MuDateWheel dwView;
        // The string is split into year, month and day, so "2017-10-10" gives 2017, 10, 10. Fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException. A null, empty or dash-free string uses the no-date MuDateWheel
        // constructor.
        if (!TextUtils.isEmpty(startDate) && startDate.contains("-")) {
            final String[] split = startDate.split("-");
            dwView = new MuDateWheel(context, null, Integer.parseInt(split[INDEX_YEAR]),
                    Integer.parseInt(split[INDEX_MONTH]), Integer.parseInt(split[INDEX_DAY]));
        } else {
            dwView = new MuDateWheel(context);
        }
        final MuCardSelectPopWindow pw = new MuCardSelectPopWindow(context, parentView, dwView.getTimeView());

        // One listener is both the wheel's change listener and the pop-up's confirm listener, so
        // the confirm sees the wheel's latest value.
        MyClickListener regionClickListener = new MyClickListener(pw, showView, iWheelDataChangeCallback);
        dwView.setWheelFinishListener(regionClickListener);
        pw.setConfirmListener(regionClickListener);
    }


    class MyClickListener implements MuDateWheel.OnWheelFinishListener, View.OnClickListener {
        private final MuCardSelectPopWindow pw;
        private final TextView showView;
        private final IWheelDataChangeCallback iWheelDataChangeCallback;
        private String pickedDate;

        public MyClickListener(MuCardSelectPopWindow pw, TextView showView, IWheelDataChangeCallback iWheelDataChangeCallback) {
            this.pw = pw;
            this.showView = showView;
            this.iWheelDataChangeCallback = iWheelDataChangeCallback;
        }

        @Override
        public void onClick(View v) {
            // pickedDate is set only by onChange. If the wheel never reported a value, nothing is
            // written or sent. The pop-up is dismissed either way.
            if (!TextUtils.isEmpty(pickedDate)) {
                if (showView!=null) {
                    showView.setText(pickedDate);
                }
                if (iWheelDataChangeCallback!=null) {
                    iWheelDataChangeCallback.wheelDataChangeCallback(pickedDate);
                }
            }
            pw.dismiss();
        }

        @Override
        public void onChange(String currentValue) {
            pickedDate = currentValue;
        }
    }
}
