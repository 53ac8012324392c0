/*
 * Shows one class's details to a teacher and lets them act on it. initView reads classId and
 * enterType from the launching Intent and registers for EventBus. It also wires the clickable
 * views, the auto-join switch and the six-column member grid. getData then fetches the class
 * description and member list together, zips them into one ClassInfo and fills the screen. That
 * ClassInfo is kept in a field and read by the click handler, switch and member grid, which block
 * actions while its status is 1 (or, for most actions, 3) and skip status-dependent work until it
 * exists. A RefreshClassInfo event reloads everything, and onDestroy releases the subscription,
 * the EventBus registration and any open popups.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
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
 * Supplies onClick as the RxView.Action for the views passed to RxView.setOnClickListeners in
 * initView.
 */
public class ClassInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.sv_allow_student_join)
    SwitchView sv_allow_student_join;

    @BindView(R.id.iv_image_bg)
    ImageView iv_image_bg;
    /**
     * Read from the "classId" extra, and 0 when that extra is absent; it is sent unchanged in
     * every request and router URL.
     */
    private int classId;
    /**
     * Read from the "enterType" extra, default 0. It only decides what iv_send_message does: 0
     * opens the class team chat, 1 finishes this screen, and any other value does nothing.
     */
    private int enterType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coordinator)
    CollapsingToolbarLayout coordinator;
    @BindView(R.id.tv_abstract)
    TextView tv_abstract;

    @BindView(R.id.tv_open_class_date)
    TextView tv_open_class_date;
    @BindView(R.id.tv_course_cycle)
    TextView tv_course_cycle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_apply_open_class)
    TextView tv_apply_open_class;
    @BindView(R.id.iv_send_message)
    ImageView iv_send_message;

    @BindView(R.id.iv_class_status)
    ImageView iv_class_status;


    // 班级成员相关
    @BindView(R.id.rv_class_member)
    RecyclerView rv_class_member;
    private ClassInfoMemberAdapter memberAdapter;
    /**
     * The adapter holds this same list instance, so getData refills it in place with clear and
     * addAll rather than assigning a new list.
     */
    private List<ClassMemberBean.Student> students = new ArrayList<>();


    // 老师信息相关
    private int teacherId;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.civ_teacher_head)
    CircleImageView civ_teacher_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;

    // 查看地图相关
    private double longitude;
    /**
     * Copied from ClassInfo on each load for the map link; until the first load succeeds they stay
     * 0.0 and schoolName stays null.
     */
    private double latitude;
    private String schoolName;
    @BindView(R.id.tv_view_map)
    TextView tv_view_map;
    @BindView(R.id.rl_month_exam)
    RelativeLayout rl_month_exam;
    @BindView(R.id.rl_student_manage)
    RelativeLayout rl_student_manage;
    @BindView(R.id.rl_edit_class_info)
    RelativeLayout rl_edit_class_info;
    @BindView(R.id.hsv_function)
    HorizontalScrollView hsv_function;

    @BindView(R.id.tv_class_student_count)
    TextView tv_class_student_count;

    /**
     * Latest combined result of getData; null until the first successful load, so handlers that
     * need status, teamId or names check it first.
     */
    private ClassInfo classInfo;
    /**
     * Each popup field is set when its popup is shown and cleared by its dismiss listener, so
     * onDestroy only dismisses popups that are still open.
     */
    private PopupWindow inviteStudent;
    private PopupWindow closeAllowSelect;
    private PopupWindow share;
    /**
     * Subscription of the running load; it is disposed before a new load starts and in onDestroy,
     * so a late response cannot update this screen afterwards.
     */
    private Disposable dataDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_info;
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId", 0);
        enterType = getIntent().getIntExtra("enterType", 0);
        // Paired with unregister in onDestroy; without it refreshClassInfo would never be called.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The cast assumes the app bar's layout behavior is an AppBarLayoutSpringBehavior; any
        // other behavior type throws ClassCastException here.
        AppBarLayoutSpringBehavior behavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) app_bar_layout
                .getLayoutParams()).getBehavior();
        behavior.setSpringOffsetCallback(offset -> {
        });

        RxView.setOnClickListeners(this, rl_teacher, tv_view_map, rl_month_exam, rl_student_manage, rl_edit_class_info,
                tv_apply_open_class, iv_send_message);


        // The handlers set the switch state themselves. Turning on sets it at once and sends the
        // request, while turning off first asks for confirmation in closeAllowSelect. Both are
        // refused with a status message for statuses 1 and 3, and ignored before the first load.
        sv_allow_student_join.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (classInfo == null) return;
                if (classInfo.status == 1 ||
                        classInfo.status == 3) {
                    showMessageByClassStatus(classInfo.status);
                } else {
                    // The switch shows on before the server answers; updateAllowAutoJoin turns it
                    // back off if the request fails.
                    view.toggleSwitch(true);
                    updateAllowAutoJoin(true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (classInfo == null) return;
                if (classInfo.status == 1 ||
                        classInfo.status == 3) {
                    showMessageByClassStatus(classInfo.status);
                } else {
                    closeAllowSelect(view);
                }
            }
        });

        memberAdapter = new ClassInfoMemberAdapter(students);
        // Unlike the switch and onClick, a tap on a member item is blocked only for status 1, so
        // with status 3 it still opens the invite popup.
        memberAdapter.setOnClickListener((v, position) -> {
            if (classInfo == null) return;
            if (classInfo.status == 1) {
                showMessageByClassStatus(classInfo.status);
            } else {
                inviteStudent(v);
            }

        });

        rv_class_member.setHasFixedSize(true);
        rv_class_member.setLayoutManager(new GridLayoutManager(this, 6));
        rv_class_member.setAdapter(memberAdapter);

    }

    @Override
    protected void getData() {

        Observable<HttpResult<ClassExplainBean>> explainObservable =
                HttpRetrofit.getInstance().httpService.getClassExplain(UserManager.getInstance().getLoginToken(), classId);
        Observable<HttpResult<ClassMemberBean>> memberBeanObservable =
                HttpRetrofit.getInstance().httpService.getClassMember(UserManager.getInstance().getLoginToken(), classId);
        if (dataDisposable != null) dataDisposable.dispose();
        // zip waits for one response from each request and pairs them. If either request fails, or
        // the combiner throws (for example on a null data), the error handler below shows a
        // message and the screen keeps its previous contents.
        dataDisposable = Observable.zip(explainObservable, memberBeanObservable, (httpResult, httpResult2) -> {
            // This local shadows the field; the field is only replaced in the subscriber, once the
            // combined result is complete.
            ClassInfo classInfo = new ClassInfo();

            classInfo.classId= httpResult.data.classId;
            classInfo.className = httpResult.data.className;
            classInfo.backgroundImage = httpResult.data.backGroundImg;
            classInfo.classCycle = httpResult.data.classCycle;
            classInfo.classProfile = httpResult.data.classProfile;
            classInfo.language = httpResult.data.language;
            classInfo.latitude = httpResult.data.latitude;
            classInfo.longitude = httpResult.data.longitude;
            classInfo.openDate = httpResult.data.openDate;
            classInfo.teachbaseName = httpResult.data.teachbaseName;
            classInfo.status = httpResult.data.status;
            classInfo.allowAutoJoin = httpResult.data.allowAutoJoin;
            classInfo.newOld = httpResult.data.newOld;
            // teamId is stored as text because it is later passed to NimUIKit.startTeamSession.
            classInfo.teamId = String.valueOf(httpResult.data.teamId);
            classInfo.teacherId = httpResult2.data.teacherId;
            classInfo.teacherHeadImg = httpResult2.data.teacherHeadImg;
            classInfo.teacherName = httpResult2.data.teacherName;

            classInfo.curStudents = httpResult2.data.curStudents;
            classInfo.maxStudents = httpResult2.data.maxStudents;
            classInfo.studentList.addAll(httpResult2.data.students);
            return classInfo;
        }).compose(HttpRetrofit.schedulersTransformer()).subscribe(classInfo -> {
            ClassInfoActivity.this.classInfo = classInfo;
            tv_abstract.setText(this.classInfo.classProfile);
            tv_open_class_date.setText("开班时间：  " + this.classInfo.openDate);
            tv_course_cycle.setText("上课周期：  " + this.classInfo.classCycle);
            tv_address.setText("上课地点：  " + this.classInfo.teachbaseName);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_login_profile);
            Glide.with(this).load(this.classInfo.teacherHeadImg).apply(options).into(civ_teacher_head);
            tv_teacher_name.setText(this.classInfo.teacherName);
            tv_class_student_count.setText(this.classInfo.curStudents + "/" + this.classInfo.maxStudents);

            // allowAutoJoin equal to 1 turns the switch on; any other value shows it off.
            sv_allow_student_join.toggleSwitch(this.classInfo.allowAutoJoin == 1);


            RequestOptions options2 = new RequestOptions();
            // The placeholder background is picked from the class language, so the header is not
            // blank while the image loads or when it fails.
            options2.placeholder(StringUtils.getClassBg(this.classInfo.language));
            Glide.with(this).load(this.classInfo.backgroundImage).apply(options2).into(iv_image_bg);

            // The title is the short language name in brackets followed by the class name, for
            // example "[X]Class A".
            coordinator.setTitle("[" + StringUtils.getSimpleLanguageName(this.classInfo.language) + "]" + this.classInfo.className);

            students.clear();
            students.addAll(this.classInfo.studentList);
            // A full refresh is needed because the list was cleared and refilled rather than
            // changed item by item.
            memberAdapter.notifyDataSetChanged();

            // Copied out so that the map and teacher clicks use the values from the last
            // successful load.
            teacherId = this.classInfo.teacherId;
            longitude = this.classInfo.longitude;
            latitude = this.classInfo.latitude;
            schoolName = this.classInfo.teachbaseName;

            // The monthly exam entry is shown only when newOld is 2 and hidden for every other
            // value.
            rl_month_exam.setVisibility(this.classInfo.newOld == 2 ? View.VISIBLE : View.GONE);

            // Statuses 0 and 1 hide the function bar and show the apply-to-open button, while 2
            // and 3 do the reverse; each status gets its own icon. Any other status leaves both
            // visibilities and the icon unchanged.
            if (this.classInfo.status == 0 || this.classInfo.status == 1) {
                hsv_function.setVisibility(View.GONE);
                tv_apply_open_class.setVisibility(View.VISIBLE);
                if(this.classInfo.status == 0) {
                    iv_class_status.setImageResource(R.drawable.icon_class_waiting);
                }
                else {
                    iv_class_status.setImageResource(R.drawable.icon_class_apply);
                }
            } else if (this.classInfo.status == 2
                    || this.classInfo.status == 3) {
                hsv_function.setVisibility(View.VISIBLE);
                tv_apply_open_class.setVisibility(View.GONE);
                if(this.classInfo.status == 2) {
                    iv_class_status.setImageResource(R.drawable.icon_class_learning);
                }
                else {
                    iv_class_status.setImageResource(R.drawable.icon_class_ended);
                }
            }

        }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can finish the share flow it started
        // and call the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops refresh events from starting a new load while the screen is
        // being torn down; dismissing open popups keeps their windows from outliving the activity.
        EventBus.getDefault().unregister(this);
        if (dataDisposable != null) dataDisposable.dispose();
        if (inviteStudent != null) inviteStudent.dismiss();
        if (closeAllowSelect != null) closeAllowSelect.dismiss();
        if (share != null) share.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Statuses 1 and 3 block every click except iv_back. The cases that read classInfo do
        // nothing until getData has delivered once.
        if (classInfo != null && (classInfo.status == 1 ||
                classInfo.status == 3) && v.getId() != R.id.iv_back) {
            showMessageByClassStatus(classInfo.status);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_view_map:
                // Location permission is requested on every tap. On grant it opens the map route
                // with the stored coordinates and the url-encoded school name; for example,
                // longitude 116.4 and latitude 39.9 give
                // "longitude=116.4&latitude=39.9&schoolName=...". Denial only shows a message.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(permissions -> Routers.open(ClassInfoActivity.this,
                                "cydeto_teacher://school_location?longitude=" + longitude +
                                        "&latitude=" + latitude + "&schoolName=" + EncodeUtils.urlEncode(schoolName)
                        ))
                        .onDenied(permissions -> showMessage("无法访问位置，请开启权限再试"))
                        .start();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_teacher:
                // teacherId stays 0 until the first load succeeds.
                Routers.open(this, "cydeto_teacher://teacher_info?teacherId=" + teacherId);
                break;
            case R.id.rl_month_exam:
                // The whole web address, with classId appended to Constants.SCORE_RECORD, is
                // url-encoded so it travels as the single url parameter of the web route.
                Routers.open(this, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(Constants.WEB_BASEURL_RELEASE + Constants.SCORE_RECORD + classId));
                break;
            case R.id.rl_student_manage:
                if (classInfo == null) break;
                // Passes the current class status along so the student management screen receives
                // it.
                Routers.open(this, "cydeto_teacher://student_manage?classId=" + classId + "&classStatus=" + classInfo.status);
                break;
            case R.id.iv_send_message:
                // With enterType 0 the team chat opens only after a load has provided teamId.
                if (enterType == 0 && classInfo != null) {
                    NimUIKit.startTeamSession(this, classInfo.teamId);
                } else if (enterType == 1) {
                    finish();
                }
                break;
            case R.id.rl_edit_class_info:
                Routers.open(this, "cydeto_teacher://edit_class_info?classId=" + classId);
                break;
            case R.id.tv_apply_open_class:
                if (classInfo == null) break;
                // teacherName is url-encoded so spaces or non-ASCII characters stay inside the one
                // query parameter.
                Routers.open(this, "cydeto_teacher://apply_open_class?classId=" + classId + "&teacherName=" + EncodeUtils.urlEncode(classInfo.teacherName));

                break;

        }
    }

    /**
     * Sends 1 to allow and 2 to disallow, and only a reply code of exactly 200 counts as success.
     * Any other code flips the switch back to the opposite of isAllow and shows the server
     * message; for example, turning it off and getting a reply of 500 shows it on again. A network
     * error reverts it the same way.
     */
    private void updateAllowAutoJoin(boolean isAllow) {
        //1:允许  2：不允许
        HttpRetrofit.getInstance().httpService.updateAllowAutoJoin(UserManager.getInstance().getLoginToken(), classId, isAllow ? 1 : 2)
                .compose(HttpRetrofit.schedulersTransformer()).subscribe(httpResult -> {
            if (httpResult.code != 200) {
                sv_allow_student_join.toggleSwitch(!isAllow);
                showMessage(httpResult.msg);
            }
        }, throwable -> {
            sv_allow_student_join.toggleSwitch(!isAllow);
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    /**
     * Only statuses 1 and 3 produce a message; other values show nothing, so callers check for
     * those two first.
     */
    private void showMessageByClassStatus(int status) {
        if (status == 1) {
            showMessage(getString(R.string.open_class_applying));
        } else if (status == 3) {
            showMessage(getString(R.string.class_is_finished));
        }
    }

    /**
     * Runs when a RefreshClassInfo event is posted while this screen is registered. It reloads
     * everything through getData, which first disposes any load still in flight.
     */
    @Subscribe
    public void refreshClassInfo(EventProtocol.RefreshClassInfo event) {
        getData();
    }

    /**
     * Builds a new full-screen popup on each call, with two ways to invite: the invite route with
     * classId and the encoded class name, or the share popup. classInfo is non-null here because
     * the member click handler checks it before calling.
     */
    private void inviteStudent(View v) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_invite_student, null, false);
        inviteStudent = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.iv_close).setOnClickListener(v1 -> inviteStudent.dismiss());
        view.findViewById(R.id.iv_inside_invite).setOnClickListener(v12 -> {
            inviteStudent.dismiss();
            Routers.open(ClassInfoActivity.this, "cydeto_teacher://invite_student?classId="
                    + classId + "&className=" + EncodeUtils.urlEncode(classInfo.className));
        });
        view.findViewById(R.id.iv_invite_share).setOnClickListener(v13 -> {
            inviteStudent.dismiss();
            share(v13);
        });
        inviteStudent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        inviteStudent.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Without clipping, the popup may extend past the screen bounds, so full-screen content
        // can cover the area behind system bars.
        inviteStudent.setClippingEnabled(false);
        inviteStudent.setAnimationStyle(R.style.popupWindowPullUp);
        // Focusable and outside-touchable with a non-null background, so touching outside or
        // pressing Back dismisses the popup.
        inviteStudent.setFocusable(true);
        inviteStudent.setOutsideTouchable(true);
        inviteStudent.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the field lets onDestroy skip a popup that is already gone.
        inviteStudent.setOnDismissListener(() -> {
            inviteStudent = null;
        });
        inviteStudent.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Asks for confirmation before turning auto-join off. Cancel sets the switch back on and sends
     * nothing. Continue sets it off and calls updateAllowAutoJoin(false), which turns it back on
     * if the request fails.
     */
    private void closeAllowSelect(View v) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_close_allow_select_class, null, false);
        closeAllowSelect = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeAllowSelect.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        closeAllowSelect.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            closeAllowSelect.dismiss();
            sv_allow_student_join.toggleSwitch(true);
        });
        view.findViewById(R.id.tv_continue_close).setOnClickListener(v12 -> {
            closeAllowSelect.dismiss();
            sv_allow_student_join.toggleSwitch(false);
            updateAllowAutoJoin(false);
        });
        closeAllowSelect.setAnimationStyle(R.style.popupWindowPullUp);
        closeAllowSelect.setFocusable(true);
        closeAllowSelect.setOutsideTouchable(true);
        closeAllowSelect.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeAllowSelect.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            closeAllowSelect = null;
        });
        closeAllowSelect.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The background is dimmed only after the popup is shown; the dismiss listener restores it
        // to 1, however the popup is closed.
        backgroundAlpha(0.5f);
    }

    /**
     * Shows a bottom popup whose WeChat option shares a web link built from
     * Constants.WEB_BASEURL_RELEASE, "#/joinclass?" and classInfo.getShareParameters(), titled
     * from string resources. Only a successful share shows a message; start, error and cancel are
     * ignored.
     */
    private void share(View view) {
        LinearLayout shareLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_share_class, null, false);
        share = new PopupWindow(shareLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareLayout.findViewById(R.id.tv_cancel).setOnClickListener((v) -> share.dismiss());
        shareLayout.findViewById(R.id.ll_share_wechat).setOnClickListener((v) -> {
            UMWeb web = new UMWeb(Constants.WEB_BASEURL_RELEASE + "#/joinclass?" + classInfo.getShareParameters());
            web.setTitle(getString(R.string.invite_share_title));
            web.setDescription(getString(R.string.invite_share_desc));

            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showMessage(getString(R.string.share_successful));
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            }).share();
            // The popup closes as soon as sharing starts; the outcome arrives later through the
            // listener, including after onActivityResult forwards it.
            share.dismiss();
        });
        share.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        share.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        share.setAnimationStyle(R.style.popupWindowPullUp);
        share.setFocusable(true);
        share.setOutsideTouchable(true);
        share.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores the background dim and clears the field so onDestroy does not dismiss a popup
        // that is already closed.
        share.setOnDismissListener(() -> {
            backgroundAlpha(1);
            share = null;
        });
        share.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

}
