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

    /** Fills a one-lesson form: class, date (the picker's first), time, place; then sends it. */
    static void fill(Activity form, int classRow, int begin, String room, int send) {
        click(form.findViewById(classRow));
        tap(form, "日语N2精品班");
        click(form.findViewById(R.id.ll_date));
        pick(form);
        click(form.findViewById(R.id.ll_begin_time));
        pickTime(form, begin, 0);
        click(form.findViewById(R.id.ll_end_time));
        pickTime(form, begin + 1, 0);
        click(form.findViewById(R.id.rl_address));
        tap(form, "本部校区");
        click(form.findViewById(R.id.rl_classroom));
        tap(form, room);
        click(form.findViewById(send));
    }

    @Test
    public void aSingleLessonAPublicBenefitLessonAndPreachAndPublicApplicationsAreSent() {
        Activity tab = timetableTab();
        PublishCourseActivity single = publish(tab, "单次排课");
        LocalDate first = LocalDate.now().plusMonths(LocalDate.now().getDayOfMonth() > 25 ? 2 : 1).withDayOfMonth(1);
        occupy(first, "08:00", "09:30", 11);
        click(single.findViewById(R.id.rl_book));
        tap(single, "新标准日本语 中级");
        click(single.findViewById(R.id.rl_chapter));
        tap(single, "第11课 使役态");
        fill(single, R.id.rl_select_class, 9, "A101", R.id.tv_publish);
        waitFor("the classroom taken", () -> text(single, R.id.tv_classroom_warning).equals("该教室此时间段已被占用"));
        pause(1100);
        click(single.findViewById(R.id.rl_classroom));
        tap(single, "A102");
        click(single.findViewById(R.id.tv_publish));
        waitForToast("排课成功");
        JsonObject lesson = lesson(507);
        assertEquals(first + " 09:00 第11课 使役态", str(lesson, "courseDate") + " " + str(lesson, "beginTime") + " " + str(lesson, "courseInfo"));

        fill(publish(tab, "公益课"), R.id.rl_select_class, 14, "A102", R.id.tv_publish);
        waitFor("the public benefit lesson", () -> lesson(508) != null);
        assertEquals("4", str(lesson(508), "classType"));

        fill(publish(tab, "申请宣讲课"), R.id.rl_class, 10, "A102", R.id.tv_apply);
        waitForToast("申请成功！请耐心等待审核");
        PublishCourseActivity open = publish(tab, "申请公开课");
        click(open.findViewById(R.id.rl_is_send_protocol));
        fill(open, R.id.rl_class, 12, "A102", R.id.tv_apply);
        waitFor("two applications", () -> server.state().array("courseApplications").size() == 2);
        assertEquals("true", str(server.state().array("courseApplications").get(1).getAsJsonObject(), "remindAgreement"));
        assertEquals("3", str(server.state().array("courseApplications").get(0).getAsJsonObject(), "applyType"));
    }
}
