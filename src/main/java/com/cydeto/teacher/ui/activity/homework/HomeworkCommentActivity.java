/*
 * Lets a teacher grade one homework submission by choosing one of four grade levels, typing a text
 * comment, recording a voice note and optionally attaching up to nine images, then sends the
 * result to the server. initView reads the submission and homework ids from the intent, wires the
 * clicks and preselects the top grade. Tapping finish starts a chain: submitComment checks the
 * inputs, uploadVoice uploads the recording, uploadImages compresses and uploads the images, and
 * submit posts the comment. Each step writes its part into the shared commentHomeworkModel and
 * moves on only after a response with code 200; any other code or an error stops the chain with a
 * message. On success the screen posts an EventBus event, finishes HomeworkAnswerActivity if it is
 * in the stack, and closes itself.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import ch.ielse.view.SwitchView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.seek.biscuit.Biscuit;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.MultiFileUploadResult;
import com.cydeto.teacher.http.entity.resp.SingleFileUploadResult;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentHomeworkModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.VoiceHomeworkImageAdapter;
import com.cydeto.teacher.ui.popup.RecordPopup;
import com.cydeto.teacher.ui.popup.callback.RecordFinishCallback;
import com.cydeto.teacher.utils.SundryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the "comment_homework" route, which carries submitId and homeworkId as int
 * parameters; initView reads both as extras and falls back to 0 if one is absent.
 */
@Router(value = "comment_homework", intParams = {"submitId", "homeworkId"})
public class HomeworkCommentActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_add_voice)
    LinearLayout ll_add_voice;
    @BindView(R.id.ll_add_image)
    LinearLayout ll_add_image;
    @BindView(R.id.iv_grade_icon)
    ImageView iv_grade_icon;
    @BindView(R.id.rl_grade)
    RelativeLayout rl_grade;
    @BindView(R.id.ll_grade_level)
    LinearLayout ll_grade_level;
    @BindView(R.id.rv_images)
    RecyclerView rv_images;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.tv_voice_length)
    TextView tv_voice_length;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_excellent)
    RelativeLayout rl_excellent;
    @BindView(R.id.rl_well)
    RelativeLayout rl_well;
    @BindView(R.id.rl_ordinary)
    RelativeLayout rl_ordinary;
    @BindView(R.id.rl_bad)
    RelativeLayout rl_bad;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    @BindView(R.id.rb_excellent)
    RadioButton rb_excellent;
    @BindView(R.id.rb_well)
    RadioButton rb_well;
    @BindView(R.id.rb_ordinary)
    RadioButton rb_ordinary;
    @BindView(R.id.rb_bad)
    RadioButton rb_bad;
    @BindView(R.id.sv_visible)
    SwitchView sv_visible;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    // Upper bound on attached images. addImage lets the album return only what is left, so with 3
    // images attached it allows up to 6 more.
    private int imageSize = 9;
    // Used only as the denominator of the character counter, so 42 typed characters show as
    // "42/300".
    private int contentSize = 300;
    // The adapter holds this same list instance, so every add or remove here must be followed by
    // notifyDataSetChanged. It holds local file paths while the comment is edited, and
    // uploadImages replaces them with server URLs after a successful upload.
    private List<String> images = new ArrayList<>();
    private VoiceHomeworkImageAdapter imageAdapter;
    // Stays null until the first recording finishes. submitComment refuses to submit while it is
    // empty, and each new RecordPopup receives it together with audioLength.
    private String audioSource; // 音频录制路径
    // Displayed as whole seconds via integer division by 1000, so 12500 shows as "12S". It is also
    // sent as teacherCommentVoiceSize.
    private long audioLength; // 音频录制时长
    // Request body built up in steps: grade sets score, submitComment sets the text, uploadVoice
    // sets the voice URL and size, uploadImages sets the image list, and submit sets the ids and
    // visibility.
    private CommentHomeworkModel commentHomeworkModel = new CommentHomeworkModel();
    private int homeworkId;
    private int submitId;

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        // Both ids default to 0 when the extra is missing, and submit later sends them unchanged.
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        submitId = getIntent().getIntExtra("submitId", 0);
        // Uses dark status bar text where the device supports it; otherwise it falls back to a
        // gray status bar color.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // All these views send their clicks to onClick through RxView.Action, which this activity
        // implements.
        RxView.setOnClickListeners(this, iv_back, ll_add_voice, ll_add_image, rl_grade, rl_excellent
                , rl_well, rl_ordinary, rl_bad, tv_finish, rl_voice);

        // 输入框输入长度监听
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the length of the whole field on every change, so pastes and deletions
                // also update the counter.
                tv_content_size.setText(et_content.getText().length() + "/" + contentSize);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 加载图片适配器
        imageAdapter = new VoiceHomeworkImageAdapter(images);
        // Tapping an image in the adapter removes it. When the last one is removed the strip is
        // hidden again.
        imageAdapter.setOnClickListener((view, position) -> {
            images.remove(position);
            imageAdapter.notifyDataSetChanged();
            rv_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        });
        rv_images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);
        // Both the voice bar and the image strip start hidden and appear only once there is a
        // recording or an image.
        rl_voice.setVisibility(View.GONE);
        rv_images.setVisibility(View.GONE);
        // Calls the click listener set above, so grade() runs at once: rb_excellent is checked and
        // score is 4 before the teacher touches anything. This is why submitComment never has to
        // check the grade.
        rl_excellent.callOnClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_homework_comment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_voice:
            // Tapping the existing voice bar opens the recorder again, the same as the add-voice
            // button.
            case R.id.rl_voice:
                addVoice();
                break;
            case R.id.ll_add_image:
                requestPermission();
                break;
            case R.id.rl_grade:
                // Shows or hides the list of grade levels each time the grade row is tapped.
                ll_grade_level.setVisibility(ll_grade_level.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rl_excellent:
            case R.id.rl_well:
            case R.id.rl_ordinary:
            case R.id.rl_bad:
                grade(view);
                break;
            case R.id.tv_finish:
                submitComment();
                break;
        }
    }

    // Unchecks all four buttons so that grade() ends with exactly one checked.
    private void clearRadioButton() {
        rb_excellent.setChecked(false);
        rb_well.setChecked(false);
        rb_ordinary.setChecked(false);
        rb_bad.setChecked(false);
    }

    // Maps each grade row to a score: excellent 4, well 3, ordinary 2, bad 1. Because
    // clearRadioButton runs first, toggle() always leaves the chosen button checked.
    private void grade(View view) {
        clearRadioButton();
        switch (view.getId()) {
            case R.id.rl_excellent:
                rb_excellent.toggle();
                commentHomeworkModel.score = 4;
                break;
            case R.id.rl_well:
                rb_well.toggle();
                commentHomeworkModel.score = 3;
                break;
            case R.id.rl_ordinary:
                rb_ordinary.toggle();
                commentHomeworkModel.score = 2;
                break;
            case R.id.rl_bad:
                rb_bad.toggle();
                commentHomeworkModel.score = 1;
                break;
        }
    }

    private void addVoice() {
        // With the permission granted, it opens RecordPopup as a bottom sheet. Touching outside
        // does not close it, but the back key does.
        if (AndPermission.hasPermissions(this, Permission.RECORD_AUDIO)) {
            new XPopup.Builder(this)
                    .enableDrag(false)
                    .setPopupCallback(new RecordFinishCallback() {
                        @Override
                        public void onRecordFinished(String source, long length) {
                            audioSource = source;
                            audioLength = length;
                            // A recording whose file does not exist hides the voice bar.
                            // audioSource still keeps the path, so submitComment accepts it and
                            // uploadVoice later skips the voice upload.
                            if (FileUtils.isFileExists(audioSource)) {
                                rl_voice.setVisibility(View.VISIBLE);
                                tv_voice_length.setText(audioLength / 1000 + "S");
                            } else {
                                rl_voice.setVisibility(View.GONE);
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
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .asCustom(new RecordPopup(this, audioSource, audioLength))
                    .show();
        } else {
            // Without the permission, it asks for it. Once granted it calls addVoice again; a
            // denial that is not permanent also calls addVoice again, which asks once more. A
            // permanent denial only shows a message.
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.RECORD_AUDIO)
                    .onGranted(permissions -> addVoice())
                    .onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(HomeworkCommentActivity.this, Permission.RECORD_AUDIO)) {
                            showMessage("录音权限已被禁止，请开启后再试");
                        } else {
                            addVoice();
                        }
                    })
                    .start();
        }
    }

    private void requestPermission() {
        // On Android 10 and later the picker opens without asking for storage or camera
        // permission. Below that, both READ_EXTERNAL_STORAGE and CAMERA must be granted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            addImage();
        } else {
            if (AndPermission.hasPermissions(this, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA)) {
                addImage();
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA)
                        .onGranted(permissions -> addImage())
                        .onDenied(permissions -> showMessage("照片权限被禁止"))
                        .start();
            }
        }
    }

    private void addImage() {
        // Checks for room before opening the album; when 9 images are already attached it only
        // shows a message.
        if (images.size() < 9) {
            Widget widget = Widget.newLightBuilder(this)
                    .title("选择图片")
                    .statusBarColor(ContextCompat.getColor(this, R.color.white))
                    .toolBarColor(ContextCompat.getColor(this, R.color.white))
                    .build();

            Album.image(HomeworkCommentActivity.this)
                    .multipleChoice()
                    .selectCount(imageSize - images.size())
                    .camera(true)
                    .columnCount(4)
                    .widget(widget)
                    .onResult(result -> {
                        // Each picked file is decoded to a bitmap and saved again as a JPEG under
                        // the app's external Pictures directory with its original file name. Only
                        // copies that save successfully are added, so a pick with the same file
                        // name writes to the same copy path.
                        if (!result.isEmpty()) {
                            for (AlbumFile file : result) {
                                String path = file.getPath();
                                Uri uri = SundryUtils.getImageContentUri(this, path);
                                Bitmap bitmap = SundryUtils.getBitmapFromUri(this, uri);
                                // 保存在APP外部空间中的照片路径
                                File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(path));
                                if (ImageUtils.save(bitmap, imageFile, Bitmap.CompressFormat.JPEG)) {
                                    images.add(imageFile.getPath());
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                            // Shows the strip after any non-empty pick, even if none of the copies
                            // could be saved.
                            rv_images.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            showMessage("最多只能选择9张图片");
        }
    }

    private void submitComment() {
        // Checked first, so an empty text blocks submission before any upload starts. The score
        // needs no check because initView preselects one.
        commentHomeworkModel.teacherComment = et_content.getText().toString();
        if (TextUtils.isEmpty(commentHomeworkModel.teacherComment)) {
            showMessage("请输入点评内容");
        } else if (TextUtils.isEmpty(audioSource)) {
            showMessage("请添加点评语音");
        } else {
            uploadVoice();
        }
    }

    private void uploadVoice() {
        // If the recorded file is missing, the voice upload is skipped: teacherCommentVoiceUrl
        // stays unset and the chain goes on to the images.
        if (!FileUtils.isFileExists(audioSource)) {
            uploadImages();
            return;
        }
        File file = new File(audioSource);
        // Sends the recording as a single multipart part named "file" with its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/x-mei-aac"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpRetrofit.getInstance().httpService
                .<SingleFileUploadResult>uploadFile(Constants.HOMEWORK_VOICE_OSS_PATH, part)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 stores the returned URL and the length and continues to the
                    // images; any other code ends the chain with the server message. The loading
                    // indicator appears on subscribe and is hidden on completion or error.
                    if (result.code == 200) {
                        commentHomeworkModel.teacherCommentVoiceUrl = result.data.url;
                        commentHomeworkModel.teacherCommentVoiceSize = audioLength;
                        uploadImages();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> hideLoading(), disposable -> showLoading());
    }

    private void uploadImages() {
        // With no images, an empty list is sent and submit is called at once.
        if (images.isEmpty()) {
            commentHomeworkModel.teacherCommentImgList = images;
            submit();
            return;
        }
        // Only paths whose files still exist are compressed and uploaded.
        List<String> paths = new ArrayList<>();
        for (String path : images) {
            if (FileUtils.isFileExists(path)) {
                paths.add(path);
            }
        }
        // If none of the stored files exist, the stored strings are sent unchanged as the image
        // list.
        if (paths.isEmpty()) {
            commentHomeworkModel.teacherCommentImgList = new ArrayList<>(images);
            submit();
            return;
        }
        // 创建图片压缩后保存的文件夹
        FileUtils.createOrExistsDir(Constants.IMAGE_COMPRESS_PATH);
        // Compresses the images into IMAGE_COMPRESS_PATH under generated file names. Files below
        // the 1024 threshold are left as they are.
        Biscuit.with(this)
                .path(paths)
                .loggingEnabled(false)
                .originalName(false)
                .listener(result -> {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Reuses paths for the output: compressed results first, then the paths
                    // Biscuit reported as exceptions. Each one is uploaded only if its file
                    // exists.
                    paths.clear();
                    paths.addAll(result.mSuccessPaths);
                    paths.addAll(result.mExceptionPaths);
                    for (String path : paths) {
                        File file = new File(path);
                        if (file.exists()) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
                            // Each part gets a random UUID as its form field name, so the part
                            // names never collide.
                            builder.addFormDataPart(UUID.randomUUID().toString(), file.getName(), requestBody);
                        }
                    }
                    HttpRetrofit.getInstance().httpService.<MultiFileUploadResult>
                            uploadMulitFile(1, Constants.HOMEWORK_IMAGE_OSS_PATH, builder.build())
                            .compose(HttpRetrofit.schedulersTransformer())
                            .subscribe(response -> {
                                // On code 200 the returned URLs replace the local paths in images,
                                // and the model gets its own copy of the list. Images whose files
                                // were missing are dropped at this point.
                                if (response.code == 200) {
                                    images.clear();
                                    images.addAll(response.data.url);
                                    commentHomeworkModel.teacherCommentImgList = new ArrayList<>(images);
                                    submit();
                                } else {
                                    showMessage(response.msg);
                                }
                            }, throwable -> {
                                hideLoading();
                                showMessage(HttpExceptionHandle.handleException(throwable).message);
                            }, () -> hideLoading(), disposable -> showLoading());
                })
                .targetDir(Constants.IMAGE_COMPRESS_PATH)
                .ignoreLessThan(1024)
                .build()
                .asyncCompress();
    }

    private void submit() {
        // Ids and visibility are set only here, just before sending, so they reflect the screen
        // state at submit time.
        commentHomeworkModel.workVoiceClassId = homeworkId;
        commentHomeworkModel.workVoiceSubmitId = submitId;
        // Inverted: an opened switch sends visible = false.
        commentHomeworkModel.visible = !sv_visible.isOpened();
        // Authenticated with the login token taken from UserManager. Unlike the upload steps, this
        // request does not show or hide the loading indicator.
        HttpRetrofit.getInstance().httpService.<Object>submitComment(UserManager.getInstance()
                .getLoginToken(), commentHomeworkModel)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(response -> {
                    if (response.code == 200) {
                        showMessage("点评成功");
                        // Other screens learn of the new comment through this event. The answer
                        // screen is then finished so that closing this one does not return to it.
                        EventBus.getDefault().post(new EventProtocol.HomeworkCommentSuccessful());
                        // 结束同级界面
                        if (ActivityUtils.isActivityExistsInStack(HomeworkAnswerActivity.class)) {
                            ActivityUtils.finishActivity(HomeworkAnswerActivity.class);
                        }
                        finish();
                    } else {
                        showMessage(response.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }
}
