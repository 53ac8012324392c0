package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.server.State;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.AlterTeachingFeatureActivity;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.cydeto.teacher.ui.fragment.ClassFragment;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassesTest extends AppTestCase {

    /** The class tab (issue 3 puts it in main's tabs; until then it goes into main's content frame here). */
    private static Activity classTab() {
        AppCompatActivity main = (AppCompatActivity) loginAsTeacher();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ClassFragment.getInstance()).commitNow();
        return main;
    }

    /** Row i of the list, once the list has that many rows. */
    private static View row(Activity activity, int listId, int i) {
        View root = activity.getWindow().getDecorView();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("row " + i, () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            list[0] = root.findViewById(listId);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(i) != null;
        });
        return list[0].findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void classListsShowOpenedAndWaitingClassesAndAClassOpensItsInfo() {
        Activity main = classTab();
        assertEquals("日语N2精品班", text(row(main, R.id.rv_opened_class, 0), R.id.tv_class_name));
        assertEquals("学员:  3人", text(row(main, R.id.rv_opened_class, 0), R.id.tv_student_count));
        click(main.findViewById(R.id.tv_wait_open_class));
        View waiting = row(main, R.id.rv_wait_open_class, 0);
        assertEquals("法语周末班", text(waiting, R.id.tv_class_name));
        assertEquals("1/12", text(waiting, R.id.tv_student_count));
        click(waiting);
        ClassInfoActivity info = next(ClassInfoActivity.class);
        waitFor("class info", () -> text(info.getWindow().getDecorView(), R.id.tv_class_student_count).equals("1/12"));
    }

    /** main -> class tab -> waiting classes -> the French class (203). */
    private static ClassInfoActivity waitingClassInfo() {
        Activity main = classTab();
        click(main.findViewById(R.id.tv_wait_open_class));
        click(row(main, R.id.rv_wait_open_class, 0));
        ClassInfoActivity info = next(ClassInfoActivity.class);
        waitFor("class info", () -> text(info.getWindow().getDecorView(), R.id.tv_class_student_count).equals("1/12"));
        return info;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void classInfoShowsMembersAndBriefSharesTheClassAndOpensItsTeamChat() {
        ClassInfoActivity info = waitingClassInfo();
        assertEquals("周末小班授课", text(info.getWindow().getDecorView(), R.id.tv_abstract));
        assertEquals("赵敏", text(row(info, R.id.rv_class_member, 0), R.id.tv_name));
        click(row(info, R.id.rv_class_member, 1));
        click(popup().findViewById(R.id.iv_invite_share));
        click(popup().findViewById(R.id.ll_share_wechat));
        waitForToast("分享成功");
        click(info.findViewById(R.id.iv_send_message));
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        assertEquals("100203", chat.getIntent().getStringExtra(P2PMessageActivity.EXTRA_SESSION_ID));
    }

    @Test
    public void classInfoEditsTheClassAndItsBriefAndAppliesToOpenTheClass() {
        ClassInfoActivity info = waitingClassInfo();
        click(info.findViewById(R.id.rl_edit_class_info));
        EditClassInfoActivity edit = next(EditClassInfoActivity.class);
        waitFor("class details", () -> text(edit.getWindow().getDecorView(), R.id.tv_course_cycle).startsWith("每周六"));
        click(edit.findViewById(R.id.rl_edit_class_brief_introduction));
        EditClassBriefIntroductionActivity brief = next(EditClassBriefIntroductionActivity.class);
        type(brief, R.id.et_content, "周末小班，口语为主");
        assertEquals("291", text(brief.getWindow().getDecorView(), R.id.tv_content_length));
        click(brief.findViewById(R.id.tv_finish));
        shadowOf(edit).receiveResult(brief.getIntent(), shadowOf(brief).getResultCode(), shadowOf(brief).getResultIntent());
        click(edit.findViewById(R.id.tv_submit));
        waitForToast("修改成功");
        assertEquals("周末小班，口语为主", State.str(server.state().byId("classes", 203), "desc"));

        click(info.findViewById(R.id.tv_apply_open_class));
        ApplyOpenClassActivity apply = next(ApplyOpenClassActivity.class);
        View root = apply.getWindow().getDecorView();
        click(apply.findViewById(R.id.tv_open_class_date));
        click(root.findViewWithTag("submit"));
        pick(apply, R.id.tv_first_course_start_date, 9);
        pick(apply, R.id.tv_first_course_end_date, 11);
        // the teaching place and the room come from the location and room pickers (issue 4's screens)
        shadowOf(apply).callOnActivityResult(1024, Activity.RESULT_OK,
                new Intent().putExtra("teacherBaseId", 2).putExtra("teacherBaseName", "东区校区"));
        shadowOf(apply).callOnActivityResult(2048, Activity.RESULT_OK,
                new Intent().putExtra("classRoomId", 5).putExtra("classRoomName", "C305"));
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        next(MainActivity.class);
        JsonObject applied = server.state().object("classinfo").getAsJsonArray("applies").get(3).getAsJsonObject();
        assertEquals("203 09:00 11:00 C305 0", State.str(applied, "classId") + " " + State.str(applied, "classBeginTime") + " "
                + State.str(applied, "classEndTime") + " " + State.str(applied, "classRoom") + " " + State.str(applied, "audit"));
    }

    @Test
    public void classTransactionsListTheApplicationsAndOneShowsItsDetail() {
        Activity main = loginAsTeacher();
        // the function centre (issue 3) opens this route
        Routers.open(main, "cydeto_teacher://class_transaction");
        ClassTransactionActivity list = next(ClassTransactionActivity.class);
        assertEquals("已完成", text(row(list, R.id.rv_class_transaction, 0), R.id.tv_state));
        View declined = row(list, R.id.rv_class_transaction, 1);
        assertEquals("未通过", text(declined, R.id.tv_state));
        click(declined);
        ClassTransactionDetailActivity detail = next(ClassTransactionDetailActivity.class);
        waitFor("detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_class_room).equals("B201"));
        assertEquals("未通过", text(detail.getWindow().getDecorView(), R.id.tv_state));
        assertEquals("备注：B201当天已被占用，请换教室", text(detail.getWindow().getDecorView(), R.id.tv_remark));
    }

    @Test
    public void teacherInfoShowsTheTeachingFeaturesAndTheTeacherAltersThem() {
        ClassInfoActivity info = waitingClassInfo();
        click(info.findViewById(R.id.rl_teacher));
        TeacherInfoActivity teacher = next(TeacherInfoActivity.class);
        assertEquals("耐心细致", text(row(teacher, R.id.rv_teaching_feature, 2), R.id.tv_feature));
        assertEquals("13800000001", text(teacher.getWindow().getDecorView(), R.id.tv_phone));
        // the personal data screen (issue 11) opens this route
        Routers.open(teacher, "cydeto_teacher://alter_teaching_feature");
        AlterTeachingFeatureActivity alter = next(AlterTeachingFeatureActivity.class);
        click(row(alter, R.id.rv_teaching_feature, 0).findViewById(R.id.iv_delete));
        click(row(alter, R.id.rv_teaching_feature, 2).findViewById(R.id.rl_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_teaching_feature)).setText("善用情景对话");
        click(add.findViewById(R.id.tv_yes));
        click(alter.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        assertEquals("[\"课堂互动多\",\"耐心细致\",\"善用情景对话\"]",
                server.state().object("classinfo").getAsJsonObject("merits").get("1001").toString());
    }

    @Test
    public void studentsOfAClassAreManagedAPhoneIsChangedAndAStudentRemoved() {
        ClassInfoActivity info = waitingClassInfo();
        click(info.findViewById(R.id.rl_student_manage));
        StudentManageActivity manage = next(StudentManageActivity.class);
        click(row(manage, R.id.rv_student, 0));
        StudentInfoActivity student = next(StudentInfoActivity.class);
        View root = student.getWindow().getDecorView();
        assertEquals("法语入门课程 待开班", text(row(student, R.id.rv_products, 0), R.id.tv_product_name));
        assertEquals("13900000006", text(root, R.id.tv_phone));
        click(student.findViewById(R.id.rl_modify_student_phone));
        changePhone(root, "1390000", "请输入一个正确的手机号码");
        changePhone(root, "13912345678", "修改成功");
        waitFor("new phone", () -> text(root, R.id.tv_phone).equals("13912345678"));

        click(student.findViewById(R.id.tv_remove));
        click(popup().findViewById(R.id.tv_yes));
        waitFor("removed", student::isFinishing);
        assertEquals(0, ((RecyclerView) manage.findViewById(R.id.rv_student)).getAdapter().getItemCount());
        assertTrue(server.state().byId("students", 3006).get("classId").isJsonNull());
    }

    @Test
    public void studentsAreInvitedFromTheListAndFromASearchByAnImMessage() {
        ClassInfoActivity info = waitingClassInfo();
        click(row(info, R.id.rv_class_member, 1));
        click(popup().findViewById(R.id.iv_inside_invite));
        InviteStudentActivity invite = next(InviteStudentActivity.class);
        View candidate = row(invite, R.id.rv_student, 0);
        assertEquals("孙丽", text(candidate, R.id.tv_name));
        click(candidate.findViewById(R.id.tv_invite));
        waitForToast("邀请已发送，等待学员同意");
        String first = assertInvited("3007", 9007);

        click(invite.findViewById(R.id.rl_search));
        SearchStudentActivity search = next(SearchStudentActivity.class);
        type(search, R.id.et_key, "孙");
        ((EditText) search.findViewById(R.id.et_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(row(search, R.id.rv_search_result, 0));
        StudentInfoActivity student = next(StudentInfoActivity.class);
        waitFor("student", () -> text(student.getWindow().getDecorView(), R.id.tv_student_name).equals("孙丽"));
        click(student.findViewById(R.id.tv_invite));
        assertEquals("已邀请", text(student.getWindow().getDecorView(), R.id.tv_invite));
        assertNotEquals(first, assertInvited("3007", 9007));
    }

    /** The last message to account is an invitation to class 203 for that product; returns its id. */
    private static String assertInvited(String account, int productId) {
        RecentContact sent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
        InviteStudentAttachment invitation = (InviteStudentAttachment) sent.getAttachment();
        assertEquals(203, invitation.getClassId());
        assertEquals(productId, invitation.getStudentProductId());
        return sent.getRecentMessageId();
    }

    private static void changePhone(View root, String phone, String message) {
        ((TextView) root.findViewById(R.id.et_phone_number)).setText(phone);
        click(root.findViewById(R.id.tv_finish));
        waitForToast(message);
    }

    private static void pick(Activity activity, int field, int hour) {
        click(activity.findViewById(field));
        View root = activity.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) root.findViewWithTag("min")).setValue(0);
        click(root.findViewWithTag("submit"));
    }
}
