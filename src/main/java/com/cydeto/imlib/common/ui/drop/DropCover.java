package com.cydeto.imlib.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The badge under the finger while it is dragged, drawn over the whole window.
 */
public class DropCover extends View {

    /** Told when a drag ends: explosive when the badge was pulled far enough to be dropped (read). */
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float radius;
    private float x;
    private float y;

    public DropCover(Context context, CharSequence text) {
        super(context);
        this.text = text == null ? "" : text.toString();
        float density = context.getResources().getDisplayMetrics().density;
        radius = 10 * density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, circlePaint);
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
