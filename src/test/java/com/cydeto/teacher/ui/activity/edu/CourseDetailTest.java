package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.view.View;

import com.cydeto.teacher.R;

import org.junit.Test;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseDetailTest extends CourseTestCase {

    @Test
    public void aCourseIsEditedStartedOnTheMapAndFinished() {
        Activity main = timetableTab();
        CourseDetailActivity detail = todaysCourse(main);
        assertEquals("开始上课", text(detail, R.id.tv_course_state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_plan_content_empty).getVisibility());

        click(detail.findViewById(R.id.tv_edit));
        EditTimetableActivity edit = next(EditTimetableActivity.class);
        waitFor("the course to edit", () -> text(edit, R.id.tv_begin_time).equals("19:00"));
        click(edit.findViewById(R.id.ll_begin_time));
        pickTime(edit, 18, 30);
        click(edit.findViewById(R.id.rl_address));
        tap(edit, "本部校区");
        click(edit.findViewById(R.id.rl_classroom));
        tap(edit, "A102");
        click(edit.findViewById(R.id.iv_add_content));
        click(edit.findViewById(R.id.rl_book));
        tap(edit, "新标准日本语 中级");
        click(edit.findViewById(R.id.rl_chapter));
        tap(edit, "第10课 可能态");
        click(edit.findViewById(R.id.tv_finish));
        waitForToast("修改成功");
        assertEquals("18:30", str(lesson(504), "beginTime"));
        waitFor("the new place", () -> text(detail, R.id.tv_address).equals("本部校区-A102"));
        waitFor("the lesson's plan", () -> find(detail, "章节:第10课 可能态") != null);

        // 本部校区 asks the teacher to be within 500 m: the map locates and shows the distance rule
        click(detail.findViewById(R.id.ll_start_class));
        waitFor("a location on the map", () -> find(detail, "老师必须在教学点500米范围之内才能开课") != null
                && decor(detail).findViewById(R.id.rl_open_course).isEnabled());
        click(decor(detail).findViewById(R.id.rl_open_course));
        waitForToast("开课成功");
        waitFor("the class going on", () -> text(detail, R.id.tv_course_state).equals("立即结束"));
        pause(1100);
        click(detail.findViewById(R.id.ll_start_class));
        waitForToast("上课时间必须大于5分钟");

        synchronized (server.state()) {
            lesson(504).addProperty("actualBeginTime", LocalDateTime.now().minusMinutes(10).toString().replace('T', ' ').substring(0, 19));
        }
        detail.finish();
        pause(1100);
        CourseDetailActivity again = todaysCourse(main);
        click(again.findViewById(R.id.ll_start_class));
        tap(again, "确定");
        waitForToast("下课成功");
        waitFor("the class over", () -> text(again, R.id.tv_course_state).equals("已经结束"));
        assertEquals("2", str(lesson(504), "status"));
        assertTrue(text(again, R.id.tv_run_time).startsWith("10:0"));
    }

    @Test
    public void aFinishedCourseShowsItsAttendanceAndRatings() {
        today(502);
        CourseDetailActivity detail = todaysCourse(timetableTab());
        assertEquals("已经结束", text(detail, R.id.tv_course_state));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
        click(detail.findViewById(R.id.tv_course_attendance));
        waitFor("the students' signs", () -> find(detail, "张伟") != null);
        assertEquals("缺席", text((View) find(detail, "张伟").getParent().getParent(), R.id.tv_state));
        assertEquals("已签到", text((View) find(detail, "韩梅梅").getParent().getParent(), R.id.tv_state));
        assertTrue(detail.findViewById(R.id.tv_replace_sign).isEnabled());
        click(detail.findViewById(R.id.tv_course_rating));
        waitFor("the ratings", () -> find(detail, "节奏有点快，跟不上") != null && find(detail, "未评价") != null);
    }

    @Test
    public void aRunningEarlierCourseIsOfferedFirstAFarTeacherCantStartAndANewCourseIsDeleted() {
        today(505);
        synchronized (server.state()) {
            lesson(503).addProperty("status", 1);
        }
        Activity main = timetableTab();
        CourseDetailActivity detail = todaysCourse(main);
        click(detail.findViewById(R.id.ll_start_class));
        tap(detail, "确定");
        waitFor("the earlier course", () -> text(detail, R.id.tv_course_name).equals("第4课 数字"));
        detail.finish();

        System.setProperty("baidu.location", "39.9042,116.4074");
        try {
            tap(main, "日语N2精品班-第10课 可能态");
            CourseDetailActivity far = next(CourseDetailActivity.class);
            waitFor("the course", () -> !text(far, R.id.tv_course_name).isEmpty());
            click(far.findViewById(R.id.ll_start_class));
            waitFor("the map", () -> find(far, "地图") == null && decor(far).findViewById(R.id.rl_open_course) != null);
            assertTrue(!decor(far).findViewById(R.id.rl_open_course).isEnabled());
            far.finish();
        } finally {
            System.clearProperty("baidu.location");
        }

        pause(1100);
        CourseDetailActivity fresh = todaysCourse(main);
        click(fresh.findViewById(R.id.tv_edit));
        EditTimetableActivity edit = next(EditTimetableActivity.class);
        waitFor("the course to edit", () -> edit.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        click(edit.findViewById(R.id.tv_delete));
        tap(edit, "确定");
        waitForToast("删除成功");
        assertTrue(lesson(505) == null && fresh.isFinishing());
    }
}
