/*
 * Searches the students that can be linked to one class, and lets the teacher open a student's
 * details or send an invitation. initView reads classId and className, wires the result list and
 * its two click callbacks, and runs a search when the keyboard's search action is pressed. getData
 * sends the trimmed key with the login token and replaces the list with the reply. The adapter,
 * both callbacks and getData share inviteStudentList, so a clicked position indexes the results
 * currently shown.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.InviteStudent;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.InviteStudentMsgModel;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.InviteStudentAdapter;

import java.util.ArrayList;
import java.util.List;

@Router(value = "search_student", intParams = {"classId"})
public class SearchStudentActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private InviteStudentAdapter adapter;
    // Handed to the adapter and changed in place with clear and addAll rather than replaced, so
    // the adapter keeps seeing the same list.
    private List<InviteStudent> inviteStudentList = new ArrayList<>();

    private int classId;
    private String className;
    // Set only by the search action and null until then, so getData sends nothing before the first
    // search.
    private String searchKey;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_student;
    }

    @Override
    protected void initView() {
        // The route declares classId as an int parameter, while className arrives only as a plain
        // extra.
        classId = getIntent().getIntExtra("classId", 0);
        className = getIntent().getStringExtra("className");

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, tv_cancel);

        adapter = new InviteStudentAdapter(inviteStudentList);
        adapter.setOnClickListener(new InviteStudentAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                InviteStudent inviteStudent = inviteStudentList.get(position);
                // className is URI-encoded so spaces or & in it cannot break the query string.
                // After opening the detail route, this screen closes.
                Routers.open(SearchStudentActivity.this, "cydeto_teacher://student_info?classId=" + classId + "&userId=" + inviteStudent.userId+"&enterType=2&className="+Uri.encode(className)+"&productId="+inviteStudent.studentProductId+"&position="+position);
                SearchStudentActivity.this.finish();
            }

            @Override
            public void onClickInvite(View view, int position) {
                InviteStudentMsgModel inviteStudentMsgModel = new InviteStudentMsgModel(classId, inviteStudentList.get(position).studentProductId,className);
                InviteStudentAttachment inviteStudentAttachment = new InviteStudentAttachment(inviteStudentMsgModel.toString());
                // Builds a custom peer-to-peer message addressed to the student's userId as the IM
                // account, carrying the invite model's string form as its attachment.
                IMMessage inviteMessage = MessageBuilder.createCustomMessage(String.valueOf(inviteStudentList.get(position).userId), SessionTypeEnum.P2P, null, inviteStudentAttachment);
                // The false argument marks this as a first send, not a resend.
                NIMClient.getService(MsgService.class).sendMessage(inviteMessage, false);
                showMessage("邀请已发送，等待学员同意");
                // The flag is set locally right after sending, without waiting for the send
                // result, and the list is redrawn to show it.
                inviteStudentList.get(position).isInvite=true;
                adapter.notifyDataSetChanged();
            }
        });

        rv_search_result.setHasFixedSize(true);
        rv_search_result.setLayoutManager(new LinearLayoutManager(this));
        rv_search_result.setAdapter(adapter);

        et_key.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action triggers a query. Returning false leaves the editor's default
            // handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                searchKey = et_key.getText().toString().trim();
                getData();
            }
            return false;
        });
    }

    @Override
    protected void getData() {
        // A key that is empty after trimming sends no request and leaves the current results as
        // they are.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        HttpRetrofit.getInstance()
                .httpService
                .searchStudent(UserManager.getInstance().getLoginToken(), classId, searchKey)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // On code 200 the list is replaced, and exactly one of the empty-state view
                    // and the list is shown. An error code or a failed request leaves the previous
                    // results and shows only a message.
                    if (result.code == 200) {
                        inviteStudentList.clear();
                        inviteStudentList.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        ll_no_data.setVisibility(inviteStudentList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_search_result.setVisibility(inviteStudentList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        showMessage(result.msg);
                    }
                }, t -> showMessage(HttpExceptionHandle.handleException(t).message));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // Hides the keyboard before closing so it does not stay on screen over the previous
            // activity.
            KeyboardUtils.hideSoftInput(v);
            finish();
        }
    }
}
