/*
 * Builds a page title bar in code. The Builder constructor creates a fixed-height RelativeLayout,
 * adds it to the given container at once, and lays out a centred title plus a left and a right
 * horizontal slot. The setters fill those slots with text buttons or icons and return the builder
 * for chaining. build wraps the result in a Header, which keeps only the root view and the last
 * right text button so their drawing or colour can be changed later. Because the bar is attached
 * in the Builder constructor, it shows in the container even if build is never called.
 */
package com.syvero.toon.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回/图标，中间标题，右侧按钮/图标。由 Header.Builder 创建并加入标题容器
 */
public class Header {

    /**
     * Bar height in dp; also the width and height of every icon button.
     */
    private static final int HEIGHT_DP = 48;

    private final RelativeLayout mView;
    /**
     * The button from the latest setRightButton call, or null if it was never called.
     */
    private final TextView mRightButton;

    private Header(Builder builder) {
        mView = builder.headerView;
        mRightButton = builder.rightButton;
    }

    public View getView() {
        return mView;
    }

    /**
     * 标题栏内容变化后重绘
     */
    public void invalidate() {
        mView.invalidate();
    }

    /**
     * Does nothing when no right text button was added.
     */
    public void setRightBtnColor(int color) {
        if (mRightButton != null) {
            mRightButton.setTextColor(color);
        }
    }

    public static class Builder {

        private final Context context;
        private final RelativeLayout headerView;
        private final LinearLayout left;
        private final LinearLayout right;
        private final TextView title;
        private TextView rightButton;

        /**
         * The container must not be null: the bar is added to it here, full width and 48 dp high,
         * before any setter runs.
         */
        public Builder(Context context, RelativeLayout container) {
            this.context = context;
            headerView = new RelativeLayout(context);
            container.addView(headerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(HEIGHT_DP)));

            title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            // Caps the title at 220 dp, so a long title ends in an ellipsis on one line.
            title.setMaxWidth(dp(220));
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title is centred in the whole bar, whatever the left and right slots hold.
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            headerView.addView(title, titleLp);

            left = new LinearLayout(context);
            left.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The left slot is full height with vertically centred children; it is added after the
            // title, so it draws on top where the two overlap.
            leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            headerView.addView(left, leftLp);

            right = new LinearLayout(context);
            right.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            headerView.addView(right, rightLp);
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setTitle(int textRes) {
            title.setText(textRes);
            return this;
        }

        /**
         * 标题居中显示(标题总是居中)
         */
        public Builder setMiddleTitle(String text) {
            // Same as setTitle(String), since the title is always centred.
            return setTitle(text);
        }

        /**
         * 左侧返回按钮
         */
        public Builder setBackButton(View.OnClickListener listener) {
            // Index 0 puts the back button leftmost even if left icons were added first; each call
            // adds another back button.
            left.addView(createTextButton("〈 返回", listener), 0);
            return this;
        }

        /**
         * 右侧文字按钮
         */
        public Builder setRightButton(int textRes, View.OnClickListener listener) {
            // Each call adds one more button to the right slot, but only the newest is kept for
            // setRightBtnColor.
            rightButton = createTextButton(context.getString(textRes), listener);
            right.addView(rightButton);
            return this;
        }

        /**
         * 图标按钮
         *
         * @param drawableRes 图标
         * @param isLeft      true 放在左侧，false 放在右侧
         */
        public Builder setIcon(int drawableRes, boolean isLeft, View.OnClickListener listener) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(drawableRes);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // In a 48 dp square, 12 dp padding on each side leaves 24 dp for the image, which
            // CENTER_INSIDE scales down to fit if needed.
            icon.setPadding(dp(12), dp(12), dp(12), dp(12));
            icon.setOnClickListener(listener);
            (isLeft ? left : right).addView(icon, new LinearLayout.LayoutParams(dp(HEIGHT_DP), dp(HEIGHT_DP)));
            return this;
        }

        public Header build() {
            return new Header(this);
        }

        /**
         * Shared style for text buttons; full height of the slot, so the whole bar height is
         * clickable.
         */
        private TextView createTextButton(String text, View.OnClickListener listener) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(Color.parseColor("#333333"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(12), 0, dp(12), 0);
            button.setOnClickListener(listener);
            button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return button;
        }

        /**
         * Converts dp to pixels and rounds to nearest: at density 2.75, 48 dp gives 48 * 2.75 +
         * 0.5 = 132.5, cut to 132.
         */
        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
