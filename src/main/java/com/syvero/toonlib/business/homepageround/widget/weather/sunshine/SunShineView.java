/*
 * Sunshine layer of 6 faint yellow spots that rise slowly; every spot is drawn at 80 percent of
 * the width.
 */
package com.syvero.toonlib.business.homepageround.widget.weather.sunshine;

import android.content.Context;
import android.graphics.Canvas;

import com.syvero.toonlib.business.homepageround.widget.weather.WeatherParticleView;

/** 晴：右上角缓慢上浮的光斑。 */
public class SunShineView extends WeatherParticleView {

    public SunShineView(Context context) {
        super(context, 6, 0x33FFF3B0);
    }

    @Override
    protected void step(int i) {
        y[i] -= 0.002f;
    }

    @Override
    protected void drawParticle(Canvas canvas, float px, float py) {
        // The particle's x only sets the radius, which grows from 20 at the left edge to 60 at the
        // right edge.
        canvas.drawCircle(getWidth() * 0.8f, py, 20 + 10 * (px / Math.max(1, getWidth())) * 4, paint);
    }
}
