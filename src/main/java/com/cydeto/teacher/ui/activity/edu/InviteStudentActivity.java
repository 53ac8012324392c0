/*
 * Lists students who can be invited into a class and sends invitations as instant messages. The
 * router opens the screen with an int classId, and className comes as a plain extra. getData fills
 * the shared inviteStudentList that the adapter displays. Both the row's invite button and an
 * EventBus OnInviteStudent event set a row's isInvite flag and refresh the list. Row taps and the
 * search bar open other routed screens, passing classId and an encoded className along.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the "invite_student" route and declares classId as an int parameter, so initView can
 * read it with getIntExtra.
 */
@Router(value = "invite_student", intParams = {"classId"})
public class InviteStudentActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView          iv_back;
    @BindView(R.id.ll_no_data)
    LinearLayout       ll_no_data;
    @BindView(R.id.rl_search)
    RelativeLayout     rl_search;
    @BindView(R.id.rv_student)
    RecyclerView       rv_student;
    // The adapter holds this same list instance, so getData replaces its contents in place instead
    // of assigning a new list.
    private InviteStudentAdapter inviteStudentAdapter;
    private List<InviteStudent>  inviteStudentList = new ArrayList<>();

    private int    classId;
    private String className;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_student;
    }

    @Override
    protected void initView() {
        // classId defaults to 0 when absent; className has no default and is null when the extra
        // is missing.
        classId = getIntent().getIntExtra("classId", 0);
        className = getIntent().getStringExtra("className");
        // Registered here so the @Subscribe handler receives events while the screen exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                        .titleBar(R.id.rl_toolBar)
                        .statusBarDarkFont(true)
                        .init();
        } else {
            ImmersionBar.with(this)
                        .titleBar(R.id.rl_toolBar)
                        .statusBarColor(android.R.color.darker_gray)
                        .init();
        }

        RxView.setOnClickListeners(this, iv_back, rl_search);
        inviteStudentAdapter = new InviteStudentAdapter(inviteStudentList);
        inviteStudentAdapter.setOnClickListener(new InviteStudentAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                InviteStudent student = inviteStudentList.get(position);
                // Uri.encode keeps a className with spaces, non-ASCII text or & from breaking the
                // query. enterType=2 and the row position are passed through to the student_info
                // route.
                Routers.open(InviteStudentActivity.this, "cydeto_teacher://student_info?classId=" + classId +
                        "&userId=" + student.userId + "&enterType=2&className=" + Uri.encode(className) + "&productId=" + student.studentProductId + "&position=" + position);
            }

            @Override
            public void onClickInvite(View view, int position) {
                // Builds a custom P2P message addressed to the student's userId as the account.
                // Its attachment is built from the model's string form of class id, student
                // product id and class name.
                InviteStudentMsgModel model = new InviteStudentMsgModel(classId, inviteStudentList.get(position).studentProductId, className);
                InviteStudentAttachment inviteStudentAttachment = new InviteStudentAttachment(model.toString());
                IMMessage inviteStudentMessage = MessageBuilder.createCustomMessage(String.valueOf(inviteStudentList.get(position).userId), SessionTypeEnum.P2P, null, inviteStudentAttachment);
                NIMClient.getService(MsgService.class).sendMessage(inviteStudentMessage, false);
                // The row is marked invited and the list refreshed as soon as sendMessage is
                // called; the outcome of the send is not awaited.
                showMessage("邀请已发送，等待学员同意");
                inviteStudentList.get(position).isInvite = true;
                inviteStudentAdapter.notifyDataSetChanged();
            }
        });
        // setHasFixedSize tells RecyclerView that content changes do not resize it, and the
        // LinearLayoutManager stacks the rows vertically.
        rv_student.setHasFixedSize(true);
        rv_student.setLayoutManager(new LinearLayoutManager(this));
        rv_student.setAdapter(inviteStudentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getData() {
        // No loading indicator is shown for this request. On code 200 the list is replaced, and
        // exactly one of the empty view and the list is made visible. Any other code, or an error,
        // only shows a message and leaves the old rows.
        HttpRetrofit.getInstance().httpService
                .getInviteStudentList(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        inviteStudentList.clear();
                        inviteStudentList.addAll(result.data);
                        inviteStudentAdapter.notifyDataSetChanged();
                        ll_no_data.setVisibility(inviteStudentList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_student.setVisibility(inviteStudentList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_search) {
            // Search opens its own route with the same classId and the encoded className.
            Routers.open(this, "cydeto_teacher://search_student?classId=" + classId + "&className=" + Uri.encode(className));
        }
    }

    // Handles OnInviteStudent events posted through the default EventBus. The event's position
    // indexes inviteStudentList directly, so it must match the row order of the current list.
    @Subscribe
    public void inviteStudent(EventProtocol.OnInviteStudent onInviteStudent) {
        if (inviteStudentList.get(onInviteStudent.position) != null) {
            inviteStudentList.get(onInviteStudent.position).isInvite = true;
            inviteStudentAdapter.notifyDataSetChanged();
        }
    }
}
