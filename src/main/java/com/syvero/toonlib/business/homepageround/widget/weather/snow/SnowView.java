/*
 * Snow layer of 40 particles that fall slowly while drifting sideways, drawn as small dots.
 */
package com.syvero.toonlib.business.homepageround.widget.weather.snow;

import android.content.Context;
import android.graphics.Canvas;

import com.syvero.toonlib.business.homepageround.widget.weather.WeatherParticleView;

/** 雪：缓慢飘落的圆点。 */
public class SnowView extends WeatherParticleView {

    public SnowView(Context context) {
        super(context, 40, 0xEEFFFFFF);
    }

    @Override
    protected void step(int i) {
        y[i] += 0.004f + (i % 4) * 0.001f;
        // The sideways drift follows a sine of height plus index, so the flakes sway out of step
        // with each other.
        x[i] += (float) Math.sin(y[i] * 10 + i) * 0.001f;
    }

    @Override
    protected void drawParticle(Canvas canvas, float px, float py) {
        // Radius is 4 to 6 pixels, chosen by the x pixel modulo 3.
        canvas.drawCircle(px, py, 4 + (int) px % 3, paint);
    }
}
