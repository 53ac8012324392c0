/*
 * Robolectric UI tests for the class screens. Each test logs in as a teacher, clicks through the
 * screens, and then checks the text on screen and the records in the fake server's state. Most
 * tests begin at waitingClassInfo, which walks from the main screen to the info page of waiting
 * class 203. The row helper forces a layout so list rows exist before they are read. Activities
 * are collected in order with next after each click that starts one. Results from child screens
 * are handed back to the caller by hand through its shadow with receiveResult or
 * callOnActivityResult.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.server.State;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.ui.activity.AlterTeachingFeatureActivity;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ch.ielse.view.SwitchView;

import java.time.LocalDate;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassesTest extends AppTestCase {

    /** main -> class tab (opened classes) -> waiting classes -> the French class (203). */
    private static ClassInfoActivity waitingClassInfo() {
        // The first opened class is checked before switching to the waiting list, so a failure
        // here points at the opened list rather than the waiting one.
        AppCompatActivity main = (AppCompatActivity) loginAsTeacher();
        click(main.findViewById(R.id.tv_tab_class));
        View opened = row(main, R.id.rv_opened_class, 0);
        assertEquals("日语N2精品班 学员:  3人", text(opened, R.id.tv_class_name) + " " + text(opened, R.id.tv_student_count));
        click(main.findViewById(R.id.tv_wait_open_class));
        View waiting = row(main, R.id.rv_wait_open_class, 0);
        assertEquals("法语周末班 1/12", text(waiting, R.id.tv_class_name) + " " + text(waiting, R.id.tv_student_count));
        click(waiting);
        // next hands back the ClassInfoActivity the click started; waitFor then polls until the
        // count reads 1/12, so callers only get a page whose class data has been shown.
        ClassInfoActivity info = next(ClassInfoActivity.class);
        waitFor("class info", () -> text(info, R.id.tv_class_student_count).equals("1/12"));
        return info;
    }

    /**
     * Returns the item view at adapter position i of the RecyclerView listId. Each polling attempt
     * measures and lays out the whole decor view at 1080 x 4000 px, because a RecyclerView only
     * binds view holders during layout; without it findViewHolderForAdapterPosition stays null. A
     * row whose position falls beyond 4000 px is never bound and would time out. The one-element
     * array lets the lambda hand the list back out.
     */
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
        // waitFor only returns once this holder was non-null, so the call here does not fail.
        return list[0].findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Looks up the latest PopupWindow on every call, so a click that replaces one popup with
     * another is followed.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Reads the "classinfo" object of the fake server's state; the tests inspect its "applies",
     * "classes" and "merits" entries.
     */
    private static JsonObject classinfo() {
        return server.state().object("classinfo");
    }

    @Test
    public void classListsShowOpenedAndWaitingClassesAndAClassOpensItsInfo() {
        assertEquals("周末小班授课", text(waitingClassInfo(), R.id.tv_abstract));
    }

    @Test
    public void aMonthExamClassOpensItsMonthExamScoresPage() throws Exception {
        // The first opened class is class 201, which the web page URL below carries as classId.
        AppCompatActivity main = (AppCompatActivity) loginAsTeacher();
        click(main.findViewById(R.id.tv_tab_class));
        click(row(main, R.id.rv_opened_class, 0));
        ClassInfoActivity info = next(ClassInfoActivity.class);
        waitFor("class info", () -> text(info, R.id.tv_class_student_count).equals("3/20"));
        click(info.findViewById(R.id.rl_month_exam));
        // The month exam row opens a web page rather than an activity, so the test checks the URL
        // and then fetches its HTML with page.
        String url = nextWebPageUrl();
        assertEquals(server.baseUrl() + "web/#/scoreRecord?classId=201&isWebView=1", url);
        String html = page(url);
        assertTrue(html.contains("<h1>日语N2精品班</h1>") && html.contains("<tr><td>韩梅梅</td><td>70</td></tr>"));
    }

    @Test
    public void classInfoShowsMembersSharesTheClassAndOpensItsTeamChat() {
        ClassInfoActivity info = waitingClassInfo();
        assertEquals("赵敏", text(row(info, R.id.rv_class_member, 0), R.id.tv_name));
        // Member row 1 opens the invite popup; its share icon opens a second popup with the share
        // targets.
        click(row(info, R.id.rv_class_member, 1));
        click(popup().findViewById(R.id.iv_invite_share));
        click(popup().findViewById(R.id.ll_share_wechat));
        waitForToast("分享成功");
        click(info.findViewById(R.id.iv_send_message));
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        // For class 203 the team chat opens under session id "100203".
        assertEquals("100203", chat.getIntent().getStringExtra(P2PMessageActivity.EXTRA_SESSION_ID));
    }

    @Test
    public void classInfoEditsTheClassAndItsBriefAndAppliesToOpenTheClass() {
        // The stored brief contains an ampersand, so the brief editor must show the server text
        // unchanged.
        server.state().byId("classes", 203).addProperty("desc", "听说&读写");
        ClassInfoActivity info = waitingClassInfo();
        EditClassInfoActivity edit = editClassInfo(info);
        click(edit.findViewById(R.id.rl_edit_class_brief_introduction));
        EditClassBriefIntroductionActivity brief = next(EditClassBriefIntroductionActivity.class);
        assertEquals("听说&读写", text(brief, R.id.et_content));
        type(brief, R.id.et_content, "周末小班，口语为主");
        click(brief.findViewById(R.id.tv_finish));
        // The brief screen's result is fed back to the edit screen by hand, using the brief's own
        // intent, result code and result intent.
        shadowOf(edit).receiveResult(brief.getIntent(), shadowOf(brief).getResultCode(), shadowOf(brief).getResultIntent());
        click(edit.findViewById(R.id.tv_submit));
        waitForToast("修改成功");
        assertEquals("周末小班，口语为主", State.str(server.state().byId("classes", 203), "desc"));

        click(info.findViewById(R.id.tv_apply_open_class));
        // fillApplyForm sets 09:00 to 11:00 and picks base 2 with room C305. The base result that
        // follows switches to base 1, and submit then asks for a classroom, so the earlier room no
        // longer counts until A101 arrives.
        ApplyOpenClassActivity apply = fillApplyForm(next(ApplyOpenClassActivity.class), 9, 11);
        shadowOf(apply).callOnActivityResult(1024, Activity.RESULT_OK,
                new Intent().putExtra("teacherBaseId", 1).putExtra("teacherBaseName", "本部校区"));
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("请选择教室");
        shadowOf(apply).callOnActivityResult(2048, Activity.RESULT_OK,
                new Intent().putExtra("classRoomId", 1).putExtra("classRoomName", "A101"));
        pause(1100);
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        next(MainActivity.class);
        // The state starts with three applies (see the next-to-last test), so the new one is at
        // index 3. Its date is today plus one year, because fillApplyForm only moves the year
        // picker on by one. audit is 0 on a fresh application.
        assertEquals("{\"classId\":203,\"classDate\":\"" + LocalDate.now().plusYears(1) + "\",\"classBeginTime\":\"09:00\",\"classEndTime\":\"11:00\",\"classRoom\":\"A101\",\"audit\":0}",
                State.pick(classinfo().getAsJsonArray("applies").get(3).getAsJsonObject(),
                        "classId", "classDate", "classBeginTime", "classEndTime", "classRoom", "audit").toString());
    }

    @Test
    public void classTransactionsListTheApplicationsAndOneShowsItsDetail() {
        // Row 0 of the transaction list is a completed application and row 1 a declined one; the
        // detail page fills in later, so the test waits for its room B201.
        ClassTransactionActivity list = fromFunctionCentre(R.id.ll_class_transaction, ClassTransactionActivity.class);
        assertEquals("已完成", text(row(list, R.id.rv_class_transaction, 0), R.id.tv_state));
        View declined = row(list, R.id.rv_class_transaction, 1);
        assertEquals("未通过", text(declined, R.id.tv_state));
        click(declined);
        ClassTransactionDetailActivity detail = next(ClassTransactionDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_class_room).equals("B201"));
        assertEquals("未通过 备注：B201当天已被占用，请换教室", text(detail, R.id.tv_state) + " " + text(detail, R.id.tv_remark));
    }

    @Test
    public void teacherInfoShowsTheTeachingFeaturesAndTheTeacherAltersThem() {
        ClassInfoActivity info = waitingClassInfo();
        click(info.findViewById(R.id.rl_teacher));
        TeacherInfoActivity teacher = next(TeacherInfoActivity.class);
        assertEquals("耐心细致", text(row(teacher, R.id.rv_teaching_feature, 2), R.id.tv_feature));
        // The alteration screen is opened through its route instead of by clicking.
        Routers.open(teacher, "cydeto_teacher://alter_teaching_feature"); // the route of personal data's entry (AccountSettingsTest)
        AlterTeachingFeatureActivity alter = next(AlterTeachingFeatureActivity.class);
        // The delete icons only appear once the features have loaded, so the test polls for the
        // first row's icon.
        waitFor("the features", () -> row(alter, R.id.rv_teaching_feature, 0).findViewById(R.id.iv_delete) != null);
        // After feature 0 is deleted, two features remain and position 2 holds the add cell, so
        // the expected list is the two survivors plus the new feature.
        click(row(alter, R.id.rv_teaching_feature, 0).findViewById(R.id.iv_delete));
        click(row(alter, R.id.rv_teaching_feature, 2).findViewById(R.id.rl_add));
        Dialog add = ShadowDialog.getLatestDialog();
        // Confirming the empty dialog gives an empty-input toast, and the same dialog is then
        // reused with text.
        click(add.findViewById(R.id.tv_yes));
        waitForToast("不能为空");
        ((TextView) add.findViewById(R.id.et_teaching_feature)).setText("善用情景对话");
        click(add.findViewById(R.id.tv_yes));
        click(alter.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        // The server keeps the teacher's features under "merits", keyed by "1001".
        assertEquals("[\"课堂互动多\",\"耐心细致\",\"善用情景对话\"]", classinfo().getAsJsonObject("merits").get("1001").toString());
    }

    @Test
    public void aClassStudentsAreManagedAPhoneIsChangedAndAStudentRemoved() {
        ClassInfoActivity info = waitingClassInfo();
        click(info.findViewById(R.id.rl_student_manage));
        StudentManageActivity manage = next(StudentManageActivity.class);
        click(row(manage, R.id.rv_student, 0));
        StudentInfoActivity student = next(StudentInfoActivity.class);
        assertEquals("法语入门课程 待开班", text(row(student, R.id.rv_products, 0), R.id.tv_product_name));
        click(student.findViewById(R.id.rl_modify_student_phone));
        // Three tries in order: a number that is too short, a number already in use, then a valid
        // one, each waiting for its own toast.
        changePhone(student, "1390000", "请输入一个正确的手机号码");
        changePhone(student, "13900000007", "该手机号已被使用");
        changePhone(student, "13912345678", "修改成功");
        waitFor("new phone", () -> text(student, R.id.tv_phone).equals("13912345678"));

        click(student.findViewById(R.id.tv_remove));
        click(popup().findViewById(R.id.tv_yes));
        waitFor("removed", student::isFinishing);
        // The class has one student (1/12), so removing student 3006 empties the manage list and
        // sets that student's classId to JSON null on the server.
        assertEquals(0, ((RecyclerView) manage.findViewById(R.id.rv_student)).getAdapter().getItemCount());
        assertTrue(server.state().byId("students", 3006).get("classId").isJsonNull());
    }

    @Test
    public void studentsAreInvitedFromTheListAndFromASearchByAnImMessage() {
        ClassInfoActivity info = waitingClassInfo();
        click(row(info, R.id.rv_class_member, 1));
        // The inside-invite icon of the member popup opens the list of candidates to invite.
        click(popup().findViewById(R.id.iv_inside_invite));
        InviteStudentActivity invite = next(InviteStudentActivity.class);
        View candidate = row(invite, R.id.rv_student, 0);
        assertEquals("孙丽", text(candidate, R.id.tv_name));
        click(candidate.findViewById(R.id.tv_invite));
        waitForToast("邀请已发送，等待学员同意");
        // The invitation goes out as an IM message to account "3007"; its message id is kept so
        // the second invitation can be told apart.
        String first = assertInvited("3007", 9007);

        click(invite.findViewById(R.id.rl_search));
        SearchStudentActivity search = next(SearchStudentActivity.class);
        type(search, R.id.et_key, "孙");
        ((TextView) search.findViewById(R.id.et_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(row(search, R.id.rv_search_result, 0));
        StudentInfoActivity student = next(StudentInfoActivity.class);
        waitFor("student", () -> text(student, R.id.tv_student_name).equals("孙丽"));
        click(student.findViewById(R.id.tv_invite));
        assertEquals("已邀请", text(student, R.id.tv_invite));
        // A different recent message id for the same account shows that the second invite sent a
        // new message rather than reusing the first.
        assertNotEquals(first, assertInvited("3007", 9007));
    }

    @Test
    public void aTooLongBriefIsRefusedAndTheApplyFormIsCheckedInOrderBeforeItIsSent() {
        ClassInfoActivity info = waitingClassInfo();
        EditClassInfoActivity edit = editClassInfo(info);
        // The 2048 result hands the edit screen a brief of 301 characters, one over the 300 limit
        // that the refusing toast names.
        shadowOf(edit).callOnActivityResult(2048, Activity.RESULT_OK, new Intent().putExtra("desc", new String(new char[301])));
        click(edit.findViewById(R.id.tv_submit));
        waitForToast("班级简介不能超过300字");
        click(info.findViewById(R.id.tv_apply_open_class));
        ApplyOpenClassActivity apply = next(ApplyOpenClassActivity.class);
        // The apply form is checked in order: an empty form asks for the date first, and the start
        // time cannot be picked before a date.
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("请选择开班日期");
        click(apply.findViewById(R.id.tv_first_course_start_date));
        waitForToast("请先选择开班日期");
        pause(1100);
        // 11:00 to 09:00 puts the start after the end, so nothing is sent and applies stays at its
        // initial 3.
        fillApplyForm(apply, 11, 9);
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("开始时间不能晚于结束时间");
        assertEquals(3, classinfo().getAsJsonArray("applies").size());
    }

    @Test
    public void autoJoinTurnsOffOnlyAfterConfirmingAndNotAtAllWhileAnApplicationIsPending() {
        ClassInfoActivity info = waitingClassInfo();
        SwitchView join = info.findViewById(R.id.sv_allow_student_join);
        click(join);
        // Cancelling the confirmation popup leaves the switch on; only continuing turns auto join
        // off.
        click(popup().findViewById(R.id.tv_cancel));
        assertTrue(join.isOpened());
        click(join);
        click(popup().findViewById(R.id.tv_continue_close));
        JsonObject details = classinfo().getAsJsonObject("classes").getAsJsonObject("203");
        // Turning auto join off stores allowAutoJoin = 2 on class 203.
        waitFor("auto join off", () -> State.num(details, "allowAutoJoin", 0) == 2);

        // A pending application (audit 0) for class 203 is added, and the class is reopened by
        // route so the page loads with it.
        JsonObject pending = new JsonObject();
        pending.addProperty("classId", 203);
        pending.addProperty("audit", 0);
        classinfo().getAsJsonArray("applies").add(pending);
        Routers.open(info, "cydeto_teacher://class_info?classId=203"); // as the class lists do
        ClassInfoActivity applying = next(ClassInfoActivity.class);
        waitFor("applying", () -> text(applying, R.id.tv_class_student_count).equals("1/12"));
        click(applying.findViewById(R.id.sv_allow_student_join));
        // While that application is pending, the switch shows a toast instead of a popup, and the
        // apply button starts no activity.
        waitForToast("开班申请中，请等待审核");
        click(applying.findViewById(R.id.tv_apply_open_class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The edit screen fills in later, so the test waits until its course cycle shows before
     * returning it.
     */
    private static EditClassInfoActivity editClassInfo(ClassInfoActivity info) {
        click(info.findViewById(R.id.rl_edit_class_info));
        EditClassInfoActivity edit = next(EditClassInfoActivity.class);
        waitFor("class details", () -> text(edit, R.id.tv_course_cycle).startsWith("每周六"));
        return edit;
    }

    /**
     * The picker dialogs are found by tag in the decor view. The year is set to next year, and
     * each time field sets its hour with the minute at 0. The base and room results come last, so
     * the form is complete when it is returned.
     */
    private static ApplyOpenClassActivity fillApplyForm(ApplyOpenClassActivity apply, int startHour, int endHour) {
        View root = apply.getWindow().getDecorView();
        click(apply.findViewById(R.id.tv_open_class_date));
        ((NumberPicker) root.findViewWithTag("year")).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        click(root.findViewWithTag("submit"));
        for (int field : new int[]{R.id.tv_first_course_start_date, R.id.tv_first_course_end_date}) {
            click(apply.findViewById(field));
            ((NumberPicker) root.findViewWithTag("hour")).setValue(field == R.id.tv_first_course_start_date ? startHour : endHour);
            ((NumberPicker) root.findViewWithTag("min")).setValue(0);
            click(root.findViewWithTag("submit"));
        }
        // the place and the room come back from the location and room pickers
        shadowOf(apply).callOnActivityResult(1024, Activity.RESULT_OK,
                new Intent().putExtra("teacherBaseId", 2).putExtra("teacherBaseName", "东区校区"));
        shadowOf(apply).callOnActivityResult(2048, Activity.RESULT_OK,
                new Intent().putExtra("classRoomId", 5).putExtra("classRoomName", "C305"));
        return apply;
    }

    /**
     * Types the number, finishes, then waits for the toast that matches this try.
     */
    private static void changePhone(Activity student, String phone, String message) {
        type(student, R.id.et_phone_number, phone);
        click(student.findViewById(R.id.tv_finish));
        waitForToast(message);
    }

    /**
     * Reads the most recent P2P contact for the account and checks that its invitation attachment
     * names class 203 and the product. It returns the message id so callers can compare two
     * invitations.
     */
    private static String assertInvited(String account, int productId) {
        RecentContact sent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
        InviteStudentAttachment invitation = (InviteStudentAttachment) sent.getAttachment();
        assertEquals(203 + " " + productId, invitation.getClassId() + " " + invitation.getStudentProductId());
        return sent.getRecentMessageId();
    }
}
