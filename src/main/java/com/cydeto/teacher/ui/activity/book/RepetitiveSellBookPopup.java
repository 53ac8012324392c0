/*
 * Centered confirmation dialog whose body is the HTML string passed at construction, rendered with
 * Html.fromHtml. Cancel just closes it; confirm closes it and then calls onRightClick on the
 * opener's callback, which must be a SimpleOptionCallback because it is cast to that type.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.SimpleOptionCallback;

public class RepetitiveSellBookPopup extends CenterPopupView {
    private TextView tv_content;
    private String html;

    public RepetitiveSellBookPopup(@NonNull Context context, String html) {
        super(context);
        this.html = html;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_confirm_repetitive_sell_book;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        SimpleOptionCallback callback = (SimpleOptionCallback) popupInfo.xPopupCallback;
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tv_content = findViewById(R.id.tv_content);
        findViewById(R.id.tv_yes).setOnClickListener(v -> dismissWith(callback::onRightClick));

        tv_content.setText(Html.fromHtml(html));
    }
}
