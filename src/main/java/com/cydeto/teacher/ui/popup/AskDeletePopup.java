/*
 * Centered yes/cancel dialog that shows caller-supplied text. Cancel only closes it, while yes
 * closes it and then calls onClickYes on the OptionPopupCallback given to the popup.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

public class AskDeletePopup extends CenterPopupView {
    private String content;

    private TextView tv_content;

    public AskDeletePopup(@NonNull Context context,String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> {
            // The cast runs on each tap, so a callback of another type fails only when yes is
            // pressed, not when the popup opens.
            dismissWith(((OptionPopupCallback) popupInfo.xPopupCallback)::onClickYes);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ask_delete_draft;
    }
}
