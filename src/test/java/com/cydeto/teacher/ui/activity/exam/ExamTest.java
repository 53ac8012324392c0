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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppTestCase {

    /** Lays out a list (of a screen or a popup) and gives the view of one row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** main -> the exams screen (the home page's function entry, issue 3, opens this route). */
    static ExamActivity openExams() {
        Routers.open(loginAsTeacher(), "cydeto_teacher://exam");
        return next(ExamActivity.class);
    }

    @Test
    public void theListsByStateAndMonthOpenTheirExam() {
        ExamActivity exams = openExams();
        assertEquals("进行中", text(row(list(exams, R.id.rv_exams, 2), 0), R.id.tv_status));

        click(exams.findViewById(R.id.tv_wait_publish));
        ExamWaitPublishActivity waiting = next(ExamWaitPublishActivity.class);
        View first = row(list(waiting, R.id.rv_wait_publish, 1), 0);
        assertTrue(text(first, R.id.tv_time_remaining).startsWith("距离发布:"));
        click(first);
        ExamDetailActivity detail = next(ExamDetailActivity.class);
        waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_exam_title).equals("日语N2模拟卷一"));
        assertEquals("待发布", text(detail.getWindow().getDecorView(), R.id.tv_status));

        click(exams.findViewById(R.id.tv_finished));
        ExamFinishActivity finished = next(ExamFinishActivity.class);
        list(finished, R.id.rv_exams, 4);
        click(finished.findViewById(R.id.iv_filter));
        View korean = row(list(finished, R.id.rv_class, 2), 1);
        assertEquals("韩语入门班", text(korean, R.id.tv_class_name));
        click(korean.findViewById(R.id.tv_class_name));
        click(finished.findViewById(R.id.tv_view));
        View exam = row(list(finished, R.id.rv_exams, 2), 1);
        assertEquals("平均分:100.0", text(exam, R.id.tv_avg_score));
        click(exam);
        ExamDetailActivity ended = next(ExamDetailActivity.class);
        RecyclerView members = list(ended, R.id.rv_student, 2);
        assertEquals("已结束", text(ended.getWindow().getDecorView(), R.id.tv_status));
        assertEquals("缺考", text(row(members, 1), R.id.tv_score));
    }

    static JsonObject lastExam() {
        JsonArray exams = server.state().object("exams").getAsJsonArray("list");
        return exams.get(exams.size() - 1).getAsJsonObject();
    }

    /** The publish menu of the exams screen, then one of its two entries. */
    static <T extends Activity> T publishMenu(int entry, Class<T> screen) {
        ExamActivity exams = openExams();
        click(exams.findViewById(R.id.iv_publish));
        click(exams.findViewById(entry));
        return next(screen);
    }

    /** Picks the class 法语周末班 (the third, free this month) in the class picker. */
    static void pickFrenchClass(Activity screen) {
        click(screen.findViewById(R.id.rl_classes));
        View french = row(list(screen, R.id.rv_class, 3), 2);
        assertTrue(french.isEnabled());
        click(french);
        assertEquals("法语周末班", text(screen.getWindow().getDecorView(), R.id.tv_class_name));
    }

    @Test
    public void publishAnExamWithClassPaperAndTime() {
        PublishExamActivity publish = publishMenu(R.id.tv_university, PublishExamActivity.class);
        TextView yes = publish.findViewById(R.id.tv_yes);
        waitFor("the notice's countdown", () -> yes.getText().toString().startsWith("我知道了("));
        waitFor("the notice's button", () -> yes.isClickable() && yes.getText().toString().equals("我知道了"));
        click(yes);

        click(publish.findViewById(R.id.tv_publish));
        waitForToast("请选择发布时间");
        click(publish.findViewById(R.id.rl_test_paper));
        waitForToast("请先选择班级");
        pickFrenchClass(publish);
        click(publish.findViewById(R.id.rl_publish_time));
        waitForToast("请先选择试卷");
        pause(1100);
        click(publish.findViewById(R.id.rl_test_paper));
        click(row(list(publish, R.id.rv_test_paper, 2), 0));
        assertEquals("45分钟", text(publish.getWindow().getDecorView(), R.id.tv_time_length));

        pause(1100);
        click(publish.findViewById(R.id.rl_publish_time));
        Calendar now = Calendar.getInstance();
        int daysLeft = now.getActualMaximum(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH);
        if (daysLeft < 3) {
            waitForToast("已超过当月有效的发布时间,无法发布考试");
            return;
        }
        View root = publish.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("day")).setValue(now.get(Calendar.DAY_OF_MONTH) + 1);
        click(root.findViewWithTag("submit"));
        pause(1100);
        click(publish.findViewById(R.id.tv_publish));
        // on the month's last allowed day the latest time is now: too soon
        waitForToast(daysLeft > 3 ? "添加成功" : "发布时间必须大于当前时间10分钟");
        if (daysLeft > 3) {
            assertEquals(704, lastExam().get("testPaperId").getAsInt());
            assertEquals(3006, lastExam().getAsJsonArray("members").get(0).getAsJsonObject().get("userId").getAsInt());
        }
    }

    @Test
    public void publishASeniorHighMonthExamOncePerMonth() {
        PublishSeniorHighSchoolActivity publish = publishMenu(R.id.tv_senior_high_school, PublishSeniorHighSchoolActivity.class);
        click(publish.findViewById(R.id.tv_publish));
        waitForToast("请选择班级");
        click(publish.findViewById(R.id.rl_month));
        waitForToast("请先选择班级");
        pause(1100);
        pickFrenchClass(publish);
        click(publish.findViewById(R.id.rl_month));
        click(publish.getWindow().getDecorView().findViewWithTag("submit"));
        click(publish.findViewById(R.id.tv_publish));
        waitForToast("添加成功");
        assertEquals(2, lastExam().get("type").getAsInt());
        assertEquals(203, lastExam().get("classId").getAsInt());

        // the class has its month exam now: the picker offers it no more
        Routers.open(publish, "cydeto_teacher://publish_exam_senior_high_school");
        PublishSeniorHighSchoolActivity again = next(PublishSeniorHighSchoolActivity.class);
        click(again.findViewById(R.id.rl_classes));
        View french = row(list(again, R.id.rv_class, 3), 2);
        assertEquals("法语周末班(进行中)", text(french, R.id.tv_class_name));
        assertFalse(french.isEnabled());
    }

    /** The running month exam 高中月考 of 韩语入门班 (second in the list), with its two students. */
    static ExamDetailActivity monthExam(ExamActivity exams) {
        click(row(list(exams, R.id.rv_exams, 2), 1));
        ExamDetailActivity detail = next(ExamDetailActivity.class);
        list(detail, R.id.rv_student, 2);
        return detail;
    }

    static JsonObject member(int examId, int index) {
        for (JsonElement e : server.state().object("exams").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == examId)
                return e.getAsJsonObject().getAsJsonArray("members").get(index).getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editOneScoreThenBatchScoresAndTheDetailShowsThem() {
        ExamActivity exams = openExams();
        ExamDetailActivity detail = monthExam(exams);
        RecyclerView members = detail.findViewById(R.id.rv_student);
        assertEquals("120分", text(row(members, 0), R.id.tv_score));
        assertEquals("未录入", text(row(members, 1), R.id.tv_score));
        click(row(members, 1));
        EditStudentScoreActivity edit = next(EditStudentScoreActivity.class);
        assertEquals("刘洋", text(edit.getWindow().getDecorView(), R.id.tv_title));
        click(edit.findViewById(R.id.rl_state));
        click(edit.findViewById(R.id.tv_normal));
        type(edit, R.id.et_score, "95");
        type(edit, R.id.et_english_score, "88");
        click(edit.findViewById(R.id.tv_save));
        waitForToast("保存成功");
        assertEquals(95, member(803, 1).get("scores").getAsInt());
        assertEquals(88, member(803, 1).get("englishScores").getAsInt());

        click(detail.findViewById(R.id.tv_input_score));
        BatchInputScoreActivity batch = next(BatchInputScoreActivity.class);
        View second = row(list(batch, R.id.rv_student, 2), 1);
        assertEquals("95.0", text(second, R.id.et_score));
        ((TextView) second.findViewById(R.id.et_score)).setText("99");
        click(batch.findViewById(R.id.tv_input));
        waitForToast("录入成功");
        assertEquals(99, member(803, 1).get("scores").getAsInt());

        pause(1100);
        ExamDetailActivity shown = monthExam(exams);
        assertEquals("99分", text(row(shown.findViewById(R.id.rv_student), 1), R.id.tv_score));
        assertEquals("平均分:109.5", text(shown.getWindow().getDecorView(), R.id.tv_avg_score));
    }

    @Test
    public void outOfRangeScoresAreRefused() {
        ExamDetailActivity detail = monthExam(openExams());
        click(row(detail.findViewById(R.id.rv_student), 0));
        EditStudentScoreActivity edit = next(EditStudentScoreActivity.class);
        click(edit.findViewById(R.id.rl_state));
        click(edit.findViewById(R.id.tv_normal));
        type(edit, R.id.et_score, "151");
        click(edit.findViewById(R.id.tv_save));
        waitForToast("成绩须在0-150分之间");
        assertFalse(edit.isFinishing());

        click(detail.findViewById(R.id.tv_input_score));
        BatchInputScoreActivity batch = next(BatchInputScoreActivity.class);
        ((TextView) row(list(batch, R.id.rv_student, 2), 0).findViewById(R.id.et_score)).setText("200");
        click(batch.findViewById(R.id.tv_input));
        waitForToast("成绩须在0-150分之间");
        assertEquals(120, member(803, 0).get("scores").getAsInt());
    }

    @Test
    public void aRunningExamTakesMoreStudentsAndAWaitingOneIsDeleted() {
        ExamActivity exams = openExams();
        click(row(list(exams, R.id.rv_exams, 2), 0));
        ExamDetailActivity running = next(ExamDetailActivity.class);
        list(running, R.id.rv_student, 2);
        click(running.findViewById(R.id.tv_add_student));
        ViewGroup content = running.findViewById(android.R.id.content);
        View popup = content.getChildAt(content.getChildCount() - 1);
        RecyclerView students = popup.findViewById(R.id.rv_student);
        waitFor("the students to add", () -> students.getAdapter().getItemCount() == 1);
        click(popup.findViewById(R.id.tv_yes));
        waitForToast("请选择一个学员");
        click(row(students, 0));
        click(popup.findViewById(R.id.tv_yes));
        waitForToast("添加成功");
        list(running, R.id.rv_student, 3);
        assertEquals(3003, member(802, 2).get("userId").getAsInt());

        click(exams.findViewById(R.id.tv_wait_publish));
        ExamWaitPublishActivity waiting = next(ExamWaitPublishActivity.class);
        click(row(list(waiting, R.id.rv_wait_publish, 1), 0));
        ExamDetailActivity detail = next(ExamDetailActivity.class);
        View delete = detail.findViewById(R.id.tv_delete);
        waitFor("the delete button", () -> delete.getVisibility() == View.VISIBLE);
        click(delete);
        click(detail.findViewById(R.id.tv_yes));
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertEquals(4, server.state().object("exams").getAsJsonArray("list").size());
    }
}
