// Stand-in for the pickerview library (stubs/): only what the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * An options picker (see BasePickerView): one NumberPicker wheel per list given to setPicker or
 * setNPicker (columns independent of each other), tagged "options1", "options2", "options3", each
 * item shown by its toString() and followed by the builder's label for that column. Every wheel
 * starts at index 0; confirm reports each wheel's index through onOptionsSelect (0 for a column
 * without a list).
 *
 * <p>A test picks a value like this: {@code View root = activity.getWindow().getDecorView();
 * ((NumberPicker) root.findViewWithTag("options1")).setValue(2); root.findViewWithTag("submit").performClick();}
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final NumberPicker[] wheel = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int titleSize,
                             String[] labels) {
        super(context, title, titleSize);
        this.listener = listener;
        this.labels = labels;
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            wheel[i] = null;
            if (lists[i] != null && !lists[i].isEmpty()) {
                String[] shown = new String[lists[i].size()];
                for (int j = 0; j < shown.length; j++) {
                    shown[j] = String.valueOf(lists[i].get(j));
                }
                wheel[i] = addWheel("options" + (i + 1), 0, shown.length - 1, 0, shown, labels[i]);
            }
        }
    }

    @Override
    protected void returnData() {
        int[] picked = new int[3];
        for (int i = 0; i < 3; i++) {
            picked[i] = wheel[i] == null ? 0 : wheel[i].getValue();
        }
        listener.onOptionsSelect(picked[0], picked[1], picked[2], null);
    }
}
