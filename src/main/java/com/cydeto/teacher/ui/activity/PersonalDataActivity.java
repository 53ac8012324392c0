/*
 * Shows and edits the logged-in teacher's profile: getData copies the cached user info from
 * UserManager into the avatar and text rows, and an EventBus UpdateUserInfo event runs it again.
 * Tapping the avatar row opens a bottom popup where the user picks a photo from the album or takes
 * one with the camera. The chosen file goes to UCrop, and the crop returns through
 * onActivityResult, where it is shown at once and uploaded as multipart. A 200 upload response
 * writes the returned url into the cached user model and saves it. The signature and
 * teaching-feature rows open other screens through Routers URIs.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.UserInfoModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.view.CircleImageView;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalDataActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_profile)
    RelativeLayout rl_profile;
    @BindView(R.id.civ_profile)
    CircleImageView civ_profile;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_personal_signature)
    RelativeLayout rl_personal_signature;
    @BindView(R.id.rl_teaching_feature)
    RelativeLayout rl_teaching_feature;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    /**
     * Snapshot from UserManager taken in getData; when it is null, no user info is cached, the
     * rows keep their defaults and the signature row does nothing.
     */
    private UserInfoModel model;
    /**
     * Folder name sent as the first argument of uploadFile on every avatar upload.
     */
    private static final String OSS_PATH_PROFILE = "data/image/cydeto-school-plus/headimg";
    private Widget widget;
    /**
     * A random UUID plus .jpg, made anew for each pick, so each crop writes a new file in external
     * storage instead of overwriting the last one.
     */
    private String tempFileName;
    /**
     * Rebuilt on every avatar tap; the picker callbacks dismiss whichever instance is current.
     */
    private PopupWindow alterProfile;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        // 设置沉浸状态栏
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
        // Registering here pairs with unregister in onDestroy; without it, onUserInfoUpdate never
        // fires.
        EventBus.getDefault().register(this);
        RxView.setOnClickListeners(this, iv_back, rl_profile, rl_nickname, rl_personal_signature, rl_teaching_feature);
    }

    @Override
    protected void getData() {
        model = UserManager.getInstance().getUserInfoModel();
        if (model != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_login_profile);
            Glide.with(this).load(model.headImg).apply(requestOptions).into(civ_profile);
            tv_nickname.setText(model.nickName);
            tv_account.setText(model.account);
            tv_signature.setText(model.proclaim);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_profile:
                alterProfile(view);
                break;
            case R.id.rl_personal_signature:
                if (model != null) {
                    // The signature is URL-encoded so that spaces, ampersands or non-ASCII text
                    // survive as one query value.
                    Routers.open(this, "cydeto_teacher://alter_signature?signature=" + EncodeUtils.urlEncode(model.proclaim));
                }
                break;
            case R.id.rl_teaching_feature:
                Routers.open(this, "cydeto_teacher://alter_teaching_feature");
                break;
            default:
                break;
        }
    }


    private void alterProfile(View view) {
        // Inflated without a parent, so the root's layout params are ignored and the PopupWindow
        // sizes set below decide its size.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_alter_head, null, false);
        alterProfile = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alterProfile.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        alterProfile.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View tv_cancel = inflate.findViewById(R.id.tv_cancel);
        View tv_choice_from_album = inflate.findViewById(R.id.tv_choice_from_album);
        View tv_photo = inflate.findViewById(R.id.tv_photo);

        tv_cancel.setOnClickListener(v -> alterProfile.dismiss());
        tv_choice_from_album.setOnClickListener(v -> {
            widget = Widget.newLightBuilder(this)
                    .title(R.string.choice_photo)
                    .statusBarColor(Color.WHITE)
                    .toolBarColor(ContextCompat.getColor(this, R.color.white))
                    .build();
            Album.image(this)
                    .singleChoice()
                    .widget(widget)
                    .camera(false)
                    .columnCount(4)
                    .onCancel(result -> alterProfile.dismiss())
                    .onResult(result -> {
                        alterProfile.dismiss();
                        // An empty result (nothing picked) only closes the popup; otherwise only
                        // the first file is used, which matches singleChoice.
                        if (!result.isEmpty()) {
                            tempFileName = UUID.randomUUID().toString() + ".jpg";
                            AlbumFile albumFile = result.get(0);
                            // The crop output goes to the external storage root under
                            // tempFileName, not over the picked file.
                            crop(new File(albumFile.getPath()),
                                    new File(Environment.getExternalStorageDirectory().getPath() + File.separator + tempFileName));
                        }
                    })
                    .start();
        });
        tv_photo.setOnClickListener(v -> {
            Album.camera(this)
                    .image()
                    .onCancel(result -> alterProfile.dismiss())
                    .onResult(result -> {
                        alterProfile.dismiss();
                        if (!result.isEmpty()) {
                            tempFileName = UUID.randomUUID().toString() + ".jpg";
                            // The camera result is a file path string, passed straight into a
                            // File.
                            crop(new File(result),
                                    new File(Environment.getExternalStorageDirectory().getPath() + File.separator + tempFileName));
                        }
                    })
                    .start();
        });
        alterProfile.setAnimationStyle(R.style.popupWindowPullUp);
        // Focusable plus outside-touchable lets Back or a tap outside dismiss the popup, and any
        // dismiss restores the background alpha through the listener set below.
        alterProfile.setFocusable(true);
        alterProfile.setOutsideTouchable(true);
        alterProfile.setBackgroundDrawable(new ColorDrawable(0));
        alterProfile.setOnDismissListener(() -> backgroundAlpha(1f));
        alterProfile.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dimming happens after showing; every dismiss path, including Cancel and the picker
        // callbacks, runs the dismiss listener that sets the alpha back to 1f.
        backgroundAlpha(0.5f);
    }

    /**
     * Starts UCrop with a 1:1 ratio, output capped at 400 by 400 and saved as JPEG; the result
     * arrives in onActivityResult with UCrop.REQUEST_CROP.
     */
    private void crop(File file, File outPutFile) {
        UCrop.Options option = new UCrop.Options();
        option.setStatusBarColor(Color.BLACK);
        option.setToolbarWidgetColor(ContextCompat.getColor(this, android.R.color.black));
        option.setToolbarColor(Color.WHITE);
        option.setShowCropGrid(false);
        option.setShowCropFrame(false);
        // Dims the area outside a circle while the crop frame and grid stay hidden.
        option.setCircleDimmedLayer(true);
        // 压缩格式
        option.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // 源文件路径
        Uri sourceUri = Uri.fromFile(file);
        // 目标文件路径
        Uri destinationUri = Uri.fromFile(outPutFile);
        // 裁剪的长宽比
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(400, 400)
                .withOptions(option)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister pairs with the register in initView so that the bus stops calling a destroyed
        // activity.
        widget = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop is handled; OK results with other request codes stop here, and
        // non-OK results go to the superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // requireNonNull makes a missing result Intent throw here rather than later inside
                // UCrop.getOutput.
                Uri resultUri = UCrop.getOutput(Objects.requireNonNull(data));
                // The cropped image is shown before the upload finishes, so the avatar changes
                // even if the upload later fails.
                Glide.with(this).load(resultUri).into(civ_profile);
                uploadProfile(resultUri);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onUserInfoUpdate(EventProtocol.UpdateUserInfo updateUserInfo) {
        // Rereads the cached model, so any code that updates UserManager and posts this event
        // refreshes the rows here.
        getData();
    }

    private void uploadProfile(Uri img) {
        File file = new File(img.getPath());
        // The MIME subtype comes from ImageUtils.getImageType on the file; the part is sent under
        // the form field file with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The loading indicator shows on subscribe and hides on completion or on error.
        HttpRetrofit.getInstance().httpService.uploadFile(OSS_PATH_PROFILE, partBody)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        UserInfoModel userInfoModel = UserManager.getInstance().getUserInfoModel();
                        if (userInfoModel != null) {
                            // Only the cached model and its saved copy get the new url; no
                            // UpdateUserInfo event is posted here, and civ_profile already shows
                            // the local crop.
                            userInfoModel.headImg = result.data.url;
                            UserManager.getInstance().saveUserInfo();
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(e).message);
                }, () -> hideLoading(), disposable -> showLoading());
    }
}
