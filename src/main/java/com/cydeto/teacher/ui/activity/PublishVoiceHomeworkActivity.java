/*
 * Screen for writing a voice homework assignment and then publishing it to chosen classes or
 * saving it as a draft. The assignment has a title, a language, a deadline, text content, one
 * recorded voice clip and up to nine images. When opened for an existing draft, getData loads it
 * into homeworkModel and the views. Publishing and saving both run the same chain, uploadAudio
 * then uploadImages then submit, and each step calls the next only after a 200 response, so
 * homeworkModel holds remote URLs when it is sent. The isOperation flag records unsaved edits and
 * makes finish() ask before leaving.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.cydeto.teacher.model.PublishHomeworkModel;
import com.cydeto.teacher.model.SaveDraftModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.VoiceHomeworkImageAdapter;
import com.cydeto.teacher.ui.popup.AskDeleteDraftPopup;
import com.cydeto.teacher.ui.popup.AskExitPublishHomeworkPopup;
import com.cydeto.teacher.ui.popup.PublishHomeworkSuccessfulPopup;
import com.cydeto.teacher.ui.popup.RecordPopup;
import com.cydeto.teacher.ui.popup.VoiceHomeworkSelectClassPopup;
import com.cydeto.teacher.ui.popup.callback.AskExitPublishHomeworkCallback;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.ui.popup.callback.RecordFinishCallback;
import com.cydeto.teacher.ui.popup.callback.SelectPublishHomeworkClassCallback;
import com.cydeto.teacher.utils.StringUtils;

import java.io.File;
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

public class PublishVoiceHomeworkActivity extends BaseActivity implements RxView.Action<View>{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_save_draft)
    TextView tv_save_draft;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.rl_select_language)
    RelativeLayout rl_select_language;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;
    @BindView(R.id.tv_title_size)
    TextView tv_title_size;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.ll_add_voice)
    LinearLayout ll_add_voice;
    @BindView(R.id.tv_voice_length)
    TextView tv_voice_length;
    @BindView(R.id.rv_images)
    RecyclerView rv_images;
    @BindView(R.id.ll_add_image)
    LinearLayout ll_add_image;
    @BindView(R.id.tv_select_publish_class)
    TextView tv_select_publish_class;

    /**
     * Clip length from the recorder callback or the draft's videoSize; it is shown divided by 1000
     * with an "S" suffix, so 15300 displays as "15S".
     */
    private long audioLength;
    /**
     * Limit used by the title counter, which shows this value minus the current length: a
     * 7-character title shows 13.
     */
    private int titleSize = 20;
    private int contentSize = 500;
    /**
     * Holds either a local recording path or, after a draft load, the remote voiceUrl; uploadAudio
     * tells them apart by checking whether the path exists as a file.
     */
    private String audioSource;
    /**
     * Values read from the "enterType" intent extra, which decide whether the toolbar shows Save
     * Draft or Delete and whether a draft is loaded.
     */
    public static int ENTER_TYPE_NEW = 1;
    public static int ENTER_TYPE_DRAFT = 2;

    /**
     * Set by any edit: typing, picking a language or time, recording or adding images. It is
     * cleared after a draft loads, after giving up or saving on exit, after a publish is
     * confirmed, and after a draft is deleted.
     */
    private boolean isOperation;

    /**
     * Both are read from the intent in refreshView; a draftId of 0 means no draft exists yet, and
     * submit then sends a null id.
     */
    private int enterType;
    private int draftId;

    /**
     * Parallel lists: images holds full paths or URLs and thumbs holds what the adapter displays,
     * so entries at the same index belong together and are removed together.
     */
    private List<String> images = new ArrayList<>();
    private List<String> thumbs = new ArrayList<>();
    private VoiceHomeworkImageAdapter imageAdapter;

    /**
     * The minutes are fixed as ":00" because the deadline picker offers only year, month, day and
     * hour.
     */
    private SimpleDateFormat sdfYmdh = new SimpleDateFormat("yyyy年M月d日  HH:00");

    /**
     * Collects the form values for upload and submit; a draft load replaces the whole object,
     * including language, endTime and classIdList.
     */
    private PublishHomeworkModel homeworkModel = new PublishHomeworkModel();
    /**
     * Wrapper sent by submit for draft saves; its fields are copied from homeworkModel on each
     * save.
     */
    private SaveDraftModel<String> draftModel = new SaveDraftModel<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_voice_homework;
    }

    @Override
    protected void initView() {
        // Keeps the display awake while this window is shown, so the screen does not turn off
        // during recording or typing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Uses dark status-bar icons where the system supports them; otherwise a gray status-bar
        // background is used instead.
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Every listed view sends its clicks to onClick, which dispatches by view id.
        RxView.setOnClickListeners(this,iv_back,tv_delete,rl_select_language,rl_select_time,ll_add_voice,ll_add_image,
                tv_select_publish_class,rl_voice,tv_save_draft);

        // Runs before the text watchers are attached; in draft mode it starts the asynchronous
        // draft fetch.
        refreshView();

        tv_title_size.setText(String.valueOf(titleSize));
        tv_content_size.setText(String.valueOf(contentSize));
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is recomputed from the full text on every change, so pasting or
                // deleting several characters is counted correctly. Clearing the field never
                // resets isOperation.
                tv_title_size.setText(String.valueOf(titleSize - et_title.getText().length()));
                // setText from a loaded draft also fires this watcher, which is why getData sets
                // isOperation back to false after filling the views.
                if(et_title.getText().length() > 0 && !isOperation){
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
                tv_content_size.setText(String.valueOf(contentSize - et_content.getText().length()));
                if(et_content.getText().length() > 0 && !isOperation){
                    isOperation = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imageAdapter = new VoiceHomeworkImageAdapter(thumbs);
        // Removes the same index from both lists so they stay aligned, then hides the strip when
        // no images remain.
        imageAdapter.setOnClickListener((v,position) -> {
            thumbs.remove(position);
            images.remove(position);
            imageAdapter.notifyDataSetChanged();
            rv_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        });

        // Horizontal strip of thumbnails.
        rv_images.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);

        // Both sections start hidden; a loaded draft, a finished recording or a picked image makes
        // them visible.
        rl_voice.setVisibility(View.GONE);
        rv_images.setVisibility(View.GONE);

    }

    /**
     * Called from initView and again after a draft save that does not exit. In that case the
     * intent extras have already been rewritten to draft mode with the new id, so the toolbar
     * switches to Delete and the saved draft is fetched back.
     */
    private void refreshView(){
        enterType = getIntent().getIntExtra("enterType",ENTER_TYPE_NEW);
        draftId = getIntent().getIntExtra("draftId",0);
        // For any other enterType value, neither button's visibility is changed.
        if(enterType == ENTER_TYPE_NEW){
            tv_save_draft.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
        }else if(enterType == ENTER_TYPE_DRAFT){
            tv_delete.setVisibility(View.VISIBLE);
            tv_save_draft.setVisibility(View.GONE);
        }
        getData();
    }

    @Override
    protected void getData() {
        // Only draft mode fetches anything; a new homework starts from the empty model.
        if(enterType == ENTER_TYPE_DRAFT){
            HttpRetrofit.getInstance().httpService.getDraft(UserManager.getInstance().getLoginToken(),draftId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if(result.code == 200){
                            // The id returned by the server replaces the one from the intent, and
                            // later saves and deletes use it.
                            draftId = result.data.workDraftsBoxId;
                            homeworkModel = new Gson().fromJson(result.data.data,PublishHomeworkModel.class);

                            et_title.setText(homeworkModel.title);
                            tv_language.setText(StringUtils.getLanguageE2C(homeworkModel.language));
                            // endTime is stored in TimeUtils' default string format and is
                            // reformatted here with sdfYmdh for display.
                            if(!TextUtils.isEmpty(homeworkModel.endTime)){
                                tv_time.setText(TimeUtils.date2String(TimeUtils.string2Date(homeworkModel.endTime),sdfYmdh));
                            }
                            et_content.setText(homeworkModel.workContent);
                            // A draft's voice is a remote URL with no local file. uploadAudio then
                            // keeps it: for a draft save because audioSource equals voiceUrl, and
                            // for a publish because voiceUrl is left untouched.
                            if(TextUtils.isEmpty(homeworkModel.voiceUrl)){
                                rl_voice.setVisibility(View.GONE);
                            }else {
                                audioSource = homeworkModel.voiceUrl;
                                audioLength = homeworkModel.videoSize;
                                rl_voice.setVisibility(View.VISIBLE);
                                tv_voice_length.setText((audioLength / 1000) + "S");
                            }
                            // A draft has no separate thumbnails, so the same image URLs fill both
                            // lists.
                            if(homeworkModel.imgList.isEmpty()){
                                rv_images.setVisibility(View.GONE);
                            }else {
                                rv_images.setVisibility(View.VISIBLE);
                                images.clear();
                                images.addAll(homeworkModel.imgList);
                                thumbs.clear();
                                thumbs.addAll(homeworkModel.imgList);
                                imageAdapter.notifyDataSetChanged();
                            }
                            // Undoes the isOperation set by the text watchers while the views were
                            // being filled.
                            isOperation = false;
                        }else {
                            showMessage(result.msg);
                        }
                    },throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
        }
    }

    /**
     * Dispatches toolbar and form clicks; the back icon goes through the overridden finish().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_language:
                selectLanguage();
                break;
            case R.id.rl_select_time:
                selectEndTime();
                break;
            // Both the add button and the existing voice row open the recorder, which receives the
            // current clip so it can be replayed or replaced.
            case R.id.ll_add_voice:
            case R.id.rl_voice:
                record();
                break;
            case R.id.ll_add_image:
                addImage();
                break;
            case R.id.tv_select_publish_class:
                selectPublishClass();
                break;
            case R.id.tv_save_draft:
                saveDraft(false);
                break;
            case R.id.tv_delete:
                askDeleteDraft();
                break;
        }
    }

    /**
     * With unsaved edits, leaving is intercepted by a popup. Choosing to give up clears the flag
     * and calls finish() again, which then reaches super.finish(). Choosing to save starts
     * saveDraft(true), and the activity closes only after that save succeeds; if validation fails,
     * the screen stays open.
     */
    @Override
    public void finish() {
        if(isOperation){
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .setPopupCallback(new AskExitPublishHomeworkCallback() {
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
                        public void giveUpChange() {
                            isOperation = false;
                            finish();
                        }

                        @Override
                        public void saveChangeAndExit() {
                            // exitAfterSave=true makes submit clear isOperation and finish once
                            // the draft is saved.
                            saveDraft(true);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    })
                    .hasShadowBg(true)
                    .enableDrag(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(new AskExitPublishHomeworkPopup(this))
                    .show();
        }else {
            super.finish();
        }
    }

    /**
     * 选择语种
     */
    private void selectLanguage(){
        // Hides the keyboard so the bottom picker is not covered.
        KeyboardUtils.hideSoftInput(this);
        List<String> languageList = StringUtils.getAllLanguages();
        OptionsPickerView languagePicker = new OptionsPickerBuilder(this,(options1, option2, options3, v) -> {
            // The picker shows display labels, and getLanguageC2E converts the chosen label for
            // the model; the label itself goes to the view.
            homeworkModel.language = StringUtils.getLanguageC2E(languageList.get(options1));
            tv_language.setText(languageList.get(options1));
            isOperation = true;
        }).setTitleText("选择语种").setTitleSize(15).build();
        // A single-column picker: the second and third columns are null.
        languagePicker.setNPicker(languageList,null,null);
        languagePicker.show();
    }

    /**
     * 选择截止时间
     */
    private void selectEndTime(){
        KeyboardUtils.hideSoftInput(this);
        // The current time is the earliest selectable date; the null end leaves the range open.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        TimePickerView timePicker = new TimePickerBuilder(this, (date,v) -> {
            // getTimeSpanByNow returns the chosen time minus now in minutes. A deadline 30 minutes
            // ahead gives 30 and is rejected, while one 2 hours ahead gives 120 and is accepted.
            if(TimeUtils.getTimeSpanByNow(date,TimeConstants.MIN) < 60){
                showMessage("必须选择一小时后的时间");
            }else {
                // The model keeps TimeUtils' default string format and the view shows the
                // hour-only format.
                homeworkModel.endTime = TimeUtils.date2String(date);
                tv_time.setText(TimeUtils.date2String(date,sdfYmdh));
                isOperation = true;
            }
        }).setTitleText("选择截止时间").setTitleSize(15)
                .setType(new boolean[]{true,true,true,true,false,false})
                .setRangDate(calendar,null)
                .build();
        timePicker.show();
    }

    /**
     * 录音
     */
    private void record(){
        // With the microphone permission granted, the recorder popup opens with the current clip.
        // Otherwise the permission is requested and record() runs again: on grant it takes this
        // branch, and on a denial that is not permanent it asks again. Only a permanent denial
        // stops with a message.
        if(AndPermission.hasPermissions(this,Manifest.permission.RECORD_AUDIO)){
            new XPopup.Builder(this)
                    .enableDrag(false)
                    .setPopupCallback(new RecordFinishCallback() {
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
                        public void onRecordFinished(String path, long length) {
                            // audioSource takes the new path even when no file exists there; the
                            // row is then hidden, and publishing later reaches uploadAudio's
                            // no-file branch.
                            audioSource = path;
                            audioLength = length;
                            if(FileUtils.isFileExists(audioSource)){
                                rl_voice.setVisibility(View.VISIBLE);
                                tv_voice_length.setText((audioLength / 1000) + "S");
                            }else {
                                rl_voice.setVisibility(View.GONE);
                            }
                            isOperation = true;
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
                    .asCustom(new RecordPopup(this,audioSource,audioLength))
                    .show();
        }else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .onGranted(permissions -> {
                        record();
                    })
                    .onDenied(permissions -> {
                        if(AndPermission.hasAlwaysDeniedPermission(this,Manifest.permission.RECORD_AUDIO)){
                            showMessage("录音权限已被禁止，请开启后再试");
                        }else {
                            record();
                        }
                    })
                    .start();
        }
    }

    /**
     * 添加图片
     */
    private void addImage(){
        // Both storage and camera permissions are needed because the album picker also offers the
        // camera. Denial is handled the same way as in record().
        if(AndPermission.hasPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})){
            // Caps the total at nine; selectCount allows only the remainder, so with 6 images
            // already chosen at most 3 more can be picked.
            if(images.size() < 9){
                Widget lightWidget = Widget.newLightBuilder(this)
                        .title("选择图片")
                        .statusBarColor(ContextCompat.getColor(this,R.color.white))
                        .toolBarColor(ContextCompat.getColor(this,R.color.white))
                        .build();
                Album.image(this)
                        .multipleChoice()
                        .selectCount(9 - images.size())
                        .camera(true)
                        .columnCount(4)
                        .widget(lightWidget)
                        .onResult(result -> {
                            // Each picked file adds its full path to images and its thumbnail path
                            // to thumbs, keeping both lists aligned by index.
                            if(!result.isEmpty()){
                                for (AlbumFile albumFile : result){
                                    images.add(albumFile.getPath());
                                    thumbs.add(albumFile.getThumbPath());
                                    imageAdapter.notifyDataSetChanged();
                                    rv_images.setVisibility(View.VISIBLE);
                                }
                                isOperation = true;
                            }
                        })
                        .start();
            }else {
                showMessage("最多只能选择9张图片");
            }
        }else {
            AndPermission.with(this)
                    .runtime()
                    .permission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
                    .onGranted(permissions -> {
                        addImage();
                    })
                    .onDenied(permissions -> {
                        if(AndPermission.hasAlwaysDeniedPermission(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})){
                            showMessage("读取相册或相机权限已被禁止，请开启后再试");
                        }else {
                            addImage();
                        }
                    })
                    .start();
        }
    }

    /**
     * 选择发布班级
     */
    private void selectPublishClass(){
        // Checks run in order and only the first missing field is reported. The title is trimmed
        // but the content is not, so content made only of spaces passes. Images are optional.
        homeworkModel.title = et_title.getText().toString().trim();
        homeworkModel.workContent = et_content.getText().toString();
        if(TextUtils.isEmpty(homeworkModel.title)){
            showMessage("请输入标题");
        }else if(TextUtils.isEmpty(homeworkModel.language)){
            showMessage("请选择语种");
        }else if(TextUtils.isEmpty(homeworkModel.endTime)){
            showMessage("请选择截止时间");
        }else if(TextUtils.isEmpty(homeworkModel.workContent)){
            showMessage("请输入作业内容");
        }else if(TextUtils.isEmpty(audioSource)){
            showMessage("请添加语音");
        }else {
            // The class popup is given the chosen language; its selection starts the publish chain
            // with isDraft false.
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .setPopupCallback(new SelectPublishHomeworkClassCallback() {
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
                        public void onSelectFinish(List<Integer> classIdList) {
                            // The chosen class ids go into the model before the upload chain, so
                            // submit sends them.
                            homeworkModel.classIdList = classIdList;
                            uploadAudio(false,false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    })
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .hasShadowBg(false)
                    .asCustom(new VoiceHomeworkSelectClassPopup(this,homeworkModel.language))
                    .show();
        }

    }

    /**
     * 上传文件 - 语音
     */
    private void uploadAudio(boolean isDraft,boolean exitAfterSave){
        // Uploads a local recording as a multipart "file" part. On a 200 response it stores the
        // remote URL and length, deletes the local file and continues with the images. A non-200
        // response shows the message and stops the chain. The loading indicator appears on
        // subscribe and is hidden on completion or error.
        if(FileUtils.isFileExists(audioSource)){
            File file = new File(audioSource);
            RequestBody requestBody = RequestBody.create(MediaType.parse("audio/x-mei-aac"),file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),requestBody);

            HttpRetrofit.getInstance().httpService.uploadFile(Constants.HOMEWORK_VOICE_OSS_PATH,body)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if(result.code == 200){
                            homeworkModel.voiceUrl = result.data.url;
                            homeworkModel.videoSize = audioLength;
                            FileUtils.deleteFile(audioSource);
                            uploadImages(isDraft,exitAfterSave);
                        }else {
                            showMessage(result.msg);
                        }
                    },throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, this::hideLoading,disposable -> showLoading());
        }else {
            // When there is no local file, a draft save clears the voice fields unless audioSource
            // is the voiceUrl loaded from the draft, while a publish keeps whatever voiceUrl and
            // videoSize homeworkModel already holds.
            if(isDraft && !TextUtils.equals(audioSource,homeworkModel.voiceUrl)){
                homeworkModel.videoSize = 0;
                homeworkModel.voiceUrl = null;
            }
            uploadImages(isDraft,exitAfterSave);
        }
    }

    /**
     * 上传文件 - 图片
     */
    private void uploadImages(boolean isDraft,boolean exitAfterSave){
        if(images.isEmpty()){
            // With no images, imgList is set to a copy of this list, so later changes to images
            // do not change imgList.
            homeworkModel.imgList = new ArrayList<>(images);
            submit(isDraft,exitAfterSave);
        }else {
            // Collects the entries that exist as local files; draft URLs fail this check and are
            // left out of compression.
            List<String> compressImages = new ArrayList<>();
            for (String path : images){
                if(FileUtils.isFileExists(path))
                    compressImages.add(path);

            }
            // When none of the entries is a local file, imgList is set to the remaining entries,
            // for example the URLs loaded from a draft.
            if(compressImages.isEmpty()){
                homeworkModel.imgList = new ArrayList<>(images);
                submit(isDraft,exitAfterSave);
                return;
            }

            // Only local files are uploaded here. Once the upload succeeds, removing them leaves
            // images holding only entries that are not local files, such as URLs from a loaded
            // draft, and the uploaded URLs are appended after those. With two draft URLs and one
            // new photo, the result is [url1, url2, newUrl].
            List<String> localImages = new ArrayList<>(compressImages);
            // Biscuit writes compressed copies into this directory, so it must exist before
            // compressing; files below the 1024 ignore threshold are not compressed.
            FileUtils.createOrExistsDir(Constants.IMAGE_COMPRESS_PATH);
            Biscuit.with(this)
                    .path(compressImages)
                    .loggingEnabled(false)
                    .originalName(false)
                    .listener(compressResult -> {
                        // Runs once compression has finished and builds one multipart form from
                        // the results.
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        compressImages.clear();
                        // Both the success and exception path lists are uploaded, and any path
                        // whose file does not exist is skipped by the check below.
                        compressImages.addAll(compressResult.mSuccessPaths);
                        compressImages.addAll(compressResult.mExceptionPaths);
                        for (String path : compressImages){
                            File file = new File(path);
                            if(file.exists()){
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/"+ImageUtils.getImageType(file)),file);
                                // Each part gets a random UUID as its field name, so several
                                // images never share a name.
                                builder.addFormDataPart(UUID.randomUUID().toString(),file.getName(),requestBody);
                            }
                        }
                        HttpRetrofit.getInstance().httpService.uploadMulitFile(1,Constants.HOMEWORK_IMAGE_OSS_PATH,builder.build())
                                .compose(HttpRetrofit.schedulersTransformer())
                                .subscribe(result -> {
                                    if(result.code == 200){
                                        images.removeAll(localImages);
                                        images.addAll(result.data.url);
                                        // imgList is refilled in place with images in its new
                                        // order, so the submitted list matches what images now
                                        // holds.
                                        homeworkModel.imgList.clear();
                                        homeworkModel.imgList.addAll(images);
                                        submit(isDraft,exitAfterSave);
                                    }else {
                                        showMessage(result.msg);
                                    }
                                },throwable -> {
                                    hideLoading();
                                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                                }, PublishVoiceHomeworkActivity.this::hideLoading,disposable -> showLoading());
                    })
                    .targetDir(Constants.IMAGE_COMPRESS_PATH)
                    .ignoreLessThan(1024)
                    .build()
                    .asyncCompress();
        }
    }

    /**
     * Draft saves require only a title and a language, unlike publishing, which also needs a
     * deadline, content and a voice clip.
     */
    private void saveDraft(boolean exitAfterSave){
        KeyboardUtils.hideSoftInput(this);
        homeworkModel.title = et_title.getText().toString().trim();
        homeworkModel.workContent = et_content.getText().toString();
        if(TextUtils.isEmpty(homeworkModel.title)){
            showMessage("请输入标题");
        }else if(TextUtils.isEmpty(homeworkModel.language)){
            showMessage("请选择语种");
        }else {
            // isDraft=true sends the chain's final step to saveDraft instead of
            // submitVoiceHomework.
            uploadAudio(true,exitAfterSave);
        }
    }

    private void submit(boolean isDraft,boolean exitAfterSave){
        // Both draft saves and publishes mark the homework with type 1.
        homeworkModel.type = 1;
        if(isDraft){
            // A null id for draftId 0 is sent for a new draft. The id returned in result.data is
            // then stored into the intent below, so later saves from this screen use it.
            draftModel.id = (draftId == 0 ? null : String.valueOf(draftId));
            draftModel.title = homeworkModel.title;
            draftModel.type = homeworkModel.type;
            draftModel.language = homeworkModel.language;
            // The draft body is homeworkModel.toString(), while getData reads result.data.data
            // back with Gson into PublishHomeworkModel.
            draftModel.data = homeworkModel.toString();
            HttpRetrofit.getInstance().httpService.saveDraft(UserManager.getInstance().getLoginToken(),draftModel)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if(result.code == 200){
                            showMessage("保存成功");
                            // Posts RefreshDrafts on the default EventBus so that any subscribers
                            // reload the drafts.
                            EventBus.getDefault().post(new EventProtocol.RefreshDrafts());
                            if(exitAfterSave){
                                isOperation = false;
                                finish();
                            }else {
                                // Switches this screen into draft mode without restarting it:
                                // refreshView reads these extras, swaps the toolbar button and
                                // fetches the saved draft, which also resets isOperation.
                                getIntent().putExtra("enterType",ENTER_TYPE_DRAFT);
                                getIntent().putExtra("draftId",result.data);
                                refreshView();
                            }
                        }else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, PublishVoiceHomeworkActivity.this::hideLoading,disposable -> showLoading());
        }else {
            // Publishes the complete model, including the uploaded voice URL, image URLs and class
            // ids.
            HttpRetrofit.getInstance().httpService.submitVoiceHomework(UserManager.getInstance().getLoginToken(),homeworkModel)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if(result.code == 200){
                            // A homework published from a draft deletes that draft without
                            // finishing. The deletion runs at the same time as the success popup,
                            // which is shown regardless of the deletion's result.
                            if(enterType == ENTER_TYPE_DRAFT){
                                deleteDraft(false);
                            }
                            showPublishSuccessful();
                        }else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, PublishVoiceHomeworkActivity.this::hideLoading,disposable -> showLoading());
        }
    }

    /**
     * The success popup cannot be dismissed by the back key or by an outside touch, so the screen
     * closes only after confirming, with isOperation cleared first to skip the exit prompt.
     */
    private void showPublishSuccessful(){
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OptionPopupCallback() {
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
                    public void onClickYes() {
                        isOperation = false;
                        finish();
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PublishHomeworkSuccessfulPopup(this))
                .show();
    }

    /**
     * Shows a confirmation popup; only confirming calls deleteDraft(true), which closes the screen
     * once the deletion succeeds.
     */
    private void askDeleteDraft(){
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new OptionPopupCallback() {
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
                    public void onClickYes() {
                        deleteDraft(true);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new AskDeleteDraftPopup(this))
                .show();
    }

    /**
     * Deletes the draft identified by the current draftId; unlike the upload steps, it shows no
     * loading indicator.
     */
    private void deleteDraft(boolean finishAfterDelete){
        HttpRetrofit.getInstance().httpService.deleteDraft(UserManager.getInstance().getLoginToken(),draftId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if(result.code == 200){
                        // Posts DeleteDraft with the id on the default EventBus so that any
                        // subscribers can drop that draft.
                        EventBus.getDefault().post(new EventProtocol.DeleteDraft(draftId));
                        // Cleared before finish() so the exit prompt is skipped; with
                        // finishAfterDelete false the screen stays open, as after a publish.
                        isOperation = false;
                        if(finishAfterDelete){
                            showMessage("删除成功");
                            finish();
                        }
                    }else {
                        showMessage(result.msg);
                    }
                },throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }
}
