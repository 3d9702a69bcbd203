/*
 * Builds an untitled dialog pinned to the bottom of the window with three full-width text rows:
 * camera, album and cancel. The rows are exposed so the caller can attach its own click handlers,
 * since none is set here. builder() must run first, because setCancelable,
 * setCanceledOnTouchOutside, show and dismiss all use the dialog it creates. The row getters
 * return null until then.
 */
package com.syvero.toongine.nativeapi.common.photoPick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选图方式：拍照、从相册选择、取消
 */
public class TNBGetSinglePictureView {

    private final Activity activity;
    private Dialog dialog;
    private TextView cameraView;
    private TextView albumView;
    private TextView cancelView;

    public TNBGetSinglePictureView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates new rows and a new dialog. Listeners attached to rows from an earlier call
     * stay on the old dialog.
     */
    public TNBGetSinglePictureView builder() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        cameraView = item(layout, "拍照");
        albumView = item(layout, "从相册选择");
        cancelView = item(layout, "取消");
        dialog = new Dialog(activity);
        // A window feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // getWindow can return null, hence the check before anchoring to the bottom.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    private TextView item(LinearLayout layout, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        // Converts 14 dp to pixels and truncates. Density 2.0 gives 28 px, and density 1.5 gives
        // 21 px.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TNBGetSinglePictureView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TNBGetSinglePictureView setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TextView getCameraView() {
        return cameraView;
    }

    public TextView getAlbumView() {
        return albumView;
    }

    /**
     * Returns the cancel row built in builder().
     */
    public TextView getCanvelView() {
        return cancelView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
