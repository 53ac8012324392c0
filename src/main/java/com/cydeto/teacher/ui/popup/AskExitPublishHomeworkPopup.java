/*
 * Bottom sheet shown on leaving the homework publishing screen. It offers to discard the changes,
 * save them and leave, or cancel and stay.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.AskExitPublishHomeworkCallback;

/**
 * 发布作业页面点击退出的弹出框
 */
public class AskExitPublishHomeworkPopup extends BottomPopupView {

    public AskExitPublishHomeworkPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The cast runs once at creation, so the popup must be given an
        // AskExitPublishHomeworkCallback. Both action buttons dismiss first and call the callback
        // only after the popup has closed.
        AskExitPublishHomeworkCallback callback = (AskExitPublishHomeworkCallback) popupInfo.xPopupCallback;
        findViewById(R.id.tv_give_up).setOnClickListener(v -> {
            dismissWith(callback::giveUpChange);
        });
        findViewById(R.id.tv_save_exit).setOnClickListener(v -> {
            dismissWith(callback::saveChangeAndExit);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ask_exit_publish_homework;
    }
}
