/*
 * Anchored menu with two exam-publishing entries. Each entry closes the menu and then opens its
 * own route through Routers.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;

import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.core.AttachPopupView;
import com.cydeto.teacher.R;

public class PublishExamPopup extends AttachPopupView {
    public PublishExamPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_university).setOnClickListener(v -> dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_exam")));
        // The senior high school entry uses a separate route instead of a query parameter.
        findViewById(R.id.tv_senior_high_school).setOnClickListener(v -> dismissWith(() -> Routers.open(getContext(), "cydeto_teacher://publish_exam_senior_high_school")));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publish_exam;
    }
}
