package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class TimetableTest extends CourseTestCase {

    static TextView day(Activity activity, int fromToday) {
        return decor(activity).findViewWithTag(LocalDate.now().plusDays(fromToday).toString());
    }

    @Test
    public void theCalendarMarksCourseDaysAPickedDayListsItsCoursesTheListPagesThroughDatesAndACourseOpens() {
        Activity main = timetableTab();
        waitFor("today's course marked", () -> day(main, 0).getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, day(main, 3).getCurrentTextColor());
        tap(main, "日语N2精品班-第10课 可能态");
        assertEquals("第10课 可能态", text(next(CourseDetailActivity.class), R.id.tv_course_name));

        click(day(main, 3));
        tap(main, "韩语入门班-第5课 时间");
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitFor("the course's place", () -> text(detail, R.id.tv_address).equals("本部校区-B203"));
        assertEquals(String.valueOf(LocalDate.now().plusDays(3).getDayOfMonth()), text(main, R.id.tv_day));

        click(main.findViewById(R.id.iv_timetable_list));
        TimetableListActivity timetables = next(TimetableListActivity.class);
        RecyclerView list = timetables.findViewById(R.id.rv_timetable_list);
        // today and in three days, each date with its course
        waitFor("the coming dates", () -> list.getAdapter().getItemCount() == 4);
        ((SmartRefreshLayout) timetables.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("three earlier dates", () -> list.getAdapter().getItemCount() == 10);
        tap(timetables, "第8课 敬语");
        assertEquals("第8课 敬语", text(next(CourseDetailActivity.class), R.id.tv_course_name));
    }
}
