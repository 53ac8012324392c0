/*
 * Full-screen menu for publishing a voice homework, a university exam or a senior high school
 * exam. Each entry closes the menu and only then opens its screen through the router.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;

/**
 * 发布作业、考试的弹出菜单
 */
public class CenterMenuPopup extends FullScreenPopupView {

    public CenterMenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout rl_close = findViewById(R.id.rl_close);
        rl_close.setOnClickListener(v -> dismiss());
        // Tapping the blurred background reuses the close button's click handler, so both exits
        // share one dismiss path.
        findViewById(R.id.blurView).setOnClickListener(v -> rl_close.callOnClick());
        findViewById(R.id.rl_voice_homework).setOnClickListener(v -> {
            // Routing happens inside the dismiss callback, so the menu finishes closing before the
            // new screen starts.
            dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_voice_homework"));
        });
        findViewById(R.id.rl_publish_exam_university).setOnClickListener(v -> {
            dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_exam"));
        });
        findViewById(R.id.rl_publish_exam_highschool).setOnClickListener(v -> {
            dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_exam_senior_high_school"));
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_menu;
    }
}
