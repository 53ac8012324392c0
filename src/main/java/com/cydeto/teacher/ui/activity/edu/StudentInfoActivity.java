/*
 * Displays one student's profile and purchased products, and offers actions chosen by the
 * enterType extra: dialing the phone number, changing it, messaging, inviting to a class, or
 * removing the student from the class. initView reads every launch extra and decides which buttons
 * are visible. getData then loads the profile by userId and fills the views and the product list
 * shared with productAdapter. Invitations go out as a custom NIM peer-to-peer message, and removal
 * goes through a confirmation popup and a server request; both post EventBus events for other
 * screens. A successful phone change re-runs getData so the saved number is shown.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqRemoveStudent;
import com.cydeto.teacher.http.entity.resp.Product;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.InviteStudentMsgModel;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.StudentProductAdapter;
import com.cydeto.teacher.ui.popup.ModifyStudentPhonePopup;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the listed names arrive as ints through the router; className is read as a string extra and
 * is not among them.
 */
@Router(value = "student_info", intParams = {"classId", "userId", "enterType", "classStatus", "productId", "position"})
public class StudentInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.tv_university)
    TextView tv_university;
    @BindView(R.id.tv_college)
    TextView tv_college;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_sendMsg)
    TextView tv_sendMsg;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.rl_modify_student_phone)
    RelativeLayout rl_modify_student_phone;

    // Holds the confirmation popup only while it is showing; its dismiss listener sets this back
    // to null.
    private PopupWindow remove;
    private int userId;
    private int classId;
    private int classStatus;
    private int enterType;
    private StudentProductAdapter productAdapter;
    private List<Product> productList = new ArrayList<>();
    private int productId;
    private String className;
    // Index of this student in the list that opened the screen, sent back with OnInviteStudent.
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_student_info;
    }

    @Override
    protected void getData() {
        // The placeholder image shows in civ_head while headImg loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
        // Depends on userId and productAdapter from initView. Code 200 fills every profile view
        // and replaces productList in place. Other codes and network errors only show a message.
        HttpRetrofit.getInstance().httpService
                .getStudentInfo(UserManager.getInstance().getLoginToken(), userId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        Glide.with(this).load(result.data.headImg).apply(options).into(civ_head);
                        tv_student_name.setText(result.data.userName);
                        tv_phone.setText(result.data.mobile);
                        tv_signature.setText(result.data.proclaim);
                        tv_university.setText(result.data.university);
                        tv_college.setText(result.data.college);
                        productList.clear();
                        productList.addAll(result.data.buyProductList);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }

    @Override
    protected void initView() {
        userId = getIntent().getIntExtra("userId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        enterType = getIntent().getIntExtra("enterType", 0);
        classStatus = getIntent().getIntExtra("classStatus", 0);
        productId = getIntent().getIntExtra("productId", 0);
        className = getIntent().getStringExtra("className");
        // The default is the field's own current value, which is 0 when the activity starts.
        position = getIntent().getIntExtra("position", position);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_remove, tv_sendMsg, tv_invite, tv_phone, rl_modify_student_phone);
        // Buttons by enterType: 1 shows phone change and messaging and hides invite; 2 shows
        // invite and messaging; 3 shows messaging only. Remove can appear only for 1. Any other
        // enterType keeps the layout's own visibilities.
        if (enterType == 1) {
            rl_modify_student_phone.setVisibility(View.VISIBLE);
            tv_sendMsg.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            // For enterType 1, remove shows when classStatus is 0 and hides when it is 2. Any
            // other status keeps the layout default.
            if (classStatus == 0) {
                tv_remove.setVisibility(View.VISIBLE);
            } else if (classStatus == 2) {
                tv_remove.setVisibility(View.GONE);
            }
        } else if (enterType == 2) {
            rl_modify_student_phone.setVisibility(View.GONE);
            tv_invite.setVisibility(View.VISIBLE);
            tv_sendMsg.setVisibility(View.VISIBLE);
            tv_remove.setVisibility(View.GONE);
        } else if (enterType == 3) {
            rl_modify_student_phone.setVisibility(View.GONE);
            tv_sendMsg.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            tv_remove.setVisibility(View.GONE);
        }

        productAdapter = new StudentProductAdapter(productList);
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(new LinearLayoutManager(this));
        rv_products.setAdapter(productAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_modify_student_phone:
                modifyStudentPhone();
                break;
            case R.id.tv_phone:
                call();
                break;
            case R.id.tv_sendMsg:
                // When enterType is 3 and a P2PMessageActivity is already on the back stack, this
                // screen just closes instead of opening another chat screen. Otherwise a session
                // is started with userId as the account string.
                if (enterType == 3 && ActivityUtils.isActivityExistsInStack(P2PMessageActivity.class)) {
                    finish();
                } else {
                    NimUIKit.startP2PSession(this, String.valueOf(userId));
                }
                break;
            case R.id.tv_invite:
                inviteStudent();
                break;
            case R.id.tv_remove:
                confirmRemove(view);
                break;
            default:
                break;
        }
    }

    //邀请学生入班
    private void inviteStudent() {
        // classId, productId and className travel to the student as the attachment payload, built
        // from the model's toString output.
        InviteStudentMsgModel inviteStudentMsgModel = new InviteStudentMsgModel(classId, productId, className);
        InviteStudentAttachment inviteStudentAtt = new InviteStudentAttachment(inviteStudentMsgModel.toString());
        // Addressed to the student's account id (userId as a string) as a custom message with no
        // text; false marks it as a first send, not a resend.
        IMMessage msg = MessageBuilder.createCustomMessage(userId + "", SessionTypeEnum.P2P, null, inviteStudentAtt);
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        showMessage("邀请已发送，等待学员同意");
        // The button is disabled and relabelled right after sending, without waiting for delivery,
        // so it can't be tapped again on this screen.
        tv_invite.setEnabled(false);
        tv_invite.setText("已邀请");
        // Only enterType 2 reports back; the event carries position so a subscriber can update the
        // matching row.
        if (enterType == 2) {
            EventBus.getDefault().post(new EventProtocol.OnInviteStudent(position));
        }
    }

    private void call() {
        // Dials only when the shown text passes the phone-number check, so an empty number does
        // nothing.
        if (StringUtils.isPhoneNumber(tv_phone.getText().toString()))
            PhoneUtils.dial(tv_phone.getText().toString());
    }

    //确认删除
    private void confirmRemove(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popup_confrim_remove_student, null, false);
        // Width matches the parent and height wraps the content, so the dialog spans the bottom
        // edge where it is shown.
        remove = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remove.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        remove.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_yes = relativeLayout.findViewById(R.id.tv_yes);
        TextView tv_cancel = relativeLayout.findViewById(R.id.tv_cancel);
        // Confirming sends the removal request and closes the popup at once; the screen itself
        // closes later only if the server accepts.
        tv_yes.setOnClickListener(v -> {
            removeStudent();
            remove.dismiss();
        });
        tv_cancel.setOnClickListener(v -> remove.dismiss());

        remove.setAnimationStyle(R.style.popupWindowPullUp);//动画效果
        // Focus, outside touches and a background drawable together let a touch outside or the
        // back key dismiss the popup; the transparent ColorDrawable gives that background without
        // drawing anything.
        remove.setFocusable(true);//能否获取焦点
        remove.setOutsideTouchable(true);
        remove.setBackgroundDrawable(new ColorDrawable(0x0000));//背景颜色(采用透明色)
        //消失时,背景颜色复原
        remove.setOnDismissListener(() -> {
            this.remove = null;
            backgroundAlpha(1f);
        });
        remove.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Applied after showAtLocation; the dismiss listener above is the only place it is undone.
        backgroundAlpha(0.5f);
    }

    //移出学生
    private void removeStudent() {
        // On code 200 it posts RemoveStudent, which StudentManageActivity handles by dropping the
        // row it opened, posts RefreshClassInfo, and then closes. Otherwise the screen stays open
        // and shows the message.
        ReqRemoveStudent reqRemoveStudent = new ReqRemoveStudent(classId, userId);
        HttpRetrofit.getInstance().httpService
                .removeStudent(UserManager.getInstance().getLoginToken(), reqRemoveStudent)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        EventBus.getDefault().post(new EventProtocol.RemoveStudent());
                        EventBus.getDefault().post(new EventProtocol.RefreshClassInfo());
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }

    //修改学员手机号码
    private void modifyStudentPhone() {
        // Opens the edit popup sliding in from the bottom, given userId, classId and the phone
        // text currently shown.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() { //修改成功
                        showMessage("修改成功");
                        getData(); //重新获取学员信息
                    }
                })
                .asCustom(new ModifyStudentPhonePopup(this, userId, classId, tv_phone.getText().toString()))
                .show();
    }
}
