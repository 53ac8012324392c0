package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.server.State;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;

/**
 * What the course tests share, on a screen tall enough for lists to show all their rows.
 */
@Config(qualifiers = "h1200dp")
public abstract class CourseTestCase extends AppTestCase {

    /** Earlier tests' screens live on: they must not hear this test's events. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Nor must their timers (the course's clock, the attendance's polling) tick in later tests. */
    @After
    public void stopTheScreensTimers() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** launcher -> login -> main -> the timetable tab. */
    static Activity timetableTab() {
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.tv_tab_timetable));
        return main;
    }

    /** The detail of the tab's first course of the day. */
    static CourseDetailActivity firstCourse(Activity tab) {
        RecyclerView list = tab.findViewById(R.id.rv_timetable);
        waitFor("the day's courses", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_course) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitFor("the course detail", () -> !text(detail, R.id.tv_course_name).isEmpty());
        return detail;
    }

    static JsonObject lesson(int id) {
        return server.state().byId("timetables", id);
    }

    static void set(int lesson, String key, String value) {
        synchronized (server.state()) {
            lesson(lesson).addProperty(key, value);
        }
    }

    static String str(JsonObject o, String key) {
        return State.str(o, key);
    }

    static void on(Activity activity, int id) {
        click(activity.getWindow().getDecorView().findViewById(id));
    }

    /** The shown view with this text (in the activity or its pop-ups), or null. */
    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /** Waits for a shown text and clicks it, or the clickable row holding it. */
    static void tap(Activity activity, String text) {
        waitFor(text, () -> find(activity, text) != null);
        View v = find(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup && !(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        click(v);
    }

    /** Clicks a view, then a text it brings up (a pop-up's row). */
    static void choose(Activity activity, int id, String text) {
        on(activity, id);
        tap(activity, text);
    }

    /** Sets the shown picker's wheels (tagged as the pickerview stand-in tags them) and confirms. */
    static void pick(Activity activity, Object... tagsAndValues) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < tagsAndValues.length; i += 2)
            ((NumberPicker) root.findViewWithTag(tagsAndValues[i])).setValue((Integer) tagsAndValues[i + 1]);
        click(root.findViewWithTag("submit"));
    }

    /** Picks on an hour-and-minute picker (wheels 00-23 and 00, 05 ... 55). */
    static void time(Activity activity, int id, int hour, int minute) {
        on(activity, id);
        pick(activity, "options1", hour, "options2", minute / 5);
    }
}
