/*
 * Records attendance for a timetable on behalf of selected students, requiring a state, at least
 * one student and one photo. initView seeds model with the timetable id and signStatus -1, and the
 * popups and album picker fill model and albumFile as the user taps each row. On confirm,
 * checkData validates in order, then uploadImage sends the photo and, only on a 200 result, stores
 * the returned URL in model.imgs and calls submit. submit posts the filled model to replaceSign.
 */
package com.cydeto.teacher.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.ReplactSignModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.SelectReplaceSignStatePopup;
import com.cydeto.teacher.ui.popup.SelectSignStudentPopup;
import com.cydeto.teacher.ui.popup.callback.SelectSignStateCallback;
import com.cydeto.teacher.ui.popup.callback.SelectSignStudentCallback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：代考勤
 */
public class ReplaceSignActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_bark;
    @BindView(R.id.rl_state)
    RelativeLayout rl_state;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.tv_attendance_state)
    TextView tv_attendance_state;
    @BindView(R.id.tv_attendance_count)
    TextView tv_attendance_count;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_yes)
    TextView tv_yes;

    /**
     * Storage path passed to uploadFile as the folder for the attendance photo.
     */
    private static final String OSS_PATH_IMAGE_RELEASE = "data/image/cydeto-school-plus/sign";
    private static final String OSS_PATH_IMAGE_DEBUG = "data/image/cydeto-school-plus/debug";

    /**
     * Read from the intent; used both as model.classTableId and as the path argument to
     * replaceSign and SelectSignStudentPopup.
     */
    private int timetableId;
    /**
     * The single photo picked in the album; stays null until a choice is made, which checkData
     * treats as missing.
     */
    private AlbumFile albumFile;
    /**
     * Request body for replaceSign, filled step by step by the popups and the upload result.
     */
    private ReplactSignModel model = new ReplactSignModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_sign;
    }

    @Override
    protected void initView() {
        // The default is the field's own value, which is 0 at this point, so a missing extra
        // yields 0.
        timetableId = getIntent().getIntExtra("timetableId", timetableId);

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

        // Every tap on these five views goes to onClick, which dispatches by view id.
        RxView.setOnClickListeners(this, iv_bark, rl_state, rl_count, rl_image, tv_yes);
        model.classTableId = timetableId;
        // -1 marks that no state has been chosen yet; checkData refuses to continue while it stays
        // -1.
        model.signStatus = -1;
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_state:
                selectSignState();
                break;
            case R.id.rl_count:
                selectStudent();
                break;
            case R.id.rl_image:
                checkPermission();
                break;
            case R.id.tv_yes:
                checkData();
                break;
        }
    }

    /**
     * Shows a bottom popup whose onSelect writes the chosen id into model.signStatus and updates
     * the label; the other callbacks do nothing.
     */
    private void selectSignState() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectSignStateCallback() {
                    @Override
                    public void onSelect(int id) {
                        model.signStatus = id;

                        // Only id 1 gets the first label; every other id, including any value
                        // besides 1, gets the second.
                        if (id == 1) {
                            tv_attendance_state.setText("出勤");
                        } else {
                            tv_attendance_state.setText("缺席");
                        }
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow() {

                    }
                })
                .asCustom(new SelectReplaceSignStatePopup(this))
                .show();
    }

    /**
     * The student popup receives timetableId and, on finishing, replaces the selected ids in the
     * model with the new list.
     */
    private void selectStudent() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectSignStudentCallback() {
                    @Override
                    public void onSelectFinish(List<Integer> studentIds) {
                        // The whole list is replaced, not merged, so the count label shows just
                        // the latest selection (for example 3 ids show "3人").
                        model.studentIds = studentIds;
                        tv_attendance_count.setText(model.studentIds.size() + "人");
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow() {

                    }
                })
                .asCustom(new SelectSignStudentPopup(this, timetableId))
                .show();
    }

    /**
     * Both storage read and camera are requested because the album picker below also allows taking
     * a photo.
     */
    private void checkPermission() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };

        // When both are already granted the picker opens at once; otherwise it opens only from
        // onGranted, and a denial shows a message.
        if (AndPermission.hasPermissions(this, permissions)) {
            selectImage();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions1 -> selectImage())
                    .onDenied(permissions1 -> showMessage("访问相册权限已被禁止，请打开后重试"))
                    .start();
        }
    }

    /**
     * Opens a single-choice picker in four columns with a camera entry and a white toolbar.
     */
    private void selectImage() {
        int color = ContextCompat.getColor(this, R.color.white);
        Widget widget = Widget.newLightBuilder(this)
                .title(R.string.choice_photo)
                .statusBarColor(Color.WHITE)
                .toolBarColor(color)
                .build();

        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(widget)
                .columnCount(4)
                .onResult(result -> {
                    // An empty result (for example a cancelled pick) leaves the previous albumFile
                    // and preview unchanged.
                    if (!result.isEmpty()) {
                        albumFile = result.get(0);
                        Glide.with(ReplaceSignActivity.this).load(albumFile.getThumbPath()).into(iv_image);
                    }
                })
                .start();
    }

    /**
     * Checks run in a fixed order and stop at the first missing item: state, then students, then
     * photo; only when all pass does the upload start.
     */
    private void checkData() {
        if (model.signStatus == -1) {
            showMessage("请选择出勤状态");
            return;
        }

        if (model.studentIds.isEmpty()) {
            showMessage("请选择学员");
            return;
        }

        if (albumFile == null) {
            showMessage("请添加照片");
            return;
        }

        uploadImage();
    }

    /**
     * The photo must be uploaded first because submit sends the URL returned here in model.imgs.
     */
    private void uploadImage() {
        File file = new File(albumFile.getPath());
        // The detected image type completes the MIME type, so the request is labelled image/ plus
        // that value.
        String type = ImageUtils.getImageType(file);
        RequestBody image = RequestBody.create(MediaType.parse("image/" + type), file);
        // The multipart field is named "file" and carries the file's own name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), image);
        // The four subscribe callbacks handle the result, the error, completion and subscription;
        // loading shows on subscribe and hides on completion or error.
        HttpRetrofit.getInstance().httpService.uploadFile(OSS_PATH_IMAGE_RELEASE, imagePart)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        model.imgs = result.data.url;
                        submit();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, this::hideLoading, o -> showLoading());
    }

    /**
     * On a 200 result, ReplaceSignSuccessful is posted so subscribers can refresh, and then the screen
     * closes.
     */
    private void submit() {
        // Sends the model built from the popups and upload together with the login token and
        // timetableId.
        HttpRetrofit.getInstance().httpService.replaceSign(UserManager.getInstance().getLoginToken(), timetableId, model)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("代考勤成功");
                        EventBus.getDefault().post(new EventProtocol.ReplaceSignSuccessful());
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, this::hideLoading, o -> showLoading());
    }
}
