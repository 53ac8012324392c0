/*
 * Shows one class's details screen. It reads classId and enterType from the launching intent, then
 * on every resume fetches the class explanation and the member list in parallel and merges them
 * into one ClassInfo that fills the header, teacher, schedule, member grid and function rows. The
 * loaded classInfo is shared state: click handlers, the auto-join switch and the popups all read
 * it, and its status blocks most actions (status 1 or 3 shows a message instead). Turning
 * auto-join off passes through a confirmation popup before the server call, while turning it on
 * calls the server directly and reverts the switch on failure. The invite popup leads either to an
 * invite screen or to a share popup that posts a web link through the Umeng share API, which needs
 * the results forwarded in onActivityResult.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ClassExplainBean;
import com.cydeto.teacher.http.entity.resp.ClassInfo;
import com.cydeto.teacher.http.entity.resp.ClassMemberBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ClassInfoMemberAdapter;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班级详情
 */
@Router(value = "class_info", intParams = {"classId", "enterType"})
public class ClassInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    // Collapsing toolbar whose title is set after each load to "[short language name]className".
    @BindView(R.id.coordinator)
    CollapsingToolbarLayout coordinator;
    @BindView(R.id.iv_image_bg)
    ImageView iv_image_bg;
    @BindView(R.id.tv_abstract)
    TextView tv_abstract;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.civ_teacher_head)
    CircleImageView civ_teacher_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_open_class_date)
    TextView tv_open_class_date;
    @BindView(R.id.tv_course_cycle)
    TextView tv_course_cycle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_view_map)
    TextView tv_view_map;
    @BindView(R.id.tv_class_student_count)
    TextView tv_class_student_count;
    @BindView(R.id.rv_class_member)
    RecyclerView rv_class_member;
    @BindView(R.id.rl_allow_auto_join)
    RelativeLayout rl_allow_auto_join;
    // Mirrors allowAutoJoin == 1 from the server; its row is visible only when newOld is 1 or 2.
    @BindView(R.id.sv_allow_student_join)
    SwitchView sv_allow_student_join;
    @BindView(R.id.rl_month_exam)
    RelativeLayout rl_month_exam;
    @BindView(R.id.rl_student_manage)
    RelativeLayout rl_student_manage;
    @BindView(R.id.rl_edit_class_info)
    RelativeLayout rl_edit_class_info;
    @BindView(R.id.iv_class_status)
    ImageView iv_class_status;
    // Label and destination depend on newOld; shown only while status is 0 or 1.
    @BindView(R.id.tv_apply_open_class)
    TextView tv_apply_open_class;
    // Row of class functions, shown only while status is 2 or 3.
    @BindView(R.id.hsv_function)
    HorizontalScrollView hsv_function;
    // What this does depends on enterType: 0 opens the class team chat, 1 finishes this screen.
    @BindView(R.id.iv_send_message)
    ImageView iv_send_message;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_info;
    }

    // Defaults to 0 when the intent has no extra; used in every request and route built here.
    private int classId;
    private int enterType;
    // latitude, longitude and schoolName are copied from classInfo after each load and feed the
    // map route; before the first load they are 0.0 and null.
    private double latitude;
    private double longitude;
    private String schoolName;
    // Copied from the loaded class; the teacher route uses 0 if tapped before the first load.
    private int teacherId;
    // Null until the first successful load; most handlers check for null before reading it.
    private ClassInfo classInfo;
    // Each popup field is set when its popup is shown and reset to null by its dismiss listener,
    // so onDestroy only dismisses popups still open.
    private PopupWindow share;
    private PopupWindow inviteStudent;
    private PopupWindow closeAllowSelect;
    private ClassInfoMemberAdapter memberAdapter;
    // The in-flight load; disposed before a new load starts and on destroy, so an older response
    // cannot overwrite newer data or touch views after the screen is gone.
    private Disposable classInfoDisposable;
    // Same list instance handed to the adapter, so it must be changed in place (clear and addAll),
    // never reassigned.
    private List<ClassMemberBean.Student> students = new ArrayList<>();

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId", 0);
        enterType = getIntent().getIntExtra("enterType", 0);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
        AppBarLayoutSpringBehavior springBehavior = (AppBarLayoutSpringBehavior) lp.getBehavior();
        // The cast assumes the app bar's behavior is an AppBarLayoutSpringBehavior, or a
        // ClassCastException is thrown; the callback ignores the offset.
        springBehavior.setSpringOffsetCallback(offset -> {

        });

        // All these views route to onClick below through RxView.Action.
        RxView.setOnClickListeners(this, rl_teacher, tv_view_map, rl_month_exam, rl_student_manage,
                rl_edit_class_info, tv_apply_open_class, iv_send_message);

        // Each branch decides whether the switch changes: returning early leaves it as it was, and
        // the on-state is committed with toggleSwitch(true) before the request.
        sv_allow_student_join.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (classInfo == null) {
                    return;
                }
                // Status 1 and 3 block changes and show the matching message instead.
                if (classInfo.status == 1 || classInfo.status == 3) {
                    showMessageByClassStatus(classInfo.status);
                    return;
                }
                view.toggleSwitch(true);
                updateAllowAutoJoin(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (classInfo == null) {
                    return;
                }
                if (classInfo.status == 1 || classInfo.status == 3) {
                    showMessageByClassStatus(classInfo.status);
                    return;
                }
                // Turning off is not applied here; the confirmation popup either restores the
                // switch or commits and sends the change.
                closeAllowSelect(view);
            }
        });

        memberAdapter = new ClassInfoMemberAdapter(students);
        // A tap on any member cell opens the invite popup; only status 1 blocks it here, so an
        // ended class (status 3) still reaches the popup.
        memberAdapter.setOnClickListener((view1, position) -> {
            if (classInfo.status == 1) {
                showMessageByClassStatus(classInfo.status);
                return;
            }
            inviteStudent(view1);
        });
        rv_class_member.setHasFixedSize(true);
        // Members are laid out six per row.
        rv_class_member.setLayoutManager(new GridLayoutManager(this, 6));
        rv_class_member.setAdapter(memberAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made in screens opened from here show on return.
        getClassInfo();
    }

    @Override
    protected void getData() {

    }

    // zip waits for both requests, each sent with the login token and classId, and builds one
    // ClassInfo from the pair; if either request fails, the error handler shows a message and the
    // current views stay unchanged.
    private void getClassInfo() {
        // Drops an earlier load still running, so overlapping resumes keep only the newest
        // request.
        if (classInfoDisposable != null) {
            classInfoDisposable.dispose();
        }
        classInfoDisposable = Observable.zip(HttpRetrofit.getInstance().httpService.getClassExplain(UserManager.getInstance().getLoginToken(), classId),
                HttpRetrofit.getInstance().httpService.getClassMember(UserManager.getInstance().getLoginToken(), classId),
                (explainBeanHttpResult, memberHttpResult) -> {
                    ClassInfo info = new ClassInfo();

                    info.classId = explainBeanHttpResult.data.classId;
                    info.className = explainBeanHttpResult.data.className;

                    info.backgroundImage = explainBeanHttpResult.data.backGroundImg;
                    info.classCycle = explainBeanHttpResult.data.classCycle;
                    info.classProfile = explainBeanHttpResult.data.classProfile;
                    info.language = explainBeanHttpResult.data.language;
                    info.latitude = explainBeanHttpResult.data.latitude;
                    info.longitude = explainBeanHttpResult.data.longitude;
                    info.openDate = explainBeanHttpResult.data.openDate;
                    info.teachbaseName = explainBeanHttpResult.data.teachbaseName;
                    info.status = explainBeanHttpResult.data.status;
                    info.allowAutoJoin = explainBeanHttpResult.data.allowAutoJoin;
                    info.newOld = explainBeanHttpResult.data.newOld;
                    info.regionId = explainBeanHttpResult.data.regionId;
                    // Stored as a string because the team chat session is opened by this id.
                    info.teamId = String.valueOf(explainBeanHttpResult.data.teamId);

                    info.teacherId = memberHttpResult.data.teacherId;
                    info.teacherHeadImg = memberHttpResult.data.teacherHeadImg;
                    info.teacherName = memberHttpResult.data.teacherName;
                    info.curStudents = memberHttpResult.data.curStudents;
                    info.maxStudents = memberHttpResult.data.maxStudents;
                    // Student entries from the member response are appended to the new object's
                    // list, later copied into the adapter's list.
                    info.studentList.addAll(memberHttpResult.data.students);
                    return info;
                }).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(classInfo -> {
                    this.classInfo = classInfo;
                    tv_abstract.setText(classInfo.classProfile);
                    tv_open_class_date.setText("开班时间：" + "  " + this.classInfo.openDate);
                    tv_course_cycle.setText("上课周期：" + "  " + this.classInfo.classCycle);
                    tv_address.setText("上课地点：" + "  " + this.classInfo.teachbaseName);

                    RequestOptions head = new RequestOptions();
                    head.placeholder(R.drawable.img_login_profile);
                    Glide.with(this).load(this.classInfo.teacherHeadImg).apply(head).into(civ_teacher_head);
                    tv_teacher_name.setText(this.classInfo.teacherName);
                    // Shown as current over maximum, e.g. 12 current and 30 max gives "12/30".
                    tv_class_student_count.setText(this.classInfo.curStudents + "/" + this.classInfo.maxStudents);
                    // Brings the switch in line with the server value on every load.
                    sv_allow_student_join.toggleSwitch(this.classInfo.allowAutoJoin == 1);

                    RequestOptions image = new RequestOptions();
                    // The placeholder drawable is chosen by the class language while the
                    // background image loads.
                    image.placeholder(StringUtils.getClassBg(this.classInfo.language));
                    Glide.with(this).load(this.classInfo.backgroundImage).apply(image).into(iv_image_bg);

                    coordinator.setTitle("[" + StringUtils.getSimpleLanguageName(this.classInfo.language) + "]" + this.classInfo.className);

                    students.clear();
                    students.addAll(this.classInfo.studentList);
                    // Adapter type is 2 only when newOld is 4, otherwise 1; for example newOld 2
                    // gives type 1.
                    memberAdapter.setType(this.classInfo.newOld == 4 ? 2 : 1);
                    memberAdapter.notifyDataSetChanged();

                    teacherId = this.classInfo.teacherId;
                    longitude = this.classInfo.longitude;
                    latitude = this.classInfo.latitude;
                    schoolName = this.classInfo.teachbaseName;

                    // newOld 1 or 2 shows the auto-join row and the apply-to-open label; any other
                    // value hides the row and uses the scheduling label, matching the routes
                    // chosen in onClick.
                    if (this.classInfo.newOld == 1 || this.classInfo.newOld == 2) {
                        rl_allow_auto_join.setVisibility(View.VISIBLE);
                        tv_apply_open_class.setText("申请开班");
                    } else {
                        rl_allow_auto_join.setVisibility(View.GONE);
                        tv_apply_open_class.setText("排课开班");
                    }
                    // The monthly exam row appears only for newOld 2.
                    rl_month_exam.setVisibility(this.classInfo.newOld == 2 ? View.VISIBLE : View.GONE);

                    // Status 0 and 1 hide the function row and show the open-class button; 2 and 3
                    // do the reverse; each value picks its own status icon. Any other status
                    // leaves these views as they were.
                    if (this.classInfo.status == 0 || this.classInfo.status == 1) {
                        hsv_function.setVisibility(View.GONE);
                        tv_apply_open_class.setVisibility(View.VISIBLE);
                        if (this.classInfo.status == 0) {
                            iv_class_status.setImageResource(R.drawable.icon_class_waiting);
                        } else {
                            iv_class_status.setImageResource(R.drawable.icon_class_apply);
                        }
                    } else if (this.classInfo.status == 2 || this.classInfo.status == 3) {
                        hsv_function.setVisibility(View.VISIBLE);
                        tv_apply_open_class.setVisibility(View.GONE);
                        if (this.classInfo.status == 2) {
                            iv_class_status.setImageResource(R.drawable.icon_class_learning);
                        } else {
                            iv_class_status.setImageResource(R.drawable.icon_class_ended);
                        }
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so the share callbacks set in share() can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes, stops the pending load and dismisses popups still showing so none outlives
        // the activity window.
        EventBus.getDefault().unregister(this);
        if (classInfoDisposable != null) {
            classInfoDisposable.dispose();
        }
        if (inviteStudent != null) {
            inviteStudent.dismiss();
        }
        if (closeAllowSelect != null) {
            closeAllowSelect.dismiss();
        }
        if (share != null) {
            share.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // While status is 1 or 3 every click except iv_back shows a message and stops; before the
        // first load nothing is blocked.
        if (classInfo != null) {
            if (classInfo.status == 1 || classInfo.status == 3) {
                if (v.getId() != R.id.iv_back) {
                    showMessageByClassStatus(classInfo.status);
                    return;
                }
            }
        }
        switch (v.getId()) {
            case R.id.rl_teacher:
                Routers.open(this, "cydeto_teacher://teacher_info?teacherId=" + teacherId);
                break;
            case R.id.tv_view_map:
                // Asks at runtime for the location permission group; when granted, opens the map
                // route with the stored coordinates and the URL-encoded school name, otherwise
                // shows a message.
                AndPermission.with(this)
                        .runtime()
                        .permission(new String[][]{Permission.Group.LOCATION})
                        .onGranted(permissions -> Routers.open(this,
                                "cydeto_teacher://school_location?" +
                                        "longitude=" + longitude + "&latitude=" + latitude + "&schoolName=" + EncodeUtils.urlEncode(schoolName)))
                        .onDenied(permissions -> showMessage("无法访问位置，请开启权限再试"))
                        .start();
                break;
            case R.id.rl_month_exam:
                // The base URL, score path and classId are joined first, then the whole URL is
                // encoded so it travels as one query value.
                Routers.open(this, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(Constants.WEB_BASEURL_RELEASE + Constants.SCORE_RECORD + classId));
                break;
            case R.id.rl_student_manage:
                if (classInfo == null) {
                    break;
                }
                String arg;
                // classType is 1 for newOld 1 or 2 and 2 for every other value, together with the
                // class status and region.
                if (classInfo.newOld == 1 || classInfo.newOld == 2) {
                    arg = "&classType=1";
                } else {
                    arg = "&classType=2";
                }
                Routers.open(this, "cydeto_teacher://student_manage?classId=" + classId
                        + "&classStatus=" + classInfo.status + "&regionId=" + classInfo.regionId + arg);
                break;
            case R.id.rl_edit_class_info:
                Routers.open(this, "cydeto_teacher://edit_class_info?classId=" + classId);
                break;
            case R.id.tv_apply_open_class:
                if (classInfo == null) {
                    break;
                }
                // newOld 1 or 2 opens the apply screen with the encoded teacher name; other values
                // open course publishing with enterType 5.
                if (classInfo.newOld == 1 || classInfo.newOld == 2) {
                    Routers.open(this, "cydeto_teacher://apply_open_class?classId="
                            + classId + "&teacherName=" + EncodeUtils.urlEncode(classInfo.teacherName));
                } else {
                    Routers.open(this, "cydeto_teacher://publish_course?enterType=5");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_send_message:
                // enterType 0 needs the loaded teamId; enterType 1 simply closes this screen.
                if (enterType == 0) {
                    if (classInfo == null) {
                        break;
                    }
                    NimUIKit.startTeamSession(this, classInfo.teamId);
                } else if (enterType == 1) {
                    finish();
                }
                break;
        }
    }

    // Sends 1 to allow and 2 to forbid auto-join. On a result code other than 200, or a request
    // error, the switch is set back to !isOpen and a message shown; for example a failed attempt
    // to turn it on returns the switch to off.
    private void updateAllowAutoJoin(boolean isOpen) {
        HttpRetrofit.getInstance().httpService
                .updateAllowAutoJoin(UserManager.getInstance().getLoginToken(), classId, isOpen ? 1 : 2)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code != 200) {
                        sv_allow_student_join.toggleSwitch(!isOpen);
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    sv_allow_student_join.toggleSwitch(!isOpen);
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    // Only status 1 and 3 produce a message; any other value shows nothing.
    private void showMessageByClassStatus(int status) {
        if (status == 1) {
            showMessage(getString(R.string.open_class_applying));
        } else if (status == 3) {
            showMessage(getString(R.string.class_is_finished));
        }
    }

    @Subscribe
    public void refreshClassInfo(EventProtocol.RefreshClassInfo e) {
        getData();
    }

    // Builds a full-screen popup anchored at the bottom with three actions: close, invite inside
    // the app, or open the share popup.
    private void inviteStudent(View v) {
        RelativeLayout popupView = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.popup_invite_student, null, false);
        // The setters below set the same size again.
        inviteStudent = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupView.findViewById(R.id.iv_close).setOnClickListener(v1 -> inviteStudent.dismiss());
        popupView.findViewById(R.id.iv_inside_invite).setOnClickListener(v1 -> {
            inviteStudent.dismiss();
            Routers.open(ClassInfoActivity.this, "cydeto_teacher://invite_student?" +
                    "classId=" + classId + "&className=" + EncodeUtils.urlEncode(classInfo.className));
        });
        popupView.findViewById(R.id.iv_invite_share).setOnClickListener(v1 -> {
            inviteStudent.dismiss();
            // The invite popup is dismissed first and the tapped icon is used as the share popup's
            // anchor.
            share(v1);
        });
        inviteStudent.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        inviteStudent.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // With clipping disabled the popup may extend past the screen bounds, so full-size content
        // is not cut off.
        inviteStudent.setClippingEnabled(false);
        inviteStudent.setAnimationStyle(R.style.popupWindowPullUp);
        inviteStudent.setFocusable(true);
        inviteStudent.setOutsideTouchable(true);
        // A background drawable is set so outside touches and the back key dismiss the popup.
        inviteStudent.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the field lets onDestroy skip popups that are already closed.
        inviteStudent.setOnDismissListener(() -> inviteStudent = null);
        inviteStudent.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    // Confirmation for turning auto-join off: cancel puts the switch back on, continue sets it off
    // and sends the change to the server.
    private void closeAllowSelect(View v) {
        RelativeLayout closeAllowSelectView = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.popup_close_allow_select_class, null, false);
        closeAllowSelect = new PopupWindow(closeAllowSelectView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        closeAllowSelect.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        closeAllowSelect.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        closeAllowSelectView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            closeAllowSelect.dismiss();
            sv_allow_student_join.toggleSwitch(true);
        });
        closeAllowSelectView.findViewById(R.id.tv_continue_close).setOnClickListener(v1 -> {
            closeAllowSelect.dismiss();
            sv_allow_student_join.toggleSwitch(false);
            updateAllowAutoJoin(false);
        });
        closeAllowSelect.setAnimationStyle(R.style.popupWindowPullUp);
        closeAllowSelect.setFocusable(true);
        closeAllowSelect.setOutsideTouchable(true);
        closeAllowSelect.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeAllowSelect.setOnDismissListener(() -> {
            // Undoes the dimming applied when the popup was shown.
            backgroundAlpha(1.0f);
            closeAllowSelect = null;
        });
        closeAllowSelect.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup; the dismiss listener restores full opacity.
        backgroundAlpha(0.5f);
    }

    private void share(View v) {
        LinearLayout popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_share_class, null, false);
        share = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> share.dismiss());
        popupView.findViewById(R.id.ll_share_wechat).setOnClickListener(v1 -> {
            // The shared link is the release web base plus "#/joinclass?" and the class's share
            // parameters, so the class must be loaded.
            UMWeb web = new UMWeb(Constants.WEB_BASEURL_RELEASE + "#/joinclass?" + classInfo.getShareParameters());
            web.setTitle(getString(R.string.invite_share_title));
            web.setDescription(getString(R.string.invite_share_desc));
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only a successful share shows a message; start, error and cancel are
                            // ignored.
                            showMessage(getString(R.string.share_successful));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();
            // The popup closes right after the share starts, without waiting for the callback.
            share.dismiss();
        });
        share.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        share.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        share.setAnimationStyle(R.style.popupWindowPullUp);
        share.setFocusable(true);
        share.setOutsideTouchable(true);
        share.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        share.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
            share = null;
        });
        share.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

}
