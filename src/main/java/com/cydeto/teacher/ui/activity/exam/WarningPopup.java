/*
 * Shows a centered notice fetched from the server before a month exam is added. Once the text
 * arrives, its confirm button stays disabled for a countdown. onCreate() wires the views and
 * starts the request. A successful reply renders the HTML text and starts startTimeDown(), which
 * greys the button until the countdown completes. Errors appear as toasts.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxCountDown;

/**
 *  添加月考提示弹窗
 */
public class WarningPopup extends CenterPopupView {

    private TextView tv_content;
    private TextView tv_yes;

    public WarningPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publish_exam_warning;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        tv_content = findViewById(R.id.tv_content);
        tv_yes = findViewById(R.id.tv_yes);

        // Lets long notice text scroll inside the TextView.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The listener is set before the request, so until the countdown starts the button closes
        // the popup at once; a failed request never locks it.
        tv_yes.setOnClickListener(v -> dismiss());

        getContent();
    }


    /**
     *  请求内容
     */
    private void getContent() {
        HttpRetrofit.getInstance().httpService.getPublishExamWarning(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        tv_content.setText(Html.fromHtml(result.data));
                        startTimeDown();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    showMessage(HttpExceptionHandle.handleException(o).message);
                });
    }


    /**
     *  倒计时
     */
    private void startTimeDown() {
        RxCountDown.countdown(5)
                .subscribe(seconds -> {
                    tv_yes.setText("我知道了(" + seconds + ")");
                    tv_yes.setTextColor(ColorUtils.getColor(R.color.color_grey_999999));
                    tv_yes.setClickable(false);
                }, e -> {

                }, () -> {
                    // On completion the plain label, the blue colour and clickability return.
                    tv_yes.setText("我知道了");
                    tv_yes.setTextColor(ColorUtils.getColor(R.color.color_blue_0888ff));
                    tv_yes.setClickable(true);
                });
    }


    /**
     * Shows a short toast using this popup's own context.
     */
    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
