// Stand-in for the CollapsibleTextView library (stubs/): only what the app calls.
package com.timqi.collapsibletextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for a long text (setFullString): while collapsed it shows the first collapsedLines
 * lines, cut with "..." and followed by collapsedText; expanded, the whole text followed by
 * expandedText. A text that fits in collapsedLines lines is shown as it is. With suffixTrigger
 * the suffix (in suffixColor) switches between the two, else a click anywhere on the view does.
 * Its attributes come from the given R (collapsedLines, collapsedText, expandedText, suffixColor,
 * suffixTrigger); aapt can't give them those numbers, so layouts leave them out and the defaults
 * hold: 1 line, " Show All", " Hide", blue, suffix trigger.
 */
public class CollapsibleTextView extends AppCompatTextView {
    private final int collapsedLines;
    private final String collapsedText;
    private final String expandedText;
    private final int suffixColor;
    private String fullString = "";
    private boolean expanded;
    private int laidOutWidth = -1;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView);
        collapsedLines = Math.max(1, a.getInt(R.styleable.CollapsibleTextView_collapsedLines, 1));
        collapsedText = textOr(a.getString(R.styleable.CollapsibleTextView_collapsedText), " Show All");
        expandedText = textOr(a.getString(R.styleable.CollapsibleTextView_expandedText), " Hide");
        suffixColor = a.getColor(R.styleable.CollapsibleTextView_suffixColor, 0xFF0000FF);
        boolean suffixTrigger = a.getBoolean(R.styleable.CollapsibleTextView_suffixTrigger, true);
        a.recycle();
        if (suffixTrigger) {
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setOnClickListener(v -> toggle());
        }
    }

    private static String textOr(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public void setFullString(String fullString) {
        this.fullString = fullString == null ? "" : fullString;
        expanded = false;
        laidOutWidth = -1;
        setText(this.fullString);
    }

    private void toggle() {
        expanded = !expanded;
        laidOutWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && width != laidOutWidth) {
            laidOutWidth = width;
            setText(shown(width));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The text to show in this width, with its suffix. */
    private CharSequence shown(int width) {
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(fullString, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= collapsedLines) {
            return fullString;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(fullString);
        } else {
            int start = layout.getLineStart(collapsedLines - 1);
            int end = layout.getLineEnd(collapsedLines - 1);
            float room = width - paint.measureText("..." + collapsedText);
            while (end > start && (fullString.charAt(end - 1) == '\n' || paint.measureText(fullString, start, end) > room)) {
                end--;
            }
            text.append(fullString, 0, end).append("...");
        }
        int suffixStart = text.length();
        text.append(expanded ? expandedText : collapsedText);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(suffixColor);
            }
        }, suffixStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
