/*
 * Centered confirmation dialog that shows a caller-supplied hint. Cancel only closes it, while yes
 * closes it and then calls onClickYes on the popup's OptionPopupCallback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

public class HintFinishPreviousCourse extends CenterPopupView {
    private TextView tv_content;
    private String hintContent;

    public HintFinishPreviousCourse(Context context, String hintContent) {
        super(context);
        this.hintContent = hintContent;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hint_finish_previous_course;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(hintContent);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> {

            // The callback is cast only on tap, so the dialog opens without an OptionPopupCallback
            // and fails only when yes is pressed.
            OptionPopupCallback callback = (OptionPopupCallback) popupInfo.xPopupCallback;
            dismissWith(() -> callback.onClickYes());
        });
    }
}
