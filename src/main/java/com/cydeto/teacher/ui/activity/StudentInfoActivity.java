/*
 * Profile screen for one student, opened with the userId, classId, enterType, classStatus,
 * productId, className and position extras. initView reads the extras and picks the visible
 * actions from enterType and classStatus; getData then loads the profile and purchased products.
 * The actions open a one-to-one chat, send a class invite as a custom instant message, dial the
 * shown number, remove the student after confirmation, or edit the phone. Other screens learn of
 * results through EventBus: an invite posts OnInviteStudent, and a removal posts RemoveStudent and
 * RefreshClassInfo before finishing.
 */
package com.cydeto.teacher.ui.activity;

import android.annotation.SuppressLint;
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
import com.gyf.barlibrary.ImmersionBar;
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
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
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
    @BindView(R.id.tv_university)
    TextView tv_university;
    @BindView(R.id.tv_college)
    TextView tv_college;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.tv_sendMsg)
    TextView tv_sendMsg;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.rl_modify_student_phone)
    RelativeLayout rl_modify_student_phone;

    private int userId;
    private int classId;
    /**
     * Chooses the action layout: 1 shows phone edit and chat, plus removal when classStatus
     * allows; 2 shows invite and chat; 3 shows chat only. Any other value keeps the layout's
     * defaults.
     */
    private int enterType;
    private int classStatus;
    private int productId;
    private String className;

    private List<Product> productList = new ArrayList<>();
    private StudentProductAdapter productAdapter;

    private PopupWindow remove;
    /**
     * Index of this student in the opening screen's list, sent back in OnInviteStudent.
     */
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_student_info;
    }

    @Override
    protected void getData() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_login_profile);
        // Needs initView to have run first, because it uses userId and productAdapter. A non-200
        // code only shows the server message and leaves the views unchanged.
        HttpRetrofit.getInstance().httpService.getStudentInfo(UserManager.getInstance().getLoginToken(),
                userId).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        Glide.with(this).load(result.data.headImg).apply(requestOptions).into(civ_head);
                        tv_student_name.setText(result.data.userName);
                        tv_phone.setText(result.data.mobile);
                        tv_signature.setText(result.data.proclaim);
                        tv_university.setText(result.data.university);
                        tv_college.setText(result.data.college);
                        // Refilled in place because the adapter holds this same list object.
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
        // The fallback is the field's current value, which is 0 on a fresh activity.
        position = getIntent().getIntExtra("position", position);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray).init();
        }

        // tv_phone is registered too, so tapping the number reaches call().
        RxView.setOnClickListeners(this, iv_back, tv_remove, tv_sendMsg, tv_invite, tv_phone,
                rl_modify_student_phone);

        if (enterType == 1) {
            rl_modify_student_phone.setVisibility(View.VISIBLE);
            tv_sendMsg.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            // Only classStatus 0 shows removal and only 2 hides it; any other value keeps
            // tv_remove as the layout set it.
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
            case R.id.tv_sendMsg:
                // When entered with type 3 and a chat activity is already on the stack, finishing
                // avoids opening a second chat screen. Otherwise a new session starts, using
                // userId as text for the account id.
                if (enterType == 3 && ActivityUtils.isActivityExistsInStack(P2PMessageActivity.class)) {
                    finish();
                } else {
                    NimUIKit.startP2PSession(this, String.valueOf(userId));
                }
                break;
            case R.id.tv_invite:
                inviteStudent();
                break;
            case R.id.tv_phone:
                call();
                break;
            case R.id.tv_remove:
                confirmRemove(view);
                break;
            case R.id.rl_modify_student_phone:
                modifyStudentPhone();
                break;
        }
    }

    private void inviteStudent() {
        // The invite carries classId, productId and className, turned into text by the model's
        // toString and wrapped in a custom attachment sent one-to-one to userId.
        InviteStudentMsgModel msgModel = new InviteStudentMsgModel(classId, productId, className);
        InviteStudentAttachment attachment = new InviteStudentAttachment(msgModel.toString());
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(userId), SessionTypeEnum.P2P,
                null, attachment);
        // The false argument marks this as a first send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        showMessage("邀请已发送，等待学员同意");
        // The button is disabled and relabelled as soon as the message is sent, without waiting
        // for delivery, so it cannot be tapped again on this screen.
        tv_invite.setEnabled(false);
        tv_invite.setText("已邀请");
        // Only enterType 2 notifies the opener, passing position to identify the row.
        if (enterType == 2)
            EventBus.getDefault().post(new EventProtocol.OnInviteStudent(position));
    }

    private void call() {
        // Dials only when the shown text passes StringUtils.isPhoneNumber; otherwise the tap does
        // nothing.
        if (StringUtils.isPhoneNumber(tv_phone.getText().toString())) {
            PhoneUtils.dial(tv_phone.getText().toString());
        }
    }

    private void confirmRemove(View view) {
        // Builds a bottom confirmation popup. Confirming starts the removal request and dismisses
        // at once, so the outcome arrives later through removeStudent's handlers.
        @SuppressLint("InflateParams") RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_confrim_remove_student, null, false);

        remove = new PopupWindow(mRelativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remove.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        remove.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mRelativeLayout.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            removeStudent();
            remove.dismiss();
        });
        mRelativeLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> remove.dismiss());

        remove.setAnimationStyle(R.style.popupWindowPullUp);
        remove.setFocusable(true);
        remove.setOutsideTouchable(true);
        remove.setBackgroundDrawable(new ColorDrawable(0x0));
        // Every dismissal clears the field and restores the background from 0.5 to full opacity.
        remove.setOnDismissListener(() -> {
            remove = null;
            backgroundAlpha(1f);
        });
        remove.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    private void removeStudent() {
        // On success, posts RemoveStudent and then RefreshClassInfo so listeners can update, and
        // closes the screen; on failure the screen stays open and shows the message.
        ReqRemoveStudent reqRemoveStudent = new ReqRemoveStudent(classId, userId);
        HttpRetrofit.getInstance().httpService.removeStudent(UserManager.getInstance().getLoginToken(),
                reqRemoveStudent).compose(HttpRetrofit.schedulersTransformer())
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

    private void modifyStudentPhone() {
        // Only onClickYes acts: it shows the success message and calls getData again to reload the
        // profile with the new number. The other callbacks do nothing, and onBackPressed returns
        // false.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        showMessage("修改成功");
                        getData();
                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(new ModifyStudentPhonePopup(this, userId, classId, tv_phone.getText().toString()))
                .show();
    }
}
