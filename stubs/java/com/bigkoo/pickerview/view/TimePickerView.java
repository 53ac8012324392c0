// Stand-in for the pickerview library (stubs/): only what the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date/time picker (see BasePickerView): one NumberPicker wheel for each field that the type
 * shows, tagged "year", "month" (1-12), "day", "hour", "min", "second". The wheels start at the
 * builder's date (now by default) and span the years of the range (1900-2100 by default).
 * Confirm builds the date from that start date with the shown fields replaced by the wheels'
 * values (seconds and milliseconds at 0 unless the second wheel is shown, a day past the month's
 * end taken as its last day), brings it into the range, and reports it through onTimeSelect.
 *
 * <p>A test picks a value like this: {@code View root = activity.getWindow().getDecorView();
 * ((NumberPicker) root.findViewWithTag("hour")).setValue(9); root.findViewWithTag("submit").performClick();}
 */
public class TimePickerView extends BasePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, int titleSize,
                          boolean[] type, Calendar date, Calendar start, Calendar end) {
        super(context, title, titleSize);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = clamp(date == null ? Calendar.getInstance() : (Calendar) date.clone());
        this.date.set(Calendar.MILLISECOND, 0);
        if (!type[5]) {
            this.date.set(Calendar.SECOND, 0);
        }
        int[] min = {start == null ? 1900 : start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end == null ? 2100 : end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                int value = this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheel[i] = addWheel(TAGS[i], min[i], max[i], value, null, LABELS[i]);
            }
        }
        if (wheel[2] != null) {
            wheel[2].setMaxValue(this.date.getActualMaximum(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener days = (p, o, n) -> wheel[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
            for (int i = 0; i < 2; i++) {
                if (wheel[i] != null) {
                    wheel[i].setOnValueChangedListener(days);
                }
            }
        }
    }

    /** The start date with the shown fields set from the wheels (the day at most the month's last). */
    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheel[i] != null && i != 2) {
                c.set(FIELDS[i], wheel[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheel[2] != null ? wheel[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        return c;
    }

    @Override
    protected void returnData() {
        listener.onTimeSelect(clamp(picked()).getTime(), null);
    }
}
