/*
 * Checks attendance lists, absence details and the carry-over rank against server records, many of
 * which are dated relative to today. open reaches a screen the way a teacher would: through the
 * function centre, or through the home page's absent block. Any other route is opened by its
 * router URL. row waits until a list holds the expected count, lays it out by hand so view holders
 * exist, and returns the item at one position. Some tests first add records with add, which locks
 * the state; leaveBeforeTheAnswers destroys a screen at once and returns whatever is then thrown.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attendance, absence and carry-over, opened from main by the routes that the home page and the
 * function centre open.
 */
public class AttendanceTest extends AppTestCase {

    /** Through the function centre's entries and the home page's absent block, as a teacher goes; else by route. */
    private <T extends Activity> T open(String route, Class<T> screen) {
        if (route.equals("attendance_class_list"))
            return fromFunctionCentre(R.id.ll_attendance, screen);
        if (route.equals("carry_over_rank"))
            return fromFunctionCentre(R.id.ll_carryover, screen);
        Activity main = loginAsTeacher();
        if (route.equals("absent_student_list")) {
            RecyclerView home = main.findViewById(R.id.rv_home);
            // The absent block sits at the end of the home list, so each poll scrolls to the last
            // position until the block's "check more" view is bound.
            waitFor("the home page's absent students", () -> {
                home.scrollToPosition(home.getAdapter().getItemCount() - 1);
                return main.findViewById(R.id.tv_check_more) != null;
            });
            click(main.findViewById(R.id.tv_check_more));
        } else {
            // Other routes go to the router as a cydeto_teacher URL, so query parameters such as
            // classId reach the screen.
            Routers.open(main, "cydeto_teacher://" + route);
        }
        return next(screen);
    }

    /** The list's row at position, once the list holds count rows. */
    private static View row(Activity a, int list, int count, int position) {
        RecyclerView rv = a.findViewById(list);
        // The wait is for an exact count, so a list holding more or fewer rows keeps the wait
        // going.
        waitFor(count + " rows", () -> rv.getAdapter().getItemCount() == count);
        // Without a measure and layout pass the list may hold no view holders, and the lookup
        // below would return null; the 4000 pixel height fits every row these tests ask for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void classesLessonsACourseAndAStudentsHistory() {
        AttendanceClassListActivity list = open("attendance_class_list", AttendanceClassListActivity.class);
        View first = row(list, R.id.rv_attendance_class_list, 2, 0);
        assertEquals("日语N2精品班", text(first, R.id.tv_class_name));
        assertEquals("2", text(first, R.id.tv_absent_count));
        assertEquals("1", text(first, R.id.tv_last_absent));
        assertEquals("66%", text(first, R.id.tv_absent_percent));

        click(list.findViewById(R.id.tv_switch));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.rl_over));
        // Switching to finished classes shows the empty view; switching back restores the
        // in-progress label.
        waitFor("no finished class", () -> list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("已结束", text(list, R.id.tv_switch));
        pause(1100);
        click(list.findViewById(R.id.tv_switch));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_learning));
        assertEquals("进行中", text(list, R.id.tv_switch));

        click(row(list, R.id.rv_attendance_class_list, 2, 0));
        AttendanceClassDetailActivity detail = next(AttendanceClassDetailActivity.class);
        assertEquals("日语N2精品班", text(detail, R.id.tv_title));
        View lesson = row(detail, R.id.rv_attendance_detail, 2, 0);
        assertEquals("第9课 授受动词", text(lesson, R.id.tv_course_name));
        click(lesson);
        AttendanceCourseDetailActivity course = next(AttendanceCourseDetailActivity.class);
        // Position 2 of the three students is the absent one, and its row is the one checked
        // below.
        View student = row(course, R.id.rv_attendance_student, 3, 2);
        assertEquals("到勤:2", text(course, R.id.tv_attendance_count));
        assertEquals("缺勤:1", text(course, R.id.tv_absent_count));
        assertEquals("张伟", text(student, R.id.tv_name));
        assertEquals("缺勤", text(student, R.id.tv_sign_state));
        // CALL_PHONE is granted first so that the tap goes ahead; the started intent's data must
        // be the student's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(student.findViewById(R.id.tv_phone_number));
        Intent[] dial = new Intent[1];
        waitFor("the dialer", () -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("tel:13900000003", dial[0].getDataString());

        click(detail.findViewById(R.id.iv_more));
        // The more menu's switch changes the detail list to three rows, and the third row opens
        // one student's attendance history.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_switch));
        click(row(detail, R.id.rv_attendance_detail, 3, 2));
        PersonageAttendanceDetailActivity personal = next(PersonageAttendanceDetailActivity.class);
        row(personal, R.id.rv_attendance_detail, 2, 0);
        assertEquals("张伟", text(personal, R.id.tv_name));
        assertEquals("累计签到:0次", text(personal, R.id.tv_sign_count));
        assertEquals("累计缺勤:2次", text(personal, R.id.tv_absent_count));
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(PersonageAttendanceDetailActivity.class, personal.getIntent()));
    }

    /** Opens the screen and leaves it at once, before its requests answer: what their answers then crash with. */
    private static List<Throwable> leaveBeforeTheAnswers(Class<? extends Activity> screen, Intent intent) {
        return crashes(() -> {
            // Runs the whole lifecycle through to destroy, then waits 1.5 s inside the block, so
            // that answers arriving late meet a destroyed screen.
            Robolectric.buildActivity(screen, intent).create().start().resume().pause().stop().destroy();
            pause(1500);
        });
    }

    @Test
    public void absentStudentsAndAStudentsAbsences() {
        AbsentStudentListActivity list = open("absent_student_list", AbsentStudentListActivity.class);
        View first = row(list, R.id.rv_absent_student_list, 2, 0);
        assertEquals("张伟", text(first, R.id.tv_name));
        assertEquals("累计缺席:2", text(first, R.id.tv_absent_count));
        assertEquals("刘洋", text(row(list, R.id.rv_absent_student_list, 2, 1), R.id.tv_name));
        click(first);
        PersonageAbsentDetailActivity detail = next(PersonageAbsentDetailActivity.class);
        View lesson = row(detail, R.id.rv_absent_detail, 2, 0);
        assertEquals("累计缺勤:2次", text(detail, R.id.tv_absent_count));
        assertEquals("日语N2精品班", text(lesson, R.id.tv_class_name));
        // Date two days ago, two spaces, then the time range; for example, on the 10th of a month
        // it shows the 8th.
        assertEquals(LocalDate.now().minusDays(2) + "  09:00-10:30", text(lesson, R.id.tv_data_time));
    }

    @Test
    public void carryOverRanksTheStudentsNotCarriedOverAndTheHelpPage() {
        CarryOverActivity rank = open("carry_over_rank", CarryOverActivity.class);
        View first = row(rank, R.id.rv_carry_over_rank, 2, 0);
        assertEquals("王老师", text(first, R.id.tv_nickname));
        // The rank is polled because it may be filled in after the list has loaded.
        waitFor("my rank", () -> text(rank, R.id.tv_my_rank).equals("1"));
        assertEquals("预计:12.00h", text(rank, R.id.tv_plan_time));
        assertEquals("实际:7.50h", text(rank, R.id.tv_fact_time));

        click(rank.findViewById(R.id.iv_un_carry_over));
        UnCarryOverActivity un = next(UnCarryOverActivity.class);
        View absent = row(un, R.id.rv_un_carry_over, 3, 0);
        assertEquals("刘洋", text(absent, R.id.tv_nickname));
        assertEquals(LocalDate.now().minusDays(1) + " 14:00-15:30", text(absent, R.id.tv_absent_date_time));

        click(rank.findViewById(R.id.tv_rank_help));
        next(RankHelpActivity.class);
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(CarryOverActivity.class, rank.getIntent()));
    }

    private static void add(String key, String json) {
        synchronized (server.state()) {
            server.state().add(key, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    @Test
    public void aReplacedSignIsAMakeUpSignAndIsCarriedOver() {
        // A state 1 sign for student 3003 in timetable 502 makes that absence a make-up sign and
        // the absent count 0. The un-carry-over list then shows the lesson from seven days ago as
        // its second row.
        add("signs", "{timetableId: 502, studentId: 3003, state: 1}");
        AttendanceCourseDetailActivity course = open("attendance_course_detail?timeTableId=502", AttendanceCourseDetailActivity.class);
        assertEquals("补签", text(row(course, R.id.rv_attendance_student, 3, 2), R.id.tv_sign_state));
        assertEquals("缺勤:0", text(course, R.id.tv_absent_count));
        Routers.open(course, "cydeto_teacher://un_carry_over");
        UnCarryOverActivity un = next(UnCarryOverActivity.class);
        assertEquals(LocalDate.now().minusDays(7) + " 09:00-10:30", text(row(un, R.id.rv_un_carry_over, 2, 1), R.id.tv_absent_date_time));
    }

    @Test
    public void theRankFollowsCarriedOverMinutesAndShowsTheChangeSinceAWeekAgo() {
        // Adds a four-hour lesson yesterday for teacher 1002, with two signs, which puts that
        // teacher first and moves the seeded teacher to rank 2.
        add("timetables", "{id: 506, classId: 202, teacherId: 1002, courseDate: '" + LocalDate.now().minusDays(1)
                + "', beginTime: '08:00', endTime: '12:00', status: 2}");
        add("signs", "{timetableId: 506, studentId: 3004, state: 1}");
        add("signs", "{timetableId: 506, studentId: 3005, state: 2}");
        CarryOverActivity rank = open("carry_over_rank", CarryOverActivity.class);
        View first = row(rank, R.id.rv_carry_over_rank, 2, 0), second = row(rank, R.id.rv_carry_over_rank, 2, 1);
        assertEquals("李老师", text(first, R.id.tv_nickname));
        assertEquals("1", text(first, R.id.tv_rank_state));
        assertEquals(rank.getColor(R.color.C23B500), ((TextView) first.findViewById(R.id.tv_rank_state)).getCurrentTextColor());
        assertEquals(rank.getColor(R.color.CC83F2A), ((TextView) second.findViewById(R.id.tv_rank_state)).getCurrentTextColor());
        waitFor("my rank", () -> text(rank, R.id.tv_my_rank).equals("2"));
    }

    /**
     * Sets the year and month wheels found by their tags and confirms; the day of the date is not
     * used.
     */
    private static void pickMonth(Activity a, LocalDate day) {
        click(a.findViewById(R.id.iv_data_picker));
        View root = a.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(day.getYear());
        ((NumberPicker) root.findViewWithTag("month")).setValue(day.getMonthValue());
        click(root.findViewWithTag("submit"));
    }

    @Test
    public void theMonthPickerShowsThatMonthsLessons() {
        AttendanceClassDetailActivity detail = open("attendance_class_detail?classId=201&className=x", AttendanceClassDetailActivity.class);
        row(detail, R.id.rv_attendance_detail, 2, 0);
        // January 2015 holds no lessons, so the empty view must appear.
        pickMonth(detail, LocalDate.of(2015, 1, 1));
        waitFor("no lesson", () -> detail.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        pause(1100);
        LocalDate day = LocalDate.now().minusDays(7);
        pickMonth(detail, day);
        // Lessons 7 and 2 days ago fall in the picked month together only if they share a month;
        // for example, on the 5th the lesson 7 days ago is in the previous month, so only 1 row is
        // expected.
        int lessons = day.getMonth() == LocalDate.now().minusDays(2).getMonth() ? 2 : 1;
        row(detail, R.id.rv_attendance_detail, lessons, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void theAbsentListLoadsTenAtATime() {
        // Adds ten absences (state 4) in timetable 501 for students 3101 to 3110; with the two
        // seeded absentees that makes 12. The first page must hold 10 rows, and loading more must
        // bring the last row to position 11.
        for (int i = 0; i < 10; i++) {
            add("students", "{id: " + (3101 + i) + ", classId: 201, name: 's" + i + "'}");
            add("signs", "{timetableId: 501, studentId: " + (3101 + i) + ", state: 4}");
        }
        AbsentStudentListActivity list = open("absent_student_list", AbsentStudentListActivity.class);
        row(list, R.id.rv_absent_student_list, 10, 0);
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        row(list, R.id.rv_absent_student_list, 12, 11);
    }

    @Test
    public void anotherTeachersClassOrStudentAndAnExpiredLoginAreRefused() {
        // Class 204 and its student 3201 belong to teacher 1002, so the seeded teacher 1001 must
        // be refused both.
        add("classes", "{id: 204, teacherId: 1002, className: 'x', status: 1}");
        add("students", "{id: 3201, classId: 204, name: 'y'}");
        Activity main = loginAsTeacher();
        Routers.open(main, "cydeto_teacher://attendance_class_detail?classId=204&className=x");
        next(AttendanceClassDetailActivity.class);
        waitForToast("班级不存在");
        Routers.open(main, "cydeto_teacher://personage_absent_detail?studentId=3201");
        next(PersonageAbsentDetailActivity.class);
        waitForToast("学生不存在");
        // Revoking teacher 1001's tokens makes the next request answer with the expired-login
        // message.
        server.state().revokeTokens(1001);
        Routers.open(main, "cydeto_teacher://carry_over_rank");
        next(CarryOverActivity.class);
        waitForToast("登录已失效，请重新登录");
    }
}
