/*
 * Anchored menu offering five kinds of course to publish. RxView.setOnClickListeners routes taps
 * on the five options to this popup's onClick. Each option closes the menu and then opens the
 * publish_course route with its own enterType, numbered 1 to 5.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.core.AttachPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.rx.RxView;

public class PublishCoursePopup extends AttachPopupView implements RxView.Action<View> {
    private TextView tv_cycle;
    private TextView tv_single;
    private TextView tv_public;
    private TextView tv_public_benefit;
    private TextView tv_preach;
    public PublishCoursePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cycle = findViewById(R.id.tv_cycle);
        tv_single = findViewById(R.id.tv_single);
        tv_public = findViewById(R.id.tv_public);
        tv_preach = findViewById(R.id.tv_preach);
        tv_public_benefit = findViewById(R.id.tv_public_benefit);
        RxView.setOnClickListeners(this,tv_cycle,tv_single,tv_public,tv_preach,tv_public_benefit);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. A tapped view not listed here matches no case, so the menu stays
        // open. For example, tv_preach opens the route with enterType=4.
        switch (view.getId()) {
            case R.id.tv_cycle:
                // The route opens inside dismissWith, once the menu has closed. The enterType
                // value is the only thing telling the target screen which option was chosen.
                dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_course?enterType=1"));
                break;
            case R.id.tv_single:
                dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_course?enterType=2"));
                break;
            case R.id.tv_public:
                dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_course?enterType=3"));
                break;
            case R.id.tv_preach:
                dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_course?enterType=4"));
                break;
            case R.id.tv_public_benefit:
                dismissWith(() -> Routers.open(getContext(),"cydeto_teacher://publish_course?enterType=5"));
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_publish_course;
    }
}
