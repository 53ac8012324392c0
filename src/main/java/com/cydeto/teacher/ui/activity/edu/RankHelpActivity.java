/*
 * Shows the activity_rank_help layout with one action: iv_back closes the activity. initView
 * styles the status bar around rl_toolBar and routes iv_back clicks through RxView to onClick.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

@Router("rank_help")
public class RankHelpActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {

        //状态栏处理
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // RxView delivers clicks on iv_back to this activity's onClick, the RxView.Action it
        // implements.
        RxView.setOnClickListeners(this, iv_back);

    }

    @Override
    public void onClick(View v) {

        // Only iv_back is registered, so any other id falls through with no effect.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rank_help;
    }
}
