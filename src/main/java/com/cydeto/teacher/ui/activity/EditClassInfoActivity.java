/*
 * Edits one class, identified by the "classId" extra. getData loads its details into the screen,
 * and the course cycle and introduction are edited in child screens opened for a result, whose
 * replies update the shown text. A new background can be picked from the album but is only
 * previewed until submit. Submit either uploads the picked image first and then sends the class
 * info with the returned URL, or sends it with no background URL. On success it posts
 * RefreshClassInfo and closes.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.req.ReqClassInfo;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.StringUtils;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditClassInfoActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_edit_course_cycle)
    RelativeLayout rl_edit_course_cycle;
    @BindView(R.id.rl_edit_class_brief_introduction)
    RelativeLayout rl_edit_class_brief_introduction;
    @BindView(R.id.iv_image_bg)
    ImageView iv_image_bg;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_open_class_date)
    TextView tv_open_class_date;
    @BindView(R.id.tv_course_cycle)
    TextView tv_course_cycle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_class_brief_introduction)
    TextView tv_class_brief_introduction;
    @BindView(R.id.ll_alter_bg)
    LinearLayout ll_alter_bg;
    private AlbumFile albumFile;
    private RequestOptions options;
    private Widget widget;
    private int classId;
    /**
     * Upload folder passed with every background image upload.
     */
    private static final String OSS_PATH_PROFILE = "data/image/cydeto-school-plus/classImage";

    /**
     * Reused request object; submitClassInfo overwrites its fields from the screen on each send.
     */
    private ReqClassInfo reqClassInfo = new ReqClassInfo();

    @Override
    protected void initView() {
        // A missing extra gives class id 0, which is still sent to the server.
        classId = getIntent().getIntExtra("classId", 0);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, rl_edit_course_cycle, rl_edit_class_brief_introduction, tv_class_brief_introduction, tv_submit, ll_alter_bg);
    }

    @Override
    protected void getData() {
        // Fills the screen from the server; a non-200 code or a failed request only shows a
        // message and leaves the fields as laid out.
        HttpRetrofit.getInstance().httpService.getClassExplain(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((result) -> {
                    if (result.code == 200) {
                        // The language chooses both the shown name and the placeholder background
                        // below.
                        tv_language.setText(StringUtils.getLanguageName(result.data.language));
                        tv_class_name.setText(result.data.className);
                        tv_open_class_date.setText(result.data.openDate);
                        tv_course_cycle.setText(result.data.classCycle);
                        tv_address.setText(result.data.teachbaseName);
                        tv_class_brief_introduction.setText(result.data.classProfile);
                        options = new RequestOptions();
                        // The language-based placeholder shows while the remote background loads.
                        options.placeholder(StringUtils.getClassBg(result.data.language));
                        Glide.with(this)
                                .load(result.data.backGroundImg)
                                .apply(options)
                                .into(iv_image_bg);
                    } else {
                        showMessage(result.msg);
                    }
                }, (throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_class_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit_course_cycle:
                // Request code 1024 is matched in onActivityResult. The current text is passed as
                // the encoded "cycle" query value.
                Routers.openForResult(this, "cydeto_teacher://edit_course_cycle?cycle=" + Uri.encode(tv_course_cycle.getText().toString()), 1024);
                break;
            case R.id.rl_edit_class_brief_introduction:
            case R.id.tv_class_brief_introduction:
                // Both the row and its text open the introduction editor; request code 2048 routes
                // the reply in onActivityResult.
                Routers.openForResult(this, "cydeto_teacher://edit_class_brief_introduction?desc=" + Uri.encode(tv_class_brief_introduction.getText().toString()), 2048);
                break;
            case R.id.tv_submit:
                // With no picked image, the info is sent directly and the background field is
                // null; otherwise the upload must finish first to supply the URL.
                if (albumFile == null){
                    submitClassInfo(null);
                }else {
                    uploadFile();
                }
                break;
            case R.id.ll_alter_bg:
                // Light-styled picker with white status and tool bars.
                widget = Widget.newLightBuilder(this)
                        .title(R.string.choice_photo)
                        .statusBarColor(Color.WHITE)
                        .toolBarColor(ContextCompat.getColor(EditClassInfoActivity.this, R.color.white))
                        .build();
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .columnCount(4)
                        .widget(widget)
                        .onResult(result -> {
                            // Single choice, so only the first file is kept; an empty result
                            // leaves any earlier pick in place.
                            if (!result.isEmpty()) {
                                albumFile = result.get(0);
                                // The preview is local only; nothing is uploaded until submit.
                                Glide.with(EditClassInfoActivity.this)
                                        .load(albumFile.getPath())
                                        .into(iv_image_bg);
                            }
                        })
                        .start();
                break;
        }
    }

    private void uploadFile() {
        File file = new File(albumFile.getPath());
        // The content type is "image/" plus the type ImageUtils detects from the file. The file is
        // sent as form field "file" under its own name.
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpRetrofit.getInstance().httpService.uploadFile(OSS_PATH_PROFILE, part)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((result -> {
                    if (result.code == 200) {
                        // Upload and update are chained: the update starts only after a 200 reply
                        // and uses its url.
                        submitClassInfo(result.data.url);
                    } else {
                        showMessage(result.msg);
                    }
                }), throwable -> {
                    // The loading indicator shown on subscribe is hidden in the error and
                    // completion callbacks.
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, disposable -> {
                    showLoading();
                });
    }

    private void submitClassInfo(String backGroundImg){
        // All four fields are rebuilt from the screen here, so the text views, not earlier writes
        // in onActivityResult, decide what is sent.
        reqClassInfo.classId = classId;
        reqClassInfo.backGroundImg = backGroundImg;
        reqClassInfo.classCycle = tv_course_cycle.getText().toString();
        reqClassInfo.classProfile = tv_class_brief_introduction.getText().toString();
        HttpRetrofit.getInstance().httpService.alterClassInfo(UserManager.getInstance().getLoginToken(), reqClassInfo)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200){
                        showMessage("修改成功");
                        // Posts RefreshClassInfo on EventBus, then closes; a failure leaves the
                        // screen open and shows the message.
                        EventBus.getDefault().post(new EventProtocol.RefreshClassInfo());
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, (throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK replies are read; a cancelled child screen leaves the shown cycle and
        // introduction as they were.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (data != null) {
                // The reply's "cycle" text updates both the request and the shown text; submit
                // later reads it back from the text view.
                reqClassInfo.classCycle = data.getStringExtra("cycle");
                tv_course_cycle.setText(reqClassInfo.classCycle);
            }
        }else if (resultCode == RESULT_OK && requestCode == 2048){
            if (data != null) {
                // The introduction returns under "desc", the same key the editor was opened with.
                reqClassInfo.classProfile = data.getStringExtra("desc");
                tv_class_brief_introduction.setText(reqClassInfo.classProfile);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
