package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;

public class PublishCourseTest extends CourseTestCase {

    static PublishCourseActivity publish(Activity tab, String kind) {
        pause(1100);
        click(tab.findViewById(R.id.iv_publish));
        tap(tab, kind);
        return next(PublishCourseActivity.class);
    }

    /** A lesson of another teacher that holds a classroom. */
    static void occupy(LocalDate date, String begin, String end, int roomId) {
        JsonObject l = new JsonObject();
        l.addProperty("classId", 203);
        l.addProperty("teacherId", 1002);
        l.addProperty("courseDate", date.toString());
        l.addProperty("beginTime", begin);
        l.addProperty("endTime", end);
        l.addProperty("status", 0);
        l.addProperty("classroomId", roomId);
        server.state().add("timetables", l);
    }

    @Test
    public void aCycleIsPreviewedItsClashingLessonEditedAndSaved() {
        Activity tab = timetableTab();
        PublishCourseActivity form = publish(tab, "周期排课");
        click(form.findViewById(R.id.tv_preview));
        assertEquals("班级不能为空", text(form, R.id.tv_class_warning));

        click(form.findViewById(R.id.rl_select_class));
        tap(form, "日语N2精品班");
        assertEquals("王晓明", text(form, R.id.tv_teacher));
        click(form.findViewById(R.id.ll_begin_date));
        pick(form);
        LocalDate begin = LocalDate.parse(text(form, R.id.tv_begin_date));
        click(form.findViewById(R.id.ll_end_date));
        pick(form, "day", 14);
        click(form.findViewById(R.id.ll_cycle));
        pick(form, "options1", 1);
        click(form.findViewById(R.id.ll_cycle_begin_time));
        pickTime(form, 9, 0);
        click(form.findViewById(R.id.ll_cycle_end_time));
        pickTime(form, 10, 30);
        click(form.findViewById(R.id.rl_address));
        tap(form, "本部校区");
        click(form.findViewById(R.id.rl_classroom));
        tap(form, "A102");
        LocalDate monday = begin.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        occupy(monday, "10:00", "11:00", 12);
        pause(1100);
        click(form.findViewById(R.id.tv_preview));

        PreviewPublishTimetableActivity preview = next(PreviewPublishTimetableActivity.class);
        RecyclerView list = preview.findViewById(R.id.rv_preview_timetable);
        waitFor("a month and its two Mondays", () -> list.getAdapter().getItemCount() == 3);
        click(preview.findViewById(R.id.tv_yes));
        assertEquals("有1节课存在冲突，请修改后再发布", toast());
        tap(preview, monday.format(DateTimeFormatter.ofPattern("MM.dd")));
        EditPreviewTimetableActivity edit = next(EditPreviewTimetableActivity.class);
        waitFor("the clash", () -> text(edit, R.id.tv_classroom_warning).equals("该教室此时间段已有排课，请重新选择教室"));
        click(edit.findViewById(R.id.rl_classroom));
        tap(edit, "A101");
        click(edit.findViewById(R.id.tv_yes));
        waitForToast("修改成功");

        pause(1100);
        click(preview.findViewById(R.id.tv_yes));
        waitForToast("排课成功");
        next(MainActivity.class);
        assertEquals(2, server.state().where("timetables", "courseDate", monday.toString()).size());
        assertEquals("A101", str(server.state().where("timetables", "courseDate", monday.toString()).get(1), "classroomName"));
    }
}
