/*
 * Bottom sheet for changing the avatar, with album, camera and cancel options; album and camera
 * close the sheet first and then call the matching AlterHeadCallback method.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.AlterHeadCallback;

/**
 * 修改头像的弹出框
 */
public class AlterHeadPopup extends BottomPopupView {

    public AlterHeadPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // The callback given to the popup must be an AlterHeadCallback, or this cast throws as
        // soon as the popup is created.
        AlterHeadCallback callback = (AlterHeadCallback) popupInfo.xPopupCallback;
        findViewById(R.id.tv_choice_from_album).setOnClickListener(v -> {
            dismissWith(callback::onClickAlbum);
        });
        findViewById(R.id.tv_photo).setOnClickListener(v -> {
            dismissWith(callback::onClickCamera);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_alter_head;
    }
}
