package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

/**
 * Asks whether to delete the timetabled lesson; yes dismisses and then calls onClickYes. Cancel only dismisses.
 */
public class DeletePublishClassTimetablePopup extends CenterPopupView {

    public DeletePublishClassTimetablePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> dismissWith(((OptionPopupCallback) popupInfo.xPopupCallback)::onClickYes));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_delete_publish_class_timetable;
    }
}
