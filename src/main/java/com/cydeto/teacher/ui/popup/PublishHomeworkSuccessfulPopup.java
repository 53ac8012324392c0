package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

/**
 * Tells that the homework is published; its one button calls the OptionPopupCallback's
 * onClickYes once the popup has closed.
 */
public class PublishHomeworkSuccessfulPopup extends CenterPopupView {

    public PublishHomeworkSuccessfulPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_yes).setOnClickListener(v ->
                dismissWith(((OptionPopupCallback) popupInfo.xPopupCallback)::onClickYes));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publish_homework_successful;
    }
}
