/*
 * Offers two sign-in states for signing in on a student's behalf, attended or absent, and reports
 * the chosen SelectSignStateCallback state after the popup closes; back only dismisses.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.SelectSignStateCallback;

/**
 * 代签时的签到状态选择弹窗
 */
public class SelectReplaceSignStatePopup extends FullScreenPopupView {
    public SelectReplaceSignStatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.rl_attendance).setOnClickListener(v -> {
            // The popup's callback must be a SelectSignStateCallback; the cast happens at tap
            // time, and the state is delivered once the dismissal completes.
            SelectSignStateCallback callback = (SelectSignStateCallback) popupInfo.xPopupCallback;
            dismissWith(() -> callback.onSelect(SelectSignStateCallback.STATE_ATTENDANCE));
        });
        findViewById(R.id.rl_absent).setOnClickListener(v -> {
            SelectSignStateCallback callback = (SelectSignStateCallback) popupInfo.xPopupCallback;
            dismissWith(() -> callback.onSelect(SelectSignStateCallback.STATE_ABSENT));
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_sign_state;
    }
}
