/*
 * Shows an app-update dialog built from a CheckUpdateBean. onCreate binds the layout views, fills
 * in the release notes, and hides the ignore button when the update is forced. Tapping update
 * swaps the buttons for a progress bar and starts an OkGo file download tagged with this popup, so
 * onDismiss can cancel it by that tag. A finished download asks for install permission before
 * AppUtils installs the file. A failed download shows a toast and restores the buttons so the user
 * can try again.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.CheckUpdateBean;

import java.io.File;

/**
 * 更新弹窗
 */

public class UpdatePopup extends CenterPopupView {

    private CheckUpdateBean update;

    public UpdatePopup(Context context, CheckUpdateBean update) {
        super(context);
        this.update = update;
    }

    private TextView tv_update_content;
    private TextView tv_immediately_update;
    private TextView tv_ignore;
    private TextView tv_progress;
    private NumberProgressBar number_progress_bar;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_update_content = findViewById(R.id.tv_update_content);
        tv_immediately_update = findViewById(R.id.tv_immediately_update);
        tv_ignore = findViewById(R.id.tv_ignore);
        tv_progress = findViewById(R.id.tv_progress);
        number_progress_bar = findViewById(R.id.number_progress_bar);
        // Turns literal backslash-n pairs sent in versionDes into real line breaks, so text
        // arriving as the characters a, backslash, n, b shows as two lines.
        tv_update_content.setText(update.versionDes.replace("\\n", "\n"));
        // A forced update never offers ignore; the error handler below keeps to the same rule when
        // it restores buttons.
        if (update.isForceUpdate) {
            // 强制更新
            tv_ignore.setVisibility(View.GONE);
        }
        // Hiding both buttons before downloading leaves nothing to tap, so a second download
        // cannot start while one is running.
        tv_immediately_update.setOnClickListener(v -> {
            // 立即更新
            tv_ignore.setVisibility(View.GONE);
            tv_immediately_update.setVisibility(View.GONE);
            tv_progress.setVisibility(View.VISIBLE);
            number_progress_bar.setVisibility(View.VISIBLE);
            downloadAPK();
        });
        tv_ignore.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onDismiss() {
        // Cancels every request tagged with this popup, which matches tag(this) in downloadAPK, so
        // closing the dialog stops an unfinished download.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), this);
        super.onDismiss();
    }

    private void downloadAPK() {
        GetRequest<File> request = OkGo.<File>get(update.updateUrl).tag(this);
        // The downloaded file is written under Constants.DOWNLOAD_PATH, and progress, success and
        // error arrive through the overridden methods below.
        request.execute(new FileCallback(Constants.DOWNLOAD_PATH, null) {
            @Override
            public void onSuccess(Response<File> response) {
                // 下载完成 安装
                AndPermission.with(getContext())
                        .install()
                        .file(response.body())
                        .onGranted(data -> {
                            // The install runs only after the install permission is granted; a
                            // denial shows a toast instead.
                            AppUtils.installApp(response.body());
                        })
                        .onDenied(data -> {
                            showMessage(getContext().getString(R.string.install_permission_denied));
                        })
                        .start();
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Scales the 0–1 fraction to a 0–100 bar value and truncates it, so 0.457 becomes
                // 45.
                int process = (int) (progress.fraction * 100);
                number_progress_bar.setProgress(process);
            }

            @Override
            public void onError(Response<File> response) {
                Throwable e = response.getException();
                // HttpException gets a fixed network-error message; any other failure appends the
                // exception's own message.
                if (e instanceof HttpException) {
                    // 网络错误
                    showMessage("网络错误");
                } else {
                    showMessage("下载出错" + response.getException().getMessage());
                }
                // Brings back the update button so the download can be retried, and brings back
                // ignore only for optional updates, as in onCreate.
                tv_immediately_update.setVisibility(View.VISIBLE);
                if (!update.isForceUpdate) {
                    tv_ignore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain the five view ids looked up in onCreate.
        return R.layout.popup_update;
    }
}
