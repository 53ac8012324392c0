/*
 * Security settings screen: the back button closes it, the password and phone rows open their edit
 * screens by route, and the wx row calls linkWx. initView sets the wx status label once from
 * UserManager.isBindWx(), so a change while this screen stays open is not shown until the screen
 * is created again.
 */
package com.cydeto.teacher.ui.activity.account;

import com.github.mzule.activityrouter.annotation.Router;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

/**
 * The route name security lets other screens open this activity by URI.
 */
@Router("security")
public class SecurityActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_alter_password)
    RelativeLayout rl_alter_password;
    @BindView(R.id.rl_alter_phone)
    RelativeLayout rl_alter_phone;
    @BindView(R.id.rl_link_wx)
    RelativeLayout rl_link_wx;
    @BindView(R.id.tv_link_wx_state)
    TextView tv_link_wx_state;

    @Override
    protected int getLayout() {
        return R.layout.activity_security;
    }

    @Override
    protected void initView() {
        // 解决状态栏字体浅色的兼容
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // RxView routes clicks on these four views to onClick.
        RxView.setOnClickListeners(this, iv_back, rl_alter_password, rl_alter_phone, rl_link_wx);
        // Shows "已关联" (linked) when isBindWx() is true and "未关联" (not linked) otherwise.
        tv_link_wx_state.setText(UserManager.getInstance().isBindWx() ? "已关联" : "未关联");
    }

    @Override
    protected void getData() {

    }

    /**
     * Each bound view's id selects one action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_alter_password:
                Routers.open(this, "cydeto_teacher://alter_password");
                break;
            case R.id.rl_alter_phone:
                Routers.open(this, "cydeto_teacher://alter_bind_phone");
                break;
            case R.id.rl_link_wx:
                linkWx();
                break;
        }
    }

    private void linkWx() {

    }

}
