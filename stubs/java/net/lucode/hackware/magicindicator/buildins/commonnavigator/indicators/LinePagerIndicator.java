// Stand-in for the MagicIndicator library (stubs/): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line under the selected title, lineYOffset above the bottom: as wide as the title, or
 * lineWidth wide in MODE_EXACTLY, centred under it. It moves at once (no animation, so the
 * interpolators are not used).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onTitleSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float width = mode == MODE_EXACTLY ? lineWidth : title.getWidth();
        float center = title.getLeft() + title.getWidth() / 2f;
        float bottom = getHeight() - yOffset;
        canvas.drawRect(center - width / 2, bottom - lineHeight, center + width / 2, bottom, paint);
    }
}
