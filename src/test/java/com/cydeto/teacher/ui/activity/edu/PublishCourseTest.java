/*
 * Drives the course-publishing forms, reached from the timetable tab's publish menu, against the
 * test server's state. It checks form warnings, room clashes and what the server ends up storing.
 * The cycle test fills a weekly schedule and plants another teacher's lesson in the chosen room on
 * the first Monday. It then previews, and moves that clashing lesson to another room before
 * saving. The other test sends a single lesson, a public-benefit lesson and two applications
 * through fill, then reads the new rows back from the state. occupy runs before the app checks
 * rooms, so the clash is already in the state when the app asks.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;

public class PublishCourseTest extends CourseTestCase {

    static PublishCourseActivity publish(Activity tab, String kind) {
        // Waits before opening the menu, as the tests do before each repeated click. It then picks
        // the menu entry by its text and returns the form that this starts.
        pause(1100);
        choose(tab, R.id.iv_publish, kind);
        return next(PublishCourseActivity.class);
    }

    /** Another teacher's lesson holding a classroom for 50 minutes. */
    static void occupy(LocalDate date, String begin, int roomId) {
        // The lesson is built from a lenient JSON string, and the end time swaps ":00" for ":50",
        // so a begin of "10:00" ends at "10:50".
        server.state().add("timetables", JsonParser.parseString(String.format("{classId: 203, teacherId: 1002, courseDate: '%s',"
                + " beginTime: '%s', endTime: '%s', classroomId: %d}", date, begin, begin.replace(":00", ":50"), roomId)).getAsJsonObject());
    }

    @Test
    public void aCycleIsPreviewedItsClashingLessonEditedAndSaved() {
        Activity tab = timetableTab();
        PublishCourseActivity form = publish(tab, "周期排课");
        on(form, R.id.tv_preview);
        // Previewing with no class chosen leaves the form open and shows the class warning.
        assertEquals("班级不能为空", text(form, R.id.tv_class_warning));
        choose(form, R.id.rl_select_class, "日语N2精品班");
        // Choosing the class fills in its teacher.
        assertEquals("王晓明", text(form, R.id.tv_teacher));
        on(form, R.id.ll_begin_date);
        // Passing no tags only confirms the picker's preset date.
        pick(form);
        // This is the first Monday on or after the begin date: a Wednesday begin date moves five
        // days on, and a Monday stays as it is.
        LocalDate monday = LocalDate.parse(text(form, R.id.tv_begin_date)).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        on(form, R.id.ll_end_date);
        pick(form, "day", 14);
        on(form, R.id.ll_cycle);
        pick(form, "options1", 1);
        // The lesson runs 09:00 to 10:30, so the 10:00-10:50 lesson planted below overlaps it.
        time(form, R.id.ll_cycle_begin_time, 9, 0);
        time(form, R.id.ll_cycle_end_time, 10, 30);
        choose(form, R.id.rl_address, "本部校区");
        choose(form, R.id.rl_classroom, "A102");
        // Planted after the form is filled and before the preview, on the first Monday only.
        occupy(monday, "10:00", 12);
        pause(1100);
        on(form, R.id.tv_preview);

        PreviewPublishTimetableActivity preview = next(PreviewPublishTimetableActivity.class);
        RecyclerView list = preview.findViewById(R.id.rv_preview_timetable);
        waitFor("a month and its two Mondays", () -> list.getAdapter().getItemCount() == 3);
        on(preview, R.id.tv_yes);
        // Saving while one lesson still clashes is refused with a toast that counts it.
        assertEquals("有1节课存在冲突，请修改后再发布", toast());
        // Preview rows show their date as MM.dd, so 9 March shows as "03.09".
        tap(preview, monday.format(DateTimeFormatter.ofPattern("MM.dd")));
        EditPreviewTimetableActivity edit = next(EditPreviewTimetableActivity.class);
        waitFor("the clash", () -> text(edit, R.id.tv_classroom_warning).equals("该教室此时间段已有排课，请重新选择教室"));
        choose(edit, R.id.rl_classroom, "A101");
        on(edit, R.id.tv_yes);
        waitForToast("修改成功");
        pause(1100);
        on(preview, R.id.tv_yes);
        waitForToast("排课成功");
        next(MainActivity.class);
        // That date holds two lessons, the planted one and the published one, and index 1 is the
        // published one, which entered the state later.
        assertEquals("A101", str(server.state().where("timetables", "courseDate", monday.toString()).get(1), "classroomName"));
    }

    /** Fills a one-lesson form (the date picker's first day, an hour's lesson at 本部校区) and sends it. */
    static void fill(Activity form, int classRow, int hour, String room, int send) {
        // The applications' forms use another id for the class row and another send button, hence
        // the parameters. The lesson always lasts one hour from hour:00.
        choose(form, classRow, "日语N2精品班");
        on(form, R.id.ll_date);
        pick(form);
        time(form, R.id.ll_begin_time, hour, 0);
        time(form, R.id.ll_end_time, hour + 1, 0);
        choose(form, R.id.rl_address, "本部校区");
        choose(form, R.id.rl_classroom, room);
        on(form, send);
    }

    @Test
    public void aSingleLessonAPublicBenefitLessonAndPreachAndPublicApplicationsAreSent() {
        Activity tab = timetableTab();
        PublishCourseActivity single = publish(tab, "单次排课");
        // First day of next month, or of the month after if today is past the 25th: on 27 May this
        // gives 1 July. The assert below shows that the date fill confirms is this same day.
        LocalDate first = LocalDate.now().plusMonths(LocalDate.now().getDayOfMonth() > 25 ? 2 : 1).withDayOfMonth(1);
        // Planted at 09:00-09:50, overlapping the 9-to-10 lesson that fill sends into room A101.
        occupy(first, "09:00", 11);
        choose(single, R.id.rl_select_class, "日语N2精品班");
        choose(single, R.id.rl_book, "新标准日本语 中级");
        choose(single, R.id.rl_chapter, "第11课 使役态");
        // fill chooses the class again; the book and chapter chosen above stay as they are.
        fill(single, R.id.rl_select_class, 9, "A101", R.id.tv_publish);
        // A101 is taken, so the warning shows instead of a publish.
        waitFor("the room taken", () -> text(single, R.id.tv_classroom_warning).equals("该教室此时间段已被占用"));
        pause(1100);
        choose(single, R.id.rl_classroom, "A102");
        on(single, R.id.tv_publish);
        waitFor("the lesson", () -> lesson(507) != null);
        assertEquals(first + " 第11课 使役态", str(lesson(507), "courseDate") + " " + str(lesson(507), "courseInfo"));

        fill(publish(tab, "公益课"), R.id.rl_select_class, 14, "A102", R.id.tv_publish);
        waitFor("the public benefit lesson", () -> lesson(508) != null);
        assertEquals("4", str(lesson(508), "classType"));
        fill(publish(tab, "申请宣讲课"), R.id.rl_class, 10, "A102", R.id.tv_apply);
        waitForToast("申请成功！请耐心等待审核");
        PublishCourseActivity open = publish(tab, "申请公开课");
        // Ticking this first is what makes the later application's remindAgreement true.
        on(open, R.id.rl_is_send_protocol);
        fill(open, R.id.rl_class, 12, "A102", R.id.tv_apply);
        waitFor("two applications", () -> server.state().array("courseApplications").size() == 2);
        // Index 1 is the open-class application, the later of the two.
        assertEquals("true", str(server.state().array("courseApplications").get(1).getAsJsonObject(), "remindAgreement"));
    }
}
