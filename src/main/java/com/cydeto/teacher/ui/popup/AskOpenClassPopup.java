/*
 * Centered confirmation that asks whether to start a class, with the lesson date placed in the
 * message; yes closes the dialog and then calls onClickYes on the OptionPopupCallback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

public class AskOpenClassPopup extends CenterPopupView {
    private TextView tv_content;
    private String date;

    public AskOpenClassPopup(@NonNull Context context,String date) {
        super(context);
        this.date = date;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        // The date string is concatenated unchanged, so the caller decides its format, and a null
        // date would appear as the text null.
        tv_content.setText("该堂课上课日期为"+date+"，确定开始上课吗？");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> dismissWith(((OptionPopupCallback) popupInfo.xPopupCallback)::onClickYes));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ask_open_class;
    }
}
