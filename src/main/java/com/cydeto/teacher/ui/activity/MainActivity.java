package com.cydeto.teacher.ui.activity;

import android.widget.FrameLayout;

import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.manager.UserManager;
import com.github.mzule.activityrouter.annotation.Router;

import butterknife.BindView;

/**
 * The main screen: its tab pages show in the content frame.
 */
@Router("main")
public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void getData() {
        UserManager.getInstance().getUserInfoByNet();
    }
}
