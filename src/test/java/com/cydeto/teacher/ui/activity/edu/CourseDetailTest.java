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
}
