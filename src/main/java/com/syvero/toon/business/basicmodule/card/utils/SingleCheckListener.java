/*
 * Shows a single-column wheel in a popup anchored to parentView, starting on the option that
 * matches showView's current text. On confirm it writes the chosen option into showView and passes
 * it to the callback. Each handleCheck call builds a new wheel and popup from the Activity given
 * to the constructor.
 */
package com.syvero.toon.business.basicmodule.card.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.business.municipalwallet.view.MuCardSelectPopWindow;
import com.syvero.toon.business.municipalwallet.view.mudatewheel.MuWheelView;

import java.util.List;

/**
 * 单列滚轮选择：在弹窗中列出选项，确认后把选中项写入 showView 并回调
 */
public class SingleCheckListener {
    private final Activity context;

    public SingleCheckListener(Activity context) {
        this.context = context;
    }

    public void handleCheck(View parentView, final TextView showView, List<String> items,
                            final IWheelDataChangeCallback callback) {
        // With no anchor or no options no popup is shown at all; showView and callback may each be
        // null.
        if (parentView == null || items == null || items.isEmpty()) {
            return;
        }
        final MuWheelView wheel = new MuWheelView(context);
        wheel.setItems(items.toArray(new String[0]));
        // A null showView, or text not found in items, gives -1 and so starts the wheel at 0. For
        // example, items [A, B, C] with the text "B" start the wheel at 1.
        int current = showView == null ? -1 : items.indexOf(showView.getText().toString());
        wheel.setCurrentItem(Math.max(current, 0));
        final MuCardSelectPopWindow pw = new MuCardSelectPopWindow(context, parentView, wheel);
        pw.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheel position when confirm is tapped, not the starting one.
                String value = wheel.getItem(wheel.getCurrentItem());
                if (showView != null) {
                    showView.setText(value);
                }
                if (callback != null) {
                    callback.wheelDataChangeCallback(value);
                }
                // The popup closes only after showView and the callback have been updated.
                pw.dismiss();
            }
        });
    }
}
