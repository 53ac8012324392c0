/*
 * Collects a comment on one homework submission (text, a voice recording, up to nine images, a
 * grade from 1 to 4 and a visibility switch) and sends it to the server. Taps on the bound views
 * all arrive at onClick, which opens the recorder popup or the image picker, sets the grade, or
 * starts submitting. Submitting is a chain where each step starts the next only after a success:
 * submitComment validates, uploadVoice sends the recording, uploadImages compresses and sends the
 * pictures, and submit posts the model. commentHomeworkModel is filled bit by bit along that
 * chain, and images and thumbs hold the picked pictures as two lists with matching indexes.
 */
package com.cydeto.teacher.ui.activity;

import android.Manifest;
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

import ch.ielse.view.SwitchView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.seek.biscuit.Biscuit;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentHomeworkModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.VoiceHomeworkImageAdapter;
import com.cydeto.teacher.ui.popup.RecordPopup;
import com.cydeto.teacher.ui.popup.callback.RecordFinishCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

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

    /**
     * Upper limit on picked images; addImage asks the picker for only the remaining room, so with
     * 3 already picked it allows 6 more.
     */
    private int imageSize = 9;
    /**
     * Shown as the denominator of the character counter under the text box.
     */
    private int contentSize = 300;
    /**
     * Full local paths of picked images, in pick order; index i always matches thumbs index i
     * because both lists are appended and removed together.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Thumbnail paths shown by imageAdapter, kept in step with images.
     */
    private List<String> thumbs = new ArrayList<>();
    /**
     * Path of the latest recording, null until the record popup reports one; a non-empty value is
     * what submitComment requires.
     */
    private String audioSource;
    /**
     * Duration reported with the recording; shown divided by 1000 and later sent as
     * teacherCommentVoiceSize.
     */
    private long audioLength;
    private VoiceHomeworkImageAdapter imageAdapter;
    /**
     * One model object reused for the whole screen; grade sets score, and the upload steps and
     * submit fill the rest just before sending.
     */
    private CommentHomeworkModel commentHomeworkModel = new CommentHomeworkModel();
    /**
     * Both ids come from the starting Intent and fall back to 0 when the extra is missing; submit
     * copies them into the model.
     */
    private int homeworkId;
    private int submitId;

    @Override
    protected int getLayout() {
        return R.layout.activity_homework_comment;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        submitId = getIntent().getIntExtra("submitId", 0);
        // Dark status bar text is used where supported; otherwise the status bar gets a gray
        // background instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Every view listed here is delivered to onClick(View) through the RxView.Action interface
        // this class implements.
        RxView.setOnClickListeners(this, iv_back, ll_add_voice, ll_add_image, rl_grade, rl_excellent, rl_well, rl_ordinary, rl_bad, tv_finish, rl_voice);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads the whole current text, so typing 12 characters shows
                // "12/300".
                tv_content_size.setText(et_content.getText().length() + "/" + contentSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imageAdapter = new VoiceHomeworkImageAdapter(thumbs);
        // Deleting at position p from both lists keeps paths and thumbnails aligned; the strip is
        // hidden once the last image is removed.
        imageAdapter.setOnClickListener((v, p) -> {
            thumbs.remove(p);
            images.remove(p);
            imageAdapter.notifyDataSetChanged();
            rv_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        });
        rv_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);
        // Both the voice panel and the image strip start hidden and appear only after a recording
        // or a pick succeeds.
        rl_voice.setVisibility(View.GONE);
        rv_images.setVisibility(View.GONE);
        // Fires the registered click listener on the first grade row, so the screen starts with
        // that button checked and score 4; it only works after the listeners are set above.
        rl_excellent.callOnClick();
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
            case R.id.ll_add_voice:
            // Tapping the existing voice panel opens the recorder again, which replaces the
            // recording.
            case R.id.rl_voice:
                addVoice();
                break;
            case R.id.ll_add_image:
                addImage();
                break;
            case R.id.rl_grade:
                // Shows or hides the list of grade rows on each tap.
                ll_grade_level.setVisibility(ll_grade_level.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.rl_excellent:
            case R.id.rl_well:
            case R.id.rl_ordinary:
            case R.id.rl_bad:
                grade(v);
                break;
            case R.id.tv_finish:
                submitComment();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks all four grade buttons so that grade can then check exactly one.
     */
    private void clearRadioButton() {
        rb_excellent.setChecked(false);
        rb_well.setChecked(false);
        rb_ordinary.setChecked(false);
        rb_bad.setChecked(false);
    }

    /**
     * Maps the tapped row to a score: excellent 4, well 3, ordinary 2, bad 1, and checks its
     * button; toggle after clearRadioButton always ends in the checked state.
     */
    private void grade(View v) {
        clearRadioButton();
        switch (v.getId()) {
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
            default:
                break;
        }
    }

    /**
     * Without the record permission it asks for it and calls itself again: on grant it goes on to
     * the popup, and on a plain denial it asks once more; once the permission is denied for good
     * it only shows a message. With the permission, it opens RecordPopup from the bottom with the
     * current recording, and the callback stores the new path and duration.
     */
    private void addVoice() {
        if (!AndPermission.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            AndPermission.with(this).runtime().permission(Manifest.permission.RECORD_AUDIO).onGranted(p -> addVoice()).onDenied(p -> {
                if (AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    showMessage("录音权限已被禁止，请开启后再试");
                } else {
                    addVoice();
                }
            }).start();
            return;
        }
        new XPopup.Builder(this)
                .enableDrag(false)
                .setPopupCallback(new RecordFinishCallback() {
                    @Override
                    public void onRecordFinished(String recordFilePath, long duration) {
                        audioSource = recordFilePath;
                        audioLength = duration;
                        // audioSource keeps the reported path even when no file exists there; the
                        // panel is hidden in that case, and uploadVoice later skips the voice
                        // upload.
                        if (FileUtils.isFileExists(audioSource)) {
                            rl_voice.setVisibility(View.VISIBLE);
                            // Integer division truncates, so a duration of 4500 shows as "4S".
                            tv_voice_length.setText((audioLength / 1000) + "S");
                        } else {
                            rl_voice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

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
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new RecordPopup(HomeworkCommentActivity.this, audioSource, audioLength))
                .show();
    }

    /**
     * Same permission loop as addVoice, but for storage and camera together. The picker opens only
     * while fewer than imageSize images are held, and it allows multiple picks plus the camera.
     */
    private void addImage() {
        if (!AndPermission.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).onGranted(p -> addImage()).onDenied(p -> {
                if (AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    showMessage("读取相册或相机权限已被禁止，请开启后再试");
                } else {
                    addImage();
                }
            }).start();
            return;
        }
        if (images.size() < imageSize) {
            Widget widget = Widget.newLightBuilder(this).title("选择图片").statusBarColor(ContextCompat.getColor(this, R.color.white)).toolBarColor(ContextCompat.getColor(this, R.color.white)).build();
            Album.image(this)
                    .multipleChoice()
                    .selectCount(imageSize - images.size())
                    .camera(true)
                    .columnCount(4)
                    .widget(widget)
                    .onResult(result -> {
                        // Each picked file appends its path and thumbnail at the same index, then
                        // refreshes the strip and makes it visible.
                        if (!result.isEmpty()) {
                            for (AlbumFile file : result) {
                                images.add(file.getPath());
                                thumbs.add(file.getThumbPath());
                                imageAdapter.notifyDataSetChanged();
                                rv_images.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .start();
        } else {
            showMessage("最多只能选择" + imageSize + "张图片");
        }
    }

    /**
     * Text and a recording path are both required before anything is uploaded; images are
     * optional. Each failed check shows its own message and stops.
     */
    private void submitComment() {
        commentHomeworkModel.teacherComment = et_content.getText().toString();
        if (TextUtils.isEmpty(commentHomeworkModel.teacherComment)) {
            showMessage("请输入点评内容");
        } else if (TextUtils.isEmpty(audioSource)) {
            showMessage("请添加点评语音");
        } else {
            uploadVoice();
        }
    }

    /**
     * A recorded file that no longer exists is skipped, so the chain goes straight to images with
     * no voice URL set. Otherwise the file is sent as one multipart part named "file"; only code
     * 200 stores the returned URL and duration and continues, and any other code shows the server
     * message and ends the chain. Loading shows on subscribe and hides on completion or error.
     */
    private void uploadVoice() {
        if (!FileUtils.isFileExists(audioSource)) {
            uploadImages();
            return;
        }
        File file = new File(audioSource);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("audio/x-mei-aac"), file);
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), body);
        HttpRetrofit.getInstance().httpService.uploadFile(Constants.HOMEWORK_VOICE_OSS_PATH, formData)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(uploadResult -> {
                    if (uploadResult.code == 200) {
                        commentHomeworkModel.teacherCommentVoiceUrl = uploadResult.data.url;
                        commentHomeworkModel.teacherCommentVoiceSize = audioLength;
                        uploadImages();
                    } else {
                        showMessage(uploadResult.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, this::hideLoading, o -> showLoading());
    }

    private void uploadImages() {
        if (images.isEmpty()) {
            // With no images the model takes an empty copy of the images list.
            commentHomeworkModel.teacherCommentImgList = new ArrayList<>(images);
            submit();
        } else {
            // Only images whose files still exist are compressed and uploaded.
            List<String> pathList = new ArrayList<>();
            for (String image : images) {
                if (FileUtils.isFileExists(image)) {
                    pathList.add(image);
                }
            }
            // The compressor writes into this directory, so it has to exist first.
            FileUtils.createOrExistsDir(Constants.IMAGE_COMPRESS_PATH);
            Biscuit.with(this)
                    .path(pathList)
                    .loggingEnabled(false)
                    .originalName(false)
                    .listener(result -> {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        // pathList is reused to hold the compressor's output; paths reported as
                        // successes and as exceptions are both uploaded.
                        pathList.clear();
                        pathList.addAll(result.mSuccessPaths);
                        pathList.addAll(result.mExceptionPaths);
                        for (String path : pathList) {
                            File file = new File(path);
                            if (file.exists()) {
                                // MIME type comes from the detected image type, and each part gets
                                // a random UUID as its field name, so parts never share a name.
                                RequestBody body = RequestBody.create(okhttp3.MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
                                builder.addFormDataPart(UUID.randomUUID().toString(), file.getName(), body);
                            }
                        }
                        HttpRetrofit.getInstance().httpService.uploadMulitFile(1, Constants.HOMEWORK_IMAGE_OSS_PATH, builder.build())
                                .compose(HttpRetrofit.schedulersTransformer())
                                .subscribe(uploadResult -> {
                                    if (uploadResult.code == 200) {
                                        // The returned server URLs are copied into the model;
                                        // images keeps the local paths.
                                        commentHomeworkModel.teacherCommentImgList = new ArrayList<>(uploadResult.data.url);
                                        submit();
                                    } else {
                                        showMessage(uploadResult.msg);
                                    }
                                }, o -> {
                                    hideLoading();
                                    showMessage(HttpExceptionHandle.handleException(o).message);
                                }, this::hideLoading, o -> showLoading());
                    })
                    .targetDir(Constants.IMAGE_COMPRESS_PATH)
                    .ignoreLessThan(1024)
                    .build()
                    .asyncCompress();
        }
    }

    /**
     * Sets the ids and visibility on the model and posts it with the login token. visible is the
     * inverse of the switch, so an opened switch sends false. On code 200 it posts
     * HomeworkCommentSuccessful, closes any HomeworkAnswerActivity still in the stack and
     * finishes; otherwise it only shows the message, and the user can press finish again.
     */
    private void submit() {
        commentHomeworkModel.workVoiceClassId = homeworkId;
        commentHomeworkModel.workVoiceSubmitId = submitId;
        commentHomeworkModel.visible = !sv_visible.isOpened();
        HttpRetrofit.getInstance().httpService.submitComment(UserManager.getInstance().getLoginToken(), commentHomeworkModel)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(submitResult -> {
                    if (submitResult.code == 200) {
                        showMessage("点评成功");
                        EventBus.getDefault().post(new EventProtocol.HomeworkCommentSuccessful());
                        if (ActivityUtils.isActivityExistsInStack(HomeworkAnswerActivity.class)) {
                            ActivityUtils.finishActivity(HomeworkAnswerActivity.class);
                        }
                        finish();
                    } else {
                        showMessage(submitResult.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }
}
