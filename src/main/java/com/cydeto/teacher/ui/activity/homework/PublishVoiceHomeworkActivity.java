/*
 * Screen for writing a voice homework: a title, a language, a deadline, text content, one voice
 * recording and up to nine images. It either publishes the homework to chosen classes or saves it
 * as a draft, and it can reopen a saved draft from the server. Both publishing and saving first
 * validate the form, then run a chain of uploadAudio, uploadImages and submit. Each step fills the
 * shared homeworkModel with server URLs before calling the next step. The isOperation flag records
 * unsaved edits, and finish() checks it to ask before leaving.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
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
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PublishHomeworkModel;
import com.cydeto.teacher.model.SaveDraftModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.VoiceHomeworkImageAdapter;
import com.cydeto.teacher.ui.popup.AskDeletePopup;
import com.cydeto.teacher.ui.popup.AskExitPublishHomeworkPopup;
import com.cydeto.teacher.ui.popup.PublishHomeworkSuccessfulPopup;
import com.cydeto.teacher.ui.popup.RecordPopup;
import com.cydeto.teacher.ui.popup.VoiceHomeworkSelectClassPopup;
import com.cydeto.teacher.ui.popup.callback.AskExitPublishHomeworkCallback;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.ui.popup.callback.RecordFinishCallback;
import com.cydeto.teacher.ui.popup.callback.SelectPublishHomeworkClassCallback;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.utils.SundryUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The route's two int parameters arrive as intent extras, and refreshView reads them back under
 * the same names.
 */
@Router(value = "publish_voice_homework", intParams = {"enterType", "draftId"})
public class PublishVoiceHomeworkActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_title_size)
    TextView tv_title_size;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.rl_select_language)
    RelativeLayout rl_select_language;

    @BindView(R.id.tv_language)
    TextView tv_language;

    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_content_size)
    TextView tv_content_size;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.ll_add_voice)
    LinearLayout ll_add_voice;

    @BindView(R.id.ll_add_image)
    LinearLayout ll_add_image;

    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;

    @BindView(R.id.tv_voice_length)
    TextView tv_voice_length;

    @BindView(R.id.rv_images)
    RecyclerView rv_images;

    @BindView(R.id.tv_select_publish_class)
    TextView tv_select_publish_class;

    @BindView(R.id.tv_save_draft)
    TextView tv_save_draft;

    // Values for the enterType extra. A draft can only be loaded or deleted in draft mode, and any
    // unknown value falls back to new mode.
    public static int ENTER_TYPE_NEW = 1;
    public static int ENTER_TYPE_DRAFT = 2;

    // Read from the intent in refreshView, and changed when a new draft is saved so that the
    // screen switches to draft mode.
    private int enterType;
    // Server id of the draft being edited. Zero means no draft exists yet, and submit then sends a
    // null id.
    private int draftId;
    // Limits shown in the remaining-character counters. For example, 7 title characters display 20
    // - 7 = 13.
    private int titleSize = 20;
    private int contentSize = 500;

    // This list is the same instance the adapter shows, so every change to it needs a
    // notifyDataSetChanged call. It mixes local file paths, which are not yet uploaded, with
    // remote URLs that are already uploaded.
    private List<String> images = new ArrayList<>();
    private VoiceHomeworkImageAdapter imageAdapter;

    // Either a local recording path or, after loading a draft, the remote voiceUrl. uploadAudio
    // uploads it only when it exists as a local file.
    private String audioSource;
    // Length in milliseconds, shown as whole seconds. For example, 12500 / 1000 gives "12S".
    private long audioLength;

    // Unsaved-changes flag. Edits, picks and recordings set it. Loading a draft, saving, deleting
    // or giving up clears it.
    private boolean isOperation;

    // Display format for the deadline. The hour comes from the date, and the minutes are always
    // shown as the literal 00, since the picker offers only whole hours.
    private SimpleDateFormat sdfYmdh = new SimpleDateFormat("yyyy年M月d日  HH:00");

    // Collects the form values and the uploaded URLs. Loading a draft replaces it with the parsed
    // draft data.
    private PublishHomeworkModel homeworkModel = new PublishHomeworkModel();
    // Reused for each draft save. Its fields are overwritten from homeworkModel in submit.
    private SaveDraftModel<String> draftModel = new SaveDraftModel<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_voice_homework;
    }

    @Override
    protected void initView() {
        // Keeps the screen on, so that it does not sleep while the popups or the recorder are
        // open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // Each of these views sends its taps to onClick below, which dispatches by view id.
        RxView.setOnClickListeners(this, iv_back, tv_delete, rl_select_language, rl_select_time, ll_add_voice, ll_add_image, tv_select_publish_class, rl_voice, tv_save_draft);
        // Sets up the buttons for the enter type and, in draft mode, starts loading the draft from
        // the server.
        refreshView();

        tv_title_size.setText(String.valueOf(titleSize));
        tv_content_size.setText(String.valueOf(contentSize));
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining characters, not the used ones. Any change in the text,
                // including setText from a loaded draft, marks the form as changed.
                tv_title_size.setText(String.valueOf(titleSize - et_title.getText().length()));
                if (et_title.getText().length() > 0 && !isOperation) {
                    isOperation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counting as for the title, against the 500-character limit.
                tv_content_size.setText(String.valueOf(contentSize - et_content.getText().length()));
                if (et_content.getText().length() > 0 && !isOperation) {
                    isOperation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageAdapter = new VoiceHomeworkImageAdapter(images);
        // Tapping an image removes that entry from the shared list, and the row is hidden once the
        // list is empty.
        imageAdapter.setOnClickListener((v, position) -> {
            images.remove(position);
            imageAdapter.notifyDataSetChanged();

            rv_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        });
        // Images are laid out as one horizontal strip.
        rv_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);

        // Both rows start hidden. getData, record and addImage show them once there is a voice or
        // an image to display.
        rl_voice.setVisibility(View.GONE);
        rv_images.setVisibility(View.GONE);
    }

    private void refreshView() {
        // Reads both extras again on each call, so submit can switch the screen to draft mode by
        // rewriting the intent and calling this method again.
        enterType = getIntent().getIntExtra("enterType", ENTER_TYPE_NEW);
        draftId = getIntent().getIntExtra("draftId", 0);
        if (enterType == ENTER_TYPE_NEW) {
            // A new homework offers "save draft". An existing draft offers delete instead, because
            // later saves from the exit popup update it.
            tv_save_draft.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
        } else if (enterType == ENTER_TYPE_DRAFT) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_save_draft.setVisibility(View.GONE);
        }

        getData();
    }

    @Override
    protected void getData() {
        // Does nothing in new mode. In draft mode it fetches the draft and fills every field from
        // it.
        if (enterType == ENTER_TYPE_DRAFT) {
            HttpRetrofit.getInstance().httpService
                    .getDraft(UserManager.getInstance().getLoginToken(), draftId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            // The server's box id replaces the intent value, and later saves and
                            // deletes use this id.
                            draftId = result.data.workDraftsBoxId;
                            // The draft body is a JSON string inside the response, and it is
                            // parsed into a fresh model that replaces the current one.
                            homeworkModel = new Gson().fromJson(result.data.data, PublishHomeworkModel.class);
                            et_title.setText(homeworkModel.title);
                            tv_language.setText(StringUtils.getLanguageE2C(homeworkModel.language));
                            if (!TextUtils.isEmpty(homeworkModel.endTime)) {
                                // The stored endTime is parsed and then shown in the hour format,
                                // for display only.
                                tv_time.setText(TimeUtils.date2String(TimeUtils.string2Date(homeworkModel.endTime), sdfYmdh));
                            }
                            et_content.setText(homeworkModel.workContent);
                            if (TextUtils.isEmpty(homeworkModel.voiceUrl)) {
                                rl_voice.setVisibility(View.GONE);
                            } else {
                                // The voice stays a remote URL. uploadAudio finds no local file
                                // for it, so it keeps the model's voiceUrl.
                                audioSource = homeworkModel.voiceUrl;
                                audioLength = homeworkModel.videoSize;
                                rl_voice.setVisibility(View.VISIBLE);
                                tv_voice_length.setText(audioLength / 1000 + "S");
                            }
                            if (homeworkModel.imgList.isEmpty()) {
                                rv_images.setVisibility(View.GONE);
                            } else {
                                rv_images.setVisibility(View.VISIBLE);
                                images.clear();
                                // The draft's image URLs are copied into the adapter's list, not
                                // the list itself, so later edits touch only the screen's list.
                                images.addAll(homeworkModel.imgList);
                                imageAdapter.notifyDataSetChanged();
                            }
                            // The setText calls above fired the text watchers, which set the flag.
                            // Clearing it here treats the freshly loaded draft as unchanged.
                            isOperation = false;
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                askDeleteDraft();
                break;
            case R.id.rl_select_language:
                selectLanguage();
                break;
            case R.id.rl_select_time:
                selectEndTime();
                break;
            case R.id.ll_add_voice:
            // Tapping the existing recording also opens the recorder, seeded with the current
            // audio.
            case R.id.rl_voice:
                record();
                break;
            case R.id.ll_add_image:
                requestImagePermission();
                break;
            case R.id.tv_select_publish_class:
                selectPublishClass();
                break;
            case R.id.tv_save_draft:
                saveDraft(false);
                break;
        }
    }

    @Override
    public void finish() {
        // Any path that closes the screen with unsaved edits shows the exit popup instead. The
        // popup's choices clear the flag before closing, so the second call reaches
        // super.finish().
        if (isOperation) {
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .setPopupCallback(new AskExitPublishHomeworkCallback() {
                        @Override
                        public void giveUpChange() {
                            // Clearing the flag first makes the next finish() call close the
                            // screen directly instead of showing the popup again.
                            isOperation = false;
                            PublishVoiceHomeworkActivity.this.finish();
                        }

                        @Override
                        public void saveChangeAndExit() {
                            // Saves the draft with isJustSave set to true, so submit closes the
                            // screen once the save succeeds. If validation or the request fails,
                            // the screen stays open.
                            saveDraft(true);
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
                    .hasShadowBg(true)
                    .enableDrag(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(new AskExitPublishHomeworkPopup(this))
                    .show();
        } else {
            super.finish();
        }
    }

    /**
     * 选择语种
     */
    private void selectLanguage() {
        KeyboardUtils.hideSoftInput(this);

        // The picker shows display names. The chosen index is mapped back to a language code for
        // the model.
        List<String> items = StringUtils.getAllLanguages();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            homeworkModel.language = StringUtils.getLanguageC2E(items.get(options1));
            tv_language.setText(items.get(options1));

            isOperation = true;
        }).setTitleText("选择语种")
                .setTitleSize(15)
                .build();

        // Only the first picker column is used, and options1 is the index of the chosen item.
        pvOptions.setNPicker(items, null, null);
        pvOptions.show();
    }

    /**
     * 选择截止时间
     */
    private void selectEndTime() {
        KeyboardUtils.hideSoftInput(this);

        Calendar selectedDate = Calendar.getInstance();
        // The picker's range starts now with no upper limit, so past dates cannot be scrolled to.
        selectedDate.setTime(new Date());

        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The span is the chosen date minus now, in minutes. A pick 45 minutes ahead is
            // rejected, while one 60 minutes ahead is stored.
            if (TimeUtils.getTimeSpanByNow(date, TimeConstants.MIN) < 60) {
                showMessage("必须选择一小时后的时间");
            } else {
                // The model keeps TimeUtils' default string form, and the label uses the hour
                // format.
                homeworkModel.endTime = TimeUtils.date2String(date);
                tv_time.setText(TimeUtils.date2String(date, sdfYmdh));

                isOperation = true;
            }
        }).setTitleText("选择截止时间")
                .setTitleSize(15)
                .setType(new boolean[]{true, true, true, true, false, false}) // 是否显示年月日时分秒
                .setRangDate(selectedDate, null)
                .build();
        pvTime.show();
    }

    /**
     * 录音
     */
    private void record() {
        // With the permission granted, the recorder popup opens with any existing audio, so it can
        // be replayed or re-recorded.
        if (AndPermission.hasPermissions(this, Permission.RECORD_AUDIO)) {
            new XPopup.Builder(this)
                    .enableDrag(false)
                    .setPopupCallback(new RecordFinishCallback() {
                        @Override
                        public void onRecordFinished(String path, long length) {
                            // The recorder reports a path and a length. The voice row is shown
                            // only if that path is a real file, and the form counts as changed
                            // either way.
                            audioSource = path;
                            audioLength = length;
                            if (FileUtils.isFileExists(audioSource)) {
                                rl_voice.setVisibility(View.VISIBLE);
                                tv_voice_length.setText(audioLength / 1000 + "S");
                            } else {
                                rl_voice.setVisibility(View.GONE);
                            }
                            isOperation = true;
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
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.RECORD_AUDIO)
                    .onGranted(permissions -> record())
                    .onDenied(permissions -> {
                        // A permanent denial ends with a message. Any other denial calls record()
                        // again, which asks for the permission once more.
                        if (AndPermission.hasAlwaysDeniedPermission(this, Permission.RECORD_AUDIO)) {
                            showMessage("录音权限已被禁止，请开启后再试");
                            return;
                        }
                        record();
                    })
                    .start();
        }
    }

    /**
     * 请求图片权限
     */
    private void requestImagePermission() {
        // From Android 10 on, the picker opens without a runtime check. Older versions need
        // storage and camera permission first.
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
                        .onDenied(permissions -> {
                            showMessage("访问照片权限被禁止");
                        })
                        .start();
            }
        }
    }

    /**
     * 添加图片
     */
    private void addImage() {
        // Caps the total at nine images. For example, with 3 already added, the picker allows up
        // to 6 more.
        if (images.size() < 9) {
            Widget widget = Widget.newLightBuilder(this)
                    .title("选择图片")
                    .statusBarColor(ContextCompat.getColor(this, R.color.white))
                    .toolBarColor(ContextCompat.getColor(this, R.color.white))
                    .build();
            Album.image(this) // Image selection.
                    .multipleChoice()
                    .selectCount(9 - images.size())
                    .camera(true)
                    .columnCount(4)
                    .widget(widget)
                    .onResult(result -> {
                        if (!result.isEmpty()) {
                            for (AlbumFile album : result) {
                                String path = album.getPath();
                                // Each picked image is decoded through its content URI and
                                // re-saved as JPEG under the same file name in the app's own
                                // pictures folder. Only the images saved this way are added.
                                Uri imageContentUri = SundryUtils.getImageContentUri(this, path);
                                Bitmap bitmap = SundryUtils.getBitmapFromUri(this, imageContentUri);
                                File copyFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(path));
                                if (ImageUtils.save(bitmap, copyFile, Bitmap.CompressFormat.JPEG)) {
                                    images.add(copyFile.getPath());
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                            rv_images.setVisibility(View.VISIBLE);

                            // Marks the form as changed only when at least one image was chosen.
                            // The row is shown even if every save failed.
                            isOperation = true;
                        }
                    })
                    .start();
        } else {
            showMessage("最多只能选择9张图片");
        }
    }

    /**
     * 选择发布班级、提交
     */
    private void selectPublishClass() {
        // Publishing requires title, language, deadline, content and a voice, while images are
        // optional. The title is trimmed before the check and the content is not.
        homeworkModel.title = et_title.getText().toString().trim();
        homeworkModel.workContent = et_content.getText().toString();
        if (TextUtils.isEmpty(homeworkModel.title)) {
            showMessage("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(homeworkModel.language)) {
            showMessage("请选择语种");
            return;
        }
        if (TextUtils.isEmpty(homeworkModel.endTime)) {
            showMessage("请选择截止时间");
            return;
        }
        if (TextUtils.isEmpty(homeworkModel.workContent)) {
            showMessage("请输入作业内容");
            return;
        }
        if (TextUtils.isEmpty(audioSource)) {
            showMessage("请添加语音");
            return;
        }

        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPublishHomeworkClassCallback() {
                    @Override
                    public void onSelectFinish(List<Integer> data) {
                        // The chosen class ids go into the model, and then the publish chain
                        // starts with isDraft set to false.
                        homeworkModel.classIdList = data;
                        uploadAudio(false, false);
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
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .asCustom(new VoiceHomeworkSelectClassPopup(this, homeworkModel.language))
                .show();
    }

    /**
     * 上传语音
     */
    private void uploadAudio(boolean isDraft, boolean isJustSave) {
        // There is no local file when nothing was recorded, when the file was already uploaded and
        // deleted, or when audioSource is a remote URL from a draft. Only a draft save with no
        // recording at all then clears the voice fields. Otherwise the voiceUrl in the model is kept.
        if (!FileUtils.isFileExists(audioSource)) {
            // An empty audioSource means nothing was ever recorded, and only then are the voice
            // fields of a draft cleared.
            if (isDraft && TextUtils.isEmpty(audioSource)) {
                homeworkModel.videoSize = 0;
                homeworkModel.voiceUrl = null;
            }
            uploadImages(isDraft, isJustSave);
            return;
        }
        File file = new File(audioSource);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/x-mei-aac"), file);
        // The recording is sent as a single multipart part named "file".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        HttpRetrofit.getInstance().httpService
                .uploadFile(Constants.HOMEWORK_VOICE_OSS_PATH, part)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // After the upload, the local file is deleted, so a later run of the chain
                        // finds no file and keeps this voiceUrl instead of uploading again.
                        homeworkModel.voiceUrl = result.data.url;
                        homeworkModel.videoSize = audioLength;
                        FileUtils.delete(audioSource);
                        uploadImages(isDraft, isJustSave);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // The loading indicator appears on subscribe and is hidden on completion or on
                    // error.
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> hideLoading(), disposable -> showLoading());
    }

    /**
     * 上传图片
     */
    private void uploadImages(boolean isDraft, boolean isJustSave) {
        if (images.isEmpty()) {
            // a copy, so that later edits of images don't change the model's list
            homeworkModel.imgList = new ArrayList<>(images);
            submit(isDraft, isJustSave);
        } else {
            // Only entries that exist as local files need uploading. Remote URLs from a draft or
            // an earlier upload stay as they are.
            List<String> willUploadFiles = new ArrayList<>();
            for (String path : images) {
                if (FileUtils.isFileExists(path)) {
                    willUploadFiles.add(path);
                }
            }
            // Every image is already a URL, so the list is copied as it is and submitted.
            if (willUploadFiles.isEmpty()) {
                homeworkModel.imgList = new ArrayList<>(images);
                submit(isDraft, isJustSave);
            } else {
                for (String str : willUploadFiles) {
                    // The local paths are taken out of images, leaving only URLs. For example,
                    // [url1, /a.jpg, url2] becomes [url1, url2], and the upload later appends
                    // newUrl.
                    images.remove(str);
                }
                // A snapshot of the local paths, put back into images if the upload fails so that
                // the user can retry.
                List<String> localFiles = new ArrayList<>(willUploadFiles);

                FileUtils.createOrExistsDir(Constants.IMAGE_COMPRESS_PATH);
                Biscuit.with(this)
                        .path(willUploadFiles)
                        .loggingEnabled(false)
                        .originalName(false)
                        .listener(result -> {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);

                            willUploadFiles.clear();
                            // Files from both the success and the exception lists are uploaded, so
                            // a file that failed to compress is still sent.
                            willUploadFiles.addAll(result.mSuccessPaths);
                            willUploadFiles.addAll(result.mExceptionPaths);
                            for (String str : willUploadFiles) {
                                File file = new File(str);
                                if (file.exists()) {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
                                    // Each file gets a random UUID as its field name, and a MIME
                                    // type built from the detected image type.
                                    builder.addFormDataPart(UUID.randomUUID().toString(), file.getName(), requestBody);
                                }
                            }
                            HttpRetrofit.getInstance().httpService
                                    .uploadMulitFile(1, Constants.HOMEWORK_IMAGE_OSS_PATH, builder.build())
                                    .compose(HttpRetrofit.schedulersTransformer())
                                    .subscribe(result1 -> {
                                        if (result1.code == 200) {
                                            // The returned URLs are appended after the URLs
                                            // already present, and the model's image list is
                                            // refilled from the result.
                                            images.addAll(result1.data.url);
                                            homeworkModel.imgList.clear();
                                            homeworkModel.imgList.addAll(images);
                                            submit(isDraft, isJustSave);
                                        } else {
                                            // On failure the local paths are appended back, after
                                            // the URLs. Their order can therefore change between
                                            // attempts.
                                            images.addAll(localFiles);
                                            imageAdapter.notifyDataSetChanged();
                                            showMessage(result1.msg);
                                        }
                                    }, throwable -> {
                                        images.addAll(localFiles);
                                        imageAdapter.notifyDataSetChanged();
                                        hideLoading();
                                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                                    }, () -> hideLoading(), disposable -> showLoading());
                        })
                        .targetDir(Constants.IMAGE_COMPRESS_PATH)
                        .ignoreLessThan(1024)
                        .build()
                        .asyncCompress();
            }
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft(boolean isJustSave) {
        KeyboardUtils.hideSoftInput(this);

        homeworkModel.title = et_title.getText().toString().trim();
        homeworkModel.workContent = et_content.getText().toString();
        // A draft needs only a title and a language. Deadline, content, voice and images may all
        // be empty.
        if (TextUtils.isEmpty(homeworkModel.title)) {
            showMessage("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(homeworkModel.language)) {
            showMessage("请选择语种");
            return;
        }
        // Runs the same upload chain as publishing, but with isDraft set to true, and passes on
        // whether to close after saving.
        uploadAudio(true, isJustSave);
    }

    /**
     * 提交
     */
    private void submit(boolean isDraft, boolean isJustSave) {
        // Marks the homework type, and the draft copies the same value.
        homeworkModel.type = 1;
        if (isDraft) {
            // A zero id is sent as null, so the server creates a new draft. Otherwise the existing
            // draft is updated.
            draftModel.id = draftId == 0 ? null : String.valueOf(draftId);
            draftModel.title = homeworkModel.title;
            draftModel.type = homeworkModel.type;
            draftModel.language = homeworkModel.language;
            // The whole model is stored as text in the draft body, which getData later parses back
            // with Gson.
            draftModel.data = homeworkModel.toString();

            HttpRetrofit.getInstance().httpService
                    .saveDraft(UserManager.getInstance().getLoginToken(), draftModel)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            showMessage("保存成功");
                            // Tells other screens that the draft list has changed.
                            EventBus.getDefault().post(new EventProtocol.RefreshDrafts());
                            if (isJustSave) {
                                isOperation = false;
                                finish();
                            } else {
                                // After a plain save, the screen switches to draft mode with the
                                // returned id. refreshView then reloads the draft, and that reload
                                // also resets the change flag.
                                getIntent().putExtra("enterType", ENTER_TYPE_DRAFT);
                                getIntent().putExtra("draftId", (Serializable) result.data);
                                refreshView();
                            }
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> hideLoading(), disposable -> showLoading());
        } else {
            HttpRetrofit.getInstance().httpService
                    .submitVoiceHomework(UserManager.getInstance().getLoginToken(), homeworkModel)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            // A draft that is published is deleted quietly, and the success popup
                            // closes the screen instead of deleteDraft.
                            if (enterType == ENTER_TYPE_DRAFT) {
                                deleteDraft(false);
                            }
                            showPublishSuccessful();
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> hideLoading(), disposable -> showLoading());
        }
    }

    /**
     * 显示发布成功弹出框
     */
    private void showPublishSuccessful() {
        // The success popup cannot be dismissed by back or by an outside tap, so the only way out
        // is its confirm button, which clears the flag and closes.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        isOperation = false;
                        PublishVoiceHomeworkActivity.this.finish();
                    }
                })
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PublishHomeworkSuccessfulPopup(this))
                .show();
    }

    /**
     * 询问要删除草稿吗
     */
    private void askDeleteDraft() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        // Deletes with isDeleteOperation set to true, which shows a message and
                        // closes the screen when the delete succeeds.
                        deleteDraft(true);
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
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new AskDeletePopup(this, "确定删除该语音作业草稿吗？"))
                .show();
    }

    /**
     * 删除草稿
     */
    private void deleteDraft(boolean isDeleteOperation) {
        HttpRetrofit.getInstance().httpService
                .deleteDraft(UserManager.getInstance().getLoginToken(), draftId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Announces the removed draft id to other screens, and clears the flag so
                        // that closing does not ask to save.
                        EventBus.getDefault().post(new EventProtocol.DeleteDraft(draftId));
                        isOperation = false;
                        // Only an explicit delete closes the screen here. After publishing, the
                        // success popup does that instead.
                        if (isDeleteOperation) {
                            showMessage("删除成功");
                            finish();
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }
}
