/*
 * Needs a RecyclerView whose adapter is a StickyBaseAdapter and groups its rows by getSortLetters.
 * getItemOffsets leaves a title-high gap above the first row of each group, onDraw paints that
 * group's title into the gap, and onDrawOver paints the title of the first visible row's group
 * over the top of the list. When the next group's first row comes close, that top title moves up
 * with it, so the old title is pushed off as the new one arrives. TitleAttributes supplies the
 * colours and the sizes in pixels.
 */
package com.cydeto.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.ui.adapter.StickyBaseAdapter;

/**
 * Draws a letter title above the first row of each letter of a StickyBaseAdapter's list; the title of the top
 * group sticks to the top until the next group's title pushes it up.
 */
public class StickyTitleDecoration extends RecyclerView.ItemDecoration {

    public static class TitleAttributes {
        private final float scaledDensity;
        private int backgroundColor = Color.LTGRAY;
        private int textColor = Color.BLACK;
        private float textSize;
        private final int height;
        private final int paddingLeft;

        public TitleAttributes(Context context) {
            // Defaults: 14 sp text, a 28 dp title band and 16 dp of left text padding, in pixels
            // for this display.
            float density = context.getResources().getDisplayMetrics().density;
            scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            textSize = 14 * scaledDensity;
            height = (int) (28 * density);
            paddingLeft = (int) (16 * density);
        }

        /**
         * The constructor copies the colours and text size into its paints, so these setters only
         * count before the decoration is built.
         */
        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /** In sp. */
        public void setTextSize(int textSize) {
            this.textSize = textSize * scaledDensity;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

    private final TitleAttributes attributes;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top inset is set: a group's first row is pushed down by the title height and
        // every other row gets none.
        outRect.set(0, position != RecyclerView.NO_POSITION && firstOfGroup(parent, position) ? attributes.height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        StickyBaseAdapter<?, ?> adapter = (StickyBaseAdapter<?, ?>) parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && firstOfGroup(parent, position)) {
                // The title fills the gap getItemOffsets left, directly above the row.
                drawTitle(c, parent, child.getTop() - attributes.height, adapter.getSortLetters(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        StickyBaseAdapter<?, ?> adapter = (StickyBaseAdapter<?, ?>) parent.getAdapter();
        if (parent.getChildCount() == 0 || adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        // A result of -1 is taken as no following group, and the top title stays at 0.
        int next = adapter.getNextSortLetterPosition(position);
        RecyclerView.ViewHolder nextHolder = next == -1 ? null : parent.findViewHolderForAdapterPosition(next);
        if (nextHolder != null) {
            // Once the next group's first row is nearer than two title heights to the top, the
            // title moves up with it so its bottom meets the next title: height 28 and that row's
            // top at 40 give top -16; the min with 0 keeps it from moving down.
            top = Math.min(0, nextHolder.itemView.getTop() - 2 * attributes.height);
        }
        drawTitle(c, parent, top, adapter.getSortLetters(position));
    }

    private boolean firstOfGroup(RecyclerView parent, int position) {
        StickyBaseAdapter<?, ?> adapter = (StickyBaseAdapter<?, ?>) parent.getAdapter();
        // Row 0 always starts a group; a later row starts one when its letter differs from the row
        // above.
        return position == 0 || !String.valueOf(adapter.getSortLetters(position)).equals(adapter.getSortLetters(position - 1));
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + attributes.height, backgroundPaint);
        float baseline = top + attributes.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // A null letter draws an empty title band.
        c.drawText(letter == null ? "" : letter, parent.getPaddingLeft() + attributes.paddingLeft, baseline, textPaint);
    }
}
