/*
 * Lets a teacher change a class's course cycle, description and background image. getData fetches
 * the current class details for the classId that initView reads from the intent, and fills the
 * views with them. The cycle and description editors return their results through onActivityResult
 * under request codes 1024 and 2048. On submit, a newly picked image is first uploaded and its
 * returned URL is chained into the class update; without one, the update goes out with a null
 * image. A successful update posts RefreshClassInfo on EventBus and closes the screen.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqClassInfo;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.utils.SundryUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * classId is declared as an int route parameter, matching the getIntExtra read in initView.
 */
@Router(value = "edit_class_info", intParams = {"classId"})
public class EditClassInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.tv_language)
    TextView                tv_language;
    @BindView(R.id.tv_class_name)
    TextView                tv_class_name;
    @BindView(R.id.tv_open_class_date)
    TextView                tv_open_class_date;
    @BindView(R.id.iv_back)
    ImageView               iv_back;
    @BindView(R.id.rl_edit_course_cycle)
    RelativeLayout          rl_edit_course_cycle;
    @BindView(R.id.tv_course_cycle)
    TextView                tv_course_cycle;
    @BindView(R.id.rl_edit_class_brief_introduction)
    RelativeLayout          rl_edit_class_brief_introduction;
    @BindView(R.id.tv_class_brief_introduction)
    TextView                tv_class_brief_introduction;
    @BindView(R.id.tv_address)
    TextView                tv_address;
    @BindView(R.id.tv_submit)
    TextView                tv_submit;
    @BindView(R.id.ll_alter_bg)
    LinearLayout            ll_alter_bg;
    @BindView(R.id.iv_image_bg)
    ImageView               iv_image_bg;

    // Remote folder that uploadFile passes as the destination for the background image.
    private static final String OSS_PATH_PROFILE = "data/image/cydeto-school-plus/classImage";

    private int        classId;
    // Reused across submits. onActivityResult writes cycle and profile into it, but
    // submitClassInfo overwrites both from the text views, so the text views decide what is sent.
    private ReqClassInfo reqClassInfo = new ReqClassInfo();
    // Local JPEG copy of the picked image. It is null until a pick is saved, and whether it is
    // null decides if submit uploads first.
    private File       albumFile;
    private RequestOptions        options;
    private Widget                 widget;

    @Override
    protected void getData() {
        // Requests the class's current details with the login token and the classId set in
        // initView.
        HttpRetrofit.getInstance().httpService.getClassExplain(
                UserManager.getInstance().getLoginToken(),
                classId
        ).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 fills the views. Any other code shows the server's msg and
                    // leaves the views as they were.
                    if (result.code == 200) {
                        tv_language.setText(StringUtils.getLanguageName(result.data.language));
                        tv_class_name.setText(result.data.className);
                        tv_open_class_date.setText(result.data.openDate);
                        tv_course_cycle.setText(result.data.classCycle);
                        tv_address.setText(result.data.teachbaseName);
                        tv_class_brief_introduction.setText(result.data.classProfile);
                        options = new RequestOptions();
                        // The placeholder is a default background chosen from the class language,
                        // shown while the remote image loads.
                        options.placeholder(StringUtils.getClassBg(result.data.language));
                        Glide.with(this).load(result.data.backGroundImg).apply(options).into(iv_image_bg);
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> showMessage(HttpExceptionHandle.handleException(e).message));
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing.
        classId = getIntent().getIntExtra("classId", 0);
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
        // Both the description row and its text open the same editor.
        RxView.setOnClickListeners(this, iv_back, rl_edit_course_cycle, rl_edit_class_brief_introduction, tv_class_brief_introduction, tv_submit, ll_alter_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit_course_cycle:
                // The current cycle is URL-encoded so spaces and symbols survive the query string.
                // EditCourseCycleActivity receives it as its "cycle" extra and returns the edited
                // value under request code 1024.
                Routers.openForResult(this, "cydeto_teacher://edit_course_cycle?cycle=" + Uri.encode(tv_course_cycle.getText().toString())
                        , 1024);
                break;
            case R.id.rl_edit_class_brief_introduction:
            case R.id.tv_class_brief_introduction:
                // Same pattern for the description. The edited text comes back as "desc" under
                // request code 2048.
                Routers.openForResult(this, "cydeto_teacher://edit_class_brief_introduction?desc=" + Uri.encode(tv_class_brief_introduction.getText().toString())
                        , 2048);
                break;
            case R.id.tv_submit:
                // Without a newly picked image, the update is sent with a null background URL.
                // Otherwise the upload runs first and supplies the URL.
                if (albumFile == null) {
                    submitClassInfo(null);
                } else {
                    uploadFile();
                }
                break;
            case R.id.ll_alter_bg:
                requestPermission();
                break;
        }
    }

    private void requestPermission() {
        // On Android 10 and above, the picker opens without requesting storage or camera
        // permission here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pickerImage();
        } else if (AndPermission.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            pickerImage();
        } else {
            // Requests both permissions at runtime. The picker opens only if they are granted; a
            // denial shows a permission-denied message instead.
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onGranted(permissions -> pickerImage())
                    .onDenied(permissions -> showMessage("权限被禁止"))
                    .start();
        }
    }

    private void pickerImage() {
        widget = Widget.newLightBuilder(this)
                .title(R.string.choice_photo) // 标题.
                .statusBarColor(Color.WHITE) // 状态栏颜色.
                .toolBarColor(ContextCompat.getColor(this, R.color.white)) // Toolbar颜色.
                .build();
        Album.image(this)// Image selection.
                .singleChoice()
                .camera(true)
                .columnCount(4)
                .widget(widget)
                .onResult(result -> {
                    // The picker allows a single choice, so only the first entry is used. An empty
                    // result leaves the current image and albumFile unchanged.
                    if (!result.isEmpty()) {
                        String path = result.get(0).getPath();
                        // The picked path is turned into a content URI, decoded to a bitmap, and
                        // re-saved as JPEG under the same file name in the app's external Pictures
                        // folder.
                        Bitmap fromUri = SundryUtils.getBitmapFromUri(this, SundryUtils.getImageContentUri(this, path));
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(path));
                        boolean resultSave = ImageUtils.save(fromUri, file, Bitmap.CompressFormat.JPEG);
                        // If saving fails, albumFile keeps its earlier value, so submit uses the
                        // previous pick or none.
                        if (resultSave) {
                            albumFile = file;
                            Glide.with(this).load(albumFile.getPath()).into(iv_image_bg);
                        }
                    }
                })
                .start();
    }

    private void uploadFile() {
        // The media type is "image/" followed by the type ImageUtils detects for the saved file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + ImageUtils.getImageType(albumFile)), albumFile);
        // The file is sent as multipart field "file" under its own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", albumFile.getName(), requestFile);
        // The four callbacks show a loading indicator on subscribe and hide it on error or
        // completion.
        HttpRetrofit.getInstance().httpService.uploadFile(
                OSS_PATH_PROFILE,
                body
        ).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Chains the class update with the uploaded image's URL. That update runs
                        // without its own loading indicator.
                        submitClassInfo(result.data.url);
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(e).message);
                }, this::hideLoading, disposable -> showLoading());
    }

    private void submitClassInfo(String backGroundImg) {
        // All four fields are refreshed on every submit. backGroundImg is null when no new image
        // was uploaded, so a text-only edit carries no image URL.
        reqClassInfo.classId = classId;
        reqClassInfo.backGroundImg = backGroundImg;
        reqClassInfo.classCycle = tv_course_cycle.getText().toString();
        reqClassInfo.classProfile = tv_class_brief_introduction.getText().toString();
        HttpRetrofit.getInstance().httpService.alterClassInfo(
                UserManager.getInstance().getLoginToken(),
                reqClassInfo
        ).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("修改成功");
                        // Lets other screens on the default EventBus reload class data before this
                        // screen closes.
                        EventBus.getDefault().post(new EventProtocol.RefreshClassInfo());
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> {
                    showMessage(HttpExceptionHandle.handleException(e).message);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, or with null data, leave the shown values untouched. The
        // request codes match those used in onClick.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (data != null) {
                reqClassInfo.classCycle = data.getStringExtra("cycle");
                tv_course_cycle.setText(reqClassInfo.classCycle);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2048) {
            if (data != null) {
                reqClassInfo.classProfile = data.getStringExtra("desc");
                tv_class_brief_introduction.setText(reqClassInfo.classProfile);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_class_info;
    }

}
