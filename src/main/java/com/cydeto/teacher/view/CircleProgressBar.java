/*
 * Draws a filled disc, a white ring and centred text, with the ring's sweep set by progress. A
 * ValueAnimator started in the constructor moves progress from 1 to 0 over 5000 ms and redraws at
 * each step, so the ring runs down from full to empty; stop cancels it and leaves the ring where
 * it was.
 */
package com.cydeto.teacher.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The advertising screen's skip button: a round "跳过" button whose ring runs down until stopped.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
    /**
     * Share of the ring drawn, from 1 for the full circle down to 0 for none.
     */
    private float progress = 1f;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(5000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Ring width and text scale with the shorter side: a 96 px view gets an 8 px ring and text
        // of about 27 px.
        float stroke = size / 12f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The ring sits one stroke width inside the disc's edge on every side.
        ring.set(getWidth() / 2f - size / 2f + stroke, getHeight() / 2f - size / 2f + stroke,
                getWidth() / 2f + size / 2f - stroke, getHeight() / 2f + size / 2f - stroke);
        // Starts at the top (-90 degrees) and sweeps clockwise; at progress 0.5 it covers 180
        // degrees.
        canvas.drawArc(ring, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 3.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent puts the text's vertical middle at the centre.
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
