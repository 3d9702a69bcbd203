/*
 * Rain layer of 60 translucent white particles, each falling and drawn as a short slanted line.
 */
package com.syvero.toonlib.business.homepageround.widget.weather.rain;

import android.content.Context;
import android.graphics.Canvas;

import com.syvero.toonlib.business.homepageround.widget.weather.WeatherParticleView;

/** 雨：斜落的短线。 */
public class RainView extends WeatherParticleView {

    public RainView(Context context) {
        super(context, 60, 0xAAFFFFFF);
    }

    @Override
    protected void step(int i) {
        // Speed depends on the index modulo 5 and ranges from 0.02 to 0.032 of the height per
        // frame.
        y[i] += 0.02f + (i % 5) * 0.003f;
    }

    @Override
    protected void drawParticle(Canvas canvas, float px, float py) {
        canvas.drawLine(px, py, px - 6, py + 30, paint);
    }
}
