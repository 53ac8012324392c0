/*
 * Centered yes/cancel dialog; yes closes it and then routes to the course publishing preview for
 * the class id passed to the constructor.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.core.CenterPopupView;
import com.cydeto.teacher.R;

public class CheckPreviewTimetablePopup extends CenterPopupView {
    private int classId;

    public CheckPreviewTimetablePopup(@NonNull Context context,int classId) {
        super(context);
        this.classId = classId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> {
            // The class id is appended as a query parameter; for example, classId 12 yields a
            // route ending in classId=12.
            dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://preview_publish_course?classId="+classId));
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_check_preview_timetable;
    }
}
