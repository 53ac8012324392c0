/*
 * Shows the signed-in user's profile from the cached user info and lets the user change the head
 * image, open the signature and teaching-feature editors, or go back. A head change runs through
 * album or camera choice, a permission check, a copy into the app's Pictures directory, a square
 * crop, and then a multipart upload whose returned URL is written back to the cached user info.
 * getData fills the views from that cache. The EventBus subscription, registered in initView and
 * unregistered in onDestroy, reruns getData whenever an UpdateUserInfo event arrives. Clicks on
 * the bound views reach onClick through RxView.
 */
package com.cydeto.teacher.ui.activity.account;

import com.github.mzule.activityrouter.annotation.Router;
import android.content.Intent;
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

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.UserInfoModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.AlterHeadPopup;
import com.cydeto.teacher.ui.popup.callback.AlterHeadCallback;
import com.cydeto.teacher.utils.SundryUtils;
import com.cydeto.teacher.view.CircleImageView;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The route name personal_data lets other screens open this activity by URI, and RxView.Action
 * makes it the click target for the views passed to RxView.setOnClickListeners.
 */
@Router("personal_data")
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
     * Holds the last user info read by getData; onClick reads proclaim from it, so while it is
     * null the signature row does nothing.
     */
    private UserInfoModel model;
    /**
     * Album styling, rebuilt on every album pick and dropped in onDestroy.
     */
    private Widget widget;
    /**
     * Directory argument passed to the upload service for head images.
     */
    private static final String OSS_PATH_PROFILE = "data/image/cydeto-school-plus/headimg";

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_data;
    }

    /**
     * Sets dark status-bar icons where the device supports them, and a gray status bar otherwise
     * so light icons stay readable; rl_toolBar is given as the title bar so it sits below the
     * status bar.
     */
    @Override
    protected void initView() {
        // 解决状态栏字体浅色的兼容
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
        // Registration lets onUserInfoUpdate refresh this screen and must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(PersonalDataActivity.this);
        RxView.setOnClickListeners(this, iv_back, rl_profile, rl_nickname, rl_personal_signature, rl_teaching_feature);
    }

    /**
     * Copies avatar, nickname, account and signature from the cached user info; with no cache the
     * views keep their layout defaults. Glide shows the default profile drawable while headImg
     * loads.
     */
    @Override
    protected void getData() {
        model = UserManager.getInstance().getUserInfoModel();
        if (model != null) {
            Glide.with(this)
                    .load(model.headImg)
                    .apply(new RequestOptions().placeholder(R.drawable.img_login_profile))
                    .into(civ_profile);
            tv_nickname.setText(model.nickName);
            tv_account.setText(model.account);
            tv_signature.setText(model.proclaim);
        }
    }

    /**
     * The nickname row is bound for clicks but has no case here, so a click on it falls through
     * the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_profile:
                alterProfile();
                break;
            case R.id.rl_personal_signature:
                if (model != null) {
                    // URL-encoding keeps the whole signature as one query value, so for example an
                    // ampersand in "a&b" is sent as a%26b instead of splitting the parameter.
                    Routers.open(this, "cydeto_teacher://alter_signature?signature=" + EncodeUtils.urlEncode(model.proclaim));
                }
                break;
            case R.id.rl_teaching_feature:
                Routers.open(this, "cydeto_teacher://alter_teaching_feature");
                break;
        }
    }

    /**
     * Calls tackPhoto at once if camera permission is already held; otherwise it asks at runtime
     * and only shows a denial message if the user refuses.
     */
    private void requestCamera() {
        if (AndPermission.hasPermissions(PersonalDataActivity.this, Permission.CAMERA)) {
            tackPhoto();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.CAMERA)
                    .onGranted(permissions -> {
                        tackPhoto();
                    })
                    .onDenied(permissions -> showMessage("照片权限被禁止"))
                    .start();
        }
    }

    private void requestAlbum() {
        // From Android 10 (Q) the picker opens without a read-storage permission check; below
        // that, the permission is checked and requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pickerImage();
        } else {
            if (AndPermission.hasPermissions(PersonalDataActivity.this, Permission.READ_EXTERNAL_STORAGE)) {
                pickerImage();
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .onGranted(permissions -> pickerImage())
                        .onDenied(permissions -> showMessage("访问相册权限被禁止"))
                        .start();
            }
        }
    }


    /**
     * Opens a single-choice, four-column album with no camera tile. The chosen image is decoded
     * through its content URI and saved as JPEG in the app-specific Pictures directory under the
     * picked file's name; for example, a picked .../IMG_1.jpg becomes <app Pictures>/IMG_1.jpg.
     * Only a successful save goes on to cropping, and an empty result or a failed save ends
     * without a message.
     */
    private void pickerImage() {
        widget = Widget.newLightBuilder(this)
                .title(R.string.choice_photo)
                .statusBarColor(0xFFFFFFFF)
                .toolBarColor(ContextCompat.getColor(PersonalDataActivity.this, R.color.white))
                .build();
        Album.image(this)
                .singleChoice()
                .widget(widget)
                .camera(false)
                .columnCount(4)
                .onResult(result -> {
                    if (!result.isEmpty()) {
                        String path = result.get(0).getPath();
                        Bitmap bitmap = SundryUtils.getBitmapFromUri(this, SundryUtils.getImageContentUri(this, path));
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(path));
                        if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
                            cropHead(file);
                        }
                    }
                })
                .start();
    }

    /**
     * Follows the same copy-then-crop path as pickerImage, but starts from the file path the
     * camera returns.
     */
    private void tackPhoto() {
        Album.camera(this)
                .image()
                .onResult(path -> {
                    if (!path.isEmpty()) {
                        Bitmap bitmap = SundryUtils.getBitmapFromUri(this, SundryUtils.getImageContentUri(this, path));
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(path));
                        if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
                            cropHead(file);
                        }
                    }
                })
                .start();
    }

    /**
     * Shows the head-image popup; its album and camera callbacks lead to requestAlbum or
     * requestCamera, and a back press or an outside tap closes it.
     */
    private void alterProfile() {
        new XPopup.Builder(this)
                .setPopupCallback(new AlterHeadCallback() {
                    @Override
                    public void onClickAlbum() {
                        requestAlbum();
                    }

                    @Override
                    public void onClickCamera() {
                        requestCamera();
                    }
                })
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .asCustom(new AlterHeadPopup(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        widget = null;
        // Removes the subscriber registered in initView so EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(PersonalDataActivity.this);
    }

    /**
     * Starts the crop screen on the copied image and writes to a new random-UUID .jpg in the same
     * directory, so a crop never overwrites its source or an earlier crop. The crop is fixed at
     * 1:1, capped at 400x400 pixels, shown with a circular dim and no grid, frame or bottom
     * controls, and saved as JPEG. The result comes back through onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    private void cropHead(File file) {
        String destTmpPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + UUID.randomUUID().toString() + ".jpg";
        File outputFile = new File(destTmpPath);
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarTitle(getString(R.string.head_crop));
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(Uri.fromFile(file), Uri.fromFile(outputFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(400, 400)
                .withOptions(options)
                .start(PersonalDataActivity.this);
    }

    /**
     * Cancelled or failed results go to the superclass unchanged. A successful crop is shown at
     * once and then uploaded, and a successful result with any other request code is consumed here
     * without reaching super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            // requireNonNull throws at this point if a successful crop returns no Intent, rather
            // than passing null on.
            Uri resultUri = UCrop.getOutput(Objects.requireNonNull(data));
            Glide.with(this).load(resultUri).into(civ_profile);
            uploadProfile(resultUri);
        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, so the event has to be
     * posted from the main thread because getData touches views.
     */
    @Subscribe
    public void onUserInfoUpdate(EventProtocol.UpdateUserInfo info) {
        getData();
    }

    /**
     * Sends the cropped file as the multipart part "file", with a MIME type built from
     * ImageUtils.getImageType. Loading is shown on subscribe and hidden on completion or error.
     * With code 200 the returned URL becomes headImg in the cached user info and is saved; the
     * avatar already shows the local crop, so it is not reloaded. Any other code shows the
     * server's message.
     */
    private void uploadProfile(Uri resultUri) {
        // The UCrop output is the file URI built in cropHead, so its path is the file's location
        // on disk.
        File file = new File(resultUri.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + ImageUtils.getImageType(file)), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpRetrofit.getInstance().httpService.uploadFile(OSS_PATH_PROFILE, part)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        UserInfoModel userInfoModel = UserManager.getInstance().getUserInfoModel();
                        if (userInfoModel != null) {
                            userInfoModel.headImg = result.data.url;
                            UserManager.getInstance().saveUserInfo();
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, disposable -> {
                    showLoading();
                });
    }

}
