/*
 * Records attendance for selected students of one timetable entry, with an attendance status and a
 * photo. onClick routes taps to two bottom popups and an image picker, which write their results
 * into the shared ReplactSignModel and albumFile. Submitting validates those three values and
 * uploads the photo. It stores the returned url in the model, and only then sends the model
 * together with the timetable id. On success it posts an event and closes the screen.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.ReplactSignModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.SelectReplaceSignStatePopup;
import com.cydeto.teacher.ui.popup.SelectSignStudentPopup;
import com.cydeto.teacher.ui.popup.callback.SelectSignStateCallback;
import com.cydeto.teacher.ui.popup.callback.SelectSignStudentCallback;
import com.cydeto.teacher.utils.SundryUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 代替考勤页面
 */
@Router(value = "replace_sign", intParams = {"timetableId"})
public class ReplaceSignActivity extends BaseActivity implements RxView.Action<View> {

    // Read from the launch intent under "timetableId". If the extra is absent it keeps its current
    // value, which is 0 on a fresh instance. The student popup and the submit request both use it.
    private int timetableId;
    // Accumulates the form. initView sets the class table id and a status of -1, the popups fill
    // signStatus and studentIds, and the upload response fills imgs. submit then sends it as the
    // request body.
    private ReplactSignModel model = new ReplactSignModel();

    // The JPEG copy saved under the app's external pictures directory. It stays null until a
    // picked image is saved successfully, and checkData refuses to upload while it is null.
    private File albumFile;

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

    private static final String OSS_PATH_IMAGE_DEBUG =
            "data/image/cydeto-school-plus/debug";

    // Remote folder passed to uploadFile for the attendance photo.
    private static final String OSS_PATH_IMAGE_RELEASE =
            "data/image/cydeto-school-plus/sign";

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_sign;
    }

    @Override
    protected void initView() {
        timetableId = getIntent().getIntExtra("timetableId", timetableId);
        // Where dark status-bar text is supported it is turned on; otherwise a dark grey status
        // bar colour is set. In both cases the toolbar layout is treated as the title bar.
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
        // A single listener serves all five views, and onClick dispatches on the view id.
        RxView.setOnClickListeners(this, iv_bark, rl_state, rl_count, rl_image, tv_yes);
        model.classTableId = timetableId;
        // -1 marks that no status has been chosen yet, and checkData blocks submission while it
        // remains -1.
        model.signStatus = -1;
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_state:
                //选择考勤状态
                selectSignState();
                break;
            case R.id.rl_count:
                //选择代考勤学生
                selectStudent();
                break;
            case R.id.rl_image:
                requestImagePermission();
                break;
            case R.id.tv_yes:
                checkData();
                break;
        }
    }

    //选择考勤状态弹框
    private void selectSignState() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectSignStateCallback() {
                    @Override
                    public void onSelect(int i) {
                        // The chosen value is stored as it is. The label only tells
                        // STATE_ATTENDANCE apart from everything else, and every other value is
                        // shown as absent.
                        model.signStatus = i;
                        if (i == STATE_ATTENDANCE) {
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
                .asCustom(new SelectReplaceSignStatePopup(ReplaceSignActivity.this))
                .show();
    }

    //选择学员弹框
    private void selectStudent() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectSignStudentCallback() {
                    @Override
                    public void onSelectFinish(List<Integer> studentIds) {
                        // Replaces any earlier selection. The label shows the new count, e.g.
                        // three ids show "3人".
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
                .asCustom(new SelectSignStudentPopup(ReplaceSignActivity.this, timetableId))
                .show();
    }

    //申请图片权限
    private void requestImagePermission() {
        // From API 29 the picker opens without a permission request. Below that, both storage read
        // and camera permission must be held, because the picker offers capture. A denial only
        // shows a message and leaves the form unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10不需要读取权限
            selectImage();
        } else {
            //Android 10之前需要读取和相机权限
            if (AndPermission.hasPermissions(ReplaceSignActivity.this,
                    Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA)) {
                selectImage();
            } else {
                AndPermission.with(ReplaceSignActivity.this)
                        .runtime()
                        .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA)
                        .onGranted(permissions -> selectImage())
                        .onDenied(permissions -> showMessage("访问照片权限被禁止"))
                        .start();
            }
        }
    }

    private void selectImage() {
        Widget widget = Widget.newLightBuilder(this)
                .title(R.string.choice_photo)
                .statusBarColor(Color.WHITE)
                .toolBarColor(ContextCompat.getColor(this, R.color.white))
                .build();

        ImageSingleWrapper imageSingleWrapper
                = Album.image(this).singleChoice();
        // Adds a capture option to the picker grid, which is why the camera permission is
        // requested on older versions.
        imageSingleWrapper.camera(true);
        imageSingleWrapper
                .widget(widget)
                .columnCount(4)
                .onResult(result -> {
                    // An empty result leaves albumFile and the preview unchanged. Single choice is
                    // set, so only the first item is read.
                    if (!result.isEmpty()) {
                        String albumPath = result.get(0).getPath();
                        //从相册获取的图片路径解析changeImgUri
                        Uri changeImgUri = SundryUtils.getImageContentUri(ReplaceSignActivity.this, albumPath);
                        //获取位图
                        Bitmap bitmap = SundryUtils.getBitmapFromUri(ReplaceSignActivity.this, changeImgUri);
                        //获取存储路径
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                                File.separator + FileUtils.getFileName(albumPath));
                        //保存图片
                        boolean isOk = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
                        // The new file is kept and previewed only if the save succeeded. A failed
                        // save keeps any earlier photo as the one that will be uploaded.
                        if (isOk) {
                            albumFile = file;
                            Glide.with(this)
                                    .load(albumFile)
                                    .into(iv_image);
                        }
                    }
                }).start();
    }

    //检查数据
    private void checkData() {
        // Checks run in the order status, students, photo. Each stops at the first missing value
        // with its own message, so one tap shows at most one message and nothing is uploaded until
        // all three are set.
        if (model.signStatus == -1) {
            showMessage("请选择出勤状态");
            return;
        }
        if (model.studentIds == null || model.studentIds.isEmpty()) {
            showMessage("请选择学员");
            return;
        }
        if (albumFile == null) {
            showMessage("请添加照片");
            return;
        }
        uploadImage();
    }

    //上传照片
    private void uploadImage() {
        File imageFile = new File(albumFile.getPath());

        // The MIME type is "image/" followed by whatever ImageUtils reports as the file's image
        // type.
        String mediaType = "image/" + ImageUtils.getImageType(imageFile);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(mediaType), imageFile);
        // Sent as the multipart part named "file", keeping the local file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        HttpRetrofit.getInstance().httpService.uploadFile(OSS_PATH_IMAGE_RELEASE,
                body)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // The upload and the submit are chained. submit runs only after a 200 code,
                    // once the returned url is in imgs; any other code shows the server message
                    // and stops there.
                    if (result.code == 200) {
                        model.imgs = result.data.url;
                        submit();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // An error ends the stream without onComplete, so loading is hidden here. On
                    // the normal path the completion callback hides it, and the subscribe callback
                    // shows it as soon as the request is subscribed.
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> hideLoading(), disposable -> showLoading());
    }

    private void submit() {
        // Sends the login token, the timetable id and the filled model. The timetable id travels
        // twice: as a parameter and inside the model as classTableId.
        HttpRetrofit.getInstance().httpService
                .replaceSign(UserManager.getInstance().getLoginToken(), timetableId, model)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code != 200) {
                        showMessage(result.msg);
                        return;
                    }
                    showMessage("代考勤成功");
                    // Posted before finish so that EventBus subscribers registered for
                    // ReplaceSignSuccessful learn of the success.
                    EventBus.getDefault().post(new EventProtocol.ReplaceSignSuccessful());
                    finish();
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> hideLoading(), disposable -> showLoading());
    }
}
