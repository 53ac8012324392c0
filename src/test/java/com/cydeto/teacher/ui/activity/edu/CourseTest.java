/*
 * Robolectric tests for the timetable tab and the screens it leads to, plus the rating page and
 * the place pickers. Tests often change a lesson on the fake server with set before opening
 * screens, then check the screen text and server records such as lessons and signs. day finds a
 * calendar cell by its date tag, opened waits for a course page to show its name, and state reads
 * a student's sign state from the attendance list.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.R;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timetable tab and the screens it leads to; the ratings (from the function centre) and the
 * place pickers (from a class's screens).
 */
public class CourseTest extends CourseTestCase {

    /**
     * Calendar cells are tagged with the ISO date (yyyy-MM-dd), so fromToday 0 finds today's cell
     * and 3 the cell three days later.
     */
    static TextView day(Activity tab, int fromToday) {
        return tab.getWindow().getDecorView().findViewWithTag(LocalDate.now().plusDays(fromToday).toString());
    }

    static CourseDetailActivity opened(String course) {
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitFor(course, () -> text(detail, R.id.tv_course_name).equals(course));
        return detail;
    }

    /** The sign state the attendance tab shows for a student ("" when not listed). */
    static String state(Activity detail, String student) {
        // Only rows currently attached as children are scanned, so a student whose row is not laid
        // out also reads as "".
        RecyclerView list = detail.findViewById(R.id.rv_attendance);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.tv_name).equals(student)) return text(list.getChildAt(i), R.id.tv_state);
        return "";
    }

    @Test
    public void theCalendarMarksCourseDaysAPickedDayListsItsCoursesTheListPagesThroughDates() {
        Activity tab = timetableTab();
        // A course day is marked with white text, here today and the day three days later.
        waitFor("today's course marked", () -> day(tab, 0).getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, day(tab, 3).getCurrentTextColor());
        tap(tab, "日语N2精品班-第10课 可能态");
        opened("第10课 可能态");
        click(day(tab, 3));
        tap(tab, "韩语入门班-第5课 时间");
        assertEquals("本部校区-B203", text(opened("第5课 时间"), R.id.tv_address));
        // Picking the day three days later makes tv_day show that day of the month.
        assertEquals(String.valueOf(LocalDate.now().plusDays(3).getDayOfMonth()), text(tab, R.id.tv_day));

        on(tab, R.id.iv_timetable_list);
        TimetableListActivity timetables = next(TimetableListActivity.class);
        RecyclerView list = timetables.findViewById(R.id.rv_timetable_list);
        // The list starts with the courses of today and three days later (4 items); a refresh
        // loads three earlier dates and brings it to 10.
        waitFor("today and in three days", () -> list.getAdapter().getItemCount() == 4);
        ((SmartRefreshLayout) timetables.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("three earlier dates", () -> list.getAdapter().getItemCount() == 10);
        tap(timetables, "第8课 敬语");
        opened("第8课 敬语");
    }

    @Test
    public void aCourseIsEditedStartedOnTheMapAndFinished() {
        Activity tab = timetableTab();
        CourseDetailActivity detail = firstCourse(tab);
        waitFor("no plan yet", () -> detail.findViewById(R.id.tv_plan_content_empty).getVisibility() == View.VISIBLE);
        on(detail, R.id.tv_edit);
        EditTimetableActivity edit = next(EditTimetableActivity.class);
        // The edit screen loads later, so the test waits for the lesson's 19:00 start before
        // changing it to 18:30, which the server then stores on lesson 504.
        waitFor("the course to edit", () -> text(edit, R.id.tv_begin_time).equals("19:00"));
        time(edit, R.id.ll_begin_time, 18, 30);
        choose(edit, R.id.rl_address, "本部校区");
        choose(edit, R.id.rl_classroom, "A102");
        on(edit, R.id.iv_add_content);
        choose(edit, R.id.rl_book, "新标准日本语 中级");
        choose(edit, R.id.rl_chapter, "第10课 可能态");
        on(edit, R.id.tv_finish);
        waitFor("the new place", () -> text(detail, R.id.tv_address).equals("本部校区-A102"));
        assertEquals("18:30", str(lesson(504), "beginTime"));
        waitFor("the lesson's plan", () -> find(detail, "章节:第10课 可能态") != null);

        // 本部校区 wants the teacher within 500 m: the map locates first
        on(detail, R.id.ll_start_class);
        // Starting the class first shows the map and its 500 m rule; the open button only becomes
        // enabled once a location is known.
        waitFor("a location", () -> find(detail, "老师必须在教学点500米范围之内才能开课") != null
                && detail.findViewById(R.id.rl_open_course).isEnabled());
        on(detail, R.id.rl_open_course);
        waitFor("the class going on", () -> text(detail, R.id.tv_course_state).equals("立即结束"));
        // Ending straight away is refused with the toast that a class must run more than five
        // minutes.
        pause(1100);
        on(detail, R.id.ll_start_class);
        assertEquals("上课时间必须大于5分钟", toast());

        set(504, "actualBeginTime", LocalDateTime.now().minusMinutes(10).toString().replace('T', ' ').substring(0, 19));
        detail.finish();
        pause(1100);
        CourseDetailActivity again = firstCourse(tab);
        waitFor("the lesson's plan", () -> find(again, "章节:第10课 可能态") != null);
        choose(again, R.id.ll_start_class, "确定");
        waitFor("the class over", () -> text(again, R.id.tv_course_state).equals("已经结束"));
        assertTrue(text(again, R.id.tv_run_time).startsWith("10:0"));
    }

    @Test
    public void aFinishedCourseShowsRatingsAndAnAbsentStudentIsSignedInWithAPhoto() throws Exception {
        set(502, "courseDate", LocalDate.now().toString());
        CourseDetailActivity detail = firstCourse(timetableTab());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
        on(detail, R.id.tv_course_rating);
        waitFor("the ratings", () -> find(detail, "节奏有点快，跟不上") != null && find(detail, "未评价") != null);
        on(detail, R.id.tv_course_attendance);
        waitFor("the signs", () -> !state(detail, "张伟").isEmpty() && detail.findViewById(R.id.tv_replace_sign).isEnabled());
        assertEquals("缺席 已签到", state(detail, "张伟") + " " + state(detail, "韩梅梅"));

        // The replace-sign form is checked in order: attendance state first, then student, and the
        // third submit sends it.
        on(detail, R.id.tv_replace_sign);
        ReplaceSignActivity sign = next(ReplaceSignActivity.class);
        on(sign, R.id.tv_yes);
        assertEquals("请选择出勤状态", toast());
        choose(sign, R.id.rl_state, "出勤");
        pause(1100);
        on(sign, R.id.tv_yes);
        assertEquals("请选择学员", toast());
        choose(sign, R.id.rl_count, "张伟");
        tap(sign, "完成");
        on(sign, R.id.rl_image);
        next(AlbumActivity.class);
        // An 8 x 8 PNG written to the cache dir is handed back through the album's result callback
        // as if it were picked there.
        AlbumFile photo = new AlbumFile();
        photo.setPath(new File(sign.getCacheDir(), "sign.png").getPath());
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(photo)));
        pause(1100);
        on(sign, R.id.tv_yes);
        waitFor("the attendance", () -> "已签到".equals(state(detail, "张伟")));
        // The new sign is the third record for timetable 502: student 3003 with state "1", and its
        // photo uploaded under "/files/".
        JsonObject record = server.state().where("signs", "timetableId", "502").get(2);
        assertEquals("3003 1", str(record, "studentId") + " " + str(record, "state"));
        assertTrue(str(record, "agentImg").contains("/files/"));
        assertFalse(detail.findViewById(R.id.tv_replace_sign).isEnabled());
    }

    @Test
    public void aRunningEarlierCourseComesFirstAFarTeacherCantStartAndANewCourseIsDeleted() {
        set(505, "courseDate", LocalDate.now().toString());
        set(503, "status", "1");
        Activity tab = timetableTab();
        CourseDetailActivity detail = firstCourse(tab);
        choose(detail, R.id.ll_start_class, "确定");
        waitFor("the earlier course", () -> text(detail, R.id.tv_course_name).equals("第4课 数字"));
        detail.finish();

        // The far location is set only for this block and is cleared in finally, so later tests
        // run without it.
        System.setProperty("baidu.location", "39.9042,116.4074");
        try {
            tap(tab, "日语N2精品班-第10课 可能态");
            CourseDetailActivity far = opened("第10课 可能态");
            on(far, R.id.ll_start_class);
            waitFor("a location", () -> far.findViewById(R.id.mapView) != null && find(far, "地图") == null);
            // From that location the open button stays disabled.
            assertFalse(far.findViewById(R.id.rl_open_course).isEnabled());
            far.finish();
        } finally {
            System.clearProperty("baidu.location");
        }

        pause(1100);
        // Lesson 505 is now the first course; deleting it closes its page and removes it from the
        // server.
        CourseDetailActivity fresh = firstCourse(tab);
        on(fresh, R.id.tv_edit);
        EditTimetableActivity edit = next(EditTimetableActivity.class);
        waitFor("the course to edit", () -> !text(edit, R.id.tv_class).isEmpty());
        choose(edit, R.id.tv_delete, "确定");
        waitFor("the course gone", () -> fresh.isFinishing());
        assertNull(lesson(505));
    }

    @Test
    public void aClassRatingsAreSummedUpFilteredByLevelAndAnotherClassIsPicked() {
        RatingActivity rating = fromFunctionCentre(R.id.ll_rating, RatingActivity.class);
        RecyclerView list = rating.findViewById(R.id.rv_teacher_rating);
        SmartRefreshLayout refresh = rating.findViewById(R.id.refresh_layout);
        // The list is only read once four ratings are shown and the refresh has gone idle, so a
        // reload in progress is not counted.
        waitFor("the ratings of 日语N2精品班", () -> list.getAdapter().getItemCount() == 4 && refresh.getState() == RefreshState.None);
        assertEquals("日语N2精品班 8.0 2 4人已评价，2人未评价", text(rating, R.id.tv_current_class) + " " + text(rating, R.id.tv_score)
                + " " + text(rating, R.id.tv_five_count) + " " + text(rating, R.id.tv_rating_count));
        // The bad-rating filter leaves one rating, and the test waits again for the refresh to
        // settle.
        tap(rating, "差评(1)");
        waitFor("the bad one", () -> list.getAdapter().getItemCount() == 1 && find(rating, "节奏有点快，跟不上") != null
                && refresh.getState() == RefreshState.None);
        choose(rating, R.id.tv_current_class, "韩语入门班");
        waitFor("the ratings of 韩语入门班", () -> find(rating, "板书很好看") != null);
    }

    @Test
    public void aTeacherWithNoOpenedClassCanStillTapARatingLevel() {
        // Setting classes 201 and 202 to status 0 leaves the teacher no opened class.
        for (int id : new int[]{201, 202}) server.state().byId("classes", id).addProperty("status", 0);
        RatingActivity rating = fromFunctionCentre(R.id.ll_rating, RatingActivity.class);
        waitFor("no class", () -> rating.findViewById(R.id.ll_no_class).getVisibility() == View.VISIBLE);
        tap(rating, "差评");
        pause(1100);
        // Tapping a rating level with no class must not leave the refresh layout loading.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) rating.findViewById(R.id.refresh_layout)).getState());
    }

    @Test
    public void aClassBaseIsShownOnTheMapAndABaseAClassroomAndACycleArePicked() {
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.tv_tab_class));
        tap(main, "待开班");
        tap(main, "法语周末班");
        Activity info = next(ClassInfoActivity.class);
        waitFor("the class", () -> text(info, R.id.tv_class_student_count).equals("1/12"));
        on(info, R.id.tv_view_map);
        SchoolLocationActivity map = next(SchoolLocationActivity.class);
        // The map page shows how far the class base is from the teacher's location.
        waitFor("the distance", () -> text(map, R.id.tv_distance).equals("距您2.7公里"));

        on(info, R.id.tv_apply_open_class);
        ApplyOpenClassActivity apply = next(ApplyOpenClassActivity.class);
        on(apply, R.id.tv_address);
        SelectLocationActivity base = next(SelectLocationActivity.class);
        tap(base, "东区校区");
        // The picked base and room are fed back to the apply form by hand, and the form then shows
        // both.
        shadowOf(apply).receiveResult(base.getIntent(), shadowOf(base).getResultCode(), shadowOf(base).getResultIntent());
        on(apply, R.id.tv_class_room);
        SelectClassRoomActivity room = next(SelectClassRoomActivity.class);
        tap(room, "C305");
        shadowOf(apply).receiveResult(room.getIntent(), shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        assertEquals("东区校区 C305", text(apply, R.id.tv_address) + " " + text(apply, R.id.tv_class_room));

        pause(1100);
        on(info, R.id.rl_edit_class_info);
        EditClassInfoActivity edit = next(EditClassInfoActivity.class);
        waitFor("the class's cycle", () -> text(edit, R.id.tv_course_cycle).startsWith("每周六"));
        on(edit, R.id.rl_edit_course_cycle);
        EditCourseCycleActivity cycle = next(EditCourseCycleActivity.class);
        on(cycle, R.id.iv_clear);
        type(cycle, R.id.et_cycle, "每周日");
        on(cycle, R.id.tv_finish);
        // The cycle screen returns its new text under the "cycle" extra.
        assertEquals("每周日", shadowOf(cycle).getResultIntent().getStringExtra("cycle"));
    }
}
