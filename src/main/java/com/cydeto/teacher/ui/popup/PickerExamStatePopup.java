/*
 * Bottom sheet with two exam-state choices and a cancel. A choice closes the sheet and then calls
 * the SimpleOptionCallback supplied when the popup was shown; cancel only closes it.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.popup.callback.SimpleOptionCallback;

public class PickerExamStatePopup extends BottomPopupView {
    private TextView tv_normal;
    private TextView tv_absent;
    public PickerExamStatePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        SimpleOptionCallback callback = (SimpleOptionCallback) popupInfo.xPopupCallback;
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tv_normal = findViewById(R.id.tv_normal);
        tv_absent = findViewById(R.id.tv_absent);
        // The normal option maps to onRightClick and the absent option to onLeftClick, so the
        // callback must read them in that pairing.
        tv_normal.setOnClickListener(v -> dismissWith(callback::onRightClick));
        tv_absent.setOnClickListener(v -> dismissWith(callback::onLeftClick));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_picker_exam_state;
    }
}
