package cn.cloudwalk.libproject.callback;

import android.view.View;

/**
 * Stand-in for the CloudWalk face SDK's click listener (the SDK is not served by any registry):
 * a click listener that ignores a second click within one second.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
