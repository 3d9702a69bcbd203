/*
 * Base for the weather layers. On each frame while running, onDraw has the subclass move every
 * particle, wraps any particle that leaves the vertical 0..1 range, draws the rest and posts the
 * next frame. Coordinates are fractions of width and height. setMiss(true) parks leaving particles
 * at 2, which ends the loop once none are visible.
 */
package com.syvero.toonlib.business.homepageround.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * 天气效果：一组粒子按速度移动，越界后从另一边重新进入。startAnim 开始，setMiss(true)
 * 让粒子落完后停止。
 */
public abstract class WeatherParticleView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Random random = new Random();
    protected float[] x, y;
    private boolean running;
    private boolean miss;

    public WeatherParticleView(Context context, int count, int color) {
        super(context);
        x = new float[count];
        y = new float[count];
        paint.setColor(color);
        paint.setStrokeWidth(3);
    }

    /** 第一次显示：粒子从随机位置开始。 */
    public void startAnimFirst() {
        for (int i = 0; i < x.length; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
        }
        startAnim();
    }

    public void startAnim() {
        miss = false;
        // The running check keeps repeated calls from posting extra frame loops.
        if (!running) {
            running = true;
            postInvalidateOnAnimation();
        }
    }

    public void setMiss(boolean miss) {
        this.miss = miss;
    }

    public void stopAnim() {
        running = false;
    }

    /** 移动第 i 个粒子（坐标为宽高的比例）。 */
    protected abstract void step(int i);

    protected abstract void drawParticle(Canvas canvas, float px, float py);

    @Override
    protected void onDraw(Canvas canvas) {
        boolean visible = false;
        for (int i = 0; i < x.length; i++) {
            if (running) {
                step(i);
                if (y[i] > 1 || y[i] < 0) {
                    // With miss false, a raindrop at 1.01 restarts at 0 and a sun spot at -0.001
                    // restarts at 1. With miss true, either goes to 2 and is no longer drawn.
                    y[i] = miss ? 2 : (y[i] > 1 ? 0 : 1);
                }
            }
            if (y[i] <= 1) {
                visible = true;
                drawParticle(canvas, x[i] * getWidth(), y[i] * getHeight());
            }
        }
        if (running && visible) {
            postInvalidateOnAnimation();
        } else if (!visible) {
            // Once no particle is on screen, the loop ends and startAnim must be called again.
            running = false;
        }
    }
}
