// Stand-in for the haibin CalendarView library (stubs/): only what the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month view: a row of week names (Sunday first) over six rows of seven day cells. Each cell is
 * a TextView showing the day and tagged with the day as "yyyy-MM-dd"; days of the neighbouring
 * months are grey. A day given by setSchemeDate gets its scheme colour as background; the selected
 * day has an orange frame. Today starts selected.
 *
 * <p>Clicking a day inside the range selects it: a day of another month first shows that month
 * (OnMonthChangeListener), then OnCalendarSelectListener.onCalendarSelect(day, true) reports it; a
 * day outside the range goes to onCalendarOutOfRange. setOnCalendarSelectListener reports the
 * current selection at once (isClick false), and the scrollTo... methods select and report their
 * day the same way.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[] cells = new TextView[42];
    private final Calendar[] days = new Calendar[42];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private String minDay = "00000000";
    private String maxDay = "99991231";
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        LinearLayout head = row();
        for (String name : WEEK) {
            head.addView(cell(name), new LayoutParams(0, dp(28), 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                int index = r * 7 + c;
                cell.setOnClickListener(v -> click(days[index]));
                cells[index] = cell;
                line.addView(cell, new LayoutParams(0, dp(36), 1));
            }
        }
        draw();
    }

    private LinearLayout row() {
        LinearLayout line = new LinearLayout(getContext());
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Shows the month of shownYear/shownMonth with its marks and the selection. */
    private void draw() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            days[i] = day;
            cell.setTag(String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay()));
            cell.setText(String.valueOf(day.getDay()));
            Calendar scheme = schemes.get(day.toString());
            boolean inMonth = day.getMonth() == shownMonth;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setColor(scheme != null ? scheme.getSchemeColor() : Color.TRANSPARENT);
            if (day.toString().equals(selected.toString())) {
                background.setStroke(dp(2), 0xFFFF8A00);
            }
            cell.setBackground(background);
            cell.setTextColor(scheme != null ? Color.WHITE : inMonth ? 0xFF333333 : 0xFFBBBBBB);
            cell.setTypeface(null, day.toString().equals(today.toString()) ? Typeface.BOLD : Typeface.NORMAL);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void click(Calendar day) {
        if (!inRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        select(day, true);
    }

    private boolean inRange(Calendar day) {
        String key = day.toString();
        return key.compareTo(minDay) >= 0 && key.compareTo(maxDay) <= 0;
    }

    /** Selects day, showing its month first (and telling of the month change), then reports it. */
    private void select(Calendar day, boolean isClick) {
        selected = day;
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            shownYear = day.getYear();
            shownMonth = day.getMonth();
            draw();
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(shownYear, shownMonth);
            }
        } else {
            draw();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDay = Calendar.of(minYear, minYearMonth, minYearDay).toString();
        maxDay = Calendar.of(maxYear, maxYearMonth, maxYearDay).toString();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && inRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    /** Marks the days of the map's values (keyed by Calendar.toString()), replacing earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        draw();
    }

    public void clearSchemeDate() {
        schemes.clear();
        draw();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Shows the month of the selected day. */
    public void scrollToSelectCalendar() {
        if (selected.getYear() != shownYear || selected.getMonth() != shownMonth) {
            select(selected, false);
        }
    }

    /** Selects today. */
    public void scrollToCurrent() {
        select(today, false);
    }

    /** Selects the given day (month 1-12) when it lies in the range. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = Calendar.of(year, month, day);
        if (inRange(target)) {
            select(target, false);
        }
    }
}
