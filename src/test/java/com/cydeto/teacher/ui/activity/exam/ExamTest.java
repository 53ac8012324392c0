/*
 * Tests the exam screens opened from the function centre. They cover the running and finished
 * lists with a class filter, publishing a general and a senior-high month exam, and entering
 * scores one at a time and in batch. They also add a student to a running exam and delete a
 * waiting one. Assertions read the test server's exam state, which starts with five exams. row,
 * list and tap are public and static so other test classes reuse them. list waits for an exact row
 * count, and row forces a layout so the position asked for has a bound holder.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.edu.EditStudentScoreActivity;
import com.cydeto.teacher.ui.activity.edu.seniorhighschool.BatchInputScoreActivity;
import com.github.mzule.activityrouter.router.Routers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTestCase {

    /** Lays out a list (of a screen or popup) and gives one row. */
    public static View row(RecyclerView list, int position) {
        // Measures and lays the list out at exactly 1920 x 1920, so every row within that square
        // gets a view holder. A position outside it, or past the adapter's end, yields a null
        // holder, and reading itemView then throws.
        int size = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1920, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits until an adapter is set and holds exactly rows items; any other lasting count runs
        // waitFor out of time.
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    public static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * This overload searches inside a row or pop-up view rather than a whole screen.
     */
    static void tap(View root, int id) {
        click(root.findViewById(id));
    }

    /** main -> the function centre's exams entry. */
    static ExamActivity openExams() {
        return fromFunctionCentre(R.id.ll_exam, ExamActivity.class);
    }

    @Test
    public void theRunningAndTheFinishedExamsByMonthAndClass() {
        ExamActivity exams = openExams();
        // The first of the two current exams is the running one.
        assertEquals("进行中", text(row(list(exams, R.id.rv_exams, 2), 0), R.id.tv_status));

        tap(exams, R.id.tv_finished);
        ExamFinishActivity finished = next(ExamFinishActivity.class);
        list(finished, R.id.rv_exams, 4);
        tap(finished, R.id.iv_filter);
        // Choosing the second class chip cuts the four finished exams down to two.
        tap(row(list(finished, R.id.rv_class, 2), 1), R.id.tv_class_name); // 韩语入门班
        tap(finished, R.id.tv_view);
        View exam = row(list(finished, R.id.rv_exams, 2), 1);
        assertEquals("平均分:100.0", text(exam, R.id.tv_avg_score));
        click(exam);
        ExamDetailActivity ended = next(ExamDetailActivity.class);
        RecyclerView members = list(ended, R.id.rv_student, 2);
        assertEquals("已结束", text(ended.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("缺考", text(row(members, 1), R.id.tv_score));
    }

    /** The server's exams (seed: 801-805) and a member of one. */
    static JsonArray exams() {
        // The exams sit in the "list" array of the "exams" object. The tests below take its size
        // from 5 to 6 by publishing and from 5 to 4 by deleting.
        return server.state().object("exams").getAsJsonArray("list");
    }

    static JsonObject member(int exam, int index) {
        // exam and index are array positions, not ids.
        return exams().get(exam).getAsJsonObject().getAsJsonArray("members").get(index).getAsJsonObject();
    }

    /** The exams screen's publish menu, then one entry. */
    static <T extends Activity> T publishMenu(int entry, Class<T> screen) {
        ExamActivity exams = openExams();
        tap(exams, R.id.iv_publish);
        // entry is a view id looked up on the exams screen once the publish menu has opened.
        click(exams.findViewById(entry));
        return next(screen);
    }

    /** Picks the class 法语周末班 (third, free this month). */
    static void pickFrenchClass(Activity screen) {
        tap(screen, R.id.rl_classes);
        // The third of three classes must still be enabled, which the test relies on meaning it
        // has no month exam yet.
        View french = row(list(screen, R.id.rv_class, 3), 2);
        assertTrue(french.isEnabled());
        click(french);
        assertEquals("法语周末班", text(screen.getWindow().getDecorView(), R.id.tv_class_name));
    }

    @Test
    public void publishAnExamWithClassPaperAndTime() {
        PublishExamActivity publish = publishMenu(R.id.tv_university, PublishExamActivity.class);
        TextView yes = publish.findViewById(R.id.tv_yes);
        // The notice counts down with its seconds in brackets. It becomes clickable once its text
        // shrinks to four characters.
        waitFor("the notice's countdown", () -> yes.getText().toString().startsWith("我知道了("));
        waitFor("the notice's end", () -> yes.isClickable() && yes.getText().length() == 4);
        click(yes);

        // Each out-of-order step gets the toast for what is missing: the publish time first, a
        // class before the paper, and a paper before the time.
        tap(publish, R.id.tv_publish);
        waitForToast("请选择发布时间");
        tap(publish, R.id.rl_test_paper);
        waitForToast("请先选择班级");
        pickFrenchClass(publish);
        tap(publish, R.id.rl_publish_time);
        waitForToast("请先选择试卷");
        pause(1100);
        tap(publish, R.id.rl_test_paper);
        click(row(list(publish, R.id.rv_test_paper, 2), 0));
        // Choosing the first paper fills in its length.
        assertEquals("45分钟", text(publish.getWindow().getDecorView(), R.id.tv_time_length));

        pause(1100);
        tap(publish, R.id.rl_publish_time);
        Calendar now = Calendar.getInstance();
        // Days left in this month: on the 28th of a 31-day month, 31 - 28 = 3.
        int daysLeft = now.getActualMaximum(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH);
        // With three or fewer days left the app shows this toast instead of a picker, so the test
        // ends there.
        if (daysLeft <= 3) {
            waitForToast("已超过当月有效的发布时间,无法发布考试");
            return;
        }
        // The day wheel holds the day of the month, so setting it to today + 1 picks tomorrow, for
        // example 15 on the 14th.
        View root = publish.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("day")).setValue(now.get(Calendar.DAY_OF_MONTH) + 1);
        click(root.findViewWithTag("submit"));
        pause(1100);
        tap(publish, R.id.tv_publish);
        waitForToast("添加成功");
        assertEquals(6, exams().size());
    }

    @Test
    public void publishASeniorHighMonthExamOncePerMonth() {
        PublishSeniorHighSchoolActivity publish = publishMenu(R.id.tv_senior_high_school, PublishSeniorHighSchoolActivity.class);
        // Publishing with no class, or opening the month picker before a class is chosen, each
        // draws its toast.
        tap(publish, R.id.tv_publish);
        waitForToast("请选择班级");
        tap(publish, R.id.rl_month);
        waitForToast("请先选择班级");
        pause(1100);
        pickFrenchClass(publish);
        tap(publish, R.id.rl_month);
        // Confirms the month picker's preset month.
        click(publish.getWindow().getDecorView().findViewWithTag("submit"));
        tap(publish, R.id.tv_publish);
        waitForToast("添加成功");
        // Index 5 is the sixth exam, the one just published.
        assertEquals(3006, member(5, 0).get("userId").getAsInt());

        // the class has its month exam now: the picker offers it no more
        Routers.open(publish, "cydeto_teacher://publish_exam_senior_high_school");
        // Reopened through its route, the form greys out the same class and adds a running marker
        // to its name.
        PublishSeniorHighSchoolActivity again = next(PublishSeniorHighSchoolActivity.class);
        tap(again, R.id.rl_classes);
        View french = row(list(again, R.id.rv_class, 3), 2);
        assertEquals("法语周末班(进行中)", text(french, R.id.tv_class_name));
        assertFalse(french.isEnabled());
    }

    /** The running month exam of 韩语入门班 (second), two students. */
    static ExamDetailActivity monthExam(ExamActivity exams) {
        // Opens the second of the two current exams.
        click(row(list(exams, R.id.rv_exams, 2), 1));
        ExamDetailActivity detail = next(ExamDetailActivity.class);
        list(detail, R.id.rv_student, 2);
        return detail;
    }

    @Test
    public void editOneScoreThenBatchScoresInRangeAndTheDetailShowsThem() {
        ExamActivity exams = openExams();
        ExamDetailActivity detail = monthExam(exams);
        RecyclerView members = detail.findViewById(R.id.rv_student);
        assertEquals("未录入", text(row(members, 1), R.id.tv_score));
        click(row(members, 1));
        EditStudentScoreActivity edit = next(EditStudentScoreActivity.class);
        tap(edit, R.id.rl_state);
        tap(edit, R.id.tv_normal);
        type(edit, R.id.et_english_score, "88");
        // A malformed score is not saved: the screen stays open.
        type(edit, R.id.et_score, "8..5");
        tap(edit, R.id.tv_save);
        pause(1100);
        assertFalse(edit.isFinishing());
        assertEquals(4, member(2, 1).get("state").getAsInt());
        // 151 is just over the 0-150 range.
        type(edit, R.id.et_score, "151");
        tap(edit, R.id.tv_save);
        waitForToast("成绩须在0-150分之间");
        type(edit, R.id.et_score, "95");
        pause(1100);
        tap(edit, R.id.tv_save);
        waitForToast("保存成功");
        // Member 1 of exam index 2 is the student edited above.
        assertEquals(88, member(2, 1).get("englishScores").getAsInt());

        tap(detail, R.id.tv_input_score);
        BatchInputScoreActivity batch = next(BatchInputScoreActivity.class);
        View second = row(list(batch, R.id.rv_student, 2), 1);
        // The batch screen shows the saved 95 as "95.0".
        assertEquals("95.0", text(second, R.id.et_score));
        TextView score = second.findViewById(R.id.et_score);
        // The text is set straight on the row's field; 200 is over the 150 limit.
        score.setText("200");
        tap(batch, R.id.tv_input);
        waitForToast("成绩须在0-150分之间");
        score.setText("99");
        pause(1100);
        tap(batch, R.id.tv_input);
        waitForToast("录入成功");

        pause(1100);
        ExamDetailActivity shown = monthExam(exams);
        // The detail is reopened from the exams screen so it loads the batch result.
        assertEquals("99分", text(row(shown.findViewById(R.id.rv_student), 1), R.id.tv_score));
        assertEquals("平均分:109.5", text(shown.getWindow().getDecorView(), R.id.tv_avg_score));
    }

    @Test
    public void aRunningExamTakesMoreStudentsAndAWaitingOneOpensAndIsDeleted() {
        ExamActivity exams = openExams();
        click(row(list(exams, R.id.rv_exams, 2), 0));
        ExamDetailActivity running = next(ExamDetailActivity.class);
        list(running, R.id.rv_student, 2);
        tap(running, R.id.tv_add_student);
        // The add-student pop-up is taken as the content frame's last child, the view added most
        // recently.
        ViewGroup content = running.findViewById(android.R.id.content);
        View popup = content.getChildAt(content.getChildCount() - 1);
        RecyclerView students = popup.findViewById(R.id.rv_student);
        // Exactly one student is available to add.
        waitFor("the students to add", () -> students.getAdapter().getItemCount() == 1);
        tap(popup, R.id.tv_yes);
        // Confirming with nobody selected is refused.
        waitForToast("请选择一个学员");
        click(row(students, 0));
        tap(popup, R.id.tv_yes);
        waitForToast("添加成功");
        list(running, R.id.rv_student, 3);

        // Taps the exams screen object directly; it is still alive beneath the detail.
        tap(exams, R.id.tv_wait_publish);
        ExamWaitPublishActivity waiting = next(ExamWaitPublishActivity.class);
        click(row(list(waiting, R.id.rv_wait_publish, 1), 0));
        ExamDetailActivity detail = next(ExamDetailActivity.class);
        View delete = detail.findViewById(R.id.tv_delete);
        // getRootView climbs from the delete button to the window root, where the status text
        // sits.
        waitFor("the detail", () -> text(delete.getRootView(), R.id.tv_status).equals("待发布"));
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        tap(detail, R.id.tv_yes);
        waitForToast("删除成功");
        // Five seeded exams less the deleted one leaves 4.
        assertEquals(4, exams().size());
    }
}
