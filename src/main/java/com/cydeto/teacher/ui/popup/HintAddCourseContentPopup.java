package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;

/**
 * Tells that the lesson's content must be added before the class can end; the button dismisses.
 */
public class HintAddCourseContentPopup extends CenterPopupView {

    public HintAddCourseContentPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_yes).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hint_add_course_content;
    }
}
