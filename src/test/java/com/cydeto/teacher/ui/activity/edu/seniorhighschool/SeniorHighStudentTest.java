/*
 * Exercises the senior-high student screens reached from a class's student management, against the
 * server's seed state. studentList walks from login through the class tab to the student list. The
 * edit test opens a student, changes school, class, willingness and parent phone, then checks the
 * list row and the stored record. The add test trips each validation toast in turn before adding.
 * shownAgain forces the list to resume so it reloads, and the row and list helpers come from
 * ExamTest, whose row lays lists out by hand.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.edu.ClassInfoActivity;
import com.cydeto.teacher.ui.activity.edu.StudentManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.cydeto.teacher.ui.activity.exam.ExamTest.list;
import static com.cydeto.teacher.ui.activity.exam.ExamTest.row;
import static com.cydeto.teacher.ui.activity.exam.ExamTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SeniorHighStudentTest extends AppTestCase {

    /** The senior-high details the server keeps, by index. */
    static JsonObject details(int id) {
        // Reads the server's state directly, so it sees exactly what the app saved.
        return server.state().object("seniorhigh").getAsJsonArray("students").get(id).getAsJsonObject();
    }

    /**
     * Opens a picker row, waits until its pop-up list holds exactly that many rows, then clicks
     * the row at position.
     */
    static void pick(EditSeniorHighStudentInfoActivity edit, int field, int popupList, int rows, int position) {
        click(edit.findViewById(field));
        click(row(list(edit, popupList, rows), position));
    }

    /** main -> the class tab -> the senior-high class (韩语入门班, newOld 4) -> 学员管理. */
    static StudentManageActivity studentList() {
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.tv_tab_class));
        // Opens the second of the two opened classes.
        click(row(list(main, R.id.rv_opened_class, 2), 1));
        ClassInfoActivity info = next(ClassInfoActivity.class);
        // The member count appearing shows that the class screen has loaded before student
        // management is tapped.
        waitFor("the class", () -> text(info, R.id.tv_class_student_count).equals("2/15"));
        tap(info, R.id.rl_student_manage);
        return next(StudentManageActivity.class);
    }

    /** The list's row once the list, back in front (it reloads on resume), shows this text in it. */
    static View shownAgain(StudentManageActivity manage, int position, String shown) {
        // onResume is driven by hand so the list fetches again from the server.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manage);
        RecyclerView students = manage.findViewById(R.id.rv_student);
        // Name and phone are joined so either can hold the expected text. The size check keeps row
        // from asking for a position that is not bound yet.
        waitFor(shown, () -> students.getAdapter().getItemCount() > position
                && (text(row(students, position), R.id.tv_name) + text(row(students, position), R.id.tv_phone)).contains(shown));
        return row(students, position);
    }

    @Test
    public void aStudentsInfoIsEditedWithTheSchoolAndClassPickersAndTheListShowsIt() {
        StudentManageActivity manage = studentList();
        click(row(list(manage, R.id.rv_student, 2), 0));
        SeniorHighStudentInfoActivity info = next(SeniorHighStudentInfoActivity.class);
        View shown = info.getWindow().getDecorView();
        waitFor("the student", () -> text(shown, R.id.tv_student_name).equals("陈静"));
        // Each field's text only has to occur within the expected line, so the order of fields
        // does not matter.
        for (int id : new int[]{R.id.tv_school_name, R.id.tv_class, R.id.tv_parents_meeting, R.id.tv_english_score, R.id.tv_willingness})
            assertTrue("第一中学 高一(1)班 已听 80-100分 有想法".contains(text(shown, id)));

        tap(info, R.id.tv_edit);
        EditSeniorHighStudentInfoActivity edit = next(EditSeniorHighStudentInfoActivity.class);
        View form = edit.getWindow().getDecorView();
        waitFor("the form", () -> text(form, R.id.tv_school_name).equals("第一中学"));
        // Picks the second of two schools. Changing school clears the class, which the joined
        // assert checks by expecting the school name alone.
        pick(edit, R.id.rl_school, R.id.rv_school, 2, 1);
        assertEquals("实验中学", text(form, R.id.tv_school_name) + text(form, R.id.tv_class_name));
        tap(edit, R.id.tv_save);
        // Saving with the class cleared is refused.
        waitForToast("请选择班级");
        pick(edit, R.id.rl_class, R.id.rv_class, 1, 0);
        // Willingness uses a wheel picker: setting options1 to 0 shows the top choice, which is
        // stored as willingness 1 below.
        tap(edit, R.id.rl_willingness);
        ((NumberPicker) form.findViewWithTag("options1")).setValue(0);
        click(form.findViewWithTag("submit"));
        assertEquals("非常想", text(form, R.id.tv_willingness));
        type(edit, R.id.et_parent_phone_number, "13911112222");
        pause(1100);
        tap(edit, R.id.tv_save);
        waitForToast("修改成功");
        // After the reload the row shows the new school in its university field, and the row is
        // found by the new phone.
        assertEquals("实验中学", text(shownAgain(manage, 0, "13911112222"), R.id.tv_university));
        assertEquals(621, details(0).get("collegeId").getAsInt());
        assertEquals(1, details(0).get("willingness").getAsInt());
    }

    @Test
    public void aStudentAddedFromTheListNeedsNameSchoolClassAndAGoodPhone() {
        StudentManageActivity manage = studentList();
        tap(manage, R.id.tv_add_student);
        EditSeniorHighStudentInfoActivity add = next(EditSeniorHighStudentInfoActivity.class);
        // Validations fire one at a time in this order: name, then school, then phone format.
        tap(add, R.id.tv_save);
        waitForToast("请输入学员姓名");
        type(add, R.id.et_student_name, "王芳");
        pause(1100);
        tap(add, R.id.tv_save);
        waitForToast("请选择学校");
        // The first school, then the second of that school's two classes.
        pick(add, R.id.rl_school, R.id.rv_school, 2, 0);
        pick(add, R.id.rl_class, R.id.rv_class, 2, 1);
        // A five-digit number fails the phone format check.
        type(add, R.id.et_parent_phone_number, "12345");
        pause(1100);
        tap(add, R.id.tv_save);
        waitForToast("手机号格式错误");
        type(add, R.id.et_parent_phone_number, "13922223333");
        pause(1100);
        tap(add, R.id.tv_save);
        waitForToast("添加成功");
        // The new student lands at index 2, after the two seeded ones.
        View added = shownAgain(manage, 2, "王芳");
        assertEquals("13922223333 第一中学", text(added, R.id.tv_phone) + " " + text(added, R.id.tv_university));
        assertEquals(612, details(2).get("collegeId").getAsInt());
    }
}
