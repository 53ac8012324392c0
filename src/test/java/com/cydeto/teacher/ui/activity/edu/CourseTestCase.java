package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.server.State;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.fragment.TimeTableFragment;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;

/**
 * What the timetable and course tests share, on a tall screen so that lists show all their rows. Until the main screen builds its tabs (issue 3),
 * timetableTab() puts the tab's fragment into the main screen's content frame, as the tab will.
 */
@Config(qualifiers = "h1200dp")
public abstract class CourseTestCase extends AppTestCase {

    static Activity timetableTab() {
        Activity main = loginAsTeacher();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, TimeTableFragment.getInstance()).commitNow();
        return main;
    }

    /** Opens the detail of the timetable tab's first course today. */
    static CourseDetailActivity todaysCourse(Activity tab) {
        RecyclerView list = tab.findViewById(R.id.rv_timetable);
        waitFor("today's courses", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_course) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_course));
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitFor("the course detail", () -> !text(detail, R.id.tv_course_name).isEmpty());
        return detail;
    }

    static JsonObject lesson(int id) {
        return server.state().byId("timetables", id);
    }

    /** Moves a seeded lesson to today (at its own times). */
    static void today(int id) {
        synchronized (server.state()) {
            lesson(id).addProperty("courseDate", LocalDate.now().toString());
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown view with this text (in the activity or its pop-ups), or null. */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        decor(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /** Waits for a shown text and clicks it, or the list row that holds it. */
    static void tap(Activity activity, String text) {
        waitFor(text, () -> find(activity, text) != null);
        View v = find(activity, text);
        while (v.getParent() instanceof ViewGroup && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Sets a picker's wheels (tags as the pickerview stand-in names them) and confirms. */
    static void pick(Activity activity, Object... tagsAndValues) {
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            ((NumberPicker) decor(activity).findViewWithTag(tagsAndValues[i])).setValue((Integer) tagsAndValues[i + 1]);
        }
        click(decor(activity).findViewWithTag("submit"));
    }

    /** An hour-and-minute options picker: the wheels hold 00-23 and 00, 05, ... 55. */
    static void pickTime(Activity activity, int hour, int minute) {
        pick(activity, "options1", hour, "options2", minute / 5);
    }

    static String str(JsonObject o, String key) {
        synchronized (server.state()) {
            return State.str(o, key);
        }
    }
}
