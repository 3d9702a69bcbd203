/*
 * Small view helpers for the home page: text setters that ignore empty content, one that groups
 * text into blocks of four, a white-to-dark color fade driven by a 0-1 fraction through
 * interpolateColor, and prebuilt horizontal translate animations.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtil {
    /**
     * Plain RGB values with no alpha byte; interpolateColor reads only the red, green and blue
     * channels and forces full opacity.
     */
    public static final int blaceColor = 0x000000;
    public static final int whiteColor = 0xFFFFFF;
    public static final int grayColor = 0x8e8e93;
    public static void setTexts(TextView textView, String content) {
        // A null view or empty content leaves the view's current text unchanged.
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    public static void setFormatTexts(TextView textView, String content) {
        if (textView != null && !TextUtils.isEmpty(content)) {
            int size = content.length();
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < size; i++) {
                s.append(content.charAt(i));
                // A space follows indexes 3, 7, 11 and 15 unless that character is the last, so
                // "1234567890" becomes "1234 5678 90" and "12345678" becomes "1234 5678";
                // characters past the twentieth get no further spaces.
                if ((i == 3 || i == 7 || i == 11 || i == 15) && i != size - 1) {
                    s.append(" ");
                }
            }
            textView.setText(s.toString());
        }
    }


    /**
     * @param percent 0-1
     */
    public static void turnWhiteToBlaceColor(TextView title, ImageView titleIv,
                                             TextView subTitle, ImageView subTitleIv, float percent) {
        // Values outside 0-1 leave the colors untouched. Percent 0 gives all white; 1 gives black
        // titles and icons and a gray subtitle; at 0.5 each title channel is (255-0)*0.5+0 =
        // 127.5, truncated to 127.
        if (percent >= 0 && percent <= 1) {
            title.setTextColor(interpolateColor(whiteColor, blaceColor, 1 - percent));
            titleIv.setColorFilter(interpolateColor(whiteColor, blaceColor, 1 - percent));
            subTitle.setTextColor(interpolateColor(whiteColor, grayColor, 1 - percent));
            subTitleIv.setColorFilter(interpolateColor(whiteColor, blaceColor, 1 - percent));
        }
    }

    /**
     * @param colorFrom 开始颜色
     * @param colorTo   最终颜色
     * @param percent   百分比 0-1
     */
    public static int interpolateColor(int colorFrom, int colorTo, float percent) {
        int newA = 255;
        // Per-channel linear blend: percent 1 returns colorFrom, 0 returns colorTo, values in
        // between are truncated to whole channel values.
        int newR = (int) ((Color.red(colorFrom) - Color.red(colorTo)) * percent + Color.red(colorTo));
        int newG = (int) ((Color.green(colorFrom) - Color.green(colorTo)) * percent + Color.green(colorTo));
        int newB = (int) ((Color.blue(colorFrom) - Color.blue(colorTo)) * percent) + Color.blue(colorTo);
        return Color.argb(newA, newR, newG, newB);
    }

    //从右到左的位移动画
    public static TranslateAnimation getTransAnimRight() {
        // Deltas are in pixels: slides 50 px left over 5 s, then reverses back, forever.
        TranslateAnimation animation = new TranslateAnimation(0, -50, 0, 0);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(5 * 1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    //从左到右的位移动画
    public static TranslateAnimation getTransAnimLeft() {
        // Mirror of getTransAnimRight, swinging 50 px to the right.
        TranslateAnimation animation = new TranslateAnimation(0, 50, 0, 0);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(5 * 1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
    public static TranslateAnimation getAuthTransAnimLeft(Context context) {
        // The 164 dp distance is converted to pixels for the screen density; a 1.5 s linear sweep
        // that waits 20 s before starting and jumps back to its start on each repeat.
        TranslateAnimation  animation = new TranslateAnimation(0, DensityUtil.dip2px(context,164), 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1500);
        animation.setStartOffset(20000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

}
