/*
 * Centered dialog whose message and both button labels come from the caller. Either button closes
 * the dialog and then reports which side was tapped through ConfirmCallback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.ConfirmCallback;

public class CommentConfirmPopup extends CenterPopupView {

    private String content,leftText,rightText;
    private TextView tv_content,tv_cancel,tv_yes;

    public CommentConfirmPopup(Context context, String content, String leftText, String rightText) {
        super(context);
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup must be shown with a ConfirmCallback, since the cast runs at creation. Neither
        // button has a plain dismiss, so the caller hears about both choices.
        ConfirmCallback confirmCallback = (ConfirmCallback) popupInfo.xPopupCallback;
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_yes = findViewById(R.id.tv_yes);
        
        tv_content.setText(content);
        tv_cancel.setText(leftText);
        tv_yes.setText(rightText);
        
        tv_cancel.setOnClickListener(v -> dismissWith(confirmCallback::onClickLeft));
        tv_yes.setOnClickListener(v -> dismissWith(confirmCallback::onClickRight));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_confirm;
    }
}
